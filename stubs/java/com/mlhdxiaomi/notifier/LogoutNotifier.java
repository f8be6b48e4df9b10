// Stand-in for the channel's SDK: the logout result callback (see User.logout).
package com.mlhdxiaomi.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
