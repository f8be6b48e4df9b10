/*
 * Base class for dialogs built in code. It removes the title and makes the window background
 * transparent, so a rounded content view shows its own corners. It also offers subclasses dp
 * conversion, rounded and circular drawables, and short toasts.
 */
package com.elvovia.rh.sdk.vw;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Window;
import android.widget.Toast;

/**
 * 代码构建的对话框基类：无标题，透明窗口背景
 */
public class SCBaseDialog extends Dialog {

    protected Context mContext;

    public SCBaseDialog(Context context) {
        super(context);
        mContext = context;
        // The title feature must be requested before any content is set, which is why it runs
        // here, ahead of a subclass's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            // The transparent window background lets the rounded corners from getFilletDrawable
            // show through.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 15dp at density
        // 1.5 gives 22.5 + 0.5 = 23px.
        return (int) (dpValue * scale + 0.5f);
    }

    /** 圆角矩形背景 */
    public Drawable getFilletDrawable(String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The radius is 8dp, measured with the dialog's own context.
        drawable.setCornerRadius(dip2px(mContext, 8));
        // Color.parseColor accepts text such as "#ffffff" or "#00ffffff" and throws on unknown
        // text.
        drawable.setColor(Color.parseColor(color));
        return drawable;
    }

    /** 圆形背景，fill 为 false 时只画边框 */
    public Drawable circular(boolean fill, String color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        if (fill) {
            drawable.setColor(Color.parseColor(color));
        } else {
            // The outline is 1dp wide and the inside stays unfilled.
            drawable.setStroke(dip2px(mContext, 1), Color.parseColor(color));
        }
        return drawable;
    }

    public void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }
}
