/*
 * Sets up xUtils and StorageUtil's preference file once per process, before any screen uses them.
 */
package com.pro.youyanshe;

import android.app.Application;

import com.pro.youyanshe.utils.StorageUtil;

import org.xutils.x;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        StorageUtil.init(this);
    }
}
