/*
 * Shows one article, chosen by the "id" int extra, with its title, HTML body and comments, and
 * lets the user post a new comment. getInfo posts a JSON request with the article id and a fixed
 * user id. On the UI thread it then fills the title, renders the body with images through
 * URLImageParser, and hands the comments to the adapter. The send button calls sendName, which
 * posts the text as a comment and then calls getInfo again whatever the server answered. A loading
 * indicator covers the send from start to answer.
 */
package com.bradezo.tiyus.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.Adapter.XiangMuAdapter;
import com.bradezo.tiyus.NetWork.respond.XiangMuData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.Main.RegProgramme.InfosZiXUnActivity;
import com.bradezo.tiyus.UI.View.URLImageParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class InfoActivity  extends BasicActivity  {
        private TextView  tv_title ,tv_context;
private int id;
private RecyclerView rv_item;
private EditText   ed_name;
private XiangMuAdapter adapter ;
    /**
     * Comment rows. getInfo empties this list before each request and the UI-thread callback
     * refills it, so a reload replaces the rows rather than appending to them.
     */
    private ArrayList<XiangMuData.DataBean.CommentVOSBean> data =new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_info);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_send).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);


        // Becomes -1 when the extra is absent, and that value is still sent to the server.
        id = getIntent().getIntExtra("id", -1);
   tv_title  =findViewById(R.id.tv_title );
   ed_name=findViewById(R.id.ed_name);

        rv_item =findViewById(R.id.rv_item);

        tv_context =findViewById(R.id.tv_context);
        // The adapter is set up before getInfo so the callback has one to fill.
        initAdapter();

        getInfo(id);
    }

    private void initAdapter() {
        rv_item .setLayoutManager(new LinearLayoutManager(this));
        adapter=new XiangMuAdapter(this, new XiangMuAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, View view) {
                // The tapped position is not passed on, so every comment opens the same screen
                // with no extras.
                startActivity(new Intent(InfoActivity.this, InfosZiXUnActivity.class));
            }
        });
        rv_item .setAdapter(adapter);
    }

    private void getInfo(int id) {
        data.clear();
        OkHttpClient okHttpClient = new OkHttpClient();
        MediaType parse = MediaType.parse("application/json; charset=utf-8");

        // The id is sent as a JSON string; for example, id 7 gives {"id":"7","userId":"11"}.
        final Request request = new Request.Builder()
                .post(RequestBody.create(parse, "{\"id\":\""+id+"\",\"userId\":\"11\"}"))
                .url("http://203.0.113.20:8086/api/article/getArticleDetails")
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String json = response.body().string();
                Type type = new  TypeToken< XiangMuData>() {}.getType();
                XiangMuData  infos = new Gson().fromJson(json, type);
                // The parsed reply is used only inside this UI-thread runnable, where the comment
                // list, title and body views are updated together.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() { data.addAll(infos.getData().getCommentVOS());
                        tv_title .setText(  infos.getData().getTitle() );
                        // img tags in the HTML are loaded through URLImageParser, which is bound
                        // to tv_context. No tag handler is given.
                        tv_context .setText(Html.fromHtml(   infos.getData().getContent() , new URLImageParser(tv_context, InfoActivity.this),null));
                   adapter.setDatas(data);
                    }
                });

            }
        });

    }
private void sendName(String name) {
        // The loading indicator is dismissed on both the failure path and the response path.
        showLoading();
    OkHttpClient okHttpClient = new OkHttpClient();
    // Example body: for article 7 and the text hi, the request sends
    // {"articleId":"7","content":"hi","userId":"11"}.
    MediaType parse = MediaType.parse("application/json; charset=utf-8");

    // The comment text is JSON-encoded so quotes or backslashes cannot break the request body
    final Request request = new Request.Builder()
            .post(RequestBody.create(parse, "{\"articleId\":\"" + id + "\",\"content\":" + new Gson().toJson(name) + ",\"userId\":\"11\"}"))
            .url("http://203.0.113.20:8086/api/comment/publishComment")
            .build();
    Call call = okHttpClient.newCall(request);
    call.enqueue(new okhttp3.Callback() {
        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            dismissLoading();
            showToast(e.toString());
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            // The body is read and discarded; only the status code decides the toast.
            response.body().string();
            // A comment the server refused is not reported as sent.
            final boolean sent = response.isSuccessful();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast(sent ? "发送成功" : "发送失败");
                    // Reloads the article even after a refused send, so the shown comments match
                    // the server either way.
                    getInfo(id);
                    dismissLoading();
                }
            });

        }
    });
}

    @Override
    public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.iv_send:
                    // The field is cleared as soon as the send is queued, before any answer
                    // arrives. An empty field is still posted.
                    sendName(ed_name.getText().toString());
                    ed_name.setText("");
                    break;
            }
    }
}
