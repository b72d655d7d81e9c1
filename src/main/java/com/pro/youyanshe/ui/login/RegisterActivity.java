/*
 * Registration screen that collects phone, password, nickname and an optional intro, and picks an
 * avatar through ImgUtils. It rejects a phone number already in the local User table. It then
 * signs the user up on LeanCloud with the plain password. Only when that succeeds does it save a
 * local User holding the bcrypt hash, record nickname, phone and hash through StorageUtil, and
 * close.
 */
package com.pro.youyanshe.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import cn.leancloud.AVUser;

import com.bumptech.glide.Glide;
import com.pro.youyanshe.R;
import com.pro.youyanshe.base.BaseActivity;
import com.pro.youyanshe.model.User;
import com.pro.youyanshe.utils.DBUtils;
import com.pro.youyanshe.utils.ImgUtils;
import com.pro.youyanshe.utils.StorageUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.mindrot.jbcrypt.BCrypt;
import org.xutils.ex.DbException;

public class RegisterActivity extends BaseActivity {

    private EditText phone_edit, password_edit,jianjie_edit,nickname_edit;
    private ImageView iv_photo;
    ImgUtils imgUtils;
    /**
     * Holds the current avatar value from ImgUtils. It is set in initView before any click, so
     * registration always has one.
     */
    String avatar;
    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        iv_photo =findViewById(R.id.iv_photo);
        phone_edit = findViewById(R.id.phone_edit);
        password_edit = findViewById(R.id.password_edit);
        jianjie_edit = findViewById(R.id.jianjie_edit);
        nickname_edit = findViewById(R.id.nickname_edit);

        imgUtils = new ImgUtils(context);

        // Called once up front so an avatar is shown and stored before the user taps change.
        changeAvatar();

        findViewById(R.id.change_avatar_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeAvatar();
            }
        });

        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phone_edit.getText().toString();
                final String password = password_edit.getText().toString();
                String intro = jianjie_edit.getText().toString();
                final String nickname = nickname_edit.getText().toString();
                // The intro is not validated and may be empty.
                if (phone.isEmpty()) {
                    Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (password.isEmpty()) {
                    Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (nickname.isEmpty()) {
                    Toast.makeText(context, "请输入昵称", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    User user = DBUtils.getInstance().getDbManager().selector(User.class).where("phone", "=", phone).findFirst();
                    if (user != null) {
                        Toast.makeText(context, "用户已存在", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

                // The local row stores only the salted bcrypt hash, while the AVUser below is
                // given the typed password.
                final String hash = BCrypt.hashpw(password, BCrypt.gensalt());
                // Built now but saved only in onNext, so a failed signup leaves no local user
                // behind.
                final User user = new User();
                user.setAvatar(avatar);
                user.setGold("50");//注册送金币50
                user.setDesc(intro);
                user.setPassword(hash);
                user.setUsername(nickname);
                user.setPhone(phone);
                user.setCreateTime(System.currentTimeMillis());
                AVUser client = new AVUser(); // 新建 AVUser 对象实例
                client.setUsername(nickname);// 设置用户名
                client.setPassword(password);// 设置密码
                client.setMobilePhoneNumber(phone);// 设置手机号码
                client.put("gender","secret");
                client.put("avatar",avatar);
                client.signUpInBackground().subscribe(new Observer<AVUser>() {
                    public void onSubscribe(Disposable disposable) {
                        // 当前会话不需要用这个值来做任何操作，直接抛弃
                    }
                    public void onNext(AVUser avUser) {
                        //保存到本地
                        DBUtils.getInstance().save(user);

                        // 注册成功，可以跳转到登录页面
                        StorageUtil.put("user",nickname );
                        StorageUtil.put("phone", phone);
                        StorageUtil.put("pass", hash);
                        Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
                        // finish returns to whichever screen opened registration.
                        finish();
                    }
                    public void onError(Throwable throwable) {
                        Toast.makeText(RegisterActivity.this,"验证码错误注册失败",Toast.LENGTH_LONG).show();
                    }
                    public void onComplete() {
                    }
                });


            }
        });

    }

    /**
     * Each call replaces avatar with a new value from imgUtils.getImg and shows it in iv_photo
     * with Glide.
     */
    private void changeAvatar() {
        avatar = imgUtils.getImg();
        Glide.with(context).load(avatar).into(iv_photo);

    }
}
