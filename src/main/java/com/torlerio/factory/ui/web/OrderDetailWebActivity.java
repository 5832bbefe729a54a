/*
 * Shows an H5 page in a TBS WebView and connects the header, a progress bar and the back key to
 * it. initView binds the views, sets the header from getInitialTitle, installs the page clients,
 * then loads whatever buildUrl returns. Subclasses change only those two methods to pick another
 * title or address. Both the header's left button and the hardware back key walk the WebView
 * history first and leave the screen only when there is no page to go back to.
 */
package com.torlerio.factory.ui.web;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.torlerio.factory.BaseActivity;
import com.torlerio.factory.R;
import com.torlerio.factory.view.HeaderView;

/**
 * H5 page of the factory in a TBS WebView: the "url" extra, with the optional "orderId" extra
 * appended as a query parameter (an order's detail page). The header shows the page title; back
 * goes back in the page history before closing.
 */
public class OrderDetailWebActivity extends BaseActivity {
    protected HeaderView headerView;
    protected WebView webView;
    protected ProgressBar progressBar;

    @Override
    public int generateContentLayoutId() {
        return R.layout.activity_web_detail;
    }

    @Override
    protected void initPresenter() {
    }

    /**
     * Title shown before the page reports its own.
     */
    protected String getInitialTitle() {
        String name = getIntent().getStringExtra("USER_NAME");
        return TextUtils.isEmpty(name) ? "" : name;
    }

    protected String buildUrl() {
        String url = getIntent().getStringExtra("url");
        if (url == null && getIntent().getExtras() != null) {
            url = getIntent().getExtras().getString("url");
        }
        String orderId = getIntent().getStringExtra("orderId");
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(orderId)) {
            url = url + (url.contains("?") ? "&" : "?") + "orderId=" + orderId;
        }
        return url;
    }

    @Override
    protected void initView() {
        setDark(true);
        headerView = (HeaderView) findViewById(R.id.header_view);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // The left button repeats the back-key rule in onKeyDown.
        headerView.setText(R.id.header_title, getInitialTitle())
                .setOnClickListener(R.id.header_left_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            finish();
                        }
                    }
                });
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Every link is loaded back into this WebView rather than handed to another app, so each
        // page joins the history that back walks through.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The bar stays visible from the start of each page until onPageFinished hides it;
                // onProgressChanged fills it in between.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // getInitialTitle is evaluated again on each title, and the page's title is used
                // only while it is empty. A title that starts with "http" looks like a bare
                // address and is skipped. MonthReportDetailWebActivity never returns an empty
                // title, so its header keeps the month.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http") && TextUtils.isEmpty(getInitialTitle())) {
                    headerView.setText(R.id.header_title, title);
                }
            }
        });
        String url = buildUrl();
        // With no address nothing is loaded, and the screen shows only the header.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The null check covers a key event that arrives before initView has bound the WebView.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy.
            webView.destroy();
        }
        super.onDestroy();
    }
}
