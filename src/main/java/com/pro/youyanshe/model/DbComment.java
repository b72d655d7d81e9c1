/*
 * Maps one row of xUtils' comment table: the article's doc_id, the author's username and avatar,
 * the content and the time, plus an id that the database generates on save. CommentAdapter reads
 * the getters. doc_id has only a setter, yet selectors can still filter on that column by name.
 */
package com.pro.youyanshe.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "comment")
public class DbComment {

    @Column(name = "id", isId = true, autoGen = true) private int id;
    @Column(name = "doc_id") private String doc_id;
    @Column(name = "username") private String username;
    @Column(name = "avatar") private String avatar;
    @Column(name = "content") private String content;
    @Column(name = "time") private String time;

    public void setDoc_id(String doc_id) { this.doc_id = doc_id; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
}
