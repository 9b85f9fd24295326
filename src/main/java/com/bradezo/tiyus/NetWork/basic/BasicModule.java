/*
 * Sends the app's HTTP requests through RequestManager and turns each string reply into a typed
 * BasicResponseBody for the caller. get, post and fileUpload each build a parameter map and a
 * header map, then pass the wrapper from getReqCallBack to RequestManager; get goes to the mock
 * domain, while post and upload go to DO_MAIN. The wrapper treats only error_code "0" as success.
 * On codes 201 or 202 with a stored token, it logs the user out and opens LoginActivity from
 * ActivityUtils.currentActivitie. Every other outcome reaches the caller's onReqFailed.
 */
package com.bradezo.tiyus.NetWork.basic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.bradezo.tiyus.NetWork.request.UploadHeadReq;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Login.LoginActivity;
import com.bradezo.tiyus.utils.GsonUtil;
import com.bradezo.tiyus.utils.PreferencesUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import jh.app.android.basiclibrary.entity.BasicResponseBody;
import jh.app.android.basiclibrary.network.ReqCallBack;
import jh.app.android.basiclibrary.network.RequestManager;
import jh.app.android.basiclibrary.utils.ActivityUtils;
import jh.app.android.basiclibrary.utils.ObjUtils;

/**
 * Model基础父类
 */

public class BasicModule {
    public final static String DO_MAIN = "https://v.juhe.cn";
    public final static String DO_MAIN_MOCK = "https://mock-api.com/PKepMGn0.mock";

    /**
     * Joins DO_MAIN and url with no separator, so url needs its own leading slash. For example,
     * "/a.png" becomes DO_MAIN followed by "/a.png".
     */
    public static String getImageUrl(String url){
        return DO_MAIN+url;
    }
    /**
     * Each reply is parsed twice: once into the typed body for the caller, and once as a plain
     * Object whose error_code is checked before the typed result is judged. A parse error is
     * printed and leaves that value null.
     */
    private <T> ReqCallBack<String> getReqCallBack(final ReqCallBack<BasicResponseBody<T>> reqCallBack, final Class<T> entityClass) {
        return new ReqCallBack<String>() {
            @Override
            public void onReqSuccess(String result) {
                BasicResponseBody<T> response = null;
                Object object = null;
                try {
                    response = GsonUtil.fromJson(result, entityClass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    object = GsonUtil.fromJson(result, Object.class);
                }catch (Exception e){
                    e.printStackTrace();
                }

                if(reqCallBack==null){
                    return;
                }
                // If even the untyped parse failed, the caller gets the typed result, which may be
                // null.
                if(object==null){
                    reqCallBack.onReqFailed(response);
                } else if("202".equals(((BasicResponseBody<Object>) object).getError_code()) || "201".equals(((BasicResponseBody<Object>) object).getError_code())){
                    // With no stored token nothing is shown, and the caller is told of the failure.
                    if (TextUtils.isEmpty(PreferencesUtil.getUserToken(ActivityUtils.currentActivitie))) {
                        //未登录时不再处理
                        reqCallBack.onReqFailed((BasicResponseBody<T>) object);
                        return;
                    }
                    // The new-task and clear-task flags replace the whole back stack with the
                    // login screen. After the screen is started, the stored session is dropped
                    // through PreferencesUtil.logout and a re-login message is shown.
                    Intent intent = new Intent(ActivityUtils.currentActivitie, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ActivityUtils.currentActivitie.startActivity(intent);
                    PreferencesUtil.logout(ActivityUtils.currentActivitie);
                    Toast.makeText(ActivityUtils.currentActivitie, ActivityUtils.currentActivitie.getString(R.string.token_error_again_login), Toast.LENGTH_SHORT).show();
                    reqCallBack.onReqFailed((BasicResponseBody<T>) object);
                    return;
                }
                // Reached when the untyped check passed but the typed parse did not. The caller
                // gets a locally built body with code "666" and a reason instead of null.
                if (response == null) {
                    BasicResponseBody<T> model = new BasicResponseBody<>();
                    model.setError_code("666");
                    model.setReason("數據異常");
                    reqCallBack.onReqFailed(model);
                } else if ("0".equals(response.getError_code())) {
                    reqCallBack.onReqSuccess(response);
                } else if ("202".equals(response.getError_code()) || "201".equals(response.getError_code())) {
                    if (TextUtils.isEmpty(PreferencesUtil.getUserToken(ActivityUtils.currentActivitie))) {
                        //未登录时不再处理
                        reqCallBack.onReqFailed(response);
                        return;
                    }
                    Intent intent = new Intent(ActivityUtils.currentActivitie, LoginActivity.class);
                    ActivityUtils.currentActivitie.startActivity(intent);
                    ActivityUtils.currentActivitie.finish();
                    PreferencesUtil.logout(ActivityUtils.currentActivitie);
                    Toast.makeText(ActivityUtils.currentActivitie, ActivityUtils.currentActivitie.getString(R.string.token_error_again_login), Toast.LENGTH_SHORT).show();
                    reqCallBack.onReqFailed(response);
                } else {
                    reqCallBack.onReqFailed(response);
                }
            }

            @Override
            public void onReqFailed(BasicResponseBody response) {
                reqCallBack.onReqFailed(response);
            }
        };
    }

    /**
     * The platform and version fields are fixed strings. The token header is added only when a
     * non-empty token is stored, so requests made while logged out carry no token.
     */
    private HashMap<String, Object> getHeaderMap(Context context) {
        HashMap<String, Object> headerMap = new HashMap<>();

        headerMap.put("platform", "Android");
        headerMap.put("platform-v", "XIAOMI MIUI9.0" );
        headerMap.put("version-name", "1.0.0");
        String token = PreferencesUtil.getUserToken(context);
        if (!TextUtils.isEmpty(token)) {
            headerMap.put("token", token);
        }
        return headerMap;
    }

    /**
     * The parameter object is turned into JSON and then into a map, so its serialized field names
     * become the request keys. The request goes to the mock domain plus url, as an asynchronous
     * GET.
     */
    public <T> void get(Context context, final String url, Object parameterModel, final ReqCallBack<BasicResponseBody<T>> reqCallBack, final Class<T> entityClass ) {
        RequestManager instance = RequestManager.getInstance(context);
        HashMap map = ObjUtils.jsonToMap(new Gson().toJson(parameterModel));
        instance.requestAsyn(DO_MAIN_MOCK + url, RequestManager.TYPE_GET, map, getHeaderMap(context), getReqCallBack(reqCallBack, entityClass));
    }

    /**
     * Uses the same parameter conversion as get, but sends a form POST to DO_MAIN plus url.
     */
    public <T> void post(Context context, final String url, Object parameterModel, final ReqCallBack<BasicResponseBody<T>> reqCallBack, final Class<T> entityClass ) {
        RequestManager instance = RequestManager.getInstance(context);
        HashMap map = ObjUtils.jsonToMap(new Gson().toJson(parameterModel));
        instance.requestAsyn(DO_MAIN + url, RequestManager.TYPE_POST_FORM, map,  getHeaderMap(context),getReqCallBack(reqCallBack, entityClass));
    }

    /**
     * Only the file and the type from the UploadHeadReq are sent, along with the usual headers.
     */
    public <T> void fileUpload(Context context, final String url, UploadHeadReq parameterModel, final ReqCallBack<BasicResponseBody<T>> reqCallBack, final Class<T> entityClass) {
        RequestManager instance = RequestManager.getInstance(context);
        HashMap<String, Object> map = new HashMap<>();
        // With no file, nothing is sent; a non-null callback gets a local failure with code "666"
        // and the reason "no files".
        if (parameterModel.getFile() == null) {
            if (reqCallBack != null) {
                BasicResponseBody<T> model = new BasicResponseBody<>();
                model.setError_code("666");
                model.setReason("no files");
                reqCallBack.onReqFailed(model);
            }
            return;
        }
        map.put("file", parameterModel.getFile());
        map.put("type",parameterModel.getType());
        instance.upLoadFile(DO_MAIN + url, map, getHeaderMap(context), getReqCallBack(reqCallBack, entityClass));
    }
}
