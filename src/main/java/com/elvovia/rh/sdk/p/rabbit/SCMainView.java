/*
 * Builds a fixed-size login dialog in code and routes both of its login buttons through one
 * network call. The constructor builds the view tree first, then initData attaches the listeners
 * and fills the account field from user JSON saved by an earlier successful login. Account login
 * checks both fields in login, while the guest button skips the checks. Both disable their button
 * and call doLogin, which posts to one of two URLs. A successful reply goes to onLoginSuccDispose,
 * which stores the user JSON and token, notifies ElvoViaVSDK and dismisses; a failure re-enables
 * both buttons so the user can retry.
 */
package com.elvovia.rh.sdk.p.rabbit;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaSUserBean;
import com.elvovia.rh.sdk.ct.ElvoViaUrlConstants;
import com.elvovia.rh.sdk.f.ElvoViaHttpBackAdapter;
import com.elvovia.rh.sdk.u.FormVerifyUtils;
import com.elvovia.rh.sdk.u.HttpUtils;
import com.elvovia.rh.sdk.u.SCSharedPreferencess;
import com.elvovia.rh.sdk.vw.BaseFunction;
import com.elvovia.rh.sdk.vw.SCBaseDialog;
import com.elvovia.rh.sdk.vw.UnderLineEditText;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Login dialog: account/password login plus a hidden guest-login path; on success it stores the
 * returned user JSON and token in shared preferences and reports the token through ElvoViaVSDK
 * before closing.
 */
public class SCMainView extends SCBaseDialog {

	/**
	 * Shows and hides the progress dialog around a login request. It is created after initData,
	 * but is only used from click handlers, which run after construction.
	 */
	private BaseFunction baseFunction;

	/**
	 * createContentViews must run before initData, because initData attaches listeners to the
	 * buttons that createContentViews assigns to fields. Swapping the two calls would hit null
	 * fields. The dialog is sized to 300 by 220 dip.
	 */
	public SCMainView(Context context) {
		super(context);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				dip2px(context, 300), dip2px(context, 220));
		setContentView(createContentViews(context), params);
		initData();
		baseFunction = new BaseFunction();
	}

	/**
	 * These fields are assigned in createContentViews and read by the listeners. The failure
	 * callback in doLogin re-enables but_click_login_accou and but_tourist.
	 */
	private Button but_register, but_close /* 关闭 */, but_tourist /* 游客 */,
			but_click_login_accou /* 账号登陆按钮 */;
	private UnderLineEditText editPass /* 密码 */, editAccount /* 账号 */;

	/**
	 * Returns an empty replacement, which drops the insertion, only when source equals the string
	 * " ". Otherwise it returns null, which keeps the input as entered. The whole inserted text is
	 * compared, so a multi-character insertion such as "a b" is left unchanged.
	 */
	private InputFilter filter = new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			if (source.equals(" ")) {
				return "";
			}
			return null;
		}

	};

	/**
	 * Stacks, top to bottom, a title bar, the account and password fields, the login button and a
	 * row with the register and guest buttons. The params set on the root here are replaced by the
	 * 300 by 220 dip params that the constructor passes to setContentView.
	 */
	private View createContentViews(Context context) {
		LinearLayout layout_view =new LinearLayout(context);
		LinearLayout.LayoutParams params_view = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layout_view.setOrientation(LinearLayout.VERTICAL);
		layout_view.setLayoutParams(params_view);
		layout_view.setBackgroundDrawable(getFilletDrawable("#ffffff"));
		
			/**
			 * 标题部分
			 */
			{
				FrameLayout titlelayout = new FrameLayout(context);
				LinearLayout.LayoutParams titlelayoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						dip2px(context, 35));
				titlelayout.setLayoutParams(titlelayoutparams);
				titlelayout.setBackgroundDrawable(getFilletDrawable("#f4f4f4"));

				/** sdk 版本*/
				{
					TextView sdkversText = new TextView(context);
					FrameLayout.LayoutParams sdkversTextparams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT);
					// The title bar is a FrameLayout, so its children overlap. Left-top gravity
					// keeps the version label in the corner, clear of the centred title.
					sdkversTextparams.gravity = Gravity.LEFT | Gravity.TOP;
					sdkversText.setLayoutParams(sdkversTextparams);
					sdkversText.setPadding(3, 3, 0, 0);
					sdkversText.setText("sdk v:4.0");
					sdkversText.setTextSize(6f);
					titlelayout.addView(sdkversText);
				}
				/** 标题部分文本框*/
				{
					TextView titleText = new TextView(context);
					FrameLayout.LayoutParams titleparams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT);
					titleparams.gravity = Gravity.CENTER;
					titleText.setText("示例SDK-模拟登录页面");
					titleText.setGravity(Gravity.CENTER);
					titleText.setTextColor(Color.parseColor("#5f5f5f"));
					titleText.setTextSize(14F);
					titleText.setLayoutParams(titleparams);
					titlelayout.addView(titleText);
				}
				/** 关闭按钮*/
	            {
	    			but_close = new Button(context);
	    			// The close button is 50 dip wide and fills the 35 dip bar height, pinned to
	    			// the right edge by its gravity.
	    			FrameLayout.LayoutParams but_closeparams = new FrameLayout.LayoutParams(dip2px(context, 50),
	    					FrameLayout.LayoutParams.MATCH_PARENT);
	    			but_closeparams.gravity = Gravity.RIGHT;
	    			but_close.setLayoutParams(but_closeparams);
	    			but_close.setBackgroundColor(Color.parseColor("#f3f3f3"));
	    			/*设置按钮显示字样*/
	    			but_close.setText("关闭");
	    			/*设置按钮文字大小*/
	    			but_close.setTextSize(12f);
	    			but_close.setPadding(0, 0, 0, 0);
	    			but_close.setGravity(Gravity.CENTER);
	    			but_close.setTextColor(Color.parseColor("#fb1414"));
	    			titlelayout.addView(but_close);
	            }
				layout_view.addView(titlelayout);
			}
			/**
			 * 账号部分
			 */
			{
				editAccount = new UnderLineEditText(context, null);
				LinearLayout.LayoutParams editAccountparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						dip2px(context, 40));
				 // 30 dip margins on both sides inset the field from the dialog edges. The
				 // password field below uses the same margins, so the two line up.
				 editAccountparams.setMargins(dip2px(context, 30), 0,
				 dip2px(context, 30), 0);
				editAccount.setHint("请输入您的账号！");
				editAccount.setTextColor(Color.parseColor("#666666"));
				editAccount.setTextSize(14f);
				editAccount.setBackgroundColor(Color.parseColor("#00ffffff"));
				editAccount.setHintTextColor(Color.parseColor("#BBBBBB"));

				editAccount.setPadding(10, 0, 0, 0);
				editAccount.setFilters(new InputFilter[] { filter });
				editAccount.setLayoutParams(editAccountparams);
				layout_view.addView(editAccount);
			}
			/**
			 * 密码
			 */
			{
				editPass = new UnderLineEditText(context, null);
				LinearLayout.LayoutParams editPassparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						dip2px(context, 40));
				 // The 15 dip top margin is the only gap between the account field and the
				 // password field.
				 editPassparams.setMargins(dip2px(context, 30),
						 dip2px(context, 15),
				 dip2px(context, 30), 0);
				editPass.setHint("请输入您的密码！");
				editPass.setTextColor(Color.parseColor("#666666"));
				editPass.setTextSize(14f);
				editPass.setBackgroundColor(Color.parseColor("#00ffffff"));
				editPass.setHintTextColor(Color.parseColor("#BBBBBB"));
				editPass.setPadding(10, 0, 0,0);
				editPass.setFilters(new InputFilter[] { filter });
				editPass.setLayoutParams(editPassparams);
				/**设置 输入密码时 默认隐藏密码*/
				editPass.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				layout_view.addView(editPass);
			}
			/**
			 * 按钮部分
			 */
			/*登录*/
			{
				but_click_login_accou = new Button(context);
				LinearLayout.LayoutParams click_loginparams = new LinearLayout.LayoutParams(
						dip2px(context, 100), dip2px(context, 35));
				// In a vertical LinearLayout, CENTER_HORIZONTAL centres the 100 dip button across
				// the dialog width.
				click_loginparams.gravity = Gravity.CENTER_HORIZONTAL;
				click_loginparams.setMargins(0, dip2px(context, 20), 0,
						dip2px(context, 10));
				but_click_login_accou.setLayoutParams(click_loginparams);
				but_click_login_accou.setText("模拟登录");
				but_click_login_accou.setTextSize(12f);
				but_click_login_accou.setTextColor(Color.parseColor("#000000"));
				but_click_login_accou.setBackgroundDrawable(getFilletDrawable("#F5F5DC"));
				layout_view.addView(but_click_login_accou);
			}
			/**
			 * 快速注册游客
			 */
			{
				/*注册*/
				FrameLayout otherlayout = new FrameLayout(context);
				LinearLayout.LayoutParams otherlayoutparams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// With 70 dip side margins, the 300 dip dialog leaves a 160 dip row. That fits a
				// 50 dip button at each end with 60 dip between them.
				otherlayoutparams.setMargins(dip2px(context, 70),
						dip2px(context, 7), dip2px(context, 70), 0);
				otherlayout.setLayoutParams(otherlayoutparams);
				/**
				 * 			注册跟游客
				 */
				{
					but_register = new Button(context);
					FrameLayout.LayoutParams registerparams = new FrameLayout.LayoutParams(
							dip2px(context, 50), dip2px(context, 50));
					registerparams.gravity = Gravity.LEFT;
					but_register.setLayoutParams(registerparams);
					but_register.setText("注册");
					but_register.setTextSize(12f);
					but_register.setBackgroundDrawable(circular(true, "#664e658f"));
					// GONE takes the button out of layout and touch handling. While both buttons
					// are GONE, the wrap-content row adds only its 7 dip top margin.
					but_register.setVisibility(View.GONE);
					otherlayout.addView(but_register);
				}
					/** 游客*/
				{
					but_tourist = new Button(context);
					FrameLayout.LayoutParams touristparams = new FrameLayout.LayoutParams(
							dip2px(context, 50), dip2px(context, 50));
					touristparams.gravity = Gravity.RIGHT;
					but_tourist.setLayoutParams(touristparams);
					but_tourist.setText("游客");
					but_tourist.setTextSize(12f);
					but_tourist.setBackgroundDrawable(circular(true, "#664e658f"));
					but_tourist.setVisibility(View.GONE);
					otherlayout.addView(but_tourist);
					
				}
				layout_view.addView(otherlayout);
			}
		return layout_view;
	}

	private void initData() {
		but_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		but_tourist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button is disabled before the request, so repeated taps cannot start a
				// second login while one is pending. Only onHttpFailure turns it back on.
				but_tourist.setEnabled(false);
				doLogin(true, null, null);
			}
		});
		but_click_login_accou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		but_register.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the register dialog on the SDK's activity, then closes this one.
				new SCRegisterView(ElvoViaVSDK.getInstance()
						.getActivity()).show();
				dismiss();
			}
		});
		/*从sp中判断是否有用户名没有跳过*/
		try {
			// Reads the JSON that onLoginSuccDispose stores under the same key. The empty default
			// skips parsing. Malformed JSON is swallowed by the catch and leaves the field blank.
			// A JSON object without userName sets an empty string, because optString returns ""
			// when the key is missing.
			String data = SCSharedPreferencess.getSharedPreferences(
					getContext(), "elvovia_login_UserJson", "");
			if (!TextUtils.isEmpty(data)) {
				JSONObject json = new JSONObject(data);
				String userName = json.optString("userName");
				editAccount.setText(userName);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Both values are trimmed before validation. The button is disabled only after both checks
	 * pass, so a rejected form leaves it usable.
	 */
	private void login() {
		String account = editAccount.getText().toString().trim();
		String password = editPass.getText().toString().trim();
		if (!FormVerifyUtils.checkUserName(account)) {
			Toast.makeText(mContext, "请输入6-15位用户名", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!FormVerifyUtils.checkPassword(password)) {
			Toast.makeText(mContext, "请输入6-30位密码", Toast.LENGTH_SHORT).show();
			return;
		}
		but_click_login_accou.setEnabled(false);
		doLogin(false, account, password);
	}

	/**
	 * 执行登录
	 * 
	 * @param isQuickLogin
	 *            是否快速登录
	 * @param username
	 *            账号
	 * @param password
	 *            密码
	 */
	private void doLogin(final boolean isQuickLogin, String username,
			String password) {
		// The progress dialog is attached to the SDK's activity, not to this dialog's context, and
		// onHttpFinish hides it.
		baseFunction.showProgressDialog(ElvoViaVSDK.getInstance()
				.getActivity(), "正在登录中，请稍后...");
		Map<String, String> params = new HashMap<String, String>();
		String apiUrl = ElvoViaUrlConstants.LOGIN;
		// Guest login posts an empty parameter map to its own URL. Account login sends userName
		// and password.
		if (isQuickLogin) {
			apiUrl = ElvoViaUrlConstants.QUICK_LOGIN;
		} else {
			params.put("userName", username);
			params.put("password", password);
		}
		HttpUtils.post(apiUrl, params, new ElvoViaHttpBackAdapter() {
			@Override
			public void onHttpSuccess(JSONObject json) {
				try {
					// optJSONObject returns null when "data" is missing or is not an object.
					// onLoginSuccDispose then throws, and this catch only prints the error, so
					// nothing is reported and the dialog stays open.
					onLoginSuccDispose(json.optJSONObject("data"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onHttpFailure(int code, String errorMsg) {
				// Both buttons are re-enabled regardless of which one started the request. A
				// disabled button is never hidden here, so both become tappable again.
				showToast(errorMsg);
				but_click_login_accou.setEnabled(true);
				but_tourist.setEnabled(true);
				ElvoViaVSDK.getInstance().onResult(5,
						"Login onFailure...");
			}

			@Override
			public void onHttpFinish() {
				baseFunction.hideProgressDialog();
			}
		});
	}

	/**
	 * Missing fields default to 0 for userId and to "" for the strings, because optInt and
	 * optString do not throw.
	 */
	private void onLoginSuccDispose(JSONObject data) {
		int userId = data.optInt("userId");
		String token = data.optString("token");
		ElvoViaSUserBean userBean = new ElvoViaSUserBean();
		userBean.setUserName(data.optString("userName"));
		userBean.setToken(token);
		userBean.setUid(data.optString("uid"));
		userBean.setUserID(userId);
		userBean.setNickname(data.optString("niceName"));
		userBean.setEmail(data.optString("email"));
		userBean.setActiveTime(data.optString("activeTime"));
		userBean.setCreatedTime(data.optString("createdTime"));
		userBean.setMobile(data.optString("mobile"));
		
		userBean.setPassword(data.optString("password"));

		try {
			/*保存用户登录信息*/
			JSONObject userJson = new JSONObject(data.toString());
			userJson.remove("password");
			SCSharedPreferencess.saveSharedPreferences(getContext(),
					"elvovia_login_UserJson", userJson.toString());
			/*保存token值*/
			SCSharedPreferencess.saveSharedPreferences(getContext(),
					"elvovia_login_curve", token);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The result callback fires before the token callback, and the dialog closes last. A
		// failed save is only printed and does not stop these calls.
		ElvoViaVSDK.getInstance().onResult(4, "登录成功");
		ElvoViaVSDK.getInstance().onLoginResult(token);
		dismiss();
	}

}
