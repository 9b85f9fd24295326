/*
 * Shows the login layout with the accent status bar and a fixed title; the back arrow is the only
 * view it listens to.
 */
package com.bradezo.tiyus.UI.Login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;

/**
 * Where the user lands when the stored login has expired.
 */
public class LoginActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setBarHeight();
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("登录");
    }

    @Override
    public void onClick(View v) {
        // Any other click reaching this listener is ignored, since only the back arrow was
        // registered.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
