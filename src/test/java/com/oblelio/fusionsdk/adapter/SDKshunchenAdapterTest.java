/*
 * Checks how the fusion adapter turns the scripts' role types into the data type on the SDK user's
 * bean after a login. Types 1, 2 and 3 become 3, 4 and 3. A type 6 submission leaves the same bean
 * object in place, yet the adapter still records its role name in mRoleInfo.
 */
package com.oblelio.fusionsdk.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.p.ElvoViaVUser;
import com.oblelio.fusionsdk.FusionSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import testsupport.Harness;
import w1.FunsionSdkUtils;
import w1.SubmitRoleInfoTest;

/** The adapter maps the scripts' role types to the SDK's report types. */
@RunWith(RobolectricTestRunner.class)
public class SDKshunchenAdapterTest {

    @Test
    public void roleTypesMapToReportTypes() {
        Harness.launchAndLogin("c9");
        ElvoViaVUser user = ElvoViaVUser.getInstance();
        // Each pair is {script role type, expected bean data type}.
        int[][] cases = {{1, 3}, {2, 4}, {3, 3}};
        for (int[] c : cases) {
            FunsionSdkUtils.submitGameRoleInfo(SubmitRoleInfoTest.role(c[0], "剑仙", 12));
            assertEquals(c[1], user.getUserExtraBean().getDataType());
        }
        ElvoViaUserExtraBean last = user.getUserExtraBean();
        FunsionSdkUtils.submitGameRoleInfo(SubmitRoleInfoTest.role(6, "掌门", 20));
        // assertSame shows that the type 6 submission produced no new bean.
        assertSame(last, user.getUserExtraBean());
        SDKshunchenAdapter adapter = ReflectionHelpers.getField(FusionSDK.getInstance(), "mAdapter");
        // The adapter's field is read directly, so a rename of mRoleInfo breaks this test.
        assertEquals("掌门", adapter.mRoleInfo.getRoleName());
    }
}
