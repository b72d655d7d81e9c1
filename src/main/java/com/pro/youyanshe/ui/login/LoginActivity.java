/*
 * Login screen that first checks the agreement box is ticked and both fields are filled. It then
 * tries a local match on phone and bcrypt hash, followed by a LeanCloud phone login. A local match
 * sets the shared User and saves its id as login_id. A successful remote login stores the account
 * fields through StorageUtil and replaces this screen with MainActivity. The other links open
 * registration, password reset, or a WebViewActivity given a title and a url.
 */
package com.pro.youyanshe.ui.login;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.leancloud.AVUser;

import com.pro.youyanshe.R;
import com.pro.youyanshe.base.BaseActivity;
import com.pro.youyanshe.model.User;
import com.pro.youyanshe.ui.MainActivity;
import com.pro.youyanshe.ui.WebViewActivity;
import com.pro.youyanshe.utils.DBUtils;
import com.pro.youyanshe.utils.SettingConfig;
import com.pro.youyanshe.utils.StorageUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.mindrot.jbcrypt.BCrypt;
import org.xutils.ex.DbException;

public class LoginActivity extends BaseActivity {

    /**
     * Agreement state. It starts true, so login is allowed until the box is tapped off.
     */
    private boolean gou = true;
    private EditText phone_edit, password_edit;
    private ImageView gou_iv;//选择框

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

        phone_edit = findViewById(R.id.phone_edit);
        password_edit = findViewById(R.id.password_edit);
        gou_iv = findViewById(R.id.view);
        //注册
        findViewById(R.id.register_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RegisterActivity.class);
            }
        });
        //重设密码
        findViewById(R.id.reset_psw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ResetPassword.class);
            }
        });
        //同意协议和勾选
        findViewById(R.id.xieyi_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the flag and the icon together; resource 0 clears the image to show the
                // unticked state.
                gou = !gou;
                if (gou) {
                    gou_iv.setImageResource(R.mipmap.gou);
                } else {
                    gou_iv.setImageResource(0);
                }
            }
        });
        //用户协议，隐私政策
        findViewById(R.id.yonghu_xieyi_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "file:///android_asset/yonghuxieyi.html");
                startActivity(intent);
            }
        });
        findViewById(R.id.yinsi_zhengce_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", "http://www.app-site.example/privacy.html");
                startActivity(intent);
            }
        });

        //登录按钮
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure with a toast. Only an
                // empty string is rejected, so input made of spaces passes.
                if (!gou) {
                    Toast.makeText(context, "请勾选同意用户协议和隐私政策", Toast.LENGTH_SHORT).show();
                    return;
                }
                String phone = phone_edit.getText().toString();
                String password = password_edit.getText().toString();
                if (phone.isEmpty()) {
                    Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.isEmpty()) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The local check takes the first user with this phone and verifies the
                    // password with BCrypt.checkpw against the stored hash. checkpw throws
                    // IllegalArgumentException when the stored value is not a valid hash, and that
                    // is caught along with DB errors. The remote login below runs whether or not
                    // this check matched.
                    User user = DBUtils.getInstance().getDbManager().selector(User.class).where("phone", "=", phone).findFirst();
                    if (user != null && BCrypt.checkpw(password, user.getPassword())) {
                        //本地数据库保存信息
                        User.setUser(user);
                        SettingConfig.getInstance(context).setIntPreference("login_id", user.getId());
                    }
                } catch (DbException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                //调用登陆接口
                Log.d("phone", phone);
                // The remote login returns an Observable, and only its onNext opens the main
                // screen. The password is sent exactly as typed.
                AVUser.loginByMobilePhoneNumber(phone, password).subscribe(new Observer<AVUser>() {
                    public void onSubscribe(Disposable disposable) {
                        Log.d("objectId", "onSubscribe");
                    }

                    public void onNext(AVUser user) {
                        System.out.println("保存成功。objectId：" + user.getUsername());
                        // Marks the session with ok=true and stores the account's name, phone,
                        // object id, createdAt date and avatar field. It then opens MainActivity,
                        // and finish drops this screen so going back does not return to it.
                        StorageUtil.put("ok", true);
                        StorageUtil.put("userName",user.getUsername());
                        StorageUtil.put("phone",user.getMobilePhoneNumber());
                        StorageUtil.put("userId",user.getObjectId());
                        StorageUtil.put("userTime",user.getDate("createdAt"));
                        StorageUtil.put("avatar",user.getString("avatar"));
                        Log.d("objectId", "成功");
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    public void onError(Throwable throwable) {
                        // Any remote failure only shows a toast and leaves the form as entered.
                        Toast.makeText(LoginActivity.this,"验证码错误注册失败",Toast.LENGTH_LONG).show();
                    }

                    public void onComplete() {
                        Log.d("objectId", "onComplete");
                    }
                });
            }
        });

    }

}
