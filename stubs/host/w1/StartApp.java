/*
 * The start command's host: Robolectric stands in for the Android device (see README, "Start"). It starts the
 * platform server's stand-in, gives the channel stand-in a sign-in account, launches the app from its launcher,
 * prints what a user sees, accepts the privacy prompt, and then, doing the engine's part, calls the bridge
 * w1.FunsionSdkUtils as the game's scripts do. Run: mvn -q test -Dtest=StartApp
 */
package w1;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvovia.fuses.sdk.ElvoViaCenterPlugSplashActivity;
import com.elvovia.rh.sdk.v.TimingService;
import com.elvovia.standin.PlatformServer;
import com.mlhdxiaomi.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.content.ComponentName;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private Dialog shown;
    private String toast;

    @Test
    public void start() {
        PlatformServer.start();
        ShadowLog.stream = System.out;
        User.getInstance().setAccount(System.getProperty("account", "c42"), "player42", "channel-token-42");
        // Robolectric's part of the host: the bound TimingService
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TimingService.class),
                Robolectric.setupService(TimingService.class).onBind(null));

        say("launcher: " + ElvoViaCenterPlugSplashActivity.class.getName());
        ElvoViaCenterPlugSplashActivity splash = Robolectric.buildActivity(ElvoViaCenterPlugSplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        say("splash opened " + next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        AlertDialog privacy = (AlertDialog) screen(2000);
        say("user taps 同意");
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(5000);
        say("init succeeded: " + FunsionSdkUtils.isSdkInitSucc() + ", screen: " + texts(main.getWindow().getDecorView()));

        say("scripts: login");
        FunsionSdkUtils.login("");
        run(6000);
        say("scripts: submitGameRoleInfo (enter game)");
        FunsionSdkUtils.submitGameRoleInfo("{\"type\":3,\"role_id\":\"r1\",\"role_name\":\"剑仙\",\"role_level\":12,"
                + "\"server_id\":1,\"server_name\":\"一区\",\"vip_level\":3,\"userRoleBalance\":\"88\"}");
        run(1000);
        say("scripts: pay 6 yuan");
        FunsionSdkUtils.pay(main, "{\"pay_money\":6,\"goods_name\":\"60元宝\",\"goods_id\":\"g60\",\"cp_order_id\":\"cp-1\","
                + "\"fs_bill_no\":\"bill-1\",\"role_id\":\"r1\",\"role_name\":\"剑仙\",\"role_level\":12,\"server_id\":1,"
                + "\"server_name\":\"一区\",\"vip_level\":3}");
        run(6000);
        say("scripts: exitSDK");
        FunsionSdkUtils.exitSDK();
        Dialog exit = screen(2000);
        say("user taps 取消");
        for (Button b : buttons(exit.getWindow().getDecorView())) {
            if (b.getText().toString().contains("取消")) b.performClick();
        }
        run(500);
        say("game goes on: " + !main.isFinishing());
    }

    private void say(String s) {
        System.out.println(">>> " + s);
    }

    /** Runs the app for up to ms, printing each new dialog and toast; returns the newest dialog. */
    private Dialog screen(long ms) {
        run(ms);
        return shown;
    }

    private void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d != shown && d.isShowing()) {
                shown = d;
                say("dialog: " + texts(d.getWindow().getDecorView()));
            }
            String t = ShadowToast.getTextOfLatestToast();
            if (t != null && !t.equals(toast)) {
                toast = t;
                say("toast: " + t);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static String texts(View v) {
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            return v instanceof Button ? "[" + t + "] " : t + " ";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static java.util.List<Button> buttons(View v) {
        java.util.List<Button> out = new java.util.ArrayList<>();
        if (v instanceof Button) out.add((Button) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(buttons(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
