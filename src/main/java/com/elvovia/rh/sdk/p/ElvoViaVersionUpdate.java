/*
 * Asks a remote endpoint whether a newer game build exists and, if so, prompts the player to
 * download it. updates() puts device and SDK identifiers into a query map, sends them to the fixed
 * update URL, and hands the response text to parseUpdateResult(). That parser builds the result
 * bean and, when isUpdate is 1, posts openDialog() to the main thread. Every failure path yields a
 * default-constructed bean instead of throwing.
 */
package com.elvovia.rh.sdk.p;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elvovia.rh.sdk.aa.ElvoViaVSDK;
import com.elvovia.rh.sdk.b.ElvoViaVersionUpdateBean;
import com.elvovia.rh.sdk.h.SCTrustHttp;
import com.elvovia.rh.sdk.u.LogUtils;
import com.elvovia.rh.sdk.u.PhoneInfoUtil;
import com.elvovia.rh.sdk.vw.BaseFunction;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ElvoViaVersionUpdate {
    private final String updateURL = "https://sdk.gamehub.example/api/checkGameUpdate.html";
    private BaseFunction baseFunction = new BaseFunction();
    /**
     * Public static holder for the singleton, filled on the first getInstance() call without
     * locking.
     */
    public static ElvoViaVersionUpdate mCHVersionUpdate;


    public static ElvoViaVersionUpdate getInstance() {
        if (mCHVersionUpdate == null) {
            mCHVersionUpdate = new ElvoViaVersionUpdate();
        }
        return mCHVersionUpdate;
    }

    /**
     * Returns the parsed bean; any exception is logged and an empty bean is returned instead.
     */
    public ElvoViaVersionUpdateBean updates() {
        LogUtils.getInstance().i("---------The message updates------- ");
        LogUtils.getInstance().setTestString(3, "-----------游戏执行更新-----------");
        try {
            Map<String, String> params = new HashMap<String, String>();
            // Concatenating with "" turns non-string values into strings for the query map.
            params.put("gameID", "" + ElvoViaVSDK.getInstance().getAppID());
            params.put("imei", PhoneInfoUtil.getIMEI(ElvoViaVSDK.getInstance().getActivity()));//唯一识别码
            params.put("mac", PhoneInfoUtil.getMAC(ElvoViaVSDK.getInstance().getActivity()));
            params.put("model", "" + PhoneInfoUtil.getPhoneModel());
            params.put("udid", PhoneInfoUtil.getUDID(ElvoViaVSDK.getInstance().getActivity()));
            params.put("cid", "" + ElvoViaVSDK.getInstance().getCurrChannel());
            params.put("sdkVersion", ElvoViaVSDK.getInstance().getSDKVersionCode());
            params.put("gameVersion", PhoneInfoUtil.getPhoneGameVersion(ElvoViaVSDK.getInstance().getActivity()));
            // Exceptions from building params, from the request or from the parser, including a
            // missing "data" object read there as null, are caught below.
            return parseUpdateResult(SCTrustHttp.httpGet(updateURL, params));
        } catch (Exception e) {
            LogUtils.getInstance().setTestString(2, "error:" + e.getMessage());
        }
        return new ElvoViaVersionUpdateBean();
    }

    /**
     * A null or empty response, a state other than 1, or malformed JSON all give an empty bean.
     * For example, {"state":1,"data":{"isUpdate":1,"isForce":0}} gives a bean with isUpdate 1 and
     * isForce 0, missing strings as "", and posts the non-forced dialog.
     */
    private static ElvoViaVersionUpdateBean parseUpdateResult(String updateResult) {
        if (updateResult != null && !TextUtils.isEmpty(updateResult)) {
            try {
                JSONObject jsonObj = new JSONObject(updateResult);
                // optInt returns 0 for a missing state, so a reply without state counts as
                // failure.
                if (jsonObj.optInt("state") != 1)
                    return new ElvoViaVersionUpdateBean();
                final JSONObject jsonData = jsonObj.optJSONObject("data");
                final ElvoViaVersionUpdateBean pjVersionUpdateBean = new ElvoViaVersionUpdateBean(
                        jsonObj.optInt("state"), jsonData.optInt("isUpdate"), jsonData.optString("downloadUrl"),
                        jsonData.optInt("isForce"), jsonData.optString("updateLog"),
                        jsonData.optString("sdkVersion"), jsonData.optString("gameVersion"));
                if (pjVersionUpdateBean.getIsUpdate() == 1) {
                    ElvoViaVSDK.getInstance().runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.getInstance().setTestString(3, "-----------执行升级-----------");
                            openDialog(pjVersionUpdateBean.getUpdateLog(), pjVersionUpdateBean.getDownloadUrl(), pjVersionUpdateBean.getIsForce());
                        }
                    });
                }
                // The bean is returned at once, while the dialog appears later on the main thread.
                return pjVersionUpdateBean;
            } catch (JSONException e) {
                LogUtils.getInstance().setTestString(2, "error:" + e.getMessage());
            }
        }
        return new ElvoViaVersionUpdateBean();
    }

    /**
     * With isForce 1 the dialog cannot be cancelled and offers only exit or update; otherwise it
     * is titled as a hint. In both branches the negative button finishes the activity and calls
     * System.exit(0).
     */
    private static void openDialog(String msg, final String downloadURL, int isForce) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ElvoViaVSDK.getInstance().getActivity());
        builder.setMessage(msg);
        if (isForce == 1) {
            builder.setTitle("强制更新");
            builder.setCancelable(false);
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ElvoViaVSDK.getInstance().getActivity().finish();// 关闭当前activy
                    System.exit(0);
                }
            });
        } else {
            builder.setTitle("升级提示");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ElvoViaVSDK.getInstance().getActivity().finish();// 关闭当前activy
                    System.exit(0);
                }
            });
        }
        // Update dismisses the dialog and opens downloadURL through an ACTION_VIEW intent, leaving
        // the app running.
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //进入更新页面
                Uri uri = Uri.parse(downloadURL);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                ElvoViaVSDK.getInstance().getActivity().startActivity(it);
            }
        });
        builder.create().show();
        builder.setCancelable(false);
    }

}
