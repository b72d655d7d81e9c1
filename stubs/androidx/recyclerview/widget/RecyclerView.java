// Stand-in for androidx's RecyclerView (not served): a ScrollView of the adapter's views.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;

import java.util.List;

public class RecyclerView extends ScrollView {

    public RecyclerView(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Ignored here; a real RecyclerView lays out its items through the layout manager.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager) {}

    public void setAdapter(Adapter adapter) {
        adapter.list = new LinearLayout(getContext());
        adapter.list.setOrientation(LinearLayout.VERTICAL);
        addView(adapter.list);
        adapter.notifyDataSetChanged();
    }

    public abstract static class Adapter {
        private LinearLayout list;

        public abstract List<View> getViews(ViewGroup parent);

        public void notifyDataSetChanged() {
            if (list != null) {
                list.removeAllViews();
                for (View view : getViews(list)) list.addView(view);
            }
        }
    }
}
