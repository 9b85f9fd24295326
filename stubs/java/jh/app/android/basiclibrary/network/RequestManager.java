// Stand-in for the maker's base library jh.app.android.basiclibrary (not served anywhere):
// real OkHttp calls, answers handed back on the main thread.
package jh.app.android.basiclibrary.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import jh.app.android.basiclibrary.entity.BasicResponseBody;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestManager {
    public static final int TYPE_GET = 0;
    public static final int TYPE_POST_FORM = 2;

    private static RequestManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    /** type 0 sends params as the query of a GET, type 2 as the form of a POST. */
    public void requestAsyn(String url, int type, Map<String, Object> params, Map<String, Object> headers, ReqCallBack<String> callBack) {
        Request.Builder builder = new Request.Builder();
        if (type == TYPE_POST_FORM) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                query.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
            builder.url(query.build()).get();
        }
        send(builder, headers, callBack);
    }

    /** Sends the map as multipart: File values as file parts, the rest as fields. */
    public void upLoadFile(String url, Map<String, Object> params, Map<String, Object> headers, ReqCallBack<String> callBack) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof File) {
                File file = (File) e.getValue();
                body.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            } else {
                body.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        send(new Request.Builder().url(url).post(body.build()), headers, callBack);
    }

    private void send(Request.Builder builder, Map<String, Object> headers, ReqCallBack<String> callBack) {
        for (Map.Entry<String, Object> e : headers.entrySet()) {
            builder.addHeader(e.getKey(), String.valueOf(e.getValue()));
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(callBack, "-1", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (!response.isSuccessful()) {
                    failed(callBack, String.valueOf(response.code()), body);
                    return;
                }
                handler.post(() -> callBack.onReqSuccess(body));
            }
        });
    }

    private void failed(ReqCallBack<?> callBack, String code, String reason) {
        BasicResponseBody<Object> model = new BasicResponseBody<>();
        model.setError_code(code);
        model.setReason(reason);
        handler.post(() -> callBack.onReqFailed(model));
    }
}
