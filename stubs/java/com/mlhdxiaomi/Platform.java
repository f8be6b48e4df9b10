// Stand-in for the channel's SDK: Platform holds the notifiers the game registers.
package com.mlhdxiaomi;

import com.mlhdxiaomi.notifier.ExitNotifier;
import com.mlhdxiaomi.notifier.InitNotifier;
import com.mlhdxiaomi.notifier.LoginNotifier;
import com.mlhdxiaomi.notifier.LogoutNotifier;
import com.mlhdxiaomi.notifier.PayNotifier;
import com.mlhdxiaomi.notifier.SwitchAccountNotifier;

public class Platform {

    private static final Platform INSTANCE = new Platform();

    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static Platform getInstance() {
        return INSTANCE;
    }

    /** No exit dialog of its own: the game shows its own one. */
    public boolean isShowExitDialog() {
        return false;
    }

    public InitNotifier getInitNotifier() { return initNotifier; }
    public void setInitNotifier(InitNotifier n) { initNotifier = n; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public void setLoginNotifier(LoginNotifier n) { loginNotifier = n; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public void setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public void setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public void setPayNotifier(PayNotifier n) { payNotifier = n; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }
    public void setExitNotifier(ExitNotifier n) { exitNotifier = n; }
}
