/*
 * Shows a paged list of winter and summer camps that can be narrowed by a region and a sport, each
 * picked from a snapping list in a dialog. On start it fetches the region names and sport
 * categories in the background into provinceData and itemData, and asks for page 1 of camps.
 * getData fills infoData and hands it to the adapter on the UI thread. Pull-to-refresh clears both
 * filters and restarts at page 1, load-more advances size, and confirming a dialog choice restarts
 * at page 1. So size, province and itemNumber together describe the query the visible list
 * reflects.
 */
package com.bradezo.tiyus.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.Adapter.SelectAdapter;
import com.bradezo.tiyus.Adapter.XiaLyAdapter;
import com.bradezo.tiyus.NetWork.respond.AddressData;
import com.bradezo.tiyus.NetWork.respond.ClassIfyData;
import com.bradezo.tiyus.NetWork.respond.KongJianData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.View.CenterLayoutManager;
import com.bradezo.tiyus.UI.View.SelectDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.stone.vega.library.VegaLayoutManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//冬夏令营
public class XiaLingYingActivity extends BasicActivity {
    private TextView tv_title, tv_address, tv_classify;
    private RecyclerView rv_content, rv_state;
    private SmartRefreshLayout srf_content;
    private XiaLyAdapter xiaLyAdapter;
    private SelectDialog selectDialog;
    /**
     * Name recorded by the last settled scroll in the open dialog; empty means nothing was
     * scrolled to, and confirm then falls back to the first entry.
     */
    private String textState;
    /**
     * Page number of the most recent camp request, starting at 1; load-more increments it before
     * asking, and a failed request steps it back.
     */
    private int size = 1;
    //选中的地区id和运动项目
    private String province = "", itemNumber = "";
    /**
     * Positions the open dialog points at: provinceIndex into provinceData, itemIndex into the
     * first itemData entry's data_list; each dialog resets its own index to 0 when it opens.
     */
    private int provinceIndex = 0, itemIndex = 0;
    /**
     * Filled by the background callback of getAddress and read by onClick to build the region
     * names, so a dialog opened before that answer arrives gets an empty list.
     */
    private ArrayList<AddressData.DataDTO.ProvinceDataDTO> provinceData = new ArrayList<>();
    /**
     * Each successful getClassify adds one ItemDataDTO; the sport dialog shows the data_list of
     * every entry, while its confirm reads from entry 0.
     */
    private ArrayList<ClassIfyData.DataDTO.ItemDataDTO> itemData = new ArrayList<>();
    /**
     * Camps currently shown, in adapter order; getData clears it on page 1, appends later pages
     * and keeps only entries whose activity_status is non-empty.
     */
    private ArrayList<KongJianData.DataDTO.TjListDTO> infoData = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xia_ling_ying);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_1).setOnClickListener(this);
        findViewById(R.id.ll_2).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_address = findViewById(R.id.tv_address);
        tv_classify = findViewById(R.id.tv_classify);
        srf_content = findViewById(R.id.srf_content);
        rv_content = findViewById(R.id.rv_content);
        setBarHeight();
        setBlackTextStatusBar(false);
        tv_title.setText("全国冬夏令营");
        initAdapter();
        // The three requests run concurrently with no ordering, so the camp list can appear before
        // either filter list has arrived.
        getAddress();
        getClassify();
        // First page with both filters empty, which the request sends as empty province and
        // item_number parameters.
        getData(size,"","");
    }

    private void initAdapter() {
        // Footer animation shown while a load-more is pending.
        srf_content.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The assignments inside the call reset the shared fields and pass the new values,
                // so page 1 is fetched unfiltered and later load-mores continue that unfiltered
                // query.
                getData(size = 1, province = "", itemNumber = "");
                tv_address.setText("地区选择");
                tv_classify.setText("运动项目");
                // The indicator closes after a fixed 1000 ms delay, not when the request returns;
                // resetNoMoreData lets load-more run again after a refresh.
                refreshLayout.finishRefresh(1000);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after pages 1 and 2 have loaded, size becomes 3 and page 3 is asked for
                // with the current province and itemNumber.
                size++;
                getData(size, province, itemNumber);
                refreshLayout.finishLoadMore(1000);
            }
        });
        rv_content.setLayoutManager(new VegaLayoutManager());
        xiaLyAdapter = new XiaLyAdapter(this, new XiaLyAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The adapter receives infoData, so position indexes the same list; opens
                // DetailsActivity with the camp's action text as title and a detail URL built from
                // its action_id.
                if (!infoData.get(position).getActivity_status().isEmpty()) {
                    startActivity(
                            new Intent(XiaLingYingActivity.this, DetailsActivity.class)
                                    .putExtra("title", infoData.get(position).getAction_text())
                                    .putExtra("url", "http://www.medosport.cn/index.php?m=m&c=index&a=activity_detail&uid=0&activity_id=" + infoData.get(position).getAction_id() + "&medo_source=1")
                    );
                }
            }

        });
        rv_content.setAdapter(xiaLyAdapter);

    }

    //获取地区
    private void getAddress() {
        // A new client per call; the POST form is empty, so the request is described entirely by
        // its URL query.
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder().post(body).url("http://www.medosport.cn/index.php?m=api&c=public&a=get_provence&medo_source=1&v=1.4.3&release=10&language=cn").build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Runs on OkHttp's background thread; string() reads the whole body in one go.
                String string = response.body().string();
                Type itemObject = new TypeToken<AddressData>() {
                }.getType();
                AddressData bean = new Gson().fromJson(string, itemObject);
                // Any missing level leaves provinceData unchanged, and the region dialog then
                // shows an empty list.
                if (bean == null || bean.getData() == null || bean.getData().getProvince_data() == null) return;
                // Appends rather than replaces; getAddress is called once, from onCreate.
                provinceData.addAll(bean.getData().getProvince_data());

            }
        });
    }

    //获取分类
    private void getClassify() {
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder().post(body).url("http://www.medosport.cn/index.php?m=api&c=index&a=winter_summer_camp_search&medo_source=1&v=1.4.3&release=10&language=cn").build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String string = response.body().string();
                Type itemObject = new TypeToken<ClassIfyData>() {
                }.getType();
                ClassIfyData bean = new Gson().fromJson(string, itemObject);
                if (bean == null || bean.getData() == null || bean.getData().getItem_data() == null) return;
                // Adds the whole ItemDataDTO as one entry; its data_list holds the sports, which
                // onClick turns into names and initItemScroll's confirm reads from entry 0.
                itemData.add(bean.getData().getItem_data());

            }
        });
    }

    //获取冬夏令营信息
    private void getData(int size, String address, String classify) {
        // Shown on every call, including load-more and filter changes; the failure, empty-answer
        // and success branches each dismiss it.
        showLoading();
        OkHttpClient client = new OkHttpClient();
        // Filters go into province and item_number as given, where empty strings mean no filter;
        // page_size is fixed at 10.
        Request build = new Request.Builder()
                .get()
                .url("http://www.medosport.cn/index.php?m=api&c=index&a=winter_summer_camp_index&uid=&province=" + address + "&zhuguan_jigou_id=&age=&item_number=" + classify + "&page="
                        + size + "&page_size=10&medo_source=1&v=1.4.3&release=10&language=cn").build();
        client.newCall(build).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // The page that failed is asked for again on the next load-more.
                XiaLingYingActivity.this.size = size - 1;
                dismissLoading();
                showToast(e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String string = response.body().string();
                Type itemObject = new TypeToken<KongJianData>() {
                }.getType();
                KongJianData bean = new Gson().fromJson(string, itemObject);
                // An answer without camps (an empty body gives null) only closes the loading.
                if (bean == null || bean.getData() == null || bean.getData().getTj_list() == null) {
                    dismissLoading();
                    return;
                }
                // A first page starts the list anew, so a choice or a refresh shows only its own camps.
                if (size == 1) infoData.clear();
                for (KongJianData.DataDTO.TjListDTO tjListDTO : bean.getData().getTj_list()) {
                    // TextUtils.isEmpty also drops a null status, so every kept entry has a
                    // non-empty status when the click handler calls isEmpty on it.
                    if (!TextUtils.isEmpty(tjListDTO.getActivity_status())) {
                        infoData.add(tjListDTO);
                    }
                }
                // infoData was updated on the background thread above, but the adapter and the
                // loading view are touched only on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Passes the same list object each time: with size 1 it holds just the new
                        // page, and for later pages all pages loaded so far.
                        xiaLyAdapter.setDatas(infoData);
                        dismissLoading();

                    }
                });
            }
        });
    }

    /**
     * Builds and shows a dialog whose vertical list snaps an entry to its center; a settled scroll
     * records the snapped name and index, and confirm writes the name into view and reloads page 1
     * for that region. list holds names in provinceData order, so an index into list is also an
     * index into provinceData.
     */
    public void initProvinceScroll(ArrayList<String> list, TextView view) {
        // Clears the previous selection so an earlier dialog's choice does not carry over;
        // textState is shared with initItemScroll.
        provinceIndex = 0;
        textState = "";
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.dialog_choose_addr, null);
        rv_state = inflate.findViewById(R.id.rv_state);
        TextView change = inflate.findViewById(R.id.tv_confirm);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before its list has loaded there is nothing to choose.
                if (list.isEmpty()) {
                    selectDialog.dismiss();
                    return;
                }
                // Empty textState means no scroll has settled on an entry since the dialog opened,
                // so the first entry is used.
                if (!TextUtils.isEmpty(textState)) {
                    view.setText(textState);
                } else {
                    view.setText(list.get(0));
                    provinceIndex = 0;
                }
                // Keeps the current sport filter and replaces only the region; example:
                // provinceIndex 2 sends the id of provinceData.get(2) as province and asks for
                // page 1.
                getData(size = 1, province = provinceData.get(provinceIndex).getId() + "", itemNumber);
                selectDialog.dismiss();

            }
        });
        TextView cancel = inflate.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();

            }
        });
        selectDialog = new SelectDialog(this, inflate);
        SelectAdapter adapter = new SelectAdapter(this, list);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        // A SnapHelper refuses to attach while the RecyclerView already has a fling listener, so
        // any existing one is cleared first.
        rv_state.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(rv_state);
        CenterLayoutManager layoutManager = new CenterLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_state.setLayoutManager(layoutManager);
        rv_state.setAdapter(adapter);
        rv_state.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set only by actual movement, so an idle state reached without scrolling does not
            // recompute the selection.
            boolean mScrolled = false;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0 || dy != 0) {
                    mScrolled = true;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                    mScrolled = false;
                    // The view the snap helper centers, i.e. the entry under the middle of the
                    // dialog's list.
                    View centerView = snapHelper.findSnapView((rv_state.getLayoutManager()));
                    if (centerView == null) {
                        return;
                    }
                    RecyclerView.LayoutManager layoutManager = rv_state.getLayoutManager();
                    if (!(layoutManager instanceof LinearLayoutManager)) {
                        return;
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // Only visible positions are searched to find the adapter position of the
                    // snapped view.
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    // the selection is the list entry one position before the snapped view
                    for (int i = position; i <= lastVisiblePosition; i++) {
                        // Example: a snapped view at position 3 stores list.get(2) as textState
                        // and 2 as provinceIndex.
                        if (centerView.equals(linearLayoutManager.findViewByPosition(i))) {
                            textState = list.get(i - 1);
                            provinceIndex = i - 1;
                            return;
                        }
                    }
                }
            }
        });
        selectDialog.show();
    }

    /**
     * Same dialog mechanics as initProvinceScroll, for sports: the snapped index goes to
     * itemIndex, and confirm keeps the region filter while setting itemNumber.
     */
    public void initItemScroll(ArrayList<String> list, TextView view) {
        itemIndex = 0;
        textState = "";
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflate = inflater.inflate(R.layout.dialog_choose_addr, null);
        rv_state = inflate.findViewById(R.id.rv_state);
        TextView change = inflate.findViewById(R.id.tv_confirm);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before its list has loaded there is nothing to choose.
                if (list.isEmpty()) {
                    selectDialog.dismiss();
                    return;
                }
                if (!TextUtils.isEmpty(textState)) {
                    view.setText(textState);
                } else {
                    view.setText(list.get(0));
                    itemIndex = 0;
                }
                // Example: itemIndex 1 sends the item_number of the second sport in entry 0's
                // data_list, keeps province, and asks for page 1.
                getData(size = 1, province, itemNumber = itemData.get(0).getData_list().get(itemIndex).getItem_number());
                selectDialog.dismiss();

            }
        });
        TextView cancel = inflate.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.dismiss();

            }
        });
        selectDialog = new SelectDialog(this, inflate);
        SelectAdapter adapter = new SelectAdapter(this, list);
        LinearSnapHelper snapHelper = new LinearSnapHelper();
        rv_state.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(rv_state);
        CenterLayoutManager layoutManager = new CenterLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_state.setLayoutManager(layoutManager);
        rv_state.setAdapter(adapter);
        rv_state.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean mScrolled = false;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0 || dy != 0) {
                    mScrolled = true;
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same settle-and-search as the region dialog, storing into itemIndex instead.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                    mScrolled = false;
                    View centerView = snapHelper.findSnapView((rv_state.getLayoutManager()));
                    if (centerView == null) {
                        return;
                    }
                    RecyclerView.LayoutManager layoutManager = rv_state.getLayoutManager();
                    if (!(layoutManager instanceof LinearLayoutManager)) {
                        return;
                    }
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    // the selection is the list entry one position before the snapped view
                    for (int i = position; i <= lastVisiblePosition; i++) {
                        if (centerView.equals(linearLayoutManager.findViewByPosition(i))) {
                            textState = list.get(i - 1);
                            itemIndex = i - 1;
                            return;
                        }
                    }
                }
            }
        });
        selectDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Handles the clicks registered in onCreate: back finishes, ll_1 opens the region dialog
        // and ll_2 the sport dialog, each built from whatever data has loaded so far.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_1:
                // Names are rebuilt on every open in provinceData order, so dialog positions match
                // provinceData indexes.
                ArrayList<String> provinceNames = new ArrayList<>();
                for (AddressData.DataDTO.ProvinceDataDTO provinceDataDTO : provinceData) {
                    provinceNames.add(provinceDataDTO.getName());
                }
                initProvinceScroll(provinceNames, tv_address);
                break;
            case R.id.ll_2:
                ArrayList<String> itemNames = new ArrayList<>();
                // Joins the data_list of every itemData entry into one list of sport names.
                for (ClassIfyData.DataDTO.ItemDataDTO itemDataDTO :
                        itemData) {
                    for (ClassIfyData.DataDTO.ItemDataDTO.DataListDTO dataListDTO : itemDataDTO.getData_list()) {
                        itemNames.add(dataListDTO.getItem_name());
                    }
                }
                initItemScroll(itemNames, tv_classify);
                break;
        }
    }
}
