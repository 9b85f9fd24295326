/*
 * Lists videos by category: a horizontal row of category titles sits above a two-column grid of
 * videos, and both are filled from HTTP JSON answers parsed with Gson. initView wires the adapters
 * first, then asks for the category list and for category "2" at the same time. The two answers
 * can arrive in either order on OkHttp's threads and are handed to the adapters on the UI thread.
 * Tapping a title marks it and requests that category, and ctype lets only the latest request's
 * videos be shown. Tapping a video opens VideoActivity; pull to refresh and load more only show a
 * toast and close after one second.
 */
package com.bradezo.tiyus.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.Adapter.ShIPingTitledapter;
import com.bradezo.tiyus.Adapter.VideoAdapter;
import com.bradezo.tiyus.NetWork.respond.SpTitleData;
import com.bradezo.tiyus.NetWork.respond.VideoData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicFragment;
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
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RegProgrammeFragment extends BasicFragment {
    private RecyclerView rv_title;
    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;

    /**
     * Titles as shown in the row; a title's position equals its index here, which the click
     * handler uses to find the category id.
     */
    private ArrayList<SpTitleData.ResBean> titleData = new ArrayList<>();
    /**
     * The list the grid shows. It is changed only on the UI thread and is the same list the video
     * click handler indexes, so positions line up.
     */
    private ArrayList<VideoData.ResBean> data = new ArrayList<>();
    private ShIPingTitledapter spAdapter;
    private VideoAdapter adapter;
    /** The category last asked for; only its answer is shown. */
    private String ctype;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.fragment_reg_programme, null);
        srf_content = root.findViewById(R.id.refreshLayout);
        rv_content = root.findViewById(R.id.rv_content);
        rv_title = root.findViewById(R.id.rv_title);
        // The adapters must exist before either request is sent, because both answers call
        // setDatas on them.
        initAdapter();
        getTitles();
        // The grid starts with category "2" before any title is chosen, and ctype is set to "2" at
        // once.
        getData("2");
        return root;
    }

    private void getData(final String id) {
        // Set on the calling thread before the request goes out. Example: tapping category A and
        // then B leaves ctype at B; if A's answer arrives afterwards, its id A differs from ctype
        // and it is dropped.
        ctype = id;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://203.0.113.10:8001/getappsportroomlist.rest?pageCount=20&pageNumber=1&ctype="+id)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this on a background thread, so parsing happens here and the list
                // is changed with the adapter on the UI thread.
                String res = response.body().string();
                Type type = new TypeToken<VideoData>() {
                }.getType();
                VideoData bean = new Gson().fromJson(res, type);
                // getActivity() gives null once the fragment is detached; nothing is shown then.
                FragmentActivity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The videos of a category no longer chosen, or an answer without "res"
                        // (an empty body gives null), leave the list as it is.
                        if (!id.equals(ctype) || bean == null || bean.getRes() == null) return;
                        // The list is replaced rather than appended to, so switching category
                        // shows only the new category's videos.
                        data.clear();
                        data.addAll(bean.getRes());
                        adapter.setDatas(data);
                    }
                });
            }
        });
    }


    private void getTitles() {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://203.0.113.10:8001/getappvideoclasslist.rest")
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Type type = new TypeToken<SpTitleData>() {
                }.getType();
                SpTitleData bean = new Gson().fromJson(res, type);
                // Nothing is shown for an answer without "res", or once the fragment is detached.
                FragmentActivity activity = getActivity();
                if (bean == null || bean.getRes() == null || activity == null) return;
                // the first category is skipped, the rest become titles
                List<SpTitleData.ResBean> beans = new ArrayList<>();
                // beans.size() < 1 holds only for i = 0, so the first entry goes into the local
                // list and every later one into titleData. Example: an answer with four categories
                // gives three titles, and title 0 is res entry 1.
                for (int i = 0; i < bean.getRes().size(); i++) {
                    if (beans.size() < 1)
                        beans.add(bean.getRes().get(i));
                    else
                        titleData.add(bean.getRes().get(i));
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        spAdapter.setDatas(titleData);
                    }
                });
            }
        });
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_title.setLayoutManager(linearLayoutManager);
        spAdapter = new ShIPingTitledapter(getActivity(), new ShIPingTitledapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Marks the tapped title, then loads its videos; the grid keeps the old category
                // until the new answer arrives.
                spAdapter.setIndex(position);
                getData(titleData.get(position).getId());
            }
        });
        rv_title.setAdapter(spAdapter);

        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                showToast("已刷新");
                // finishRefresh(1000) closes the header after 1000 ms; no request is made, so the
                // grid stays unchanged.
                refreshLayout.finishRefresh(1 * 1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Nothing is fetched; the footer closes after 1000 ms and the grid keeps the
                // videos from the last answer.
                showToast("没有更多了");
                refreshLayout.finishLoadMore(1 * 1000);
            }


            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });

        // Two columns. VideoAdapter positions map straight to indexes in data.
        rv_content.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new VideoAdapter(getActivity(), new VideoAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // Passes the video's link, title and description as the extras url, title and
                // jianjie.
                startActivity(new Intent(getActivity(), VideoActivity.class)
                        .putExtra("url", data.get(position).getLinkurl())
                        .putExtra("title", data.get(position).getTitle())
                        .putExtra("jianjie", data.get(position).getDescs()));
            }
        });
        rv_content.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void reShow() {

    }
}
