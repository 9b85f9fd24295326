/*
 * Shows a paged, pull-to-refresh list of either venues or schools, chosen by the "index" extra:
 * "1" loads the stadium list at 20 rows a page, and "2" loads the school list at 10 rows a page.
 * Both modes share one page counter and one row list, cgdata. Each HTTP callback appends to
 * cgdata, then setDatas hands it on the UI thread to the adapter for the active mode. Load-more
 * advances the page, refresh resets it to 1, and a failed request steps it back by one. Tapping a
 * row opens YuYueActivity with that row's id.
 */
package com.bradezo.tiyus.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.Adapter.ChangDiAdapter;
import com.bradezo.tiyus.Adapter.XueXiaoAdapter;
import com.bradezo.tiyus.NetWork.respond.ChangDiData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.Main.Publication.YuYueActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChangDiActivity extends BasicActivity {
    private ChangDiAdapter changDiAdapter;
    private XueXiaoAdapter xueXiaoAdapter;
    /**
     * Page number of the current request, starting at 1. Both list modes share it, and a failed
     * call rolls it back.
     */
    private int index = 1 ;
    /**
     * Rows of whichever list is shown. Both adapters and both click handlers read this one list,
     * so a tapped position maps to the row at the same index here.
     */
    private ArrayList<ChangDiData.ResBean> cgdata =new ArrayList<>();
    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;
    private TextView tv_title;
      /**
       * Mode string taken from the intent. Any value other than "1" or "2" attaches no adapter and
       * loads nothing.
       */
      private String swindex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chang_di);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        swindex = getIntent().getStringExtra("index");

        rv_content = findViewById(R.id.rv_content);

        srf_content = findViewById(R.id.refreshLayout);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        initAdapter( swindex);
        getData(swindex);

    }

    /**
     * The String parameter shadows the page field, so the page is read as this.index.
     */
    private void getData(String index) {
        switch (index) {
            case "1":
                getChangDiData(this.index );
                break;
            case "2":
                getXueXiaoData(this.index);
                break;
        }
    }

    /**
     * The String parameter again shadows the page field. That is why the listeners below reach the
     * counter as ChangDiActivity.this.index, while a bare index there means the mode string.
     */
    private void initAdapter(String index) {
        srf_content.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiListener(new SimpleMultiListener() {
                                                  @Override
                                                  public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

                                                  }

                                                  @Override
                                                  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                                                      // The counter advances before the fetch, so from
                                                      // page 2 the next call asks for page 3. If that call
                                                      // fails, its failure callback sets the counter back
                                                      // to 2.
                                                      ChangDiActivity.this.index++;
                                                      if (index.equals("1")) {
                                                          getChangDiData(ChangDiActivity.this.index );

                                                      } else if (index.equals("2")) {
                                                          getXueXiaoData(ChangDiActivity.this.index );
                                                      }


                                                      // Ends the footer animation after a 1000 ms delay
                                                      // without waiting for the request, which may still
                                                      // be running.
                                                      refreshLayout.finishLoadMore(1000);
                                                  }

                                                  @Override
                                                  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                                                      // The list is emptied here and again in the loader
                                                      // for page 1, so no old rows stay once the fresh
                                                      // page arrives.
                                                      cgdata .clear();
                                                      ChangDiActivity.this.index = 1;
                                                      if (index.equals("1")) {
                                                          getChangDiData(1 );

                                                      } else if (index.equals("2")) {
                                                          getXueXiaoData(1 );
                                                      }
                                                      refreshLayout.finishRefresh(1000);
                                                  }
                                              }

        );
        rv_content.setLayoutManager(new LinearLayoutManager(this));
        changDiAdapter = new ChangDiAdapter(this, new ChangDiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, View view) {
                // The id comes from cgdata at the tapped position. This matches the adapter's rows
                // because setDatas gave the adapter this same list.
                startActivity(new Intent(ChangDiActivity.this, YuYueActivity.class).putExtra("id" ,cgdata.get(pos).getId()) );
            }
        });
        xueXiaoAdapter = new XueXiaoAdapter(this, new XueXiaoAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, View view) {
                startActivity(new Intent(ChangDiActivity.this, YuYueActivity.class).putExtra("id" ,cgdata.get(pos).getId()) );
            }
        });
        // Only the adapter for the active mode is attached, and setDatas feeds only that one.
        if(index.equals("1"))rv_content.setAdapter(changDiAdapter);
        else if(index.equals("2"))rv_content.setAdapter(xueXiaoAdapter);
    }

    private void getChangDiData(int index) {
        // Page 1 starts the list anew; a later page is added to it.
        if (index == 1) cgdata.clear();

        OkHttpClient okHttpClient = new OkHttpClient();
        // Asks for 20 rows of the given page. Location and region are fixed in the query.
        final Request request = new Request.Builder()
                .get()
                .url("http://203.0.113.10:8001/appgetstadiumlist1_3_9.rest?pageCount=" + "20" + "&pageNumber=" + index + "&lng=117.719731&regionid=13&sportclass=&lat=39.011042")
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // The page that failed is asked for again on the next load-more.
                ChangDiActivity.this.index = index - 1;
                showToast(e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // This runs on an OkHttp worker thread, so views are only touched through
                // setDatas, which posts to the UI thread.
                String json = response.body().string();
                Type type = new  TypeToken<  ChangDiData>() {}.getType();
                ChangDiData cgdatas = new Gson().fromJson(json, type);

                // Appends rather than replaces, so page 3's rows follow those of pages 1 and 2.
                // For page 1 the loader already cleared the list.
                cgdata.addAll(cgdatas.getRes());
                setDatas();
            }
        });
    }


    private void getXueXiaoData(int index) {
        if (index == 1) cgdata.clear();

        OkHttpClient okHttpClient = new OkHttpClient();
        // Same shape as the stadium request, but with 10 rows a page. The reply is parsed into the
        // same ChangDiData type.
        final Request request = new Request.Builder()
                .get()
                .url("http://203.0.113.10:8001/getappschoollist2.rest?pageCount=" + "10" + "&pageNumber=" + index + "&lng=117.719731&regionid=13&lat=39.011042")

                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // The page that failed is asked for again on the next load-more.
                ChangDiActivity.this.index = index - 1;
                showToast(e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String json = response.body().string();
                Type type = new  TypeToken<  ChangDiData>() {}.getType();
                ChangDiData cgdatas = new Gson().fromJson(json, type);
                cgdata.addAll(cgdatas.getRes());
                setDatas();
            }
        });
    }

    /**
     * Hands the whole shared list to the adapter for the active mode. runOnUiThread is needed
     * because the callers are network callbacks on worker threads.
     */
    private void setDatas() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(swindex.equals("1")	)changDiAdapter.setDatas(cgdata);
                else if(swindex.equals("2")	)xueXiaoAdapter.setDatas(cgdata);

            }
        });
    }


    @Override
    public void onClick(View v) {
        // Only the back button registered in onCreate is handled, and it closes the screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
