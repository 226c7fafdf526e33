/*
 * Hosts a WebView that shows the page from the url extra, with the title extra shown in the
 * toolbar and an optional progress bar. start opens it from whichever activity AppManager reports
 * as current. refreshUiByState sets up the toolbar and then loadPage, which configures settings,
 * clients, a JavaScript bridge and a cookie before loading. URLs ending in .pdf are shown through
 * the pdfjs viewer page bundled in assets; any other URL gets a lang query parameter appended.
 * Back navigation steps through the WebView history before closing the screen.
 */
package com.obrilor.ibtc.View;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModel;

import com.obrilor.IBTCBase.IBTCBaseActivity;
import com.obrilor.ibtc.R;
import com.obrilor.ibtc.binding.WebBinding;
import com.obrilor.mybasecommon.bus.AppManager;
import com.obrilor.mybasecommon.bus.LocaleSettings;

public class WebActivity extends IBTCBaseActivity<WebBinding, ViewModel> {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";
    /**
     * Read with a default of true, so only callers that pass false hide the bar.
     */
    public static final String EXTRA_SHOW_PROGRESS = "show_progress";

    /**
     * After a non-PDF load this holds the URL actually loaded, including the appended lang
     * parameter.
     */
    private String url;
    private ProgressBar progressBar;
    private boolean showProgress;

    @Override
    public int findViews() {
        return R.layout.activity_web;
    }

    @Override
    public <T> Activity getHostActivity() {
        return this;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void refreshUiByState() {
        initToolbar();
        loadPage();
    }

    /**
     * Does nothing when AppManager has no current activity; the progress extra is not set here, so
     * progress shows by default.
     */
    public static void start(String url, String title){
        if(AppManager.getInstance().currentActivity()==null)
            return;

        Intent intent = new Intent(AppManager.getInstance().currentActivity(), WebActivity.class);
        intent.putExtra(WebActivity.EXTRA_URL, url);
        intent.putExtra(WebActivity.EXTRA_TITLE, title);

        AppManager.getInstance().currentActivity().startActivity(intent);
    }

    private void initToolbar() {
        setTitleFromIntent();
        setBackIcon(R.drawable.black_back);
    }

    private void setTitleFromIntent() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        showToast(title);
    }

    @Override
    public void onBackClicked(){
        super.onBackClicked();
        // Sends the toolbar back button through onBackPressed so it also steps back in the WebView
        // history.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // links open inside the WebView: back steps through its history before closing
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

     private void loadPage() {
        url = "";
        url = getIntent().getStringExtra(EXTRA_URL);

        // An empty or missing URL returns here, before any WebView settings or clients are
        // applied.
        if (TextUtils.isEmpty(url)) {
            Log.i("sdj_", "web mUrl " + url);
            return;
        }

        showProgress = getIntent().getBooleanExtra(EXTRA_SHOW_PROGRESS, true);


        progressBar = binding.progress;
        // A maximum of 100 matches the 0 to 100 range that onProgressChanged reports.
        progressBar.setMax(100);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The LOAD_NO_CACHE call further down runs before any load, so that later mode is the
            // one in effect.
            binding.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, compatibility mode lets an HTTPS page load some HTTP
            // subresources such as images.
            binding.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.i("ttc", "WebChromeClient-onProgressChanged");

                // With progress enabled, the bar is shown and advanced below 100 and hidden at
                // 100; with progress disabled, the bar keeps its layout visibility.
                if (showProgress) {
                    if (newProgress == 100) {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setProgress(newProgress);
                        }
                    }
                }
            }

            @Override
            public void onRequestFocus(WebView view) {
                super.onRequestFocus(view);
                Log.i("ttc", "WebChromeClient-onRequestFocus");
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.i("ttc", "WebChromeClient-onJsAlert");
                return super.onJsAlert(view, url, message, result);
            }
        });

        class PageWebViewClient extends WebViewClient {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("sdj", "MyWebViewClient-shouldOverrideUrlLoading" + url);
                // Loading each link in this same WebView and returning true keeps navigation
                // inside it, which is what gives onBackPressed a history to step through.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handler cancels the request, so a page with a certificate error is
                // not loaded.
                super.onReceivedSslError(view, handler, error);
                Log.i("sdj", "MyWebViewClient-onReceivedSslError");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i("sdj", "MyWebViewClient-onReceivedError errorCode:" + errorCode + "description:" + description);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.i("sdj", "MyWebViewClient-onReceivedError");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.i("sdj", "MyWebViewClient-onPageFinished");
                super.onPageFinished(view, url);
                // Made visible after each page finishes.
                binding.webView.setVisibility(View.VISIBLE);
            }
        }

        binding.webView.setWebViewClient(new PageWebViewClient());

        final WebSettings webSettings = binding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        // 仅内置的pdf查看器需要从file页面读取其资源及远程pdf
        boolean isPdf = url.endsWith(".pdf");
        webSettings.setAllowFileAccessFromFileURLs(isPdf);
        webSettings.setAllowUniversalAccessFromFileURLs(isPdf);

        //自定义的js
        class JsBridge {
            @JavascriptInterface
            public void xxx(String a, String b) {

            }
        }

        // Exposes a JsBridge instance to page scripts under the given name; only methods marked
        // @JavascriptInterface can be called from script.
        binding.webView.addJavascriptInterface(new JsBridge(), "philia");

        SharedPreferences pre = getSharedPreferences("data", MODE_PRIVATE);
        // Reads the stored cookie string from the "data" preferences (empty when never saved) and
        // sets it for the page URL before loading.
        String username = pre.getString("cooking", "");

        // createInstance has to run before CookieSyncManager.getInstance; sync writes the cookie
        // out so the first request can carry it.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, username);
        CookieSyncManager.getInstance().sync();

        //禁用cache，直接加载最新数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (isPdf) {
            binding.webView.loadUrl("file:///android_asset/pdfjs/web/viewer.html?file=" + Uri.encode(url));
        } else {
            url = url + (url.contains("?") ? "&" : "?") + "lang=" + LocaleSettings.getLanguage();//拼接当前语言
            binding.webView.loadUrl(url);
        }
        Log.i("sdj_", "web mUrl " + url);
    }
}
