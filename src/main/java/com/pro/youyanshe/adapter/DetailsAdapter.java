/*
 * Shows a list of strings, one per row, each in the text view of Android's built-in
 * simple_list_item_1 layout.
 */
package com.pro.youyanshe.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DetailsAdapter() {
        super(android.R.layout.simple_list_item_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(android.R.id.text1, item);
    }
}
