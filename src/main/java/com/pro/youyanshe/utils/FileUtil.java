/*
 * Reads a whole asset file as UTF-8 text, or returns null when it cannot be opened.
 */
package com.pro.youyanshe.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

public class FileUtil {

    public static String getAssetsText(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            // The \\A delimiter makes next() return the whole stream as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
