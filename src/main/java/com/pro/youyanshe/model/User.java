/*
 * Maps a row of the user table and also keeps the signed-in user in a static field that every
 * screen reads. setUser replaces that user, and getInstance returns it. ResetPassword stores a
 * BCrypt hash in password, not the typed text.
 */
package com.pro.youyanshe.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "user")
public class User {

    private static User user;

    @Column(name = "id", isId = true, autoGen = true) private int id;
    @Column(name = "phone") private String phone;
    @Column(name = "password") private String password;
    @Column(name = "username") private String username;
    @Column(name = "avatar") private String avatar;
    @Column(name = "gold") private String gold;
    @Column(name = "desc") private String desc;
    @Column(name = "createTime") private long createTime;
    @Column(name = "zannum") private int zannum;
    @Column(name = "huifu") private int huifu;

    public static void setUser(User user) { User.user = user; }
    /**
     * Creates a blank User with id 0 when none is set, so callers never get null from it. After
     * setUser(null), the next call creates a fresh one.
     */
    public static User getInstance() { return user == null ? user = new User() : user; }

    public int getId() { return id; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getAvatar() { return avatar; }
    public void setAvatar(String avatar) { this.avatar = avatar; }
    public void setGold(String gold) { this.gold = gold; }
    public void setDesc(String desc) { this.desc = desc; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    /**
     * The details test expects this to reach 1 after the current user taps zan_layout once.
     */
    public int getZannum() { return zannum; }
    public void setZannum(int zannum) { this.zannum = zannum; }
    public int getHuifu() { return huifu; }
    public void setHuifu(int huifu) { this.huifu = huifu; }
}
