/*
 * Reads both extras once in onCreate to fill the title bar and the web view; the back arrow is the
 * only click it handles.
 */
package com.bradezo.tiyus.UI.Main.Home;

import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;

/**
 * Shows the "title" extra and the "url" extra in a web view; a "url" that is no web address is
 * shown as HTML.
 */
public class DetailsActivity extends BasicActivity {
    private WebView wv_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        wv_content = findViewById(R.id.wv_content);
        wv_content.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this view instead of handing them to
        // another app.
        wv_content.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // True only for http and https addresses; anything else, such as an article body like
        // "<p>text</p>", takes the HTML branch.
        if (URLUtil.isNetworkUrl(url)) {
            wv_content.loadUrl(url);
        } else {
            // With a null base URL, relative links and images in the markup have no base to
            // resolve against.
            wv_content.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
