/*
 * Base for the app's screens. onCreate stores the activity in context, sets the layout from
 * getLayoutId and then calls initView, so subclasses can look up their views there.
 */
package com.pro.youyanshe.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class BaseActivity extends Activity {

    protected Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(context, cls));
    }
}
