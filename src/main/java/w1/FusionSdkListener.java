/*
 * Receives FusionSDK callbacks for the activity given by FunsionSdkUtils.doInitSDK and turns them
 * into JS callbacks or app actions. Login success posts a JSON result to JS under "login", and
 * payment success goes to FunsionSdkUtils.onSdkPaymentSucc. Logout success reboots the app or
 * starts a new login, depending on FunsionSdkUtils.isInTheGame. Init and logout failures are
 * logged and toasted, while login and payment failures are only logged.
 */
package w1;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.oblelio.fusionsdk.FusionSDK;
import com.oblelio.fusionsdk.define.FusionErrType;
import com.oblelio.fusionsdk.entity.LoginUserInfo;
import com.oblelio.fusionsdk.listener.FsListener;
import com.oblelio.fusionsdk.util.JyLog;

import java.util.Map;

import eldetia.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class FusionSdkListener implements FsListener{

    private Activity _activity;

    public FusionSdkListener(Activity activity) {
        super();
        this._activity = activity;
    }

    @Override
    public void onCallFunctionResult(String type, Map<String, Object> map) {
        try {
            if (type.equals("check_privacy")) {
                // Only the exact string "true" confirms; any other string makes onPrivacyConfirm
                // finish the activity and end the process.
                FunsionSdkUtils.onPrivacyConfirm(((String)map.get("isConfirm")).equals("true"));
            }else if(type.equals("share2qq_succ")){
                JSONObject obj = new JSONObject();
                obj.put("type","share2qq_succ");
                // Share successes reuse the "callFunction" JS callback, with a type field to tell
                // them apart.
                ExportJavaFunction.CallBackToJS(FunsionSdkUtils.class, "callFunction", obj.toString());
            }else if(type.equals("share2qzone_succ")){
                JSONObject obj = new JSONObject();
                obj.put("type","share2qzone_succ");
                ExportJavaFunction.CallBackToJS(FunsionSdkUtils.class, "callFunction", obj.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onExitSuccess() {
        // Ends the process once the SDK reports that its exit flow succeeded.
        _activity.finish();
        System.exit(0);
    }

    @Override
    public void onExtendResult(int type, String extraMsg) {
        String str = "ExtendResult：type=" + type + ",msg=" + extraMsg ;
        // Only type 3 messages are parsed as JSON; a parse failure is printed and ignored.
        if(type == 3){
            try {
                JSONObject jsonObject = new JSONObject(extraMsg);
                int age = jsonObject.optInt("age",0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onExtendResult(String type, String arg1) {

    }

    @Override
    public void onInitFailed(int errType, int errCode, String errMsg) {
        showErrTip("调用Init函数失败", errType, errCode, errMsg);
    }

    @Override
    public void onInitSuccess() {
        Log.e("FUSION LOG", "onInitSuccess");
    }

    @Override
    public void onLoginFailed(String sdkName, int errType, int errCode, String errMsg) {
        Log.e("FUSION LOG", "登录失败, type=" + errType + ",errCode=" + errCode + ",errMsg=" + errMsg);
    }

    @Override
    public void onLoginSuccess(String sdkName, LoginUserInfo loginUserInfo) {
        onLoginCallback(loginUserInfo);
    }

    @Override
    public void onLogoutFailed(int errType, int errCode, String errMsg) {
        showErrTip("调用Logout函数失败", errType, errCode, errMsg);
    }

    private void onLoginCallback(final LoginUserInfo loginUserInfo) {
        // Posted to JSBridge.m_Handler, so the JSON is built and sent to JS on that handler's
        // thread.
        JSBridge.m_Handler.post(new Runnable() {
            public void run() {

                try{
                    JSONObject objCallBack = new JSONObject();
                    // The login account fills both nickName and unionUserId, and the token fills
                    // both refreshToken and sessionKey.
                    objCallBack.put("nickName", loginUserInfo.getLoginAccount());
                    objCallBack.put("refreshToken", loginUserInfo.getToken());
                    objCallBack.put("unionUserId", loginUserInfo.getLoginAccount());
                    objCallBack.put("sessionKey", loginUserInfo.getToken());
                    objCallBack.put("result", 0);// 返回0为成功
                    objCallBack.put("timeStamp", System.currentTimeMillis());

                    String accessToken = loginUserInfo.getLoginAccount();
                    boolean isCardVerify = FusionSDK.getInstance().getIsCardVerify();
                    int age = FusionSDK.getInstance().getCardVerifyAge();
                    JyLog.i("----------------------cardVerifyAge = " + age);
                    // The verification flag is sent as the string "true" or "false", and the age
                    // as a number.
                    objCallBack.put("is_card_verify", isCardVerify+"");
                    objCallBack.put("unionage", age);

                    ExportJavaFunction.CallBackToJS(FunsionSdkUtils.class, "login", objCallBack.toString());
                }
                catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onLogoutSuccess() {

        JSONObject objCallBack = new JSONObject();
        try {
            JyLog.i("--------------------onLogoutSuccess FunsionSdkUtils.isInTheGame = " + FunsionSdkUtils.isInTheGame);

            // In game, the app is rebooted; otherwise, for example at the login screen, login
            // starts again at once.
            if(FunsionSdkUtils.isInTheGame){
                GameUtils.rebootApp();
            }else{
                FunsionSdkUtils.login("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPayFailed(int payType, int errType, String errMsg) {
        Log.e("FUSION LOG", "订单支付失败 " + payType + errType + errMsg);
    }

    @Override
    public void onPaySuccess() {
        // Reports the order id of payParams from the last FunsionSdkUtils.pay call.
        FunsionSdkUtils.onSdkPaymentSucc();
    }



    private void showErrTip(String operateTips, int errType, int errCode, String errMsg) {
        // errType is replaced by its description from FusionErrType.
        String tip = operateTips + "："
                + "type=" + FusionErrType.getErrorDesc(errType) + ","
                + "errCode=" + errCode + ","
                + "errMsg=" + errMsg ;
        showErrTip(tip);
    }

    private void showErrTip(String tip) {
        JyLog.e(tip);
        // The error is always logged, but no toast is shown when the activity is missing or
        // finishing.
        if(_activity == null || _activity.isFinishing()){
            return;
        }
        try {
            Toast.makeText(_activity, tip, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            JyLog.e(e.getMessage(), e);
        }
    }

    private void showTip(String tip) {
        Toast.makeText(_activity, tip, Toast.LENGTH_SHORT).show();
    }

    public boolean isInitSucc() {
        return FusionSDK.getInstance().isSdkInitSucc();
    }

}
