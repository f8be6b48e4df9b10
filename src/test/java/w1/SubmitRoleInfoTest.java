/*
 * Sends role JSON through submitGameRoleInfo and reads back, via sent(), what the channel's User
 * last received: server, role, level, balance, vip and the create flag. Types 3 and 2 both reach
 * the channel. With isInTheGame cleared, a type-3 submission is not forwarded but sets isInTheGame
 * again.
 */
package w1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mlhdxiaomi.User;
import com.mlhdxiaomi.entity.GameRoleInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.Harness;

/** The scripts' role data reaches the channel's setGameRoleInfo. */
@RunWith(RobolectricTestRunner.class)
public class SubmitRoleInfoTest {

    public static String role(int type, String name, int level) {
        return "{\"type\":" + type + ",\"role_id\":\"r1\",\"role_name\":\"" + name + "\",\"role_level\":" + level
                + ",\"server_id\":1,\"server_name\":\"一区\",\"vip_level\":3,\"userRoleBalance\":\"88\"}";
    }

    static String sent() {
        GameRoleInfo r = User.getInstance().getLastRoleInfo();
        return r.getServerID() + "/" + r.getServerName() + "/" + r.getGameRoleID() + "/" + r.getGameRoleName() + "/"
                + r.getGameUserLevel() + "/" + r.getGameBalance() + "/" + r.getVipLevel() + "/" + User.getInstance().isLastRoleCreate();
    }

    @Test
    public void enterGameAndLevelUpReachTheChannel() {
        Harness.launchAndLogin("c9");
        FunsionSdkUtils.submitGameRoleInfo(role(3, "剑仙", 12));
        assertEquals("1/一区/r1/剑仙/12/88/3/false", sent());
        FunsionSdkUtils.submitGameRoleInfo(role(2, "剑仙", 13));
        // Type 2 with level 13 updates only the level, and the create flag stays false for both
        // types.
        assertEquals("1/一区/r1/剑仙/13/88/3/false", sent());

        FunsionSdkUtils.isInTheGame = false;
        FunsionSdkUtils.submitGameRoleInfo(role(3, "主公", 1));
        // Still the level-13 data, so this call for role 主公 did not reach the channel.
        assertEquals("1/一区/r1/剑仙/13/88/3/false", sent());
        assertTrue(FunsionSdkUtils.isInTheGame);
    }
}
