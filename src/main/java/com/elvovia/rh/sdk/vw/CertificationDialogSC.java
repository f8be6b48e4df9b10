/*
 * Builds a real-name verification dialog entirely in code: a rounded card with a title bar and
 * close button, a notice, name and ID-number fields, and a submit button. Submitting trims both
 * fields and stops with a toast at the first empty one. Otherwise it posts the user ID and token
 * from the stored login bean, along with the name and ID number, through HttpUtils. Only a success
 * reply closes the dialog, while failures and exceptions just show a toast so the user can try
 * again. setLoginBean has to be called before a submit can work. disview takes away the close
 * button and the back-key and outside-touch cancelling, so from the user's side only a successful
 * submit closes the dialog.
 */
package com.elvovia.rh.sdk.vw;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvovia.rh.sdk.b.ElvoViaLoginBean;
import com.elvovia.rh.sdk.ct.ElvoViaUrlConstants;
import com.elvovia.rh.sdk.f.ElvoViaHttpBackAdapter;
import com.elvovia.rh.sdk.u.HttpUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 实名认证对话框
 */
public class CertificationDialogSC extends SCBaseDialog {

    private ElvoViaLoginBean mLoginBean;
    private Button but_close;
    private Button but_submit;
    private EditText editName;
    private EditText editIdCard;

    public CertificationDialogSC(Context context) {
        super(context);
        // Views are built before the listeners are set because the button fields are only assigned
        // inside createContentViews. Setting listeners earlier would hit null. The width is fixed
        // at 300dp, and the height follows the content.
        setContentView(createContentViews(context),
                new ViewGroup.LayoutParams(dip2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT));
        but_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only dismisses the dialog. Nothing is reported to the caller.
                dismiss();
            }
        });
        but_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * This must be set before submit, because submit reads the user ID and token from it without a
     * null check.
     */
    public void setLoginBean(ElvoViaLoginBean loginBean) {
        mLoginBean = loginBean;
    }

    /** 强制实名：不能关闭 */
    public void disview() {
        // Hides the close button and turns off back-key and outside-touch cancelling, so the
        // dialog stays until a submit succeeds.
        but_close.setVisibility(View.GONE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private View createContentViews(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundDrawable(getFilletDrawable("#ffffff"));
        // Bottom padding only, so the title bar spans the full card width.
        layout.setPadding(0, 0, 0, dip2px(context, 15));

        // 标题和关闭按钮
        FrameLayout titleLayout = new FrameLayout(context);
        // The title bar reuses the rounded card shape in grey. It is rounded on all four corners
        // and sits flush with the card's top.
        titleLayout.setBackgroundDrawable(getFilletDrawable("#f4f4f4"));
        TextView titleText = new TextView(context);
        titleText.setText("实名认证");
        titleText.setTextColor(Color.parseColor("#333333"));
        titleText.setTextSize(16f);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleLayout.addView(titleText, titleParams);
        but_close = new Button(context);
        but_close.setText("关闭");
        but_close.setTextSize(12f);
        but_close.setTextColor(Color.parseColor("#fb1414"));
        but_close.setBackgroundColor(Color.parseColor("#00ffffff"));
        // The close button sits on the right edge, 50dp wide and the full 40dp bar height, with a
        // transparent background.
        titleLayout.addView(but_close, new FrameLayout.LayoutParams(
                dip2px(context, 50), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        layout.addView(titleLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dip2px(context, 40)));

        TextView tipText = new TextView(context);
        tipText.setText("根据国家规定，游戏用户需要进行实名认证");
        tipText.setTextColor(Color.parseColor("#666666"));
        tipText.setTextSize(12f);
        // editParams returns a new object on each call, so each view gets its own margins.
        layout.addView(tipText, editParams(context));

        // UnderLineEditText draws its own bottom line. The attrs are null because no XML layout is
        // involved.
        editName = new UnderLineEditText(context, null);
        editName.setHint("请输入真实姓名");
        layout.addView(editName, editParams(context));

        editIdCard = new UnderLineEditText(context, null);
        editIdCard.setHint("请输入身份证号码");
        layout.addView(editIdCard, editParams(context));
        // Shared styling is applied after both fields exist. The transparent background leaves the
        // drawn underline as each field's only border.
        for (EditText edit : new EditText[]{editName, editIdCard}) {
            edit.setTextColor(Color.parseColor("#333333"));
            edit.setHintTextColor(Color.parseColor("#BBBBBB"));
            edit.setTextSize(14f);
            edit.setSingleLine(true);
            edit.setBackgroundColor(Color.parseColor("#00ffffff"));
        }

        but_submit = new Button(context);
        but_submit.setText("提交认证");
        but_submit.setTextColor(Color.parseColor("#ffffff"));
        but_submit.setBackgroundDrawable(getFilletDrawable("#4e658f"));
        LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(
                dip2px(context, 120), dip2px(context, 38));
        // The button is 120 by 38dp, centred, and 15dp below the ID field.
        submitParams.gravity = Gravity.CENTER_HORIZONTAL;
        submitParams.topMargin = dip2px(context, 15);
        layout.addView(but_submit, submitParams);
        return layout;
    }

    private LinearLayout.LayoutParams editParams(Context context) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins are 25dp on both sides and 10dp above, with none below.
        params.setMargins(dip2px(context, 25), dip2px(context, 10), dip2px(context, 25), 0);
        return params;
    }

    private void submit() {
        // Input is trimmed, so a field holding only spaces counts as empty.
        String realName = editName.getText().toString().trim();
        String idCard = editIdCard.getText().toString().trim();
        // The name is checked before the ID number, so at most one toast appears per tap.
        if (TextUtils.isEmpty(realName)) {
            showToast("请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            showToast("请输入身份证号码");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("userID", "" + mLoginBean.getUserID());
        params.put("token", "" + mLoginBean.getToken());
        params.put("realName", realName);
        params.put("idCard", idCard);
        // Only success, failure and exception are handled here. Start and finish are left to the
        // adapter's own versions.
        HttpUtils.post(ElvoViaUrlConstants.IDCARD_BIND, params, new ElvoViaHttpBackAdapter() {
            @Override
            public void onHttpSuccess(JSONObject json) {
                showToast("实名认证成功");
                // Only this path closes the dialog, which is what lets a dialog locked by disview
                // end.
                dismiss();
            }

            @Override
            public void onHttpFailure(int errorNo, String strMsg) {
                // Shows the server's message, and the dialog stays open for another try.
                showToast(strMsg);
            }

            @Override
            public void onHttpException(String result) {
                // The raw reply passed in is not shown. The user sees a fixed network message
                // instead.
                showToast("网络异常，请稍后重试");
            }
        });
    }
}
