/*
 * Shows a full-screen dialog with a WebView that opens a payment page and hands payment links to
 * installed wallet apps. The caller sets the address with setUrl before the dialog is shown.
 * onCreateView inflates the layout, then onActivityCreated finds the WebView and close button in
 * it and calls initWebView, which loads the address. Every navigation inside the page then passes
 * through jumpPay, which launches an external app, reloads the request with an added Referer, or
 * lets the WebView continue.
 */
package com.lanlevio.game;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.platfrom.utils.SDKRes;

import org.json.JSONObject;

import java.util.HashMap;

public class MfYZXPayDialog extends DialogFragment {
    private View view = null;
    private TextView btn_close;
    private WebView webView;
    private boolean isToPay = false;
    private String mUrl = "";
    /**
     * Starts true and is cleared after the first script-wrapped load on Android 4.4.3/4.4.4. This
     * keeps the redirect that the script page itself triggers from being wrapped again, so the
     * load does not loop.
     */
    boolean firstVisitWXH5PayUrl = true;
    private void initWebView() {

        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);

        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // Loads mUrl as it was when the dialog was created; a later setUrl call does not reload
        // the page.
        webView.loadUrl(mUrl);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return jumpPay(view, url);
            }
        });
    }


    /**
     * Returns true when it has handled the navigation itself, and false to let the WebView load
     * url normally. weixin and alipay links start a viewing activity, http(s) links pass through
     * unless they contain wx.tenpay.com, and any other scheme is swallowed by returning true.
     */
    public boolean jumpPay(WebView view, String url) {
        if (url.startsWith("weixin://")) {// 如果是微信支付
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                // startActivity throws when no app handles the scheme, so control lands in the
                // catch, the not-installed toast is shown and isToPay stays unchanged.
                startActivity(intent);
                isToPay = true;
            } catch (Exception e) {
                Toast.makeText(getActivity(), "该手机没有安装微信",
                        Toast.LENGTH_LONG).show();
            }
        } else if (url.startsWith("alipays://") || url.startsWith("alipay")) { // 如果是支付宝
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);
                isToPay = true;
            } catch (Exception e) {
                Toast.makeText(getActivity(), "该手机没有安装支付宝",
                        Toast.LENGTH_LONG).show();
            }
        } else if (url.startsWith("http") || url.startsWith("https")) {
            // 只处理http and https的请求
            // 处理https://wx.tenpay.com开头的微信支付请求，填入Referer字段
            if (url.contains("wx.tenpay.com")) {
                // On these two releases the Referer comes from loading a small page whose base URL
                // is the pay host and whose script redirects to url. JSONObject.quote turns url
                // into an escaped string literal, so its characters cannot break out of the
                // script.
                if (Build.VERSION.RELEASE.equals("4.4.3")
                        || Build.VERSION.RELEASE.equals("4.4.4")) {
                    if(firstVisitWXH5PayUrl){
                        view.loadDataWithBaseURL("https://h5.pay-host.example","<script>window.location.href=" + JSONObject.quote(url) + ";</script>", "text/html", "utf-8", null);
                        firstVisitWXH5PayUrl = false;
                    }
                    return false;
                }
                // Other releases reload the same url with an explicit Referer header and return
                // true, so the WebView does not also load it without the header.
                HashMap<String, String> extraHeaders = new HashMap<String, String>(
                        1);
                extraHeaders.put("Referer","https://h5.pay-host.example");
                view.loadUrl(url, extraHeaders);
                return true;
            }
            return false;
        }
        return true;
    }





    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window can only be sized once the dialog exists, and the lookups below need the view
        // that onCreateView stored earlier.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        webView = view.findViewById(SDKRes.getId(getActivity(), "pay_webview"));
        btn_close = view.findViewById(SDKRes.getId(getActivity(), "pay_close"));
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initWebView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(SDKRes.getResId(getActivity(), "mf_yzx_pay_dialog", "layout"),
                container);
        return view;
    }


    public void setUrl(String url){
        this.mUrl=url;
    }

}
