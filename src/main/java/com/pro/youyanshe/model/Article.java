/*
 * Carries one article as Gson parses it from articles.json: title, username, avatar, time, fileId,
 * doc_id and a list of strings in data. Gson fills the private fields by name, so the class has
 * getters only.
 */
package com.pro.youyanshe.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

public class Article implements Parcelable {

    private String title, username, avatar, time, fileId, doc_id;
    private List<String> data;

    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), Article.class);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both directions use one JSON string, so writeToParcel and createFromParcel stay in step
        // as long as every field remains Gson-serialisable.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() { return title; }
    public String getUsername() { return username; }
    public String getAvatar() { return avatar; }
    public String getTime() { return time; }
    public String getFileId() { return fileId; }
    public String getDoc_id() { return doc_id; }
    public List<String> getData() { return data; }
}
