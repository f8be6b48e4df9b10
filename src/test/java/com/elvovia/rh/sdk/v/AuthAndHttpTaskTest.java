/*
 * Covers how sign-in answers are parsed and the order of HttpUtils.post's callbacks. auth turns
 * the server's answer for an ext JSON into a login bean, which is unsuccessful when the server
 * refuses. post records the callbacks of one request as a string of words, and every case checked
 * starts with start and ends with finish.
 */
package com.elvovia.rh.sdk.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.ct.ElvoViaUrlConstants;
import com.elvovia.rh.sdk.f.ElvoViaHttpBackAdapter;
import com.elvovia.rh.sdk.u.HttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.HashMap;

import testsupport.Harness;

/** Sign-in rules: the auth answer's parsing and ElvoViaVCHttpTask's callbacks. */
@RunWith(RobolectricTestRunner.class)
public class AuthAndHttpTaskTest {

    @Test
    public void authStateOtherThanOneIsUnsuccessful() {
        Harness.server().reset();
        // Puts an activity into the SDK's private field directly, since this test runs no init.
        ReflectionHelpers.setField(ElvoViaVSDK.getInstance(), "mActivity", Robolectric.setupActivity(Activity.class));
        String ext = "{\"uid\":\"c2\",\"username\":\"p2\"}";
        // With the unbound-card setting at 2, the bean shows isBindCard 0 and statusIDC 2.
        Harness.server().setUnboundCard(2);
        ElvoViaLoginBean ok = ElvoViaVCSysVerify.auth(ext);
        // suid is the ext's uid c2, and isSuc is true while the server accepts.
        assertEquals("true c2 0 2", ok.isSuc() + " " + ok.getSuid() + " " + ok.getIsBindCard() + " " + ok.getStatusIDC());
        Harness.server().setAuthRefused(true);
        assertFalse(ElvoViaVCSysVerify.auth(ext).isSuc());
    }

    /**
     * Joins the callbacks into one string; success also notes whether the answer has a data
     * object.
     */
    private static String post(String url, HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        HttpUtils.post(url, params, new ElvoViaHttpBackAdapter() {
            public void onHttpStart() { sb.append("start "); }
            public void onHttpSuccess(JSONObject json) { sb.append("success ").append(json.optJSONObject("data") != null).append(' '); }
            public void onHttpFailure(int state, String msg) { sb.append("failure ").append(state).append(' ').append(msg).append(' '); }
            public void onHttpException(String result) { sb.append("exception ").append(result).append(' '); }
            public void onHttpFinish() { sb.append("finish"); }
        });
        // Waits for finish, the last callback in each case.
        Harness.idleUntil(() -> sb.toString().endsWith("finish"), 5000);
        return sb.toString();
    }

    @Test
    public void httpTaskStateFailureAndException() {
        Harness.server();
        // Quick login answers with data, giving start, success and finish.
        assertEquals("start success true finish", post(ElvoViaUrlConstants.QUICK_LOGIN, new HashMap<>()));
        // An unknown user gets a failing state, passed to onHttpFailure as state 0 with the
        // server's message.
        assertEquals("start failure 0 用户名或密码错误 finish",
                post(ElvoViaUrlConstants.LOGIN, new HashMap<>(Collections.singletonMap("userName", "nobody"))));
        // A plain-text answer reaches onHttpException as its raw text, here success, and null
        // params are accepted.
        assertEquals("start exception success finish", post("https://sdk.example/log/levelFlow.html", null));
        // With no answer, onHttpException receives the text no response.
        assertEquals("start exception no response finish", post("https://sdk.example/none", null));
    }
}
