/*
 * Extends BasicModule and keeps the context given at construction in a private field, with no
 * other members.
 */
package com.bradezo.tiyus.NetWork.module;

import android.content.Context;

import com.bradezo.tiyus.NetWork.basic.BasicModule;

public class Project extends BasicModule {

    private Context mContext;

    public Project(Context context) {
        mContext = context;
    }
}
