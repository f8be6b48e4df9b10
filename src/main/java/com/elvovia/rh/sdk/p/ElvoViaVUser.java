/*
 * Routes the game's account calls either to a user plugin that init() gets from the plugin
 * factory, or, when the SDK reports a method unsupported, to local fallbacks built on the SDK
 * singleton. The fallbacks share one stored preference, "elvovia_login_curve": login() re-sends it
 * for token verification, while switchLogin(), showAccountCenter() and logout() blank it. init()
 * must run first, because a null plugin makes the plugin-backed paths return silently, and it also
 * caches the app label that submitExtraData() passes to its timed task. Submitted extra data is
 * kept on the singleton and forwarded to the plugin, and ad video calls go straight to the plugin.
 */
package com.elvovia.rh.sdk.p;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.b.ElvoViaUserExtraBean;
import com.elvovia.rh.sdk.ct.ElvoViaConstants;
import com.elvovia.rh.sdk.f.ADNativeCall;
import com.elvovia.rh.sdk.i.IElvoViaElvoViaCHUser;
import com.elvovia.rh.sdk.u.CZPermissionDialog;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.SCSharedPreferencess;
import com.elvovia.rh.sdk.u.WriterLogUp;
import com.elvovia.rh.sdk.v.ElvoViaPluginFactory;
import com.elvovia.rh.sdk.v.TimingTask;
import com.elvovia.rh.sdk.v.TokenVerify;

import java.util.concurrent.Executors;

public class ElvoViaVUser {
    /**
     * Shared singleton, created lazily by getInstance().
     */
    private static ElvoViaVUser instance;
    /**
     * Set only by init(); it stays null before then or when the factory gives nothing, so every
     * plugin-backed method does nothing and isSupport() answers false.
     */
    private IElvoViaElvoViaCHUser userPlugin;
    /**
     * Holds the last bean passed to submitExtraData(), or a fresh one made by getUserExtraBean().
     */
    private ElvoViaUserExtraBean extraData;
    /**
     * App label read once in init(); it is an empty string if the package lookup failed.
     */
    private String appname;


    public static ElvoViaVUser getInstance() {
        if (instance == null) {
            synchronized (ElvoViaVUser.class) {
                // The second null check inside the class lock stops two threads that both saw null
                // from each building an instance.
                if (instance == null) {
                    instance = new ElvoViaVUser();
                }
            }
        }
        return instance;
    }

    public void init() {
        LogUtils.getInstance().e("----------Plug User--init-------");
        // The factory result is cast to the user plugin interface, and a null result stays null.
        userPlugin = (IElvoViaElvoViaCHUser) ElvoViaPluginFactory.getInstance().initPlugin(ElvoViaConstants.PLUGIN_TYPE_USER);
        LogUtils.getInstance().e("----------userPlugin---------"+userPlugin);
        // Uses the SDK's current activity as the Context, so the label is fixed at init time.
        appname = getAppName(ElvoViaVSDK.getInstance().getActivity()); // 获取app名称
    }

    /**
     * Answers false whenever no plugin is loaded; otherwise it returns the plugin's own answer.
     */
    public boolean isSupport(String method) {
        if (userPlugin == null)
            return false;
        return userPlugin.isSupportMethod(method);
    }

    /**
     * Without SDK login support, this only re-sends a token saved under "elvovia_login_curve"
     * when one is stored. An empty value means nothing is sent and no login callback fires from
     * here.
     */
    public void login() {
        // The gate asks the SDK singleton rather than this class's plugin, so when the SDK says
        // supported but the plugin is null, the call does nothing.
        if (!ElvoViaVSDK.getInstance().isUserSupport("login")) {
            LogUtils.getInstance().d("-----------user login()-----------");
            LogUtils.getInstance().setTestString(3, "-----------user login()-----------");
            // Errors from reading the preference or starting verification are printed and
            // swallowed, so this fallback never throws.
            try {
            String loginCurve= SCSharedPreferencess.getSharedPreferences(ElvoViaVSDK.getInstance().getActivity(),
                    "elvovia_login_curve", "");
            if (!TextUtils.isEmpty(loginCurve)){
               new TokenVerify().onStart(loginCurve);//发送Token认证
            }
            }catch (Exception e){
                e.printStackTrace();
            }
            return;
        }
        if (this.userPlugin == null)
            return;
        LogUtils.getInstance().d("-----------user login()-----------");
        LogUtils.getInstance().setTestString(3, "-----------User login()-----------");
        this.userPlugin.login();
        // This record is written only on the plugin path, after the plugin's login call.
        WriterLogUp.getInstall().recordData(3265);
    }

    /**
     * Unlike login(), it has no local fallback, so an unsupported method or a missing plugin drops
     * the call.
     */
    public void login(String customData) {
        if (!ElvoViaVSDK.getInstance().isUserSupport("login")) {
            return;
        }
        if (this.userPlugin == null)
            return;
        LogUtils.getInstance().d("-----------user login()-----------");
        LogUtils.getInstance().setTestString(3, "-----------User login()-----------");
        this.userPlugin.loginCustom(customData);
    }

    public void switchLogin() {
        if (!ElvoViaVSDK.getInstance().isUserSupport("switchLogin")) {
            LogUtils.getInstance().d("-----------user switchLogin()-----------");
            LogUtils.getInstance().setTestString(3, "-----------User switchLogin()-----------");
            try{
                // Blanking the saved token first means a later fallback login() finds it empty and
                // sends nothing.
                SCSharedPreferencess.saveSharedPreferences(ElvoViaVSDK.getInstance().getActivity(),
                        "elvovia_login_curve", "");
            }
           catch (Exception e){

            }
            // The SDK is notified even if the save threw, since the catch above is empty.
            ElvoViaVSDK.getInstance().onSwitchAccount();
            return;
        }
        if (this.userPlugin == null)
            return;
        LogUtils.getInstance().d("-----------user switchLogin()-----------");
        LogUtils.getInstance().setTestString(3, "-----------User switchLogin()-----------");
        this.userPlugin.switchLogin();
    }

    public void showAccountCenter() {
        if (!ElvoViaVSDK.getInstance().isUserSupport("showAccountCenter")) {
            try {
                // The stored token is cleared here too, but no SDK callback follows.
                SCSharedPreferencess.saveSharedPreferences(ElvoViaVSDK.getInstance().getActivity(),
                        "elvovia_login_curve", "");
            }
            catch (Exception e){

            }
            return;
        }
        if (this.userPlugin == null)
            return;
        LogUtils.getInstance().d("-----------user showAccountCenter()-----------");
        LogUtils.getInstance().setTestString(3, "-----------User showAccountCenter()-----------");
        this.userPlugin.showAccountCenter();
    }

    public void logout() {
        if (!ElvoViaVSDK.getInstance().isUserSupport("logout")) {
            try{
                SCSharedPreferencess.saveSharedPreferences(ElvoViaVSDK.getInstance().getActivity(),
                        "elvovia_login_curve", "");
            }
            catch (Exception e){

            }
            // The SDK logout callback fires after the token is cleared, whether or not clearing
            // succeeded.
            ElvoViaVSDK.getInstance().onLogout();
            return;
        }
        if (this.userPlugin == null)
            return;
        LogUtils.getInstance().d("-----------user logout()-----------");
        LogUtils.getInstance().setTestString(3, "-----------uUser logout()-----------");
        this.userPlugin.logout();
        // The flag is set only on the plugin path; the fallback path above leaves it unchanged.
        CZPermissionDialog.FLAG_DOSHOW_IS = true;

    }

    /**
     * Acts only when the SDK reports exitGameOnExit as supported. It then asks the plugin through
     * isUserSupport(): a null or non-supporting plugin falls back to the SDK's confirm-quit
     * callback and finishing the activity.
     */
    public void exitGameOnExits(){
        if (ElvoViaVSDK.getInstance().isUserSupport("exitGameOnExit")) {
            LogUtils.getInstance().d("-----------user exitGameOnExits()-----------");
            LogUtils.getInstance().setTestString(3, "-----------User exitGameOnExits()-----------");
            try {
                if (this.isUserSupport("exitGameOnExit")) {
                    this.userPlugin.exitGameOnExit();
                } else {
                    ElvoViaVSDK.getInstance().onAffirmQuit();
                    ElvoViaVSDK.getInstance().getActivity().finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.getInstance().e("----上报数据错误----");
                LogUtils.getInstance().setTestString(3, "--上报数据错误:--\n" + e.getMessage());
            }
        }

    }

    /**
     * Creates an empty bean on first use and keeps it, so repeated calls return the same object
     * until submitExtraData() replaces it.
     */
    public ElvoViaUserExtraBean getUserExtraBean() {
        if (this.extraData == null) {
            this.extraData = new ElvoViaUserExtraBean();
        }
        return this.extraData;
    }

    public void submitExtraData(final ElvoViaUserExtraBean extraData) {
        // Stored before any other step, so getUserExtraBean() returns it even if a later step
        // throws; a null argument then fails at getDataType() and lands in the catch below.
        this.extraData = extraData;
        LogUtils.getInstance().d("-----------user submitExtraData()-----------");
        LogUtils.getInstance().setTestString(3, "-----------User submitExtraData()-----------");
        try {
            final ElvoViaLoginBean loginBean = ElvoViaVSDK.getInstance().getLoginBean();
            // Only data type 4 with a successful login bean starts the timed task, and the &&
            // means isSuc() is not read for other types.
            if (extraData.getDataType() == 4 && loginBean.isSuc()) {

                ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        TimingTask task = new TimingTask(null,"1",appname);
                        // Each qualifying call builds a new cached thread pool for its task.
                        task.executeOnExecutor(Executors.newCachedThreadPool());
                    }
                });
            }
            LogUtils.getInstance().e(".已调用上报接口，请确保所有字段已设置完全.");

            // The plugin still receives the data whether or not the timed task was started.
            if (this.userPlugin != null) {
                this.userPlugin.submitExtraData(extraData);
            } else {
                LogUtils.getInstance().e("............ing");
            }
        } catch (Exception e) {
            LogUtils.getInstance().e("----上报数据错误----");
            LogUtils.getInstance().setTestString(3, "--上报数据错误:--\n" + e.getMessage());
        }
    }

    /**
     * Ad video calls have no fallback: with no plugin nothing happens, and plugin exceptions are
     * printed and swallowed.
     */
    public void onFullScreenVideo(int count_no,ADNativeCall mADNativeCall){
        try {
            if (this.userPlugin != null) {
                this.userPlugin.onFullScreenVideo(count_no,mADNativeCall);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void onRewardVideo(int count_no,ADNativeCall mADNativeCall){
        try {
            if (this.userPlugin != null) {
                this.userPlugin.onRewardVideo(count_no,mADNativeCall);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the application label from the package's own PackageInfo; any failure is printed and
     * yields an empty string.
     */
    private String getAppName(Context context) {
        // 得到AndroidManifest.xml 的信息
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Without SDK support it shows a local confirm dialog: confirm calls onAffirmQuit(), finishes
     * the activity and ends the process with System.exit(0), while cancel calls onCancelQuit().
     */
    public void exit() {
        if (!ElvoViaVSDK.getInstance().isUserSupport("exit")) {
            LogUtils.getInstance().d("-----------user exit()-----------");
            LogUtils.getInstance().setTestString(3, "-----------User exit()-----------");
            AlertDialog.Builder builder = new AlertDialog.Builder(ElvoViaVSDK.getInstance().getActivity());
            builder.setTitle("模拟退出框，实际效果会很漂亮");
            builder.setMessage("确定退出游戏吗？");
            // Back or outside dismissal closes the dialog without either callback, since no cancel
            // listener is set.
            builder.setCancelable(true);
            builder.setPositiveButton("确    定",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ElvoViaVSDK.getInstance().onAffirmQuit();
                            ElvoViaVSDK.getInstance().getActivity().finish();// 关闭当前activy
                            System.exit(0);
                        }
                    });
            builder.setNeutralButton("取    消",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ElvoViaVSDK.getInstance().onCancelQuit();
                        }
                    });
            builder.show();
            return;
        }
        if (this.userPlugin == null)
            return;
        LogUtils.getInstance().d("-----------user exit()-----------");
        LogUtils.getInstance().setTestString(3, "-----------User exit()-----------");
        this.userPlugin.exit();
    }


    /**
     * Reads through getInstance() rather than this, which is the same object as long as instances
     * come only from getInstance().
     */
    public boolean isUserSupport(String method) {
        return getInstance().isSupport(method);
    }
}
