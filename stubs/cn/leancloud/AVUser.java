// Stand-in for LeanCloud's AVUser (its cloud can't be had): accounts in memory, answers at once.
package cn.leancloud;

import cn.leancloud.types.AVNull;

import io.reactivex.Observable;

import java.util.*;

public class AVUser {
    private static final List<AVUser> accounts = new ArrayList<>();
    private final Map<String, Object> fields = new HashMap<>();
    private String password;

    public void setUsername(String username) { put("username", username); }
    public void setPassword(String password) { this.password = password; }
    public void setMobilePhoneNumber(String phone) { put("mobilePhoneNumber", phone); }
    public void put(String key, Object value) { fields.put(key, value); }
    public String getString(String key) { return (String) fields.get(key); }
    public Date getDate(String key) { return (Date) fields.get(key); }
    public String getUsername() { return getString("username"); }
    public String getMobilePhoneNumber() { return getString("mobilePhoneNumber"); }
    public String getObjectId() { return getString("objectId"); }

    public Observable<AVUser> signUpInBackground() {
        for (AVUser account : accounts) {
            if (account.getMobilePhoneNumber().equals(getMobilePhoneNumber()) || account.getUsername().equals(getUsername())) return Observable.error(new Exception("taken"));
        }
        put("objectId", UUID.randomUUID().toString());
        put("createdAt", new Date());
        accounts.add(this);
        return Observable.just(this);
    }

    public static Observable<AVUser> loginByMobilePhoneNumber(String phone, String password) {
        for (AVUser account : accounts) {
            if (phone.equals(account.getMobilePhoneNumber()) && password.equals(account.password)) return Observable.just(account);
        }
        // Fails with a plain Exception with no code, where LeanCloud's SDK reports an AVException
        // with a code.
        return Observable.error(new Exception("wrong password"));
    }

    public Observable<AVNull> updatePasswordInBackground(String oldPassword, String newPassword) {
        if (!oldPassword.equals(password)) return Observable.error(new Exception("wrong password"));
        password = newPassword;
        return Observable.just(new AVNull());
    }
}
