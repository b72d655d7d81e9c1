/*
 * Home screen that lists the articles bundled in the articles.json asset. Tapping a row opens its
 * details through ArticleAdapter.
 */
package com.pro.youyanshe.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pro.youyanshe.R;
import com.pro.youyanshe.adapter.ArticleAdapter;
import com.pro.youyanshe.base.BaseActivity;
import com.pro.youyanshe.model.Article;
import com.pro.youyanshe.utils.FileUtil;

import java.util.Arrays;

public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        ArticleAdapter adapter = new ArticleAdapter();
        // Gson parses the asset as a JSON array of Article. The asset must exist: a null text
        // makes fromJson give null, and Arrays.asList then throws.
        adapter.setNewData(Arrays.asList(new Gson().fromJson(FileUtil.getAssetsText(context, "articles.json"), Article[].class)));
        rv.setAdapter(adapter);
    }
}
