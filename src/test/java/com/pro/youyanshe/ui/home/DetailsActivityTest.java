/*
 * Drives the details screen end to end. Each test registers and logs in its own phone number, taps
 * an article on the home list and opens the intent that the tap produced. The tests check the
 * shown article, the zan and shoucang state kept per user and article, and the comment box.
 * Distinct phone numbers keep tests apart, since the AVUser stub keeps accounts in a static list.
 */
package com.pro.youyanshe.ui.home;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pro.youyanshe.*;
import com.pro.youyanshe.model.User;
import com.pro.youyanshe.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DetailsActivityTest extends Screens {

    /**
     * Returns the intent that the tapped row started, so a test can open the details screen
     * itself, even more than once.
     */
    private Intent tapArticle(String phone, int index) {
        register(phone, "pw", "读者");
        login(phone, "pw");
        MainActivity main = open(MainActivity.class, null);
        item(main.findViewById(R.id.rv), index).performClick();
        return next(main);
    }

    private DetailsActivity click(DetailsActivity activity, int... ids) {
        for (int id : ids) activity.findViewById(id).performClick();
        return activity;
    }

    @Test
    public void tappedArticleShowsItsTitleAndParagraphs() {
        DetailsActivity activity = open(DetailsActivity.class, tapArticle("131", 1));
        assertEquals("写给慢下来的自己", text(activity, R.id.title_tv));
        assertTrue(text(activity, android.R.id.text1).startsWith("忙碌"));
    }

    @Test
    public void likeAndSaveAreKeptPerUserAndArticle() {
        Intent intent = tapArticle("132", 0);
        click(open(DetailsActivity.class, intent), R.id.zan_layout, R.id.shoucang_layout);
        assertEquals(1, User.getInstance().getZannum());
        DetailsActivity activity = open(DetailsActivity.class, intent);
        // Reopening with the same intent shows the saved state, a zan count of 1 and shoucang
        // marked; a second pair of taps then clears both.
        assertEquals("1已收藏", text(activity, R.id.zan_tv) + text(activity, R.id.shoucang_tv));
        click(activity, R.id.zan_layout, R.id.shoucang_layout);
        assertEquals("0收藏", text(activity, R.id.zan_tv) + text(activity, R.id.shoucang_tv));
    }

    @Test
    public void commentsShowOnTopAreKeptAndCloseWithTheKeyboard() {
        Intent intent = tapArticle("133", 0);
        DetailsActivity activity = click(open(DetailsActivity.class, intent), R.id.msg_layout, R.id.btn);
        assertEquals("回答内容不能为空", toast());
        // Two comments are sent; the newer one, "二", must be shown first.
        submit(submit(activity, new int[]{R.id.edit}, "一"), new int[]{R.id.edit}, "二");
        View comments = ((View) activity.findViewById(R.id.sum_tv).getParent()).findViewById(R.id.rv);
        assertEquals("二", ((TextView) item(comments, 0).findViewById(R.id.title_tv)).getText());
        assertEquals("共2条2", text(activity, R.id.sum_tv) + text(activity, R.id.comment_sum_tv));
        assertEquals("共2条", text(open(DetailsActivity.class, intent), R.id.sum_tv));
        // Making the screen taller and then running a layout pass mimics the keyboard closing,
        // which must hide the comment box.
        RuntimeEnvironment.setQualifiers("h900dp");
        activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, activity.findViewById(R.id.comment_layout).getVisibility());
    }
}
