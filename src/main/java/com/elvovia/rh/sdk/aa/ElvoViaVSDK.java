/*
 * Serves as the single entry point that a host app and game call into. It forwards Application and
 * Activity lifecycle events to callback objects, runs start-up after an optional privacy prompt,
 * and relays login, logout, quit and result events to registered listeners.
 * onApplicationAttachBaseContext loads the parameters and meta-data and creates up to two
 * application callbacks named in manifest meta-data. onApplicationCreate and the other application
 * hooks then fan out to those callbacks. init stores the Activity, and l_Agree_INIT starts the
 * feature modules and reports success once through onResult. App ID, key and channel are read from
 * the loaded parameters first and fall back to the data plugin values set from init's map.
 */
package com.elvovia.rh.sdk.aa;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.elvovia.rh.sdk.a.ElvoViaSApplication;
import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.i.IElvoViaActivityCallInter;
import com.elvovia.rh.sdk.i.IElvoViaAppCallInter;
import com.elvovia.rh.sdk.i.IElvoViaOverallCallInter;
import com.elvovia.rh.sdk.i.IElvoViaPayStateByGone;
import com.elvovia.rh.sdk.i.IElvoViaVerifyListener;
import com.elvovia.rh.sdk.p.ElvoViaVAnalytics;
import com.elvovia.rh.sdk.p.ElvoViaVDataplugin;
import com.elvovia.rh.sdk.p.ElvoViaVDownload;
import com.elvovia.rh.sdk.p.ElvoViaVPay;
import com.elvovia.rh.sdk.p.ElvoViaVPush;
import com.elvovia.rh.sdk.p.ElvoViaVShare;
import com.elvovia.rh.sdk.p.ElvoViaVUser;
import com.elvovia.rh.sdk.t.ElvoViaTruthTask;
import com.elvovia.rh.sdk.u.CZPermissionDialog;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.SCSharedPreferencess;
import com.elvovia.rh.sdk.u.TestLog;
import com.elvovia.rh.sdk.u.WriterLogUp;
import com.elvovia.rh.sdk.u.bboaid.Oaid25DBHelper;
import com.elvovia.rh.sdk.u.bboaid.Phone2InfoUtils;
import com.elvovia.rh.sdk.v.ElvoViaPluginFactory;
import com.elvovia.rh.sdk.v.ElvoViaVCAuthVersionTast;
import com.elvovia.rh.sdk.v.ElvoViaVCParams;
import com.elvovia.rh.sdk.v.ElvoViaVCTools;
import com.elvovia.rh.sdk.v.TimingService;
import com.elvovia.rh.sdk.vw.CertificationDialogSC;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * @Description: Api调用类
 */
public class ElvoViaVSDK {

	// A application proxy
	private static final String APP_PROXY_NAME = "SHUNCHENV_APPLICATION_PROXY_NAME";
	// B application The Game Application
	private static final String APP_GAME_NAME = "SHUNCHENV_Game_Application";
	// default package name
	private static final String DEFAULT_PKG_NAME = "com.elvovia.rh.sdk";

	/**
	 * Set only by init(Activity); dialogs, the timing-service bind and unbind, and
	 * getContextParent all depend on it, so those need init to have run first.
	 */
	private Activity mActivity;
	private Application mApplication;
	/**
	 * Loaded in onApplicationAttachBaseContext; stays null until then, which the getters below
	 * check for but the setIMMQY_ setters do not.
	 */
	private ElvoViaVCParams scParams;
	private Bundle mBundle;

	/**
	 * volatile makes the double-checked locking in getInstance see a fully constructed object from
	 * any thread.
	 */
	private static volatile ElvoViaVSDK instance;
	private String sdkUserID = null;
	/**
	 * Set by onApplicationAttachBaseContext and onApplicationCreate; getJuHeSDKResult only logs
	 * from them, so the flags don't block anything.
	 */
	private boolean flagOKBase = false;
	private boolean flagOKCREATE = false;
	/**
	 * Created lazily by setGoPay; getGoPayList returns null until the first setGoPay call.
	 */
	private List<IElvoViaPayStateByGone> mListIpay;
	
	private IElvoViaVerifyListener mIElvoViaVerifyListener;
	public static boolean isLogin = false;

	/**
	 * The four strings below are the keys looked up in scParams, not the values themselves.
	 */
	private String sdk_versioncode = "ELVOVIA_SDK_VERSION_CODE";
	private String sdk_channelID = "ELVOVIA_Channel";
	private String sdk_appID = "ELVOVIA_APPID";
	private String sdk_appKEY = "ELVOVIA_APPKEY";

	/**
	 * Guards onResult so that result code 1 reaches listeners only once per process.
	 */
	private boolean isInit = false;
	public static int CODE_SPECIAL_SDKUSERID = 0;
	/**
	 * Cache for getLogicChannel; only a positive value is treated as cached.
	 */
	private int channel;

	/**
	 * When true, init shows the privacy dialog before l_Agree_INIT; when false, init calls
	 * l_Agree_INIT at once.
	 */
	public static boolean PIP_SHOW_PERMISSION = true;

	/**
	 * The first check skips the lock once the instance exists; the second check inside the lock
	 * stops two threads that both saw null from each creating an instance.
	 */
	public static ElvoViaVSDK getInstance() {
		if (instance == null) {
			synchronized (ElvoViaVSDK.class) {
				if (instance == null) {
					instance = new ElvoViaVSDK();
				}
			}
		}
		return instance;
	}

	/**
	 * onApplicationAttachBaseContext
	 * 
	 * @param app
	 * @param base
	 */
	public void onApplicationAttachBaseContext(Application app, Context base) {
		mApplication = app;
		// Cleared first so that a repeated attach rebuilds the callback list instead of adding the
		// same kinds of callback a second time.
		scApplicationCall.clear();
		TestLog.setLogTest("onApplicationAttachBaseContext()");
		LogUtils.getInstance().i("-----onApplicationAttachBaseContext----");
		// Plugin info is loaded before params and meta-data are read from the same factory, so
		// that order is kept here.
		ElvoViaPluginFactory.getInstance().loadPluginInfo(base);
		scParams = ElvoViaPluginFactory.getInstance().getCHSYSParams(base);
		mBundle = ElvoViaPluginFactory.getInstance().getMetaData(base);

		// 获取SDK的替身游戏配置信息
		IElvoViaAppCallInter listener1 = newApplicationInstance(app, APP_PROXY_NAME);
		// 获取游戏Application
		IElvoViaAppCallInter listener2 = newApplicationInstance(app, APP_GAME_NAME);
		LogUtils.getInstance().setTestString(3, "*scParams:" + scParams);
		LogUtils.getInstance().setTestString(3, "*mBundle:" + mBundle);
		LogUtils.getInstance().setTestString(3, "APP_PROXY_NAME:" + APP_PROXY_NAME);
		LogUtils.getInstance().setTestString(3, "APP_GAME_NAME:" + APP_GAME_NAME);

		// Set before the callbacks run, so it stays true even if a callback's attach throws below.
		flagOKBase = true;
		try {
			LogUtils.getInstance().setTestString(3, "scApplicationCall.size():" + scApplicationCall.size());
			LogUtils.getInstance().setTestString(3, "==》listener1:" + listener1);
			LogUtils.getInstance().setTestString(3, "==》listener2:" + listener2);
			// A null result means the meta-data entry was absent or the class couldn't be created;
			// that callback is then skipped.
			if (listener1 != null) {
				LogUtils.getInstance().i(" -listener1- ");
				scApplicationCall.add(listener1);
			}
			if (listener2 != null) {
				LogUtils.getInstance().i(" -listener2- ");
				scApplicationCall.add(listener2);
			}

			// The proxy callback is added before the game callback, so its hooks run first in this
			// and every later fan-out. An exception from one callback ends the loop, and any later
			// callback misses attach.
			for (IElvoViaAppCallInter lis : scApplicationCall) {
				LogUtils.getInstance().setTestString(1, "SDK 执行 onAttachBaseContext() - ");
				lis.onAppAttachBaseContext(base);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The application of on created
	 * 
	 * @param application
	 */
	public void onApplicationCreate(Application application) {
		TestLog.setLogTest("onApplicationCreate() get:" + application);
		mApplication = application;
		// Also publishes the Application through a static field on the application class, for code
		// that reads it there.
		ElvoViaSApplication.instanceIApplication = application;
		TestLog.setLogTest("onApplicationCreate() to:" + ElvoViaSApplication.instanceIApplication);
		// Unlike attach, this loop has no try, so an exception from a callback propagates and
		// flagOKCREATE is left false.
		for (IElvoViaAppCallInter lis : scApplicationCall) {
			TestLog.setLogTest("onApplicationCreate()");
			LogUtils.getInstance().setTestString(1, "SDK 执行 onCreate() - ");
			lis.onAppCreate();
		}
		flagOKCREATE = true;
	}

	/**
	 * on configuration changed
	 * 
	 * @param application
	 * @param newConfig
	 */
	public void onApplicationConfigurationChanged(Application application, Configuration newConfig) {
		TestLog.setLogTest("onApplicationConfigurationChanged()");
		for (IElvoViaAppCallInter lis : scApplicationCall) {
			TestLog.setLogTest("onApplicationConfigurationChanged()");
			LogUtils.getInstance().setTestString(1, "SDK 执行 onConfigurationChanged() - ");
			lis.onAppConfigurationChanged(newConfig);
		}
	}

	/**
	 * Call this method when on app terminate.
	 */
	public void onAppTerminate() {
		TestLog.setLogTest("onAppTerminate()");
		for (IElvoViaAppCallInter lis : scApplicationCall) {
			TestLog.setLogTest("onAppTerminate()");
			LogUtils.getInstance().setTestString(1, "SDK 执行 onAppTerminate() - ");
			lis.onAppTerminate();
		}
	}

	/**
	 * Call this method when on app trim memory.
	 * 
	 * @param level
	 */
	public void onAppTrimMemory(int level) {
		TestLog.setLogTest("onAppTrimMemory()");
		for (IElvoViaAppCallInter lis : scApplicationCall) {
			TestLog.setLogTest("onAppTrimMemory()");
			LogUtils.getInstance().setTestString(1, "SDK 执行 onAppTrimMemory() - ");
			lis.onAppTrimMemory(level);
		}
	}

	/**
	 * Call this method when on app low memory.
	 */
	public void onAppLowMemory() {
		TestLog.setLogTest("onAppLowMemory()");
		for (IElvoViaAppCallInter lis : scApplicationCall) {
			TestLog.setLogTest("onAppLowMemory()");
			LogUtils.getInstance().setTestString(1, "SDK 执行 onAppLowMemory() - ");
			lis.onAppLowMemory();
		}
	}

	public void init(final Activity activity, Map<String, String> map, IElvoViaOverallCallInter pInter) {
		// The map must hold exactly three entries; for example, a map with two or four entries
		// logs and returns. In that case no init takes place and pInter is not registered.
		if (map == null || map.isEmpty() || !(map.size() == 3)) {
			LogUtils.getInstance().i("onCreate初始化失败，map 参数不对");
			return;
		}
		ElvoViaVDataplugin.getInstance().initData(map);

		// The listener is registered before init runs, so it can receive the one-time result code
		// 1 sent at the end of l_Agree_INIT.
		if (!scOverallCall.contains(pInter)) {
			if (pInter != null) {
				scOverallCall.add(pInter);
			}
		}
		init(activity);
	}

	public void init(final Activity activity, Map<String, String> map) {
		if (map == null || map.isEmpty() || !(map.size() == 3)) {
			LogUtils.getInstance().i("onCreate初始化失败，map 参数不对");

			return;
		}
		ElvoViaVDataplugin.getInstance().initData(map);
		init(activity);
	}

	/**
	 * sdk_init
	 */
	public void init(final Activity activity) {
		mActivity = activity;

		try {

			TestLog.setLogTest("init()");
			// Only logs whether the two Application hooks ran; init continues either way.
			getJuHeSDKResult();
			 if(PIP_SHOW_PERMISSION){
				Log.i("test", "elvovia 显示隐私协议");
				// The three listeners handle agree, refuse, and the case where the dialog calls
				// back without either button.
				CZPermissionDialog.doShowWeiDuan(mActivity, "",new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int which) {
						try {
							Log.i("test", "elvovia 提示权限-同意");
							// These stored values are what l_Agree_INIT later checks for
							// "UN18SHOW" to decide whether the device-ID path runs.
							SCSharedPreferencess.saveSharedPreferences(mActivity, "UN18SHOW", "666"); 
							SCSharedPreferencess.saveSharedPreferences(mActivity, "xsgdshow", "520"); 
						} catch (Exception e) {
							e.printStackTrace();
						}finally {
							// Placed in finally so that start-up still runs even if saving the
							// preferences throws.
							getInstance().l_Agree_INIT(mActivity);//初始化,同意协议后的方法。
						}
	                }
	            }, new DialogInterface.OnClickListener() {
	                @Override
	                public void onClick(DialogInterface dialog, int which) {
						try {
                            // Refusing finishes the stored Activity and ends the process, so no
                            // start-up takes place.
                            getInstance().getActivity().finish();
                            System.exit(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }finally {
							Log.i("test", "elvovia 提示权限-拒绝");	
						}
	                }
	            }, new CZPermissionDialog.PromptedOnClickListener() {
	                @Override
	                public void onClick() {
	                	Log.i("test", "elvovia 不显示YS了，走你");
	                	// This path skips saving the agreement values, so l_Agree_INIT will only
	                	// start its device-ID step if they were saved on an earlier run.
	                	getInstance().l_Agree_INIT(mActivity);//初始化,同意协议后的方法。
	                }
	            });
			}else{
				Log.i("test", "elvovia 配置上不需要显示隐私协议，显示渠道的隐私协议");
				getInstance().l_Agree_INIT(mActivity);//初始化,同意协议后的方法。	
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Does nothing at all when no app ID is available, neither from params nor from the data
	 * plugin. In that case the modules are not initialised and onResult is not sent.
	 */
	public void l_Agree_INIT(Activity activity) {
		Log.i("test", "elvovia agree_init()");

		if (!TextUtils.isEmpty(ElvoViaVSDK.getInstance().getAppID())) {
			// "0" is the default when the key was never saved; only the value written by the agree
			// button, "666", enables the device-ID and auth-version step.
			if (SCSharedPreferencess.getSharedPreferences(activity, "UN18SHOW", "0").equals("666")) {
				Log.i("test", "elvovia agree_init is ok.");
				// Above Android P (API 28), the device IDs are fetched first and the auth-version
				// task starts from the callback. On older releases the task starts immediately.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
					try {
						
						Oaid25DBHelper dh = new Oaid25DBHelper(
								new Oaid25DBHelper.AppIdsUpdater() {
									@Override
									public void OnIdsAvalid(String ids) {

										Log.i("test","1========>"+ids);
									}

							@Override
							public void OnIdsAvalid(boolean isSupport, String oaid, String vaid, String aaid) {
								 // The OAID is stored and the auth-version task started only when
								 // the helper reports support; if not, the task is not started on
								 // this path.
								 if(isSupport){
									 Phone2InfoUtils.mOAID = oaid;
									Log.i("test","oaid---tj 2->:"+Phone2InfoUtils.mOAID);
									  Log.i("test","2========>"+oaid);
									Log.i("test","2========>"+vaid);
									Log.i("test","2========>"+aaid);

									 new ElvoViaVCAuthVersionTast()
											 .executeOnExecutor(Executors.newCachedThreadPool(),1000);
								 }
							}
						});
						dh.getDeviceIds(activity);

						Log.i("test", "elvovia getOAID-------------->" + Phone2InfoUtils.mOAID);
						TestLog.setLogTest("init()" + Phone2InfoUtils.mOAID);
					} catch (NoClassDefFoundError e) {
						Log.w("test", "elvovia OAID ERROR NoClassDefFoundError:" + e.getMessage());
					} catch (NoSuchMethodError e) {
						Log.w("test", "elvovia OAID ERROR NoSuchMethodError:" + e.getMessage());
					} catch (Exception e) {
						Log.w("test", "elvovia OAID ERROR Exception:" + e.getMessage());
					}
				} else {
					new ElvoViaVCAuthVersionTast()
							.executeOnExecutor(Executors.newCachedThreadPool(), 1000);
				}

			} else {
				Log.i("test", "elvovia agree_init is refuse，is decline.");
			}

			// These run whether or not the agreement value was found, as long as an app ID exists.
			ElvoViaVUser.getInstance().init();
			ElvoViaVPay.getInstance().init();
			ElvoViaVPush.getInstance().init();
			ElvoViaVShare.getInstance().init();
			ElvoViaVAnalytics.getInstance().init();
			ElvoViaVDownload.getInstance().init();
			// Code 1 is the success code that onResult passes on only once.
			this.getInstance().onResult(1, "ElvoVia SDK 初始化成功");
		}

	}
	public void getJuHeSDKResult() {
		if (flagOKBase)
			LogUtils.getInstance().d("Application的attachBaseContext配置成功");
		else
			LogUtils.getInstance().e("Application的attachBaseContext配置失败");
		if (flagOKCREATE)
			LogUtils.getInstance().d("Application的onCreate配置成功");
		else
			LogUtils.getInstance().e("Application的onCreate配置失败");

	}

	/**
	 * The same callback or null is ignored, so each payment callback is held at most once.
	 */
	public void setGoPay(IElvoViaPayStateByGone mIpay) {
		if (mListIpay == null) {
			mListIpay = new ArrayList<IElvoViaPayStateByGone>();
		}
		if (mIpay != null && !mListIpay.contains(mIpay)) {
			mListIpay.add(mIpay);
		}
	}

	public List<IElvoViaPayStateByGone> getGoPayList() {
		return mListIpay;
	}
	public void setICHSYSVerifyListener(IElvoViaVerifyListener pVerify){
		mIElvoViaVerifyListener = pVerify;
	}

	public ElvoViaVCParams getCHSYSParams() {
		return scParams;
	}

	public Bundle getMetaData() {
		return mBundle;
	}

	public Activity getActivity() {
		return mActivity;
	}

	/**
	 * Dereferences mActivity without a check, so init must have run first.
	 */
	public Activity getContextParent() {
		return mActivity.getParent();
	}

	public Application getApplication() {
		return mApplication;
	}

	private List<IElvoViaOverallCallInter> scOverallCall = new ArrayList<IElvoViaOverallCallInter>();

	public void setOverallCall(IElvoViaOverallCallInter pInter) {
		TestLog.setLogTest("setOverallCall(...)");
		if (!scOverallCall.contains(pInter)) {
			if (pInter != null) {
				scOverallCall.add(pInter);
			}
		}

	}

	private List<IElvoViaActivityCallInter> scActivityCall = new ArrayList<IElvoViaActivityCallInter>();

	public void setActivityCallback(IElvoViaActivityCallInter pInter) {
		TestLog.setLogTest("setActivityCallback(...)");
		if (!scActivityCall.contains(pInter)) {
			if (pInter != null) {
				scActivityCall.add(pInter);
			}
		}

	}

	private List<IElvoViaAppCallInter> scApplicationCall = new ArrayList<IElvoViaAppCallInter>();

	/**
	 * scParams must already be loaded by onApplicationAttachBaseContext; the value then overrides
	 * the data plugin fallback in getAppID.
	 */
	public void setIMMQY_AppID(String appId) {
		Log.i("immqy", "设置的appid：" + appId);
		scParams.put(sdk_appID, appId);
	}

	public void setIMMQY_CurrChannel(String channelId) {
		Log.i("immqy", "设置的cid：" + channelId);
		scParams.put(sdk_channelID, channelId);
	}

	public void setIMMQY_AppKey(String appKey) {
		Log.i("immqy", "设置的 appkey");
		scParams.put(sdk_appKEY, appKey);
	}

	public String getSDKVersionCode() {
		// An empty string is returned when params are unloaded or have no version entry.
		if (scParams != null && scParams.contains(sdk_versioncode)) {

			LogUtils.getInstance().setTestString(3, sdk_versioncode + " " + scParams.getString(sdk_versioncode));
			return scParams.getString(sdk_versioncode);
		}

		return "";
	}
	private final static String LOGIC_CHANNEL_PREFIX = "SHUNCHENV_CHCID";
	/**
	 * Reads the channel once and caches it when positive. A missing value sets 0, which is read
	 * again on the next call; a non-numeric value makes Integer.valueOf throw
	 * NumberFormatException, which is not caught here.
	 */
	public int getLogicChannel() {
		if (channel > 0) {
			return channel;
		}

		String chStr = ElvoViaVCTools.getLogicChannel(mApplication, LOGIC_CHANNEL_PREFIX);
		if (!TextUtils.isEmpty(chStr)) {
			this.channel = Integer.valueOf(chStr);
		} else {
			this.channel = 0;
		}
		LogUtils.getInstance().setTestString(3, " -this.channel " + this.channel);
		return channel;

	}

	public String getCurrChannel() {
		// Before attach has set scParams, the data plugin's channel is used.
		LogUtils.getInstance().setTestString(3, "GET rh channel is: " + (scParams != null ? scParams.getInt(sdk_channelID) : 0));
		if (scParams != null && scParams.contains(sdk_channelID)) {
			LogUtils.getInstance().setTestString(3, "Channel: " + scParams.getInt(sdk_channelID));
			return scParams.getString(sdk_channelID);
		}

		// Fallback comes from the map given to init, via the data plugin's initData.
		return ElvoViaVDataplugin.getInstance().elvovia_sys_channel;
	}

	public String getAppID() {
		if (scParams != null && scParams.contains(sdk_appID)) {
			LogUtils.getInstance().setTestString(3, "APPID: " + scParams.getString(sdk_appID));
			return scParams.getString(sdk_appID);
		}

		// The same precedence as the channel: the params entry wins, otherwise the value from the
		// init map is used.
		return ElvoViaVDataplugin.getInstance().elvovia_sys_appid;
	}

	public String getAppKey() {
		if (scParams != null && scParams.contains(sdk_appKEY)) {
			LogUtils.getInstance().setTestString(3, "APPKEY: " + sdk_appKEY);
			return scParams.getString(sdk_appKEY);
		}
		return ElvoViaVDataplugin.getInstance().elvovia_sys_appkey;
	}

	/**
	 * The current channel is appended as the last path segment, so the URL depends on
	 * getCurrChannel's precedence rules.
	 */
	public String getAuthAppInfoURL() {
		String url = "";
		
		url += "https://h5.vendor.example/sdk/getwdGameInfo";
		url+="/"+ElvoViaVSDK.getInstance().getCurrChannel();
		return url;
	}
	public String getAuthURL() {
		return "https://" + "sdk.vendor.example" + "/api/getToken.html";
	}
	public boolean isAuth() {
		return getAuthURL() != null;
	}
	public boolean isUserSupport(String params) {
		boolean flag = ElvoViaVUser.getInstance().isSupport(params);
		LogUtils.getInstance().d("-----------isUserSupport flag-----------" + flag);
		return flag;
	}

	public boolean isPaySupport(String params) {
		boolean flag2 = ElvoViaVPay.getInstance().isSupport(params);
		LogUtils.getInstance().d("-----------isPaySupport flag()-----------" + flag2);
		return flag2;
	}

	/**
	 * Listeners are told first. Then a truth task is run with the raw result on a new cached
	 * thread pool in both branches, and only the log differs between them.
	 */
	public void onLoginResult(String loginResult) {
		for (IElvoViaOverallCallInter lis : scOverallCall) {
			lis.onLoginCallResult(loginResult);
		}
		LogUtils.getInstance().setTestString(1, "经过验证SDK方法：onLoginResult(string result)");
		if (!this.getInstance().isUserSupport("login")) {
			// 模拟,验证登录
			LogUtils.getInstance().d("-模拟验证-");
			LogUtils.getInstance().d("-模拟验证-");
			new ElvoViaTruthTask().executeOnExecutor(Executors.newCachedThreadPool(), loginResult);
		} else {
			LogUtils.getInstance().setTestString(1, "-----------------login is ok--------------");
			new ElvoViaTruthTask().executeOnExecutor(Executors.newCachedThreadPool(), loginResult);
		}

	}

	public void onLoginResult(String loginResult, String oaid) {
		for (IElvoViaOverallCallInter lis : scOverallCall) {
			lis.onLoginCallResult(loginResult);
		}
		LogUtils.getInstance().setTestString(1, "经过验证SDK方法：onLoginResult(string result)");
		if (!this.getInstance().isUserSupport("login")) {
			// 模拟,验证登录
			if(ElvoViaVDataplugin.getInstance().isIdefaultd()){
				new ElvoViaTruthTask(oaid).executeOnExecutor(Executors.newCachedThreadPool(), loginResult);	
			}
		} else {
			LogUtils.getInstance().setTestString(1, "-----------------login is ok--------------");
			new ElvoViaTruthTask(oaid).executeOnExecutor(Executors.newCachedThreadPool(), loginResult);
		}

	}

	public void onSwitchAccount() {
		for (IElvoViaOverallCallInter lis : scOverallCall) {
			lis.onSwitchoverAccount();
		}
	}

	public void onSwitchAccount(final String loginParams) {
		for (IElvoViaOverallCallInter lis : scOverallCall) {
			lis.onSwitchoverAccount(loginParams);
		}
	}

	public void onLogout() {
		for (IElvoViaOverallCallInter lis : scOverallCall) {
			lis.onLogout();
		}
	}

	/**
	 * Result code 1 is forwarded the first time only; for example, a second onResult(1, ...)
	 * returns right away. Every other code is forwarded on each call.
	 */
	public void onResult(int resultCode, String msg) {

		// 初始化成功的结果只通知一次
		if (resultCode == 1) {
			if (isInit) {
				return;
			}
			isInit = true;
		}
		TestLog.setLogTest("onCallResult()-->监听返回信息");
		for (IElvoViaOverallCallInter lis : scOverallCall) {
			lis.onCallResult(resultCode, msg);
		}
		LogUtils.getInstance().setTestString(1, "onResult 结果" + resultCode + " 信息：" + msg);

		LogUtils.getInstance().i("onResult 结果" + resultCode + " 信息：" + msg);
		TestLog.setLogTest("onResult 结果" + resultCode + " 信息：" + msg);
	}

	private ElvoViaLoginBean elvoViaLoginBean;

	/**
	 * Before any successful onAuthResult, this builds and caches a bean with fixed values, which
	 * onAuthResult later replaces with the real login bean.
	 */
	public ElvoViaLoginBean getLoginBean(){
		if(elvoViaLoginBean==null){
			LogUtils.getInstance().e("error : request getUToken is NULL");
			elvoViaLoginBean = new ElvoViaLoginBean();
			elvoViaLoginBean.setUserID(1);
			elvoViaLoginBean.setSuid("1");
			elvoViaLoginBean.setToken("abcdefghijklmnopqrstuvwxyz");
			elvoViaLoginBean.setOthers("VIP1");
			return elvoViaLoginBean;			
		}else
			return elvoViaLoginBean;
	}
	
	public String getuid() {
		return sdkUserID;
	}
	
	/**
	 * 登录SDK回调
	 */
	public void onAuthResult(ElvoViaLoginBean pLoginBean) {

		// pLoginBean must not be null; this check sits outside the try below, so a null argument
		// throws to the caller.
		if (pLoginBean.isSuc()) {
			sdkUserID = pLoginBean.getFuseUserID();
			elvoViaLoginBean = pLoginBean;
		}

		try {
			LogUtils.getInstance().i("get SDK token result is------->" + (pLoginBean.getToken() != null));
			LogUtils.getInstance().i("get SDK tokenUserID is ------->" + pLoginBean.getUserID());
			LogUtils.getInstance().setTestString(1, "get SDK token getExtension is ------->" + pLoginBean.getExtension());
			LogUtils.getInstance().setTestString(1, "get SDK token getUserID is ------->" + pLoginBean.getUserID());
			LogUtils.getInstance().setTestString(1, "get SDK token getToken result is ------->" + (pLoginBean.getToken() != null));
			LogUtils.getInstance().setTestString(1, "get SDK token getSuid is ------->" + pLoginBean.getSuid());

			// On failure, the listeners, the real-name dialog, the verify listener and the timing
			// service are all skipped.
			if (!pLoginBean.isSuc()) {
				LogUtils.getInstance().i("---融合login失败----");
				return;
			}

			for (IElvoViaOverallCallInter lis : scOverallCall) {
				lis.onTruthResult(pLoginBean);
			}
			
			// The real-name dialog is only considered when an app ID is available, the same gate
			// that l_Agree_INIT uses.
			if(!TextUtils.isEmpty(ElvoViaVSDK.getInstance().getAppID())){
			
			int isBindCard = pLoginBean.getIsBindCard();
			int statusIDC = pLoginBean.getStatusIDC();
			// 未绑定身份证时弹出实名认证框
			if (isBindCard == 0) {
				if (statusIDC == 1) {
					CertificationDialogSC mCertificationDialogSC = new CertificationDialogSC(ElvoViaVSDK.getInstance().getActivity());
					mCertificationDialogSC.setLoginBean(pLoginBean);
					mCertificationDialogSC.show();
				} else if (statusIDC == 2) {
					CertificationDialogSC mCertificationDialogSC = new CertificationDialogSC(ElvoViaVSDK.getInstance().getActivity());
					mCertificationDialogSC.setLoginBean(pLoginBean);
					mCertificationDialogSC.show();
					mCertificationDialogSC.disview();
				}
			
			}
			}
			
			// 通知验证监听
			if(mIElvoViaVerifyListener!=null){
				mIElvoViaVerifyListener.onVerifyAthResult(pLoginBean);
			}
			
			// 绑定计时服务
			Intent mintentService = new Intent(ElvoViaVSDK.getInstance().getActivity(), TimingService.class);
			getActivity().bindService(mintentService, mServiceConnection, Context.BIND_AUTO_CREATE);

		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.getInstance().e("error:" + e.getMessage());
			LogUtils.getInstance().setTestString(1, "-------------" + e.getMessage());
		}

	}



	private TimingService mTimingService;
	private final ServiceConnection mServiceConnection = new  ServiceConnection() {
		public void onServiceConnected(ComponentName className,
									   IBinder service) {
			// The binder is cast to the service's own binder type, so this connection only works
			// with a local TimingService.
			mTimingService = ((TimingService.TimingServiceBinder) service).getService();
			mTimingService.setAppname(getAppName(getActivity()));
		}
		public void onServiceDisconnected(ComponentName className) {
			mTimingService = null;
		}
	};

	/**
	 * Returns the app's display label from its own package info, or an empty string if the lookup
	 * throws.
	 */
	private String getAppName(Context context){
		PackageManager pm = null;
		try {
			pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			return pi.applicationInfo.loadLabel(context.getPackageManager()).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 确认退出
	 */
	public void onAffirmQuit() {
		for (IElvoViaOverallCallInter lis : scOverallCall) {
			lis.onAffirmQuit();
		}

	}

	/**
	 * 取消退出
	 */
	public void onCancelQuit() {
		for (IElvoViaOverallCallInter lis : scOverallCall) {
			lis.onCancelQuit();
		}
	}

	public void onRegisterSDK() {
		// Only records a fixed numeric code through WriterLogUp.
		WriterLogUp.getInstall().recordData(52466);
	}
	
	

	/**
	 * Bound to the main looper, so posted work runs on the UI thread whatever thread calls
	 * runOnMainThread.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	/**
	 * Posting queues the runnable even when called on the main thread, so it runs after the
	 * current message has finished, not inline.
	 */
	public void runOnMainThread(Runnable r) {
		if (mHandler != null) {
			mHandler.post(r);
		} else if (mActivity != null) {
			mActivity.runOnUiThread(r);
		}
	}

	/**
	 * @param r
	 * @param delayInMillis 延迟毫秒数
	 */
	public void runOnMainThread(Runnable r, int delayInMillis) {
		// The delay is in milliseconds and is passed to postDelayed on the main-looper handler.
		if (mHandler != null) {
			mHandler.postDelayed(r, delayInMillis);
		} else if (mActivity != null) {
			mActivity.runOnUiThread(r);
		}

	}

	/**
	 * Resolves a class name from manifest meta-data and instantiates it with its no-arg
	 * constructor. A leading "." is resolved against DEFAULT_PKG_NAME, so ".X" becomes
	 * "com.elvovia.rh.sdk.X". Returns null when the entry is missing or empty, or when the class
	 * can't be loaded or created. A class that does not implement the interface throws
	 * ClassCastException, which is not caught here.
	 */
	private IElvoViaAppCallInter newApplicationInstance(Context context, String name) {

		String proxyAppName = ElvoViaVCTools.getMetaData(context, name);
		LogUtils.getInstance().setTestString(3, "--------------------newApplicationInstance() proxyAppName:" + proxyAppName);
		// The meta-data entry must be non-null and non-empty before the class name is resolved.
		if (proxyAppName != null && !ElvoViaVCTools.isNullOrEmpty(proxyAppName)) {
			if (proxyAppName.startsWith(".")) {
				LogUtils.getInstance().setTestString(3, "proxyAppName:" + proxyAppName);
				LogUtils.getInstance().setTestString(3, "DEFAULT_PKG_NAME:" + DEFAULT_PKG_NAME);
				proxyAppName = DEFAULT_PKG_NAME + proxyAppName;
				LogUtils.getInstance().setTestString(3, "-->proxyAppName:" + proxyAppName);
			}
			Class clazz;
			try {
				clazz = Class.forName(proxyAppName);
				// newInstance needs an accessible no-arg constructor; otherwise the exceptions
				// caught below are logged and null is returned.
				return (IElvoViaAppCallInter) clazz.newInstance();
			} catch (ClassNotFoundException e) {
				LogUtils.getInstance().setTestString(4, "ClassNotFoundException" + e.getMessage());
				LogUtils.getInstance().e("ClassNotFoundException" + e.getMessage());
			} catch (InstantiationException e) {
				LogUtils.getInstance().e("InstantiationException" + e.getMessage());
				LogUtils.getInstance().setTestString(4, "InstantiationException" + e.getMessage());
			} catch (IllegalAccessException e) {
				LogUtils.getInstance().e("IllegalAccessException" + e.getMessage());
				LogUtils.getInstance().setTestString(4, "IllegalAccessException" + e.getMessage());
			}

		}

		return null;
	}

	/**
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Like the lifecycle methods below, this forwards to every callback added by
		// setActivityCallback, in the order they were added.
		LogUtils.getInstance().d("onActivityResult()");
		TestLog.setLogTest("onActivityResult()");

		if (scActivityCall != null) {
			for (IElvoViaActivityCallInter lis : scActivityCall) {
				lis.onActivityResult(requestCode, resultCode, data);
			}
		}
	}

	public void onBackPressed() {
		LogUtils.getInstance().d("onBackPressed()");


		TestLog.setLogTest("onBackPressed()");
		if (scActivityCall != null) {
			for (IElvoViaActivityCallInter lis : scActivityCall) {
				lis.onBackPressed();
			}
		}
	}

	public void onCreate() {
		LogUtils.getInstance().d("onCreate()");
		TestLog.setLogTest("onCreate()");
		if (scActivityCall != null) {
			for (IElvoViaActivityCallInter lis : scActivityCall) {
				lis.onCreate();
			}
		}
	}

	public void onStart() {
		LogUtils.getInstance().d("onStart()");
		TestLog.setLogTest("onStart()");
		if (scActivityCall != null) {
			for (IElvoViaActivityCallInter lis : scActivityCall) {
				lis.onStart();
			}
		}
	}

	public void onPause() {
		LogUtils.getInstance().d("onPause()");
		TestLog.setLogTest("onPause()");
		if (scActivityCall != null) {
			for (IElvoViaActivityCallInter lis : scActivityCall) {
				lis.onPause();
			}
		}
	}

	public void onResume() {
		LogUtils.getInstance().d("onResume()");
		TestLog.setLogTest("onResume()");
		if (scActivityCall != null) {
			for (IElvoViaActivityCallInter lis : scActivityCall) {
				lis.onResume();
			}
		}
	}

	public void onNewIntent(Intent intent) {
		LogUtils.getInstance().d("onNewIntent()");
		TestLog.setLogTest("onNewIntent()");
		if (scActivityCall != null) {
			for (IElvoViaActivityCallInter lis : scActivityCall) {
				lis.onNewIntent(intent);
			}
		}
	}

	public void onStop() {

		LogUtils.getInstance().d("onStop()");
		TestLog.setLogTest("onStop()");
		if (scActivityCall != null) {
			for (IElvoViaActivityCallInter lis : scActivityCall) {
				lis.onStop();
			}
		}
	}

	public void onDestroy() {
		TestLog.setLogTest("onDestroy()");
		LogUtils.getInstance().d("onDestroy()");
		if (scActivityCall != null) {
			for (IElvoViaActivityCallInter lis : scActivityCall) {
				lis.onDestroy();
			}
		}

		try {
			// Unbinding when no bind took place throws; that exception is ignored, and the finally
			// clears the service reference either way.
			getActivity().unbindService(mServiceConnection);
		} catch (Exception e) {
		} finally {
			mTimingService = null;
		}
	}

	public void onRestart() {
		TestLog.setLogTest("onRestart()");
		LogUtils.getInstance().d("onRestart()");
		if (scActivityCall != null) {
			for (IElvoViaActivityCallInter lis : scActivityCall) {
				lis.onRestart();
			}
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		LogUtils.getInstance().d("onConfigurationChanged()");
		TestLog.setLogTest("onConfigurationChanged()");
		if (scActivityCall != null) {
			for (IElvoViaActivityCallInter lis : scActivityCall) {
				lis.onConfigurationChanged(newConfig);
			}
		}
	}

	public void onSaveInstanceState(Bundle outState) {
		LogUtils.getInstance().d("onSaveInstanceState()");
		TestLog.setLogTest("onSaveInstanceState()");
		if (scActivityCall != null) {
			for (IElvoViaActivityCallInter lis : scActivityCall) {
				lis.onSaveInstanceState(outState);
			}
		}
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		LogUtils.getInstance().d("onRequestPermissionsResult()");
		TestLog.setLogTest("onRequestPermissionsResult()");
		// An exception from one callback ends the loop, so later callbacks miss the result, but it
		// is logged and not passed to the caller.
		try {
			if (scActivityCall != null) {
				for (IElvoViaActivityCallInter lis : scActivityCall) {
					lis.onRequestPermissionsResult(requestCode, permissions, grantResults);
				}
			}
		} catch (RuntimeException re) {
			Log.e("test","request permission result RuntimeException："+re.getMessage());
		} catch (Exception e) {
			Log.e("test","request permission result Exception："+e.getMessage());
		}

	}

	/**
	 * Each callback's result is ignored, so this method returns nothing for the caller to use as a
	 * handled flag.
	 */
	public void onKeyDown(int keyCode, KeyEvent event) {
		LogUtils.getInstance().d("onKeyDown()");
		TestLog.setLogTest("onKeyDown()");
		if (scActivityCall != null) {
			for (IElvoViaActivityCallInter lis : scActivityCall) {
				lis.onKeyDown(keyCode, event);
			}
		}
	}
	
}
