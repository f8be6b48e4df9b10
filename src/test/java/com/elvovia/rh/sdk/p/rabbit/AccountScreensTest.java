/*
 * Exercises the SDK's register and login dialogs and the token login through their views. The
 * helpers walk a dialog's view tree depth-first, fill its EditTexts in order, tap a button by its
 * label and return the latest toast. The first test registers, fails and then passes a password
 * login, and reuses the saved token. It checks that the stored user JSON never holds a password,
 * and that a rejected token clears the saved one and reopens the login dialog. The second test
 * checks each form's validation toasts.
 */
package com.elvovia.rh.sdk.p.rabbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.f.SCOverCallbackAdapter;
import com.elvovia.rh.sdk.u.SCSharedPreferencess;
import com.elvovia.rh.sdk.v.TokenVerify;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import testsupport.Harness;

/** The platform SDK's own account screens and the saved-token login. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Adds the view and then its children recursively, parent first, so the EditTexts come out in
     * tree order.
     */
    private static List<View> views(View v, List<View> out) {
        out.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) views(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /**
     * The first Button whose text equals the label; get() throws NoSuchElementException if none
     * matches.
     */
    public static Button button(Dialog d, String text) {
        return (Button) views(d.getWindow().getDecorView(), new ArrayList<>()).stream()
                .filter(v -> v instanceof Button && ((Button) v).getText().toString().equals(text)).findFirst().get();
    }

    /** Fills the dialog's fields in order, taps the button with that text and returns the toast. */
    public static String submit(Dialog d, String button, String... texts) {
        int i = 0;
        for (View v : views(d.getWindow().getDecorView(), new ArrayList<>())) {
            // Extra texts are ignored, and EditTexts beyond the given texts keep their content.
            if (v instanceof EditText && i < texts.length) ((EditText) v).setText(texts[i++]);
        }
        button(d, button).performClick();
        // This is the latest toast overall, so if the click showed none it is an earlier one.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String pref(Activity a, String key) {
        // A missing key reads as the empty string.
        return SCSharedPreferencess.getSharedPreferences(a, key, "");
    }

    @Test
    public void registerLoginAndTokenLogin() throws Exception {
        List<Integer> codes = new ArrayList<>();
        ElvoViaVSDK.getInstance().setOverallCall(new SCOverCallbackAdapter() {
            public void onCallResult(int code, String msg) { codes.add(code); }
        });
        // The listener is set before launch so that init's code 1 is recorded too.
        Activity a = Harness.launchAndInit("c6");
        Dialog reg = new SCRegisterView(a);
        reg.show();
        // Username, password and repeated password fill the three fields in that order.
        submit(reg, "点击注册", "player06", "abc123", "abc123");
        // Registration logs the user in: the dialog closes and the harness records one login.
        Harness.idleUntil(() -> !reg.isShowing() && Harness.js("login").size() == 1, 8000);
        // The token saved at registration is kept to compare after the next login and to reuse
        // with TokenVerify.
        String token = pref(a, "elvovia_login_curve");
        assertFalse(new JSONObject(pref(a, "elvovia_login_UserJson")).has("password"));

        SCMainView main = new SCMainView(a);
        main.show();
        // The login dialog opens with the registered username already filled in.
        assertEquals("player06", ((EditText) views(main.getWindow().getDecorView(), new ArrayList<>()).stream()
                .filter(v -> v instanceof EditText).findFirst().get()).getText().toString());
        submit(main, "模拟登录", "player06", "wrong99");
        // The wrong password keeps the dialog open and shows the wrong-credentials toast.
        Harness.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 5000);
        submit(main, "模拟登录", "player06", "abc123");
        Harness.idleUntil(() -> !main.isShowing() && Harness.js("login").size() == 2, 8000);
        // Exactly four codes in this order: 1 from init and 4 after registration, then 5 and 4 by
        // the end of the second login.
        assertEquals("[1, 4, 5, 4]", codes.toString());
        JSONObject user = new JSONObject(pref(a, "elvovia_login_UserJson"));
        assertEquals("player06", user.getString("userName"));
        assertFalse(user.has("password"));
        // Logging in again with the password leaves the saved token unchanged.
        assertEquals(token, pref(a, "elvovia_login_curve"));

        // The saved token alone logs in a third time, and the stored JSON still has no password.
        new TokenVerify().onStart(token);
        Harness.idleUntil(() -> Harness.js("login").size() == 3, 8000);
        assertFalse(new JSONObject(pref(a, "elvovia_login_UserJson")).has("password"));
        // A token the server does not accept empties the saved token and brings the login dialog
        // back.
        new TokenVerify().onStart("expired");
        Harness.idleUntil(() -> Harness.latestDialog() instanceof SCMainView && Harness.latestDialog().isShowing(), 5000);
        assertEquals("", pref(a, "elvovia_login_curve"));
    }

    @Test
    public void formChecksToast() {
        // The dialogs are never shown here; their views are reached through the window's decor
        // view, and no init is needed.
        Activity a = Robolectric.setupActivity(Activity.class);
        SCMainView main = new SCMainView(a);
        // The username check comes before the password check, so a short username with a valid
        // password gives only the username toast.
        assertEquals("请输入6-15位用户名", submit(main, "模拟登录", "abc", "abc123"));
        assertEquals("请输入6-30位密码", submit(main, "模拟登录", "player06", "abc"));
        SCRegisterView reg = new SCRegisterView(a);
        assertEquals("请输入6-15位用户名", submit(reg, "点击注册", "abc", "abc123", "abc123"));
        // The register form also rejects a character such as '#' in the username or password, and
        // a confirmation that differs.
        assertEquals("账号包含不合法字符", submit(reg, "点击注册", "abc#def", "abc123", "abc123"));
        assertEquals("请输入6-30位密码", submit(reg, "点击注册", "player06", "abc", "abc"));
        assertEquals("密码不能包含特殊字符", submit(reg, "点击注册", "player06", "abc#123", "abc#123"));
        assertEquals("两次输入的密码不一致", submit(reg, "点击注册", "player06", "abc123", "abc124"));
    }
}
