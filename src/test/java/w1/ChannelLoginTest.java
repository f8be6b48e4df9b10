/*
 * Logs in through the scripts' bridge and checks three results. The overall callback gets code 4
 * with the player name. The auth request to /api/getToken.html carries the channel extension with
 * the uid and an MD5 sign over the sorted parameters. The scripts' login callback JSON carries the
 * uid and the token the SDK stored.
 */
package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.f.SCOverCallbackAdapter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import testsupport.Harness;

/** The scripts' login goes through the channel and the platform's auth and comes back with the account. */
@RunWith(RobolectricTestRunner.class)
public class ChannelLoginTest {

    /**
     * This gives the hex MD5 of the UTF-8 bytes, padded to 32 digits because BigInteger drops
     * leading zeros.
     */
    private static String md5(String s) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void channelLoginReachesScripts() throws Exception {
        List<String> results = new ArrayList<>();
        ElvoViaVSDK.getInstance().setOverallCall(new SCOverCallbackAdapter() {
            public void onCallResult(int code, String msg) { results.add(code + ":" + msg); }
        });
        Harness.launchAndLogin("c7");
        // "player_c7" is the account name that Harness.launchAndInit sets for uid c7.
        assertTrue(results.toString(), results.contains("4:player_c7"));

        // This picks the first getToken request that carries an extension; get() fails the test if
        // there is none.
        Map<String, String> auth = Harness.server().requests("/api/getToken.html").stream()
                .filter(r -> r.containsKey("extension")).findFirst().get();
        // The extension is URL-decoded, and the sign below is built over this decoded value.
        String ext = URLDecoder.decode(auth.get("extension"), "UTF-8");
        assertEquals("c7", new JSONObject(ext).getString("uid"));
        // The sign input is key=value pairs in key order, joined with no separator, followed by a
        // fixed trailing string.
        assertEquals(md5("appID=1001channelID=18extension=" + ext + "a7c3e9f1b2d44e6f8a0b1c2d3e4f5a6b"), auth.get("sign"));

        JSONObject cb = new JSONObject(Harness.js("login").get(0));
        String token = ElvoViaVSDK.getInstance().getLoginBean().getToken();
        assertTrue(token.length() > 8);
        // nickName and unionUserId both hold the uid, refreshToken and sessionKey both hold the
        // stored token, and result is 0.
        assertEquals("c7 c7 " + token + " " + token + " 0", cb.getString("nickName") + " " + cb.getString("unionUserId")
                + " " + cb.getString("refreshToken") + " " + cb.getString("sessionKey") + " " + cb.getInt("result"));
    }
}
