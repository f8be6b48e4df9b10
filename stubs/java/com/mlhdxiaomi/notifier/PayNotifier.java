// Stand-in for the channel's SDK: the payment result callback (see Payment.pay).
package com.mlhdxiaomi.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String message, String trace);
}
