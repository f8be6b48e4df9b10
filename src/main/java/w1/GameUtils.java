/*
 * Offers two helpers: checking whether an asset can be opened, and restarting the app from its
 * launch intent.
 */
package w1;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;
import java.io.InputStream;

public class GameUtils {

    /** assets 下是否有该文件 */
    public static boolean isAssetsFileExists(Context context, String fileName) {
        // Opening the asset is the test: any IOException, including a missing file, gives false,
        // and the stream is closed at once.
        try {
            InputStream in = context.getAssets().open(fileName);
            in.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** 重启游戏: relaunches the launch intent, then ends the process. */
    public static void rebootApp() {
        MainActivity activity = MainActivity.s_oActivityInstance;
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // Needs MainActivity to have run onCreate. CLEAR_TASK with NEW_TASK starts a fresh task
        // before System.exit ends this process.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        System.exit(0);
    }
}
