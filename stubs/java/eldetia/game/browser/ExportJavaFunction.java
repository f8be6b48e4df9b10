// Stand-in for the game engine's bridge to its scripts: logs each callback under one tag.
package eldetia.game.browser;

import android.util.Log;

public class ExportJavaFunction {

    public static void CallBackToJS(Class c, String method, String value) {
        Log.i("ExportJavaFunction", c.getSimpleName() + "." + method + " " + value);
    }
}
