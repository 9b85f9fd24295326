// Stand-in for the maker's base library jh.app.android.basiclibrary (not served anywhere).
package jh.app.android.basiclibrary.network;

import jh.app.android.basiclibrary.entity.BasicResponseBody;

public interface ReqCallBack<T> {
    void onReqSuccess(T result);

    void onReqFailed(BasicResponseBody response);
}
