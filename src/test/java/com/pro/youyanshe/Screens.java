/*
 * Base for Robolectric screen tests. Its helpers start an activity through its whole lifecycle,
 * fill text fields and press btn, and read texts, the latest toast and the next started intent.
 * register and login go through the real screens.
 */
package com.pro.youyanshe;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.pro.youyanshe.ui.login.*;

import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    protected <T extends Activity> T open(Class<T> type, Intent intent) { return Robolectric.buildActivity(type, intent).setup().get(); }

    protected <T extends Activity> T submit(T activity, int[] ids, String... texts) {
        // ids and texts pair by index, so texts needs at least as many entries as ids. An empty
        // ids array just presses btn.
        for (int i = 0; i < ids.length; i++) ((EditText) activity.findViewById(ids[i])).setText(texts[i]);
        activity.findViewById(R.id.btn).performClick();
        return activity;
    }

    protected String text(Activity activity, int id) { return ((TextView) activity.findViewById(id)).getText().toString(); }

    protected String toast() { return ShadowToast.getTextOfLatestToast(); }

    protected Intent next(Activity activity) { return Shadows.shadowOf(activity).getNextStartedActivity(); }

    /**
     * Takes the index-th row inside the first child of rv, which matches the stub RecyclerView's
     * single inner LinearLayout of rows.
     */
    protected View item(View rv, int index) { return ((ViewGroup) ((ViewGroup) rv).getChildAt(0)).getChildAt(index); }

    protected RegisterActivity register(String... texts) {
        return submit(open(RegisterActivity.class, null), new int[]{R.id.phone_edit, R.id.password_edit, R.id.nickname_edit}, texts);
    }

    protected LoginActivity login(String... texts) {
        return submit(open(LoginActivity.class, null), new int[]{R.id.phone_edit, R.id.password_edit}, texts);
    }
}
