/*
 * Tests the login and registration screens through Robolectric: the launcher entry, the agreement
 * page, registering and logging in, what is saved after login, refusals, and resetting a password.
 */
package com.pro.youyanshe.ui.login;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.webkit.WebView;

import com.pro.youyanshe.*;
import com.pro.youyanshe.model.User;
import com.pro.youyanshe.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Shadows;

public class LoginActivityTest extends Screens {

    @Test
    public void appStartsOnTheLoginScreenAndShowsTheAgreement() {
        LoginActivity activity = open(LoginActivity.class, null);
        assertEquals(LoginActivity.class.getName(), activity.getPackageManager().getLaunchIntentForPackage("com.pro.youyanshe").getComponent().getClassName());
        activity.findViewById(R.id.yonghu_xieyi_tv).performClick();
        WebViewActivity page = open(WebViewActivity.class, next(activity));
        assertEquals("用户协议", page.getTitle());
        assertEquals("file:///android_asset/yonghuxieyi.html", Shadows.shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void registeredAccountLogsInAndIsKept() {
        assertTrue(register("101", "pw", "阿一").isFinishing());
        assertEquals("注册成功", toast());
        LoginActivity activity = login("101", "pw");
        assertEquals(".ui.MainActivity", next(activity).getComponent().getShortClassName());
        assertTrue(activity.isFinishing());
        assertEquals("阿一", User.getInstance().getUsername());
        // After login, the youyanshe file holds the ok flag, the phone and a user time. Neither
        // the cached user nor the saved pass keeps the typed password.
        SharedPreferences preferences = activity.getSharedPreferences("youyanshe", 0);
        assertTrue(preferences.getBoolean("ok", false));
        assertEquals("101", preferences.getString("phone", null));
        assertNotEquals("null", preferences.getString("userTime", "null"));
        assertNotEquals("pw", User.getInstance().getPassword());
        assertNotEquals("pw", preferences.getString("pass", null));
    }

    @Test
    public void refusesWrongPasswordNoTickAndTakenPhone() {
        register("102", "pw", "阿二");
        LoginActivity activity = login("102", "wrong");
        // A wrong password starts no screen and shows this toast.
        assertNull(next(activity));
        assertEquals("验证码错误注册失败", toast());
        // Earlier logins pass, so the agreement tick starts set; this tap clears it, and
        // submitting is refused.
        activity.findViewById(R.id.xieyi_layout).performClick();
        submit(activity, new int[0]);
        assertEquals("请勾选同意用户协议和隐私政策", toast());
        // Registering a phone that is already taken is refused, and the screen stays open.
        assertFalse(register("102", "pw", "别人").isFinishing());
        assertEquals("用户已存在", toast());
        // The nickname is already taken, so this attempt for 103 fails and the next one, with a
        // new nickname, succeeds.
        register("103", "pw", "阿二");
        assertTrue(register("103", "pw", "阿三").isFinishing());
    }

    /**
     * Reaches ResetPassword through the login screen's reset_psw link, then fills phone, old and
     * new password and submits.
     */
    private ResetPassword reset(String... texts) {
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.reset_psw).performClick();
        return submit(open(ResetPassword.class, next(login)), new int[]{R.id.phone_edit, R.id.password_edit, R.id.new_password_edit}, texts);
    }

    @Test
    public void resetPasswordNeedsTheRightOne() {
        register("121", "old", "二十一");
        assertFalse(reset("121", "wrong", "new").isFinishing());
        assertEquals("手机号或密码错误", toast());
        assertTrue(reset("121", "old", "new").isFinishing());
        assertEquals("密码重设成功", toast());
        // Logging in with the new password now starts a screen.
        assertNotNull(next(login("121", "new")));
    }
}
