/*
 * Builds an exit confirmation dialog in code: a centred question above a cancel and a confirm
 * button that share one row equally. The dialog sets no click handlers of its own. The caller
 * attaches them through the two setters and decides what each button does, including whether the
 * dialog is dismissed.
 */
package com.elvovia.rh.sdk.vw;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 退出游戏确认框
 */
public class SCGameExitDialog extends SCBaseDialog {

    /** 确定 */
    private Button but_positive;
    /** 取消 */
    private Button but_negative;

    public SCGameExitDialog(Context context) {
        super(context);
        // Views are created in the constructor because both setters use the button fields
        // directly. The width is fixed at 280dp.
        setContentView(createContentViews(context),
                new ViewGroup.LayoutParams(dip2px(context, 280), ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View createContentViews(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundDrawable(getFilletDrawable("#ffffff"));
        // Padding is 15dp on the sides, 20dp at the top and 15dp at the bottom.
        layout.setPadding(dip2px(context, 15), dip2px(context, 20), dip2px(context, 15), dip2px(context, 15));

        TextView msgText = new TextView(context);
        msgText.setText("确定要退出游戏吗？");
        msgText.setTextColor(Color.parseColor("#333333"));
        msgText.setTextSize(16f);
        msgText.setGravity(Gravity.CENTER);
        layout.addView(msgText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Separates the button row from the question by 20dp.
        buttonsParams.topMargin = dip2px(context, 20);

        but_negative = new Button(context);
        but_negative.setText("取消");
        but_negative.setTextColor(Color.parseColor("#333333"));
        but_negative.setBackgroundDrawable(getFilletDrawable("#e0e0e0"));
        // Zero width with weight 1 on both buttons splits the row in half. The 8dp inner margins
        // leave a 16dp gap between them.
        LinearLayout.LayoutParams negParams = new LinearLayout.LayoutParams(0, dip2px(context, 38), 1);
        negParams.rightMargin = dip2px(context, 8);
        // Cancel is added first, so it sits on the left.
        buttons.addView(but_negative, negParams);

        but_positive = new Button(context);
        but_positive.setText("确定");
        but_positive.setTextColor(Color.parseColor("#ffffff"));
        but_positive.setBackgroundDrawable(getFilletDrawable("#4e658f"));
        LinearLayout.LayoutParams posParams = new LinearLayout.LayoutParams(0, dip2px(context, 38), 1);
        posParams.leftMargin = dip2px(context, 8);
        buttons.addView(but_positive, posParams);

        layout.addView(buttons, buttonsParams);
        return layout;
    }

    public void setPositiveOnClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener. Until one is set, tapping confirm does nothing and the
        // dialog stays open.
        but_positive.setOnClickListener(listener);
    }

    public void setNegativeOnClickListener(View.OnClickListener listener) {
        // The listener has to call dismiss itself if cancel should close the dialog. The back key
        // still cancels it, since the dialog remains cancelable.
        but_negative.setOnClickListener(listener);
    }
}
