// Stand-in for BaseRecyclerViewAdapterHelper 2.x's BaseQuickAdapter (not served): headers, items, footers.
package com.chad.library.adapter.base;

import android.view.*;

import androidx.recyclerview.widget.RecyclerView;

import java.util.*;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter {
    private final int layoutResId;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private List<T> data = new ArrayList<>();

    public BaseQuickAdapter(int layoutResId) { this.layoutResId = layoutResId; }

    protected abstract void convert(K helper, T item);

    /**
     * A null list is kept as given in this stub, while the library replaces it with an empty list.
     */
    public void setNewData(List<T> data) { this.data = data; notifyDataSetChanged(); }

    public List<T> getData() { return data; }

    public void addData(int position, T item) { data.add(position, item); notifyDataSetChanged(); }

    public void addHeaderView(View header) { headers.add(header); notifyDataSetChanged(); }

    public void addFooterView(View footer) { footers.add(footer); notifyDataSetChanged(); }

    @SuppressWarnings("unchecked")
    public List<View> getViews(ViewGroup parent) {
        List<View> views = new ArrayList<>(headers);
        for (T item : data) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            convert((K) new BaseViewHolder(view), item);
            views.add(view);
        }
        views.addAll(footers);
        return views;
    }
}
