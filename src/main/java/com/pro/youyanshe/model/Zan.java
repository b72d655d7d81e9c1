/*
 * Maps one row of the zan table, holding the zan and shoucang marks of one userId for one doc_id.
 * Both marks are kept as strings. The id is not generated, so the caller must set a unique one
 * before saving.
 */
package com.pro.youyanshe.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "zan")
public class Zan {

    @Column(name = "id", isId = true, autoGen = false) private long id;
    @Column(name = "userId") private int userId;
    @Column(name = "doc_id") private String doc_id;
    @Column(name = "zan") private String zan;
    @Column(name = "shoucang") private String shoucang;

    public void setId(long id) { this.id = id; }
    public void setUserId(int userId) { this.userId = userId; }
    public void setDoc_id(String doc_id) { this.doc_id = doc_id; }
    public String getZan() { return zan; }
    public void setZan(String zan) { this.zan = zan; }
    public String getShoucang() { return shoucang; }
    public void setShoucang(String shoucang) { this.shoucang = shoucang; }
}
