/*
 * Checks the SDK's report calls against a local HTTPS MockWebServer. The dispatcher records each
 * request as "METHOD path body" in got. It answers levelFlow paths with the levelFlow field, paths
 * ending /st0 or /st1 with fixed JSON state bodies, and all other paths with "success". Each
 * call's boolean is then checked against the answer it got, and the recorded line is checked for
 * the form and fields it sent. count and last read the recorded list, so they only see a request
 * once it has reached the dispatcher.
 */
package com.elvovia.rh.sdk.v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.u.WriterLogUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import testsupport.Harness;

/** The server reports, against a server of this test's own whose levelFlow answer it sets. */
@RunWith(RobolectricTestRunner.class)
public class ServerReportsTest {

    /**
     * The dispatcher appends from the server's thread while the test thread reads, so a
     * copy-on-write list keeps both sides consistent.
     */
    private final List<String> got = new CopyOnWriteArrayList<>();
    /**
     * The field is volatile so that when the test switches to "fail", the dispatcher thread sees
     * the new answer on the next request.
     */
    private volatile String levelFlow = "success";

    /**
     * Matches on the start of the recorded line, so "GET /log/levelFlow" counts every levelFlow
     * GET whatever its query.
     */
    private int count(String prefix) {
        return (int) got.stream().filter(r -> r.startsWith(prefix)).count();
    }

    /**
     * This throws on an empty list, so it is only used after a call that has sent a request.
     */
    private String last() {
        return got.get(got.size() - 1);
    }

    @Test
    public void reportsSendTheirFormsAndReadTheAnswers() throws Exception {
        MockWebServer server = new MockWebServer();
        // A fresh self-signed certificate is held for this run, and false means the server does no
        // proxy tunnelling.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(
                new HeldCertificate.Builder().build()).build().sslSocketFactory(), false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                String path = r.getPath();
                got.add(r.getMethod() + " " + path + " " + r.getBody().readUtf8());
                // The choices are checked in order: a path containing "levelFlow" wins before the
                // suffix tests, "/st0" gets state 0 with a message, "/st1" gets state 1, and any
                // other path gets "success".
                return new MockResponse().setBody(path.contains("levelFlow") ? levelFlow
                        : path.endsWith("/st0") ? "{\"state\":0,\"msg\":\"ok\"}"
                        : path.endsWith("/st1") ? "{\"state\":1}" : "success");
            }
        });
        server.start(InetAddress.getByName("sdk.example"), 443); // hosts file: this machine
        try {
            // a game that reports has started the SDK on its activity
            ReflectionHelpers.setField(ElvoViaVSDK.getInstance(), "mActivity", Robolectric.buildActivity(Activity.class).get());
            ElvoViaUserExtraBean role = new ElvoViaUserExtraBean();
            role.setDataType(2);
            role.setRoleID("r16");
            role.setServerID(7);

            // GET form: "success" -> true, else false; submitExtraY retries a failure once
            assertTrue(ElvoViaVCSubmitExtra.getSubmitExtraY(3, role));
            assertTrue(last(), last().startsWith("GET /log/levelFlow.html?") && last().contains("dataType=3")
                    && last().contains("roleID=r16") && last().contains("serverID=7") && last().contains("appID=1001"));
            ElvoViaVCSubmitExtra.submitExtraY(3, role);
            // Trace: getSubmitExtraY sends one GET, and submitExtraY succeeds at once with one
            // more, giving 2.
            assertEquals(2, count("GET /log/levelFlow"));
            levelFlow = "fail";
            assertFalse(ElvoViaVCSubmitExtra.getSubmitExtraY(3, role));
            ElvoViaVCSubmitExtra.submitExtraY(3, role);
            // Trace: 2 from before, plus 1 from the failing getSubmitExtraY, plus 2 from
            // submitExtraY failing and retrying once, gives 5.
            assertEquals(5, count("GET /log/levelFlow"));

            // POST form, with the bean's data type: "success" -> true, anything else false
            assertTrue(ElvoViaVCSubmitExtra.getSubmitExtraY(role, "https://report.example/game/reportInfo"));
            assertTrue(last(), last().startsWith("POST /game/reportInfo ") && last().contains("dataType=2"));
            // /st0 answers with JSON rather than the exact "success", so the POST form returns
            // false even though the state is 0.
            assertFalse(ElvoViaVCSubmitExtra.getSubmitExtraY(role, "https://report.example/st0"));
            // by state: state "0" -> true; another state or no JSON -> false
            assertTrue(ElvoViaVCSubmitExtra.getSubmitExtraByState(role, "https://report.example/st0"));
            assertFalse(ElvoViaVCSubmitExtra.getSubmitExtraByState(role, "https://report.example/st1"));
            // reportInfo answers plain "success", which has no state to read, so the state form
            // returns false.
            assertFalse(ElvoViaVCSubmitExtra.getSubmitExtraByState(role, "https://report.example/game/reportInfo"));

            WriterLogUp.getInstall().recordData(52466, "m16");
            // The log report arrives without a blocking call, so the main looper is run until
            // exactly one POST /reportLog has been recorded.
            Harness.idleUntil(() -> count("POST /reportLog") == 1, 5000);
            assertTrue(last(), last().contains("code=52466") && last().contains("msg=m16") && last().contains("channelID=18"));

            // new_friend returns the server's body as it is, here the dispatcher's default
            // "success".
            assertEquals("success", ElvoViaVCSysVerify.new_friend("nf", "v16"));
            assertTrue(last(), last().startsWith("POST /api/getToken.html ") && last().contains("nf=v16")
                    && last().contains("sign=") && last().contains("appID=1001"));
        } finally {
            server.shutdown();
        }
    }
}
