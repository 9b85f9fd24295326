/*
 * Shows a paged list of posts from a fixed post-list endpoint, with pull-to-refresh and load-more
 * through a SmartRefreshLayout. The index field is the current page: initView loads page 1,
 * load-more advances it, refresh resets it to 1, and a failed request steps it back. Each response
 * is parsed with Gson on OkHttp's thread and merged into tjData on the UI thread. Page 1 replaces
 * the list and later pages append to it. tjData is both the adapter's data and what item clicks
 * read to find the post id opened in HtmlWebActivity.
 */
package com.bradezo.tiyus.UI.Main.Publication;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.Adapter.LunTanAdapter;
import com.bradezo.tiyus.NetWork.respond.TuiJianData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicFragment;
import com.bradezo.tiyus.UI.Splash.HtmlWebActivity;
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

public class PublicationFragment extends BasicFragment {


    private TextView tv_item,tv_rm,tv_gz;
    private SmartRefreshLayout srf_content;
    private RecyclerView rv_content;

    private LunTanAdapter tanAdapter;

    /**
     * Shared by the adapter and the click handler, so a row's position is also its index here; it
     * is changed only on the UI thread.
     */
    private ArrayList<TuiJianData.ItemBean.ListBean>tjData=new ArrayList<>();
    /**
     * Page number of the last request, starting at 1.
     */
    private int index=1;


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=LayoutInflater.from(getContext()).inflate(R.layout.fragment_publication,null);

        tv_item=view.findViewById(R.id.tv_item);

        srf_content=view.findViewById(R.id.refreshLayout);

        rv_content=view.findViewById(R.id.rv_content);

        // initAdapter must run first, since it creates tanAdapter, which the response handler
        // uses.
        initAdapter();

        getReMenData(index);

        return view;
    }

    /**
     * The parameter shadows the field, so the callbacks see the page this call asked for even if
     * the field has changed since.
     */
    private void getReMenData(int index) {

        OkHttpClient client=new OkHttpClient();

        // Asks for ten posts of one fixed label per page; for page 3, page_num is sent as the text
        // "3".
        FormBody body=new FormBody.Builder()
                .add("labelId","51")
                .add("page_num",index+"")
                .add("page_size","10")
                .build();

        client.newCall(new Request.Builder()
                .post(body)
                .url("https://client.xsdsport.com/erasports/client/sportposts/posts/list?reqtimestamp=20210204111511&ztid=202102041115110058&terminal_no=android&version=2.4.1&language=zh&sign=YOUR_SIGN&client_id=YOUR_CLIENT_ID&province=%E5%85%A8%E5%9B%BD&city&coordinate=28.242302%2C112.989903")
                .build()).enqueue(new Callback() {
            // If a refresh of page 1 fails, the field drops to 0, so the next load-more asks for
            // page 1 again and that response replaces the list.
            @Override
            public void onFailure(Call call, IOException e) {
                // The page that failed is asked for again on the next load-more.
                PublicationFragment.this.index = index - 1;
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String content=response.body().string();
                Type type=new TypeToken<TuiJianData>(){}.getType();
                // An empty body makes Gson return null, which the check below covers.
                TuiJianData data=new Gson().fromJson(content,type);

                // Nothing is shown for a response with no item or list, or once the fragment has
                // detached (getActivity() is null then).
                FragmentActivity activity = getActivity();
                if (data == null || data.getItem() == null || data.getItem().getList() == null || activity == null) return;

                // The list is changed and the adapter updated on the UI thread, where the list is
                // read. Page 1 replaces the list, so a pull-to-refresh shows its posts once; later
                // pages are appended.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (index == 1) tjData.clear();
                        tjData.addAll(data.getItem().getList());
                        tanAdapter.setDatas(tjData);
                    }
                });



            }
        });



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    private void initAdapter() {



        // The footer shows while more posts load; refresh and load-more both go through the
        // multi-listener below.
        srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
        srf_content.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter advances here and goes back if the request fails, so no page is
                // skipped.
                index++;
                getReMenData(index);
                // The footer is closed after 1000 ms whether or not the response has arrived.
                refreshLayout.finishLoadMore(1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Sets the field to 1 and then asks for page 1, which clears and refills the list.
                getReMenData(index = 1);
                refreshLayout.finishRefresh(1000);
            }
        });

        rv_content.setLayoutManager(new VegaLayoutManager());

        tanAdapter=new LunTanAdapter(getActivity(), new LunTanAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, View v) {

                // The post id is sent as a string under the "id" extra.
                startActivity(new Intent(getActivity(), HtmlWebActivity.class)
                        .putExtra("id",""+tjData.get(position).getPostId()));
            }
        });

        rv_content.setAdapter(tanAdapter);


    }

    @Override
    public void reShow() {

    }


}
