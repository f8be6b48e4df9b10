// Stand-in for the channel's SDK: User (sign-in). Signs in the account a test or the start example gave it.
package com.mlhdxiaomi;

import android.app.Activity;
import android.util.Log;

import com.mlhdxiaomi.entity.GameRoleInfo;
import com.mlhdxiaomi.entity.UserInfo;

public class User {

    private static final String TAG = "ChannelStandIn";
    private static final User INSTANCE = new User();

    // test controls (stand-in only)
    private UserInfo account;
    private GameRoleInfo lastRoleInfo;
    private boolean lastRoleCreate;

    public static User getInstance() {
        return INSTANCE;
    }

    /** Test control: the account the next login answers with; uid null = no account, login fails. */
    public void setAccount(String uid, String userName, String token) {
        if (uid == null) {
            account = null;
            return;
        }
        account = new UserInfo();
        account.setUID(uid);
        account.setUserName(userName);
        account.setToken(token);
        account.setChannelToken(token);
        account.setPlatformUsername(userName);
    }

    public void login(Activity activity) {
        Log.i(TAG, "User.login " + (account == null ? "no account" : account.getUID()));
        if (account != null) {
            Platform.getInstance().getLoginNotifier().onSuccess(account);
        } else {
            Platform.getInstance().getLoginNotifier().onFailed("no account", "User.login: no account set");
        }
    }

    public void logout(Activity activity) {
        Log.i(TAG, "User.logout");
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean isCreate) {
        Log.i(TAG, "User.setGameRoleInfo isCreate=" + isCreate + " server=" + info.getServerID() + "/" + info.getServerName()
                + " role=" + info.getGameRoleID() + "/" + info.getGameRoleName() + " level=" + info.getGameUserLevel()
                + " vip=" + info.getVipLevel() + " balance=" + info.getGameBalance());
        lastRoleInfo = info;
        lastRoleCreate = isCreate;
    }

    /** Test control: the last role setGameRoleInfo got. */
    public GameRoleInfo getLastRoleInfo() {
        return lastRoleInfo;
    }

    /** Test control: the isCreate flag of the last setGameRoleInfo. */
    public boolean isLastRoleCreate() {
        return lastRoleCreate;
    }
}
