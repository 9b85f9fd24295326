/*
 * Builds the home tab: three shortcut tiles that open other screens, and a list of recommended
 * entries fetched once when the view is made. The first three entries of the response's tj_list
 * are held back, and only the rest go into downData. The adapter shows downData and the click
 * handler reads it by position. The first row opens an arc_detail page and every other row an
 * activity_detail page, both inside DetailsActivity.
 */
package com.bradezo.tiyus.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.Adapter.HomeAdapter;
import com.bradezo.tiyus.NetWork.respond.HomeData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicFragment;
import com.bradezo.tiyus.UI.Main.RegProgramme.SaiShiActivity;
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

public class HomeFragment extends BasicFragment {

    public HomeFragment() {
        // Required empty public constructor
    }

    private RecyclerView rv_content;
    private HomeAdapter adapter;
    /**
     * Rows shown by the adapter. They are filled only from the network callback and are indexed by
     * click position.
     */
    private ArrayList<HomeData.DataDTO.TjListDTO> downData = new ArrayList<>();

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent ViewGroup, so the root's layout params from the XML are not
        // applied against a container.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, null);
        view.findViewById(R.id.ll_1).setOnClickListener(this);
        view.findViewById(R.id.ll_2).setOnClickListener(this);
        view.findViewById(R.id.ll_3).setOnClickListener(this);



        rv_content=view.findViewById(R.id.rv_content);
        // The adapter must exist before getHomeData, because its callback calls adapter.setDatas.
        initAdapter();
        getHomeData();
        return view;
    }

    private void initAdapter() {
        rv_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter=new HomeAdapter(getActivity(), new HomeAdapter.OnItemClickListener() {
            @Override
            public void onClick(int pos, View view) {
                // Position 0 gets the arc_detail URL and every other position the activity_detail
                // URL, each carrying that row's action_id. For example, tapping row 2 sends
                // downData.get(2).getAction_id() as activity_id.
                startActivity(new Intent(getActivity(),DetailsActivity.class).putExtra("url",pos==0?"http://www.medosport.cn/index.php?m=m&c=arc&a=arc_detail&id="+downData.get(pos).getAction_id()+"&show_tb=Y&hide_tb=Y"
                        :"http://www.medosport.cn/index.php?m=m&c=index&a=activity_detail&activity_id="+downData.get(pos).getAction_id()+"&show_tb=Y&medo_source=1"));
            }
        });
        rv_content.setAdapter(adapter);

    }

    private void getHomeData() {
        final OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://www.medosport.cn/index.php?m=api&c=index&a=index&medo_source=1&product=PCT-AL10&v=1.4.3&release=10&language=cn&brand=HONOR")
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
             // Runs on a worker thread. The failure text is shown as a toast and the list stays
             // empty.
             showToast(e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                String data = response.body().string();
                Type type = new  TypeToken<  HomeData>() {}.getType();
                // Gson returns null for an empty body, and the check below catches that along with
                // a missing list.
                HomeData  fromJson = new Gson().fromJson(data, type);
                // Nothing is shown for an answer without a list, or once the fragment has left
                // its activity.
                FragmentActivity activity = getActivity();
                if (fromJson == null || fromJson.getData() == null || fromJson.getData().getTj_list() == null || activity == null) return;
                // The first three entries are skipped; only the rest are shown in the list
                ArrayList<HomeData.DataDTO.TjListDTO> upData = new ArrayList<>();
                // Example: with eight entries, the first three fill upData and the other five go
                // to downData, so list row 0 is the fourth entry.
                for (HomeData.DataDTO.TjListDTO tj : fromJson.getData().getTj_list()) {
                    if(upData.size()<3)
                    upData.add(tj);
                    else
                        downData.add(tj);
                }

                // The activity taken before the null check is reused here, so the UI post does not
                // depend on calling getActivity again from this thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                     adapter.setDatas(downData);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // None of the three tile screens is given extras.
        switch (v.getId()){
            case R.id.ll_1:
                startActivity(new Intent( getActivity(),  XiaLingYingActivity.class));
                break;
            case R.id.ll_2:
                startActivity(new Intent( getActivity(),  QingSnActivity.class));

                break;
            case R.id.ll_3:

                startActivity(new Intent( getActivity(),  SaiShiActivity.class));                break;
        }
    }




    /**
     * Nothing reloads when the fragment is shown again; the list is fetched only from initView.
     */
    @Override
    public void reShow() {

    }
}
