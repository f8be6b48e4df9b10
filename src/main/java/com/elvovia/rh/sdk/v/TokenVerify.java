/*
 * Exchanges a login token for the user's account data and completes SDK login. onStart posts the
 * token, and the callback shows a progress dialog while the request runs and hides it when it
 * finishes. On success it copies the "data" object into a user bean. It stores that object without
 * the password, stores the token the server returned, then reports that token to the SDK. An
 * exception there, or an HTTP failure, clears the stored token and opens the main login view
 * instead.
 */
package com.elvovia.rh.sdk.v;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaSUserBean;
import com.elvovia.rh.sdk.ct.ElvoViaUrlConstants;
import com.elvovia.rh.sdk.f.ElvoViaHttpBackAdapter;
import com.elvovia.rh.sdk.p.rabbit.SCMainView;
import com.elvovia.rh.sdk.u.HttpUtils;
import com.elvovia.rh.sdk.u.SCSharedPreferencess;
import com.elvovia.rh.sdk.vw.BaseFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TokenVerify {

    private BaseFunction baseFunction;

    public void onStart(String token) {
        // One BaseFunction per call, shared by onHttpStart and onHttpFinish so the same dialog is
        // shown and then hidden.
        baseFunction = new BaseFunction();

        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        HttpUtils.post(ElvoViaUrlConstants.TOKEN_VERIFY, params, new ElvoViaHttpBackAdapter() {
            @Override
            public void onHttpStart() {
                baseFunction.showProgressDialog(ElvoViaVSDK.getInstance().getActivity(), "正在登录中，请稍后...");
            }

            @Override
            public void onHttpSuccess(JSONObject jsonObject) {
                try {
                    // optJSONObject gives null when "data" is absent or not an object; the next
                    // line then throws, and the catch sends control to onHttpFailure with code -1.
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    int userId = dataObj.optInt("userId");
                    // Shadows the token parameter, so from here on the saved and reported token is
                    // the one in the response, not the one sent.
                    String token = dataObj.optString("token");

                    ElvoViaSUserBean user = new ElvoViaSUserBean();
                    user.setUserName(dataObj.optString("userName"));
                    user.setToken(token);
                    user.setUid(dataObj.optString("uid"));
                    user.setUserID(userId);
                    user.setNickname(dataObj.optString("niceName"));
                    user.setEmail(dataObj.optString("email"));
                    user.setActiveTime(dataObj.optString("activeTime"));
                    user.setCreatedTime(dataObj.optString("createdTime"));
                    user.setMobile(dataObj.optString("mobile"));
                    user.setPassword(dataObj.optString("password"));
                    // 保存用户信息（不含密码）和登录令牌
                    dataObj.remove("password");
                    SCSharedPreferencess.saveSharedPreferences(ElvoViaVSDK.getInstance().getActivity(), "elvovia_login_UserJson", dataObj.toString());
                    SCSharedPreferencess.saveSharedPreferences(ElvoViaVSDK.getInstance().getActivity(), "elvovia_login_curve",token);

                    ElvoViaVSDK.getInstance().onLoginResult(token);

                } catch (Exception e) {
                    e.printStackTrace();
                    // Reuses the failure path, so a malformed response clears the saved token and
                    // shows the login view just as a network error does.
                    onHttpFailure(-1, e.getMessage());
                }
            }

            @Override
            public void onHttpFailure(int errorNo, String strMsg) {
                try {
                    // Writing "" under the token key leaves no saved token for the next login
                    // attempt to reuse.
                    SCSharedPreferencess.saveSharedPreferences(ElvoViaVSDK.getInstance().getActivity(), "elvovia_login_curve","");
                    new SCMainView(ElvoViaVSDK.getInstance().getActivity()).show();
                } catch (Exception e) {
                }
            }

            @Override
            public void onHttpFinish() {
                baseFunction.hideProgressDialog();
            }
        });
    }
}
