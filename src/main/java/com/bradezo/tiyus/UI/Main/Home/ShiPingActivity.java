/*
 * Shows a video catalogue: a horizontal strip of categories above a two-column grid of videos,
 * both loaded from a fixed HTTP server with OkHttp and parsed with Gson. onCreate sets up both
 * adapters, then requests the category list and category "1" at the same time. Tapping a category
 * highlights it and calls getData with its id. ctype remembers the latest id, so a slower answer
 * for an earlier tap is dropped on the UI thread. Tapping a video opens VideoActivity with its
 * link, title and sport name, while pull-to-refresh and load-more only show a toast and fetch
 * nothing.
 */
package com.bradezo.tiyus.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.Adapter.ShIPingTitledapter;
import com.bradezo.tiyus.Adapter.VideoAdapter;
import com.bradezo.tiyus.NetWork.respond.SpTitleData;
import com.bradezo.tiyus.NetWork.respond.VideoData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.Main.RegProgramme.VideoActivity;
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
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ShiPingActivity extends BasicActivity {
    private TextView tv_title;
    private RecyclerView rv_title;
    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;
    /**
     * The titles are filled on OkHttp's background thread, the videos on the UI thread; both are
     * handed to the adapters on the UI thread.
     */
    private ArrayList<SpTitleData.ResBean> data = new ArrayList<>();
    /**
     * The video click handler reads this list by position, so it must hold the same entries in the
     * same order as the data given to videoAdapter.
     */
    private ArrayList<VideoData.ResBean> videoData = new ArrayList<>();
    /** The category last asked for; only its answer is shown. */
    private String ctype;
    private ShIPingTitledapter adapter;
    private VideoAdapter videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shi_ping);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        tv_title = findViewById(R.id.tv_title);
        rv_title = findViewById(R.id.rv_title);
        srf_content = findViewById(R.id.refreshLayout);
        rv_content = findViewById(R.id.rv_content);
        tv_title.setText(title);
        initAdapter();
        getTitles();
        getData("1");
    }

    /**
     * ctype is set before the request goes out. After taps on A and then B, ctype is B, so an
     * answer for A that arrives later is ignored in run(). The query always asks for page 1 with
     * 20 items.
     */
    private void getData(final String id) {
        ctype = id;
        String url = "http://203.0.113.10:8001/getappsportroomlist.rest?pageCount=20&pageNumber=1&ctype=" + id;
        new OkHttpClient().newCall(new Request.Builder().get().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                showToast(e.toString() );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reads the whole body and parses it with Gson on OkHttp's worker thread; only the
                // list swap is posted to the UI thread.
                final String data = response.body().string();
                Type type = new TypeToken<VideoData>() {}.getType();
                final VideoData bean = new Gson().fromJson(data, type);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The videos of a category no longer chosen, or an answer without "res"
                        // (an empty body gives null), leave the list as it is.
                        if (!id.equals(ctype) || bean == null || bean.getRes() == null) return;
                        // Replaces rather than appends, so the grid shows only the chosen
                        // category's page.
                        videoData.clear();
                        videoData.addAll(bean.getRes());
                        videoAdapter.setDatas(videoData);
                    }
                });
            }
        });
    }

    private void getTitles() {
        String url = "http://203.0.113.10:8001/getappvideoclasslist.rest";
        new OkHttpClient().newCall(new Request.Builder().get().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                showToast(e.toString() );
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                Type type = new TypeToken<SpTitleData>() {}.getType();
                SpTitleData bean = new Gson().fromJson(body, type);
                // Titles are appended without clearing. getTitles is called only from onCreate, so
                // the list is filled once.
                data.addAll(bean.getRes());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDatas(data);
                    }
                });
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_title.setLayoutManager(layoutManager);
        adapter = new ShIPingTitledapter(this, new ShIPingTitledapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // setIndex marks the tapped title at once, and the videos follow when the answer
                // arrives. The id is read from data at the same position as the tapped title.
                adapter.setIndex(position);
                getData(data.get(position).getId());
            }
        });
        rv_title.setAdapter(adapter);
        // The footer gives the load-more gesture a visible indicator, though onLoadMore loads
        // nothing.
        srf_content.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showToast("已刷新");
                // The argument is a delay in milliseconds, so the header closes about a second
                // after the toast, and nothing is fetched again.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showToast("没有更多了");
                // Load-more likewise ends after a second; the single page of 20 from getData is
                // all that is ever loaded.
                refreshLayout.finishLoadMore(1000);
            }
        });
        // Two columns. Positions passed to the video click handler index videoData directly.
        rv_content.setLayoutManager(new GridLayoutManager(this, 2));
        videoAdapter = new VideoAdapter(this, new VideoAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                startActivity(new Intent(ShiPingActivity.this, VideoActivity.class)
                        .putExtra("url", videoData.get(position).getLinkurl())
                        .putExtra("title", videoData.get(position).getTitle())
                        .putExtra("jianjie", videoData.get(position).getSportname())
                );
            }
        });
        rv_content.setAdapter(videoAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
