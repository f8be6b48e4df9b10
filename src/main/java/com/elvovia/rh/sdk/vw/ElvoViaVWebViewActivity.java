/*
 * Shows a URL from the intent in a WebView below a grey bar with a close button. The intent's type
 * extra selects the behaviour. 10001 marks a payment page, and for that type alone each destroy of
 * the activity asks the pay order task for its state callback. Closing by the button or by the
 * back key both reach that destroy.
 */
package com.elvovia.rh.sdk.vw;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elvovia.rh.sdk.t.ElvoViaPayOrderTast;
import com.elvovia.rh.sdk.u.LogUtils;

/**
 * 网页：支付页（type 10001）或实名绑定页（type 10002），关闭支付页后查询支付状态
 */
public class ElvoViaVWebViewActivity extends Activity {

    public static final int TYPE_PAY = 10001;
    public static final int TYPE_BIND = 10002;

    private WebView webView;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("urlMSDK");
        // A missing type reads as 0, which behaves like the bind page: no state query on close.
        type = getIntent().getIntExtra("type", 0);
        LogUtils.getInstance().d("webview type:" + type + " url:" + url);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        FrameLayout titleLayout = new FrameLayout(this);
        titleLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
        Button but_close = new Button(this);
        but_close.setText("关闭");
        but_close.setTextColor(Color.parseColor("#fb1414"));
        but_close.setBackgroundColor(Color.parseColor("#00ffffff"));
        but_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish leads to onDestroy, where the pay-state query runs for a payment page.
                finish();
            }
        });
        titleLayout.addView(but_close, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        layout.addView(titleLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (44 * getResources().getDisplayMetrics().density)));

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient keeps link navigation inside this view instead of handing
        // it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        layout.addView(webView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);
        // Without a URL the page stays blank, but a payment type still queries the pay state on
        // close.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page history and only leaves the activity once there is
        // nothing left to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is freed before the activity finishes its own teardown.
            webView.destroy();
        }
        super.onDestroy();
        // 支付页关闭后查询支付状态
        if (type == TYPE_PAY) {
            // The pay-state query runs after the page is gone, so the caller learns the outcome
            // once the user leaves the payment page.
            ElvoViaPayOrderTast.getInstance().getIPayStateCallback();
        }
    }
}
