/*
 * Loads class id 4 with an OkHttp form POST, parses the JSON answer into ShoppingData with Gson,
 * and gives the growing item list to a ShoppingAdapter on the UI thread. A SmartRefreshLayout
 * drives paging through the shared counter index. Pull to refresh sets it back to 1, load more
 * raises it by one, and a failed request lowers it so the same page is asked for again. Tapping an
 * item opens DetailsActivity with that item's content as "url" and its title as "title".
 */
package com.bradezo.tiyus.UI.Main.Shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.Adapter.ShoppingAdapter;
import com.bradezo.tiyus.NetWork.respond.ShoppingData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicFragment;
import com.bradezo.tiyus.UI.Main.Home.DetailsActivity;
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
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A news list for class id 4 loaded ten items a page; page 1 replaces data, later pages are
 * appended to it.
 */
public class ShoppingFragment extends BasicFragment {
    /**
     * The last page requested; the load in initView is page 1, matching this start value.
     */
    private int index = 1;
    /**
     * Holds every loaded item in page order and is the list handed to the adapter, so item clicks
     * index into it by position.
     */
    private ArrayList<ShoppingData.ResBean> data = new ArrayList<>();
    private ShoppingAdapter adapter;
    private SmartRefreshLayout srf_content;
    private RecyclerView rv_content;

    @Override
    public void reShow() {

    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_shopping, null);
        rv_content = view.findViewById(R.id.rv_content2);
        srf_content = view.findViewById(R.id.refreshLayouts);
        initAdapter();
        // Page 1 is requested as soon as the view is built; the answer arrives later on an OkHttp
        // thread.
        getData(1, 4);
        return view;
    }

    private void initAdapter() {
        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiListener(new SimpleMultiListener() {


            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Sets index to 1 and requests page 1 in the same expression.
                getData(index = 1, 4);
                // The spinner is closed after one second whether or not the answer has arrived.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 are loaded, index goes from 2 to 3 and page 3 is
                // requested; if that fails, onFailure sets index back to 2.
                index = index + 1;
                getData(index, 4);
                refreshLayout.finishLoadMore(1000);
            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShoppingAdapter(getActivity(), new ShoppingAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // position indexes data, the list last given to the adapter.
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url", data.get(position).getContent()).putExtra("title", data.get(position).getTitle()));
            }
        });
        rv_content.setAdapter(adapter);
    }

    /**
     * 加载数据
     *
     * @param pageNumber
     * @param id
     */
    private void getData(int pageNumber, int id) {
        // Each request builds its own OkHttpClient.
        OkHttpClient client = new OkHttpClient();
        // All form values are sent as strings: the class id, the page number and a fixed page size
        // of ten.
        FormBody body = new FormBody.Builder()
                .add("id", id + "")
                .add("pageNumber", pageNumber + "")
                .add("pageCount", "10")
                .build();
        Request request = new Request.Builder()
                .post(body)
                .url("http://203.0.113.10:8001/getappnewsbyclassidlist.rest")
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on the OkHttp thread, not the main thread. The page that failed is asked
                // for again on the next load-more.
                index = pageNumber - 1;
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Type type = new TypeToken<ShoppingData>() {
                }.getType();
                ShoppingData bean = new Gson().fromJson(json, type);
                // Nothing is shown for an answer without "res", or once the fragment was detached
                // (getActivity() is null then).
                FragmentActivity activity = getActivity();
                if (bean == null || bean.getRes() == null || activity == null) return;
                if (pageNumber == 1) data.clear();
                data.addAll(bean.getRes());
                // Only the adapter update is posted to the UI thread; data itself is changed above
                // on the OkHttp thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDatas(data);
                    }
                });

            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
        }
    }


}
