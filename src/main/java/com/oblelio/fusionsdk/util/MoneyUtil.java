/*
 * Locale.US keeps a dot as the decimal separator whatever the device locale.
 */
package com.oblelio.fusionsdk.util;

import java.util.Locale;

public class MoneyUtil {

    /**
     * 金额保留两位小数, e.g. 6 gives "6.00".
     */
    public static String format(double money) {
        return String.format(Locale.US, "%.2f", money);
    }
}
