package w1;

import android.os.Handler;
import android.os.Looper;

/**
 * Bridge to the engine's scripts; callbacks are posted on the main looper.
 */
public class JSBridge {
    /**
     * Created at class load; runnables posted here run on the UI thread whichever thread posts
     * them.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
}
