// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseViewHolder (not served).
package com.chad.library.adapter.base;

import android.view.View;
import android.widget.TextView;

public class BaseViewHolder {
    public final View itemView;

    public BaseViewHolder(View itemView) { this.itemView = itemView; }

    public BaseViewHolder setText(int viewId, CharSequence value) { ((TextView) getView(viewId)).setText(value); return this; }

    /**
     * Looks up each time; the library caches views.
     */
    public <T extends View> T getView(int viewId) { return itemView.findViewById(viewId); }
}
