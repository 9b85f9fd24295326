/*
 * Declares the MODULE_URL path constant; inside this package the simple name System resolves to
 * this class, not java.lang.System.
 */
package com.bradezo.tiyus.NetWork.module;

import android.content.Context;

import com.bradezo.tiyus.NetWork.basic.BasicModule;

public class System extends BasicModule {

    public static final String MODULE_URL = "/api/System";

    private Context mContext;

}
