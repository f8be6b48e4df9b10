// Stand-in for the channel's SDK: the login result callback (see User.login).
package com.mlhdxiaomi.notifier;

import com.mlhdxiaomi.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String message, String trace);
}
