/*
 * Shows the user-agreement and privacy consent dialog, and a play-time notice for minors, each as
 * a non-cancelable AlertDialog with an HTML body. doShow and doShowWeiDuan both check the shared
 * preferences under KEY_Preferences and the static FLAG_DOSHOW_IS before building a dialog. What
 * happens after a button press is left to the caller's listeners. When the dialog is skipped,
 * doShow goes on to ElvoViaVSDK.l_Agree_INIT itself, while doShowWeiDuan hands control back
 * through PromptedOnClickListener.
 */
package com.elvovia.rh.sdk.u;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;

/**
 * Class description：弹出协议
 */

public class CZPermissionDialog {

    /**
     * Static, so it lasts only for the process. It is set once a consent dialog has been built,
     * and both consent methods check it before anything else.
     */
    public static boolean FLAG_DOSHOW_IS = false;//是否已经显示过用户协议
    public static final String KEY_SHOWED_DIALOG = "xsgdshow";
    public static final String KEY_RF_WEIDUAN = "ZJ_WD";
    public static final String KEY_Preferences = "UN18SHOW";
    /**
     * Passed as the default argument when reading KEY_Preferences and KEY_SHOWED_DIALOG, and
     * matches neither SIX_AGREE nor NO_PROMPTED_AGREE.
     */
    public static final String DEFAULT_IN = "0";
    public static final String NO_PROMPTED_AGREE = "520";// 不再提示
    public static final String SIX_AGREE = "666";// 同意
    public static final String RF_OP_WEIDUAN = "1212";// 微端判断
    /**
     * Both links are built when the class is first loaded, so they keep the channel ElvoViaVSDK
     * reports at that moment; later channel changes do not reach them.
     */
    public static final String yinsixieyi = "https://sdk.vendor.example//api/protocol_as_yinsi/" + ElvoViaVSDK.getInstance().getCurrChannel() + ".do";
    public static final String fuwuxieyi = "https://sdk.vendor.example//api/protocol_as_user/" + ElvoViaVSDK.getInstance().getCurrChannel() + ".do";

    /**
     * The constructor stores nothing; every behaviour of this class is static.
     */
    public CZPermissionDialog(Context context) {
    }

    public static void doShow(Activity context, String contentHtml, final DialogInterface.OnClickListener okClick, DialogInterface.OnClickListener noClick) {

        Log.i("test", "-----------------正常协议----------------------");
        // Returns silently once a dialog has been shown in this process, so neither listener nor
        // l_Agree_INIT runs.
        if (FLAG_DOSHOW_IS) {
            return;
        }

        // The href values are the unquoted fuwuxieyi and yinsixieyi links, which Html.fromHtml
        // later turns into clickable spans.
        final String defaultContentHtml = "" +
                "      为了向你提供即时服务，相关渠道会需要授权相关权限信息，包括但不限于：内容分享等服务，并且需要收集相应设备信息，操作日志等，\n" +
                "\r" +
                "您可以在“设置”中查看、变更、删除个人信息并管理你的授权。关于 《服务协议》 和 《隐私协议》\n" +
                ",        请务必审核阅读，充分理解“服务协议”和“隐私政策”各条款，可以阅读 " +
                "<a href=" + fuwuxieyi + " target=\"_top\">《服务协议》</a>" + "和 <a href=" + yinsixieyi + " target=\"_top\">《隐私协议》</a>"
                + " 了解详细信息。<p>* </p>如你同意，请点击右侧 \"同意\" 开始接受我们的服务。";

        // An empty or null contentHtml falls back to the default HTML text; otherwise the caller's
        // text is rendered as HTML.
        if (TextUtils.isEmpty(contentHtml)) {
            contentHtml = defaultContentHtml;
        }

        // Only the exact stored value SIX_AGREE counts as prior consent; any other value,
        // including DEFAULT_IN, shows the dialog.
        if (!SCSharedPreferencess.getSharedPreferences(context, KEY_Preferences, DEFAULT_IN).equals(SIX_AGREE)) {
            Log.i("test", "PORTAL 询问提示隐私权限等");
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Not cancelable, so back presses and outside taps do not dismiss it; the user has to
            // press agree or refuse.
            builder.setCancelable(false);

            LinearLayout m_LinearLayout = new LinearLayout(context);
            m_LinearLayout.setOrientation(LinearLayout.VERTICAL);
            m_LinearLayout.setBackgroundColor(Color.WHITE);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(20, 20, 20, 20);//左上右下边距
            m_LinearLayout.setLayoutParams(layoutParams);

            TextView textView = new TextView(context);
            // Mask 0 stops plain text from being auto-linked, so only the anchor tags become
            // links, and LinkMovementMethod makes those tappable.
            textView.setAutoLinkMask(0);
            textView.setLinksClickable(true);
            CharSequence charSequence = Html.fromHtml(contentHtml);
            textView.setSingleLine(false);
            textView.setText(charSequence);
            textView.setMovementMethod(LinkMovementMethod.getInstance());//单独时连接方式
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(Color.BLACK);

            m_LinearLayout.addView(textView);
            builder.setView(m_LinearLayout);

            builder.setPositiveButton("同  意",
                    okClick);
            builder.setTitle("用户协议和隐私政策");
            builder.setNegativeButton("拒  绝", noClick);
            builder.create().show();
            // Set after show, so a second call while the dialog is still open returns at the early
            // check.
            FLAG_DOSHOW_IS = true;
        } else {
            Log.i("test", "已经提示过隐私协议了");
            // With consent already stored, initialisation goes ahead directly and neither okClick
            // nor noClick is called.
            ElvoViaVSDK.getInstance().l_Agree_INIT(context);
        }
    }

    public static void doShowWeiDuan(Activity context, String contentHtml, final DialogInterface.OnClickListener okClick, DialogInterface.OnClickListener noClick,
                                     PromptedOnClickListener isPromptedInterface) {
        Log.i("test", "=============微端doShow============");
        // Unlike doShow, an already-set flag does not simply return: the else branch still calls
        // isPromptedInterface, so the caller always gets a continuation when no dialog is built.
        if (!FLAG_DOSHOW_IS) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Either stored consent or NO_PROMPTED_AGREE under KEY_SHOWED_DIALOG skips the dialog
            // and hands control to isPromptedInterface instead of the button listeners.
            if (SCSharedPreferencess.getSharedPreferences(context, KEY_Preferences, DEFAULT_IN).equals(SIX_AGREE) ||
                    SCSharedPreferencess.getSharedPreferences(context, KEY_SHOWED_DIALOG, DEFAULT_IN).equals(NO_PROMPTED_AGREE)) {
                Log.i("test", "微端...展示隐私协议，不显示了");
                isPromptedInterface.onClick();
            } else {
                Log.i("test", "微端：提示权限，不同意再询问");
                try {
                    builder.setCancelable(false);
                    final String defaultContentHtml = "" +
                            "      为了向你提供即时服务，相关渠道会需要授权相关权限信息，包括但不限于：内容分享等服务，并且需要收集相应设备信息，操作日志等，\n" +
                            "\r" +
                            "您可以在“设置”中查看、变更、删除个人信息并管理你的授权。关于 《服务协议》 和 《隐私协议》\n" +
                            ",        请务必审核阅读，充分理解“服务协议”和“隐私政策”各条款，可以阅读 " +
                            "<a href=" + fuwuxieyi + " target=\"_top\">《服务协议》</a>" + "和 <a href=" + yinsixieyi + " target=\"_top\">《隐私协议》</a>"
                            + " 了解详细信息。<p>* </p>如你同意，请点击右侧 \"同意\" 开始接受我们的服务。";

                    if (TextUtils.isEmpty(contentHtml)) {
                        contentHtml = defaultContentHtml;
                    }


                    LinearLayout m_LinearLayout = new LinearLayout(context);
                    m_LinearLayout.setOrientation(LinearLayout.VERTICAL);
                    m_LinearLayout.setBackgroundColor(Color.WHITE);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(20, 20, 20, 20);//左上右下边距
                    m_LinearLayout.setLayoutParams(layoutParams);

                    TextView textView = new TextView(context);
                    textView.setAutoLinkMask(0);
                    textView.setLinksClickable(true);
                    CharSequence charSequence = Html.fromHtml(contentHtml);
                    textView.setSingleLine(false);
                    textView.setText(charSequence);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());//单独时连接方式
                    textView.setLayoutParams(layoutParams);
                    textView.setTextColor(Color.BLACK);

                    m_LinearLayout.addView(textView);
                    builder.setView(m_LinearLayout);
                    builder.setPositiveButton("同  意",
                            okClick);
                    builder.setTitle("用户协议和隐私政策");
                    builder.setNegativeButton("拒  绝", noClick);
                    if (context != null) {
                        builder.create().show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("test", "Portal yinsi err:" + e.getMessage());
                }
                // Set even when building or showing the dialog threw, so this process makes no
                // second attempt and later calls go to isPromptedInterface.
                FLAG_DOSHOW_IS = true;
            }
        } else {
            Log.i("test", "微端...不展示，已经显示过了:" + FLAG_DOSHOW_IS);
            isPromptedInterface.onClick();
        }

    }

    /**
     * Shows the minor play-time notice with a single acknowledge button and no refuse option. With
     * a null context it only logs, and okClick is never called.
     */
    public static void prohibitShowA(Context context, DialogInterface.OnClickListener okClick) {
        if (context != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setCancelable(false);

            final String noticeText = "根据《国家新闻出版署》规定，此游戏仅可在周五、周六、周日和法定节假日每日20时至21时向未成年人提供1小时服务，其他时间均不得以任何形式向 未成年人 提供网络游戏服务，请退出游戏重新登录";

            LinearLayout m_LinearLayout = new LinearLayout(context);
            m_LinearLayout.setOrientation(LinearLayout.VERTICAL);
            m_LinearLayout.setBackgroundColor(Color.WHITE);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(20, 20, 20, 20);//左上右下边距
            m_LinearLayout.setLayoutParams(layoutParams);

            TextView textView = new TextView(context);
            textView.setAutoLinkMask(0);
            textView.setLinksClickable(true);
            CharSequence charSequence = Html.fromHtml(noticeText);
            textView.setSingleLine(false);
            textView.setText(charSequence);
            textView.setMovementMethod(LinkMovementMethod.getInstance());//单独时连接方式
            textView.setLayoutParams(layoutParams);
            textView.setTextColor(Color.BLACK);

            m_LinearLayout.addView(textView);
            builder.setView(m_LinearLayout);

            builder.setPositiveButton("我了解了",
                    okClick);
            builder.setTitle("用户协议和隐私政策");
            builder.create().show();
        } else {
            Log.e("test", "未成年不允许玩游戏，actvity为空，禁止进入");
        }
    }

    /**
     * Called by doShowWeiDuan in place of the button listeners whenever it decides not to show the
     * dialog.
     */
    public interface PromptedOnClickListener {
        void onClick();
    }
}
