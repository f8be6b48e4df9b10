/*
 * Builds a registration dialog in code and sends the form to the server. The constructor lays out
 * a title bar with return and close buttons, account, password and confirm-password fields, and a
 * register button, then attaches click listeners. A register click checks the trimmed fields
 * locally, disables the button, shows a progress dialog and posts the account and password. The
 * HTTP callbacks then either save the returned user JSON and token to shared preferences, notify
 * the SDK singleton and dismiss, or show the error and re-enable the button.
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
import android.view.ViewGroup.LayoutParams;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 注册页面
 */

public class SCRegisterView extends SCBaseDialog {
    /** 顶部关闭按钮**/
    private Button but_close;
    /** 顶部返回按钮**/
    private Button but_return;
    /** 点击注册按钮**/
    private Button but_click_register;
    /**账号输入框**/
    private UnderLineEditText accountEdit;
    /**密码输入框**/
    private UnderLineEditText passEdit;
    /**确认密码输入框**/
    private UnderLineEditText confirmpassEdit;

    /**
     * Shows and hides the progress dialog around the registration request. It is created at the
     * end of the constructor, which is still before any click can reach onRegister.
     */
    private BaseFunction baseFunction;



    /**
     * Builds the views first and then wires the listeners, because initData attaches to buttons
     * that exist only after createContentViews. The filter field is initialized once super returns
     * and before this body runs, so the input fields receive a non-null filter.
     */
    public SCRegisterView(Context context) {
        super(context);
        // The content is sized 300 by 260 dp, with both values passed through dip2px.
        LayoutParams params = new ViewGroup.LayoutParams(dip2px(context, 300), dip2px(context, 260));
        setContentView(createContentViews(context), params);
        initData();
        baseFunction = new BaseFunction();
    }

    /**
     * Builds a vertical column of a 35 dp title bar, three input fields and the register button.
     * The order of the addView calls sets their order on screen.
     */
    private View createContentViews(Context context) {
        LinearLayout layout_view = new LinearLayout(context);
        LinearLayout.LayoutParams params_view = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_view.setOrientation(LinearLayout.VERTICAL);
        layout_view.setLayoutParams(params_view);

        layout_view.setBackgroundDrawable(getFilletDrawable("#ffffff"));
        // A FrameLayout lets the return button, title and close button share one row. Their
        // gravities place them left, center and right, not the order they are added in.
        FrameLayout titlelayout = new FrameLayout(context);
        LinearLayout.LayoutParams titlelayoutparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dip2px(context , 35));
        titlelayout.setLayoutParams(titlelayoutparams);
        titlelayout.setBackgroundDrawable(getFilletDrawable("#ECF5EF"));

        but_return = new Button(context);
        FrameLayout.LayoutParams but_returnparams = new FrameLayout.LayoutParams(dip2px(context , 50),LayoutParams.MATCH_PARENT);
        but_returnparams.gravity = Gravity.LEFT;
        but_return.setLayoutParams(but_returnparams);
        // Alpha 00 makes the button background fully transparent, so only its red text shows on
        // the title bar.
        but_return.setBackgroundColor(Color.parseColor("#00ffffff"));
        but_return.setText("返回");
        but_return.setTextSize(12f);
        but_return.setGravity(Gravity.CENTER);
        but_return.setPadding(0,0,0,0);
        but_return.setTextColor(Color.parseColor("#fb1414"));

        TextView titleText = new TextView(context);
        FrameLayout.LayoutParams titleparams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        titleparams.gravity = Gravity.CENTER;
        titleText.setText("注册页面");
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(Color.parseColor("#3c3c3c"));
        titleText.setTextSize(18f);
        titleText.setLayoutParams(titleparams);

        but_close = new Button(context);
        FrameLayout.LayoutParams but_closeparams = new FrameLayout.LayoutParams(dip2px(context , 50),LayoutParams.MATCH_PARENT);
        but_closeparams.gravity = Gravity.RIGHT;
        but_close.setLayoutParams(but_closeparams);
        but_close.setBackgroundColor(Color.parseColor("#00ffffff"));
        but_close.setText("关闭");
        but_close.setTextSize(12f);
        but_close.setPadding(0,0,0,0);
        but_close.setGravity(Gravity.CENTER);
        but_close.setTextColor(Color.parseColor("#fb1414"));

        titlelayout.addView(but_return);
        titlelayout.addView(titleText);
        titlelayout.addView(but_close);

        layout_view.addView(titlelayout);

        accountEdit = new UnderLineEditText(context, null);
        LinearLayout.LayoutParams accountEditparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,dip2px(context , 35));
        // Each field gets 30 dp side margins and 10 dp above it, and the two password fields below
        // repeat these values.
        accountEditparams.setMargins(dip2px(context,30),dip2px(context , 10),dip2px(context,30),0);
        accountEdit.setLayoutParams(accountEditparams);
        accountEdit.setHint("请输入您的账号！");
        accountEdit.setTextColor(Color.parseColor("#666666"));
        accountEdit.setTextSize(14f);
        accountEdit.setBackgroundColor(Color.parseColor("#00ffffff"));
        accountEdit.setHintTextColor(Color.parseColor("#BBBBBB"));
        accountEdit.setPadding(10,0,0,0);
        // All three fields use the same space-dropping filter.
        accountEdit.setFilters(new InputFilter[]{filter});

        passEdit = new UnderLineEditText(context, null);
        LinearLayout.LayoutParams passEditparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,dip2px(context , 35));
        passEditparams.setMargins(dip2px(context,30),dip2px(context , 10),dip2px(context,30),0);
        passEdit.setLayoutParams(passEditparams);
        passEdit.setHint("请输入您的密码！");
        passEdit.setTextColor(Color.parseColor("#666666"));
        passEdit.setTextSize(14f);
        passEdit.setBackgroundColor(Color.parseColor("#00ffffff"));
        passEdit.setHintTextColor(Color.parseColor("#BBBBBB"));
        passEdit.setPadding(10,0,0,0);
        passEdit.setFilters(new InputFilter[]{filter});
        // The password variation masks typed characters, while the account field stays plain text.
        passEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);


        confirmpassEdit = new UnderLineEditText(context, null);
        LinearLayout.LayoutParams confirmpassEditparams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,dip2px(context , 35));
        confirmpassEditparams.setMargins(dip2px(context,30),dip2px(context , 10),dip2px(context,30),0);
        confirmpassEdit.setLayoutParams(confirmpassEditparams);
        confirmpassEdit.setHint("请再次确认您的密码！");
        confirmpassEdit.setTextColor(Color.parseColor("#666666"));
        confirmpassEdit.setTextSize(14f);
        confirmpassEdit.setBackgroundColor(Color.parseColor("#00ffffff"));
        confirmpassEdit.setHintTextColor(Color.parseColor("#BBBBBB"));
        confirmpassEdit.setPadding(10,0,0,0);
        confirmpassEdit.setFilters(new InputFilter[]{filter});
        confirmpassEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);


        but_click_register = new Button(context);
        LinearLayout.LayoutParams click_registerparams = new LinearLayout.LayoutParams(
                dip2px(context , 100), dip2px(context , 35));
        // Centers the 100 dp wide button within the full-width column.
        click_registerparams.gravity = Gravity.CENTER_HORIZONTAL;
        click_registerparams.setMargins(0,dip2px(context , 20),0,0);
        but_click_register.setLayoutParams(click_registerparams);
        but_click_register.setText("点击注册");
        but_click_register.setTextSize(12f);
        but_click_register.setBackgroundDrawable(getFilletDrawable("#4e658f"));

        layout_view.addView(accountEdit);
        layout_view.addView(passEdit);
        layout_view.addView(confirmpassEdit);
        layout_view.addView(but_click_register);

        return layout_view;
    }

    private void initData(){
        // Close dismisses only this dialog and reports no result to the SDK.
        but_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        but_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the main view on the SDK's activity before dismissing, so the user goes
                // back instead of leaving the flow.
                new SCMainView(ElvoViaVSDK.getInstance().getActivity()).show();
                dismiss();
            }
        });
        but_click_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRegister();
            }
        });

    }
    /**注册**/
    private void onRegister() {
        // The checks run in a fixed order and stop at the first failure with a toast, so only one
        // message shows. Each value is trimmed, so leading or trailing spaces never reach the
        // checks or the request.
        String account = accountEdit.getText().toString().trim();
        String password = passEdit.getText().toString().trim();
        String confirmPassword = confirmpassEdit.getText().toString().trim();
        if (!FormVerifyUtils.checkUserName(account)) {
            Toast.makeText(mContext, "请输入6-15位用户名", Toast.LENGTH_SHORT).show();
            return;
        }
        // matches() requires the whole account to be letters, digits, comma, underscore, @, dot or
        // hyphen, so "user.name@x" passes and "user name" fails. It runs after the length check,
        // so a short account gets the length message first.
        Pattern pattern1 = Pattern.compile("[A-Za-z0-9,_@\\.-]+");
        Matcher matcher1 = pattern1.matcher(account);
        if (!matcher1.matches()){
            Toast.makeText(mContext, "账号包含不合法字符", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!FormVerifyUtils.checkPassword(password)) {
            Toast.makeText(mContext, "请输入6-30位密码", Toast.LENGTH_SHORT).show();
            return;
        }

        // The password may hold only ASCII letters and digits, so "abc123" passes and "abc_123"
        // fails.
        Pattern pattern = Pattern.compile("[A-Za-z0-9]+");
        Matcher matcher = pattern.matcher(password);
        if (!matcher.matches()){
            Toast.makeText(mContext, "密码不能包含特殊字符", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both values are compared after trimming, so "abc123 " and "abc123" count as equal.
        if(!TextUtils.equals(confirmPassword,password)){
            Toast.makeText(mContext, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled before the request so a second tap cannot send a duplicate registration. Only
        // the failure callback enables it again, and success dismisses the dialog instead.
        but_click_register.setEnabled(false);
        baseFunction.showProgressDialog(ElvoViaVSDK.getInstance().getActivity(), "正在注册中，请稍后...");
        Map<String,String> params = new HashMap<String,String>();
        params.put("userName",account);
        params.put("password",password);
         // Sends the account and password under the keys userName and password.
         HttpUtils.post(ElvoViaUrlConstants.REG, params, new ElvoViaHttpBackAdapter() {
             @Override
             public void onHttpSuccess(JSONObject json) {
                 try {
                     // If the response has no "data" object, optJSONObject returns null and the
                     // next line throws. The outer catch only prints the trace, so no result is
                     // reported, the dialog stays open and the button stays disabled.
                     JSONObject data = json.optJSONObject("data");
                     // Missing fields take the opt defaults: 0 for userId and an empty string for
                     // the text fields.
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
                     // The bean keeps the password from the response, though it is removed from
                     // the JSON saved below.
                     userBean.setPassword(data.optString("password"));
                     // This inner try keeps a storage failure from skipping the success callbacks
                     // below.
                     try {
                         // The data JSON, less the password, and the token are stored under separate keys.
                         data.remove("password");
                         SCSharedPreferencess.saveSharedPreferences(getContext(), "elvovia_login_UserJson", data.toString());
                         SCSharedPreferencess.saveSharedPreferences(getContext(), "elvovia_login_curve", token);
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                     // Reports code 4 with the success message, then passes the token to the login
                     // callback, and only then closes the dialog.
                     ElvoViaVSDK.getInstance().onResult(4, "登录成功");
                     ElvoViaVSDK.getInstance().onLoginResult(token);
                     dismiss();
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             }

             @Override
             public void onHttpFailure(int code, String errorMsg) {
                 // Shows the server's message, re-enables the button for another attempt and
                 // reports code 5.
                 showToast(errorMsg);
                 but_click_register.setEnabled(true);
                 ElvoViaVSDK.getInstance().onResult(5, "Login onFailure...");
             }
             @Override
             public void onHttpFinish() {
                 // Hides the progress dialog shown before the post.
                 baseFunction.hideProgressDialog();

             }
         });
    }
    /**输入框过滤器**/
    private InputFilter filter = new InputFilter() {
        // Returns "" to drop input that equals exactly one space, and null to keep any other input
        // unchanged. A single typed space is blocked, but spaces inside longer inserted text, such
        // as a pasted "a b", get through and are left to the trimming and regex checks in
        // onRegister.
        @Override
        public CharSequence filter(CharSequence source, int start,
                                   int end, Spanned dest, int dstart, int dend) {
            if(source.equals(" ")){
                return "";
            }
            return null;
        }
    };
}
