/*
 * Checks the circle's gates, input limits and failure paths through AppDriver, which launches the
 * app, taps views by id or text and checks what is on screen. Each test builds its own driver, and
 * close() ends it after the test. edit() finds a text box in whichever window is on top, so tests
 * can reach the comment popup and the post form. keyboardTypes() then sends a character the way a
 * keyboard does, so the length limit reacts with its toast instead of being bypassed by a direct
 * set.
 */
package com.callevo.paraffin.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.callevo.paraffin.AppDriver;
import com.callevo.paraffin.ui.activity.circle.CircleListActivity;
import com.callevo.paraffin.ui.activity.user.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The rules and error paths the circle's jobs rest on: gates, input limits, failures. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class CircleRulesTest {

    /**
     * Post texts that the tests look for on screen; the search for 蜡烛 must show CANDLE and hide
     * WAX.
     */
    private static final String WAX = "新一批58号全精炼石蜡到货，欢迎咨询。";
    private static final String CANDLE = "有没有做蜡烛的朋友，交流一下配方？";

    /**
     * A fresh driver for each test, so nothing done in one test carries into the next.
     */
    private final AppDriver app = new AppDriver();

    @After
    public void close() {
        app.close();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The text box with this id, in the popup or dialog on top or in the screen. */
    private EditText edit(String id) {
        // WindowManagerGlobal has no public accessor here, so reflection reads its mViews list,
        // the root view of every window that is attached.
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(global, "mViews");
        // Walking from the last root to the first checks the newest window first, so a popup's box
        // wins over a box with the same id in the screen beneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = roots.get(i).findViewById(idOf(id));
            // isShown() skips boxes that are hidden or whose parent is hidden; if no root holds a
            // visible EditText, the AssertionError below fails the test.
            if (found instanceof EditText && found.isShown()) {
                return (EditText) found;
            }
        }
        throw new AssertionError("no text box " + id);
    }

    private int idOf(String name) {
        // getIdentifier returns 0 for an unknown name, so a misspelled id matches no view and
        // edit() throws.
        return app.top().getResources().getIdentifier(name, "id", app.top().getPackageName());
    }

    /** One more character from the keyboard, at the cursor. */
    private void keyboardTypes(EditText box, String text) {
        // commitText goes through the box's InputConnection, so length filters and watchers see
        // typed input; settle() then runs pending work, so the toast exists before it is read.
        box.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        app.settle();
    }

    @Test
    public void aGuestIsSentToLogInBeforeCollectingOrPosting() {
        app.launchAgreed().tap("id_ll_circle");
        app.tap("id_ll_collect[2]");
        assertTrue(app.shows("您还未登录，请先登录"));
        app.tap("取消");
        app.tap("免费发布");
        assertTrue(app.shows("您还未登录，请先登录"));
        app.tap("去登录");
        assertTrue(app.top() instanceof LoginActivity);
    }

    @Test
    public void theCommentBoxStopsAtFiftyCharacters() {
        // Exactly 50 characters, as the next line checks, which fills the box to its limit.
        String fifty = "五十字以内的评论五十字以内的评论五十字以内的评论五十字以内的评论五十字以内的评论五十字以内的评论五十";
        assertEquals(50, fifty.length());
        app.launchAgreed().login("13800000003", "123456").tap("id_ll_home_page").tap("id_ll_circle");
        app.tap("id_ll_comment[2]").type("commentEdit", fifty);
        assertTrue(app.shows("您还可以输入:0字"));
        // One character past the limit must raise the toast and leave the text at the same fifty
        // characters.
        keyboardTypes(edit("commentEdit"), "多");
        assertEquals("你输入的字数已经超过了限制！", toast());
        assertEquals(fifty, edit("commentEdit").getText().toString());
        app.tap("commentButton");
        assertEquals("评论成功", toast());

        // The comment is checked on the post's detail, which is reached by tapping WAX once the
        // server marks this account paid.
        app.server.markPaid("13800000003", 511);
        app.tap(WAX);
        assertTrue(app.shows(fifty));
    }

    @Test
    public void aPostStopsAtFiveHundredCharacters() {
        StringBuilder text = new StringBuilder();
        // Appending two characters at a time from zero ends at exactly 500, since 500 is even.
        while (text.length() < 500) {
            text.append("石蜡");
        }
        app.launchAgreed().login("13800000003", "123456").tap("id_ll_home_page").tap("id_ll_circle");
        app.tap("免费发布").type("circle_release_content_et", text.toString());
        assertTrue(app.shows("您还可以输入:0字"));
        keyboardTypes(edit("circle_release_content_et"), "蜡");
        assertEquals("你输入的字数已经超过了限制！", toast());
        assertEquals(500, edit("circle_release_content_et").length());
    }

    @Test
    public void theKeyboardSearchRefusesAnEmptyQuery() {
        app.launchAgreed().tap("id_ll_circle");
        // The box is filled with an empty string, so the Enter key below searches with no query.
        app.type("id_et_search", "");
        EditText search = edit("id_et_search");
        // the typing finger holds the focus there, as on a device (Robolectric keeps it apart)
        shadowOf(app.top()).setCurrentFocus(search);
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        app.settle();
        assertEquals("请输入您要搜索的内容！", toast());

        app.waitSeconds(1).type("id_et_search", "蜡烛");   // the keyboard's Enter has no pacing of its own
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        app.settle();
        assertTrue(app.shows(CANDLE));
        assertFalse(app.shows(WAX));
    }

    @Test
    public void whenTheServerCannotBeReachedRowActionsSayTheyFailed() {
        app.launchAgreed().login("13800000003", "123456").tap("id_ll_home_page").tap("id_ll_circle");
        // The server stops after login and after the list has loaded, so the rows are on screen
        // and only their actions fail.
        app.server.stop();
        app.tap("id_ll_collect[2]");
        assertEquals("收藏失败", toast());
        app.tap("id_ll_comment[2]").type("commentEdit", "好的").tap("commentButton");
        assertEquals("评论失败", toast());
        app.tap("id_ll_delete").tap("马上删除");
        assertEquals("删除失败", toast());
        // A failed delete leaves the screen and the row where they were.
        assertTrue(app.top() instanceof CircleListActivity);
        assertTrue(app.shows(CANDLE));
    }
}
