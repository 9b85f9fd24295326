/*
 * Shows a list of events fetched from a remote JSON API when the screen opens. onCreate binds the
 * views and wires the refresh layout and adapter, then calls getData. getData shows a loading
 * indicator, parses the answer with Gson on OkHttp's thread and hands the entries to the adapter
 * on the UI thread. Tapping an entry opens DetailsActivity with a fixed title and the entry's
 * action id in the "url" extra. Pull to refresh and load more fetch nothing; they only close their
 * indicator after one second.
 */
package com.bradezo.tiyus.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.Adapter.SaiShiAdapter;
import com.bradezo.tiyus.NetWork.respond.SaiShiData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.Main.Home.DetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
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
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SaiShiActivity extends BasicActivity {
    private RecyclerView rv_content;
    private SmartRefreshLayout srf_content;
    private TextView tv_title;

    /**
     * Each answer appends to this list, which is then given to the adapter; the click handler
     * indexes the same list, so adapter positions match.
     */
    private ArrayList<SaiShiData.DataDTO.ListDataDTO> infoData = new ArrayList<>();
    private SaiShiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sai_shi);
        findViewById(R.id.iv_back).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);
        tv_title = findViewById(R.id.tv_title);
        srf_content = findViewById(R.id.srf_content);
        rv_content = findViewById(R.id.rv_content);
        tv_title.setText("青少年赛事");
        // initAdapter runs before getData so the adapter exists when the answer calls setDatas.
        initAdapter();
        getData();
    }

    private void getData() {
        // The loading indicator is dismissed on every answer and on a failure.
        showLoading();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://www.medosport.cn/index.php?m=api&c=event&a=baoming_list&uid=&province_id=&page=1&page_size=10&medo_source=1&v=1.4.3&release=10&language=cn")
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoading();
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                Type type = new TypeToken<SaiShiData>() {
                }.getType();
                SaiShiData bean = null;
                try {
                    bean = new Gson().fromJson(res, type);
                } catch (JsonSyntaxException e) {
                    // An error page that is not JSON is an answer without data.
                }
                // A missing level (no parsed object, no data, or no list) ends the load with the
                // list unchanged, but the indicator is still hidden.
                if (bean == null || bean.getData() == null || bean.getData().getList_data() == null) {
                    dismissLoading();
                    return;
                }
                // Appends instead of replacing; getData is called only from onCreate, so the list
                // holds a single answer's entries.
                infoData.addAll(bean.getData().getList_data());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setDatas(infoData);
                        dismissLoading();
                    }
                });
            }
        });
    }

    private void initAdapter() {
        // The ball-pulse footer appears during a pull-up; SpinnerStyle.Translate makes it move
        // along with the content.
        srf_content.setRefreshFooter(new BallPulseFooter(SaiShiActivity.this).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Nothing is fetched again. The header closes after 1000 ms, and resetNoMoreData
                // lets the footer accept pull-ups again.
                refreshLayout.finishRefresh(1 * 1000);
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The request asks for one fixed page, so load more only tells the user there is
                // nothing more and closes the footer after 1000 ms.
                showToast("没有更多了");
                refreshLayout.finishLoadMore(1 * 1000);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }
        });

        rv_content.setLayoutManager(new VegaLayoutManager());
        adapter = new SaiShiAdapter(SaiShiActivity.this, new SaiShiAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View view) {
                // The action id goes into the "url" extra, so DetailsActivity receives an id value
                // under that key.
                startActivity(new Intent(SaiShiActivity.this, DetailsActivity.class)
                .putExtra("title","赛事详情")
                .putExtra("url",infoData.get(position).getAction_id()));
            }
        });
        rv_content.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, in onCreate; tapping it closes the
        // screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
