/*
 * Keeps the context passed to the constructor and exposes the fixed path constant MODULE_URL.
 */
package com.bradezo.tiyus.NetWork.module;

import android.content.Context;

import com.bradezo.tiyus.NetWork.basic.BasicModule;

public class Account extends BasicModule {

    private Context mContext;

    public static final String MODULE_URL = "/toutiao/index";

    public Account(Context context) {
        mContext = context;
    }
}
