/*
 * Checks under Robolectric how role reports reach User.setGameRoleInfo on channel 114, and how an
 * empty VIP level is sent.
 */
package com.elvovia.fusrquick.sdk;

import static org.junit.Assert.assertEquals;

import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.p.ElvoViaVUser;
import com.mlhdxiaomi.Extend;
import com.mlhdxiaomi.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

import testsupport.Harness;
import w1.FunsionSdkUtils;
import w1.SubmitRoleInfoTest;

/** Role report rules: channel 114's create-role report goes once per install; an empty VIP is sent as "1". */
@RunWith(RobolectricTestRunner.class)
public class QuickChSDKTest {

    private static String creates() {
        // Joins with commas, in order, the text from character 30 up to the next space of each
        // User.setGameRoleInfo log line.
        return ShadowLog.getLogsForTag("ChannelStandIn").stream().filter(l -> l.msg.startsWith("User.setGameRoleInfo"))
                .map(l -> l.msg.substring(30, l.msg.indexOf(' ', 30))).collect(Collectors.joining(","));
    }

    @Test
    public void channel114CreateRoleOnceAndEmptyVip() {
        Harness.launchAndLogin("c9");
        Extend.getInstance().setChannelType(114);
        FunsionSdkUtils.submitGameRoleInfo(SubmitRoleInfoTest.role(3, "剑仙", 12));
        // The first report, built with role(3, ...), logs two calls, false then true; the later
        // role(1, ...) report adds only false.
        assertEquals("false,true", creates());
        FunsionSdkUtils.submitGameRoleInfo(SubmitRoleInfoTest.role(1, "剑仙", 12));
        assertEquals("false,true,false", creates());

        ElvoViaUserExtraBean bean = new ElvoViaUserExtraBean();
        bean.setDataType(2);
        ElvoViaVUser.getInstance().submitExtraData(bean);
        // A data type 2 bean sent through ElvoViaVUser adds no setGameRoleInfo call.
        assertEquals("false,true,false", creates());
        bean.setDataType(3);
        ElvoViaVUser.getInstance().submitExtraData(bean);
        // A bean with no VIP level set sends "1".
        assertEquals("1", User.getInstance().getLastRoleInfo().getVipLevel());
    }
}
