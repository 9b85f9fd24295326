/*
 * Shows one news class as a paged list, with the class chosen by the key argument: "1" maps to
 * class id 4, "2" to 5, "3" to 6 and "4" to 9. getData posts a form request through OkHttp and
 * Gson turns the answer into ShoppingData. setDatas then hands the growing item list to a
 * ShoppingAdapter on the UI thread. The SmartRefreshLayout listener keeps the page counter index:
 * refresh sets it to 1, load more raises it by one, and a failed request lowers it again. Tapping
 * an item opens DetailsActivity with that item's content as "url" and its title as "title".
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

public class ShoppingItemFragment extends BasicFragment {
    /**
     * The last page requested; load more asks for index + 1.
     */
    private int index = 1;
    /**
     * Set in initView before initAdapter runs, and read by the refresh listener to choose the
     * class id.
     */
    private String key;
    private SmartRefreshLayout srf_content;
    private RecyclerView rv_content;
    /**
     * All items loaded so far in page order; the adapter and the item click handler both use this
     * list.
     */
    private ArrayList<ShoppingData.ResBean> data = new ArrayList<>();
    private ShoppingAdapter adapter;

    /**
     * The fragment must be built this way, because initView reads the key from these arguments.
     */
    public static ShoppingItemFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        ShoppingItemFragment fragment = new ShoppingItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void reShow() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_2, container, false);
        // This has to come before initAdapter and getShoppingData, since both use key.
        key = getArguments().getString("key");
        //列表
        rv_content = view.findViewById(R.id.rv_content2);
        srf_content = view.findViewById(R.id.refreshLayouts);
        initAdapter();
        //加载数据
        getShoppingData(key);
        return view;
    }

    /**
     * 根据key值加载对应分类的数据
     *
     * @param key
     */
    private void getShoppingData(String key) {
        // Switching on a String needs a non-null key; a key other than "1" to "4" requests
        // nothing.
        switch (key) {
            case "1":
                getData(1, 4);
                break;
            case "2":
                getData(1, 5);
                break;
            case "3":
                getData(1, 6);
                break;
            case "4":
                getData(1, 9);
                break;
        }
    }

    /**
     * 加载数据
     *
     * @param pageNumber
     * @param id
     */
    private void getData(int pageNumber, int id) {
        OkHttpClient client = new OkHttpClient();
        // Example: getData(2, 5) posts id=5, pageNumber=2 and pageCount=10, asking for the second
        // ten items of class 5.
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
                // The page that failed is asked for again on the next load-more.
                index = pageNumber - 1;
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                Type type = new TypeToken<ShoppingData>() {
                }.getType();
                ShoppingData bean = new Gson().fromJson(json, type);
                // An answer without "res" (an empty body gives null) leaves the items as they are.
                if (bean == null || bean.getRes() == null) return;
                // Page 1 replaces the items, later pages are appended to them.
                if (pageNumber == 1) data.clear();
                // Example: with 10 items loaded, a page-2 answer of 10 items makes data 20 long; a
                // later refresh empties it and refills it from page 1.
                data.addAll(bean.getRes());
                setDatas();
            }
        });

    }

    private void setDatas() {
        // The adapter must be updated on the UI thread; this runs from the OkHttp thread, and
        // shows nothing once the fragment is no longer attached.
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.setDatas(data);
            }
        });
    }

    private void initAdapter() {
        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiListener(new SimpleMultiListener() {


            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh reloads page 1 for the same class id and starts the page counter again.
                index = 1;
                // Uses the same key-to-class-id mapping as getShoppingData.
                if (key.equals("1")) {
                    getData(1, 4);
                } else if (key.equals("2")) {
                    getData(1, 5);
                } else if (key.equals("3")) {
                    getData(1, 6);
                } else if (key.equals("4")) {
                    getData(1, 9);
                }
                // The refresh spinner stops after one second whatever happens to the request.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 3 is loaded, index becomes 4 and page 4 is requested; if
                // that fails, onFailure sets index to 3, so the next load more asks for page 4
                // again.
                index = index + 1;
                if (key.equals("1")) {
                    getData(index, 4);
                } else if (key.equals("2")) {
                    getData(index, 5);
                } else if (key.equals("3")) {
                    getData(index, 6);
                } else if (key.equals("4")) {
                    getData(index, 9);
                }
                // The load-more footer likewise closes after one second.
                refreshLayout.finishLoadMore(1000);
            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShoppingAdapter(getActivity(), new ShoppingAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // position indexes data, the same list the adapter was given.
                startActivity(new Intent(getActivity(), DetailsActivity.class).putExtra("url", data.get(position).getContent()).putExtra("title", data.get(position).getTitle()));
            }
        });
        rv_content.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
        }
    }


}
