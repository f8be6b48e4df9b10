// Stand-in for the channel's SDK: the exit result callback (see Sdk.exit).
package com.mlhdxiaomi.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
