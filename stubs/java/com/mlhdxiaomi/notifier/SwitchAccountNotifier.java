// Stand-in for the channel's SDK: the account switch callback (the stand-in never switches on its own).
package com.mlhdxiaomi.notifier;

import com.mlhdxiaomi.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String message);
}
