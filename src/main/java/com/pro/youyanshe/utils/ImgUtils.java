package com.pro.youyanshe.utils;

import android.content.Context;

import java.io.IOException;

public class ImgUtils {

    private final Context context;

    public ImgUtils(Context context) { this.context = context; }

    public String getImg() {
        try {
            String[] avatars = context.getAssets().list("avatar");
            // An empty folder makes nextInt(0) throw IllegalArgumentException.
            return "file:///android_asset/avatar/" + avatars[RandomUtils.getRandomInt(avatars.length)];
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
