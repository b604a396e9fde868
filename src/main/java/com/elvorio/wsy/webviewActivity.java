/*
 * Loads the URL from the starting intent into the layout's WebView with JavaScript enabled and
 * keeps link clicks inside that view.
 */
package com.elvorio.wsy;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web page at the intent's GlobalConst.WEB_LOAD_URL.
 */
public class webviewActivity extends UIBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        // Registering this activity as the listener is what lets UIBaseActivity.onClick see
        // btnBack and finish the screen.
        findViewById(R.id.btnBack).setOnClickListener(this);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // links open in this view, not in a browser
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(GlobalConst.WEB_LOAD_URL));
    }
}
