/*
 * Shows stored DbComment rows in the same row layout that articles use, with the comment text in
 * the title slot beside username, time and avatar. Unlike ArticleAdapter, its rows have no click
 * action.
 */
package com.pro.youyanshe.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.youyanshe.R;
import com.pro.youyanshe.model.DbComment;

public class CommentAdapter extends BaseQuickAdapter<DbComment, BaseViewHolder> {

    public CommentAdapter() {
        super(R.layout.item_details_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, DbComment item) {
        helper.setText(R.id.title_tv, item.getContent())
                .setText(R.id.username_tv, item.getUsername())
                .setText(R.id.time_tv, item.getTime());
        Glide.with(helper.itemView.getContext()).load(item.getAvatar()).into((ImageView) helper.getView(R.id.iv_photo));
    }
}
