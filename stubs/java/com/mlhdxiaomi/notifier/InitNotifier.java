// Stand-in for the channel's SDK: the init result callback (see Sdk.init).
package com.mlhdxiaomi.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
