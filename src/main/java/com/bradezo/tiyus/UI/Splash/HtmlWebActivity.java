/*
 * Opens one forum post in a web view by putting the "id" extra into a fixed address. It reuses the
 * details layout with a fixed title, and the back arrow closes the screen.
 */
package com.bradezo.tiyus.UI.Splash;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;

/**
 * Shows the forum post whose id comes in the "id" extra in a web view.
 */
public class HtmlWebActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("帖子详情");
        WebView wv_content = findViewById(R.id.wv_content);
        wv_content.getSettings().setJavaScriptEnabled(true);
        // Keeps navigation inside this view; without it, link taps would go to another app.
        wv_content.setWebViewClient(new WebViewClient());
        // The extra is appended as given, so it must already be a valid query value.
        wv_content.loadUrl("https://client.xsdsport.com/erasports/client/sportposts/posts/detail?postId=" + getIntent().getStringExtra("id"));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
