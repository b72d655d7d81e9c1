/*
 * Changes a user's password. It checks that the phone and both password fields are filled, logs in
 * to LeanCloud with the old password, asks it to change the password, and then copies the change
 * into the local user table. flatMap chains the two calls, so the update runs only after a
 * successful login. A failure in either call ends in one error toast. On success the screen
 * closes.
 */
package com.pro.youyanshe.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import cn.leancloud.AVUser;
import cn.leancloud.types.AVNull;

import com.pro.youyanshe.R;
import com.pro.youyanshe.base.BaseActivity;
import com.pro.youyanshe.model.User;
import com.pro.youyanshe.utils.DBUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import org.mindrot.jbcrypt.BCrypt;
import org.xutils.ex.DbException;

public class ResetPassword extends BaseActivity {

    private EditText phone_edit, password_edit, new_password_edit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initView() {
        phone_edit = findViewById(R.id.phone_edit);
        password_edit = findViewById(R.id.password_edit);
        new_password_edit = findViewById(R.id.new_password_edit);

        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = phone_edit.getText().toString();
                final String password = password_edit.getText().toString();
                final String newPassword = new_password_edit.getText().toString();
                if (phone.isEmpty()) {
                    Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.isEmpty() || newPassword.isEmpty()) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                AVUser.loginByMobilePhoneNumber(phone, password).flatMap(new Function<AVUser, Observable<AVNull>>() {
                    public Observable<AVNull> apply(AVUser user) {
                        // The old password is passed again because the update call checks it
                        // itself.
                        return user.updatePasswordInBackground(password, newPassword);
                    }
                }).subscribe(new Observer<AVNull>() {
                    public void onSubscribe(Disposable disposable) {
                    }

                    public void onNext(AVNull avNull) {
                        try {
                            // The local row is found by phone. When no row has that phone, nothing
                            // local changes, yet success is still shown.
                            User user = DBUtils.getInstance().getDbManager().selector(User.class).where("phone", "=", phone).findFirst();
                            if (user != null) {
                                // Stores a BCrypt hash with a fresh random salt, so the plain new
                                // password is not written. Because each hash differs, a later
                                // check must use BCrypt.checkpw, not string comparison.
                                user.setPassword(BCrypt.hashpw(newPassword, BCrypt.gensalt()));
                                DBUtils.getInstance().update(user);
                            }
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(context, "密码重设成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    // A failed login and a failed update both arrive here, so they share one
                    // message.
                    public void onError(Throwable throwable) {
                        Toast.makeText(context, "手机号或密码错误", Toast.LENGTH_LONG).show();
                    }

                    public void onComplete() {
                    }
                });
            }
        });
    }
}
