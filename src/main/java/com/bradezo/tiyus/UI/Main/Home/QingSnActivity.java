/*
 * Lists exam sign-ups fetched once in onCreate. getData sends a GET request on OkHttp's thread and
 * parses the JSON with Gson there. It then moves to the UI thread to set the title, append entries
 * to data and pass the list to the adapter. The same data list serves the item click, which turns
 * a position into the apply_id sent as the "id" extra.
 */
package com.bradezo.tiyus.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.Adapter.QingSnAdapter;
import com.bradezo.tiyus.NetWork.respond.QingSnData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Youth grading: the sign-ups of the exam API; tapping one opens its details.
 */
public class QingSnActivity extends BasicActivity {
    private TextView tv_title;
    private RecyclerView rv_content;
    private QingSnAdapter adapter;
    /**
     * Shared by the adapter and the click handler, so a clicked position indexes the same entries
     * the adapter shows; entries are only ever appended.
     */
    private ArrayList<QingSnData.DataDTO.BaomingDataDTO> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_jia_info);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        rv_content = findViewById(R.id.rv_content);
        tv_title.setText("青少年等级考试");
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        adapter = new QingSnAdapter(this, new QingSnAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                startActivity(new Intent(QingSnActivity.this, QingSnInfoActivity.class).putExtra("id", data.get(position).getApply_id()));
            }
        });
        rv_content.setAdapter(adapter);
        getData();
    }

    private void getData() {
        showLoading();
        Request request = new Request.Builder().get()
                .url("https://www.exam-portal.example/index.php?m=api&c=grade&a=baoming_list&login_uid=&medo_source=1&v=1.4.3&release=10&language=cn")
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on OkHttp's background thread, so the message goes through showToast, which
                // posts to the UI thread.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Parsing happens here, off the UI thread, while the views are only touched inside
                // runOnUiThread below.
                final QingSnData bean = new Gson().fromJson(response.body().string(), QingSnData.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The title from the reply replaces the fixed one set in onCreate.
                        tv_title.setText(bean.getData().getTitle());
                        data.addAll(bean.getData().getBaoming_data());
                        adapter.setDatas(data);
                        dismissLoading();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
