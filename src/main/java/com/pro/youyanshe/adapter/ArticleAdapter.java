/*
 * Binds each Article to a row of the item_details_head layout, showing title, username, time and
 * avatar. A tapped row starts DetailsActivity and hands it that article.
 */
package com.pro.youyanshe.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pro.youyanshe.R;
import com.pro.youyanshe.model.Article;
import com.pro.youyanshe.ui.home.DetailsActivity;

public class ArticleAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

    public ArticleAdapter() {
        super(R.layout.item_details_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Article item) {
        helper.setText(R.id.title_tv, item.getTitle())
                .setText(R.id.username_tv, item.getUsername())
                .setText(R.id.time_tv, item.getTime());
        // Glide loads the avatar in the background into the row's image view, tied to the item
        // view's context.
        Glide.with(helper.itemView.getContext()).load(item.getAvatar()).into((ImageView) helper.getView(R.id.iv_photo));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), DetailsActivity.class);
                // Article is Parcelable by writing itself as one JSON string, so every
                // Gson-visible field reaches the new screen under the key obj.
                intent.putExtra("obj", item);
                v.getContext().startActivity(intent);
            }
        });
    }
}
