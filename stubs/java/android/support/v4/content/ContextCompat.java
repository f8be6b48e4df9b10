// Stand-in for the Android support library's ContextCompat (the support library is not served): asks the context.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int checkSelfPermission(Context context, String permission) {
        // Unlike the support library, this needs API 23 or newer and does not throw
        // IllegalArgumentException itself on a null permission.
        return context.checkSelfPermission(permission);
    }
}
