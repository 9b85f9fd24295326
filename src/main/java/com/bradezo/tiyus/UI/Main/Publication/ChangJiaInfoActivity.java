/*
 * Shows a titled list fetched from one of eight fixed search addresses, chosen by the "index"
 * extra in the intent. onCreate reads the extras, sets up the list and its adapter, then starts
 * the request. OkHttp runs the request on its own thread, where the JSON is parsed with Gson, and
 * the entries are then handed to the adapter on the UI thread. Tapping any row opens
 * InfosZiXUnActivity with no extras, and the back icon finishes the activity.
 */
package com.bradezo.tiyus.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.Adapter.XiangMuAdapter;
import com.bradezo.tiyus.NetWork.respond.XiangMuData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.Main.RegProgramme.InfosZiXUnActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChangJiaInfoActivity extends BasicActivity {


    private TextView tv_title;
    private RecyclerView rv_content;

    private XiangMuAdapter adapter;

    private TextView tv_context;

    private ArrayList<XiangMuData> data=new ArrayList<XiangMuData>();

    /**
     * Indexed from the 1-based "index" extra: index 1 reads url[0] and index 8 reads url[7], so
     * the caller must pass a value from 1 to 8.
     */
    private String []url={
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=1&keyword=&p=1&amount=0-0&random=6950&ver=20190315&api_source=hemijiaju&date=1605681483401&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=5&keyword=&p=1&amount=0-0&random=3239&ver=20190315&api_source=hemijiaju&date=1605681507320&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=2&keyword=&p=1&amount=0-0&random=4992&ver=20190315&api_source=hemijiaju&date=1605681517575&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=3&keyword=&p=1&amount=0-0&random=7057&ver=20190315&api_source=hemijiaju&date=1605681527545&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=4&keyword=&p=1&amount=0-0&random=6236&ver=20190315&api_source=hemijiaju&date=1605681536140&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=6&keyword=&p=1&amount=0-0&random=1217&ver=20190315&api_source=hemijiaju&date=1605681559121&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=7&keyword=&p=1&amount=0-0&random=2576&ver=20190315&api_source=hemijiaju&date=1605681572347&token=YOUR_API_TOKEN",
            "https://mip.hqjm.cn/index.php/api/customer/search?tradeid=8&keyword=&p=1&amount=0-0&random=4560&ver=20190315&api_source=hemijiaju&date=1605681423375&token=YOUR_API_TOKEN",
    };





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_jia_info);
        findViewById(R.id.iv_back).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);
        int index=getIntent().getIntExtra("index",-1);
        String title=getIntent().getStringExtra("title");

        tv_title=findViewById(R.id.tv_title);

        rv_content=findViewById(R.id.rv_content);

        tv_title.setText(title);

        // The adapter is set before the request starts, so it exists when the response handler
        // calls setDatas.
        initAdapter();
        getInfo(url[index-1]);

    }

    private void initAdapter() {

        rv_content.setLayoutManager(new LinearLayoutManager(this));

        // The position is not used, so every row opens the same screen.
        adapter=new XiangMuAdapter(this, new XiangMuAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                startActivity(new Intent(ChangJiaInfoActivity.this
                ,InfosZiXUnActivity.class));
            }
        });

        rv_content.setAdapter(adapter);

    }

    private void getInfo(String url) {

        // A new client is built for each call; the request runs asynchronously and its callbacks
        // run on OkHttp's thread, not the UI thread.
        OkHttpClient client=new OkHttpClient();

        client.newCall(new Request.Builder()
                .get()
                .url(url)
                .build()
        ).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read into one string; OkHttp allows a response body to be read
                // only once.
                String content=response.body().string();
                // The JSON is parsed as one XiangMuData object, and its nested
                // getData().getCommentVOS() list is what the adapter shows.
                Type type=new TypeToken<XiangMuData>(){}.getType();
                // The parsed result is local; its entries go straight to the adapter.
                XiangMuData data=new Gson().fromJson(content,type);
                // Adapter updates must happen on the UI thread, so the result is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDatas(data.getData().getCommentVOS());
                    }
                });
            }
        });


    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener in onCreate.
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
