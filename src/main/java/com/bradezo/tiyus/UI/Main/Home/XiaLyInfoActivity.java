/*
 * Shows the details of one camp whose id arrives as the "id" int extra, fetched once from
 * onCreate. getData requests the detail for that id, parses it with Gson and fills the text views
 * on the UI thread. The plan and details fields are rendered as HTML, with images handed to
 * URLImageParser. The send button only shows a dialog whose confirm opens ShenFenActivity.
 */
package com.bradezo.tiyus.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bradezo.tiyus.NetWork.respond.XiaLyInfoData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.View.MyCancelDialog;
import com.bradezo.tiyus.UI.View.URLImageParser;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//夏令营详情
public class XiaLyInfoActivity extends BasicActivity {
    private TextView tv_title,tv_name,tv_duixiang,tv_tianshu,tv_address,tv_tese,tv_date,tv_context1,tv_context2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xia_ly_info);
        // Defaults to -1 when the intent carries no id, and that value is still sent as
        // activity_id.
        int id = getIntent().getIntExtra("id", -1);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        tv_title=findViewById(R.id.tv_title);
        tv_name=findViewById(R.id.tv_name);
        tv_duixiang=findViewById(R.id.tv_duixiang);
        tv_tianshu=findViewById(R.id.tv_tianshu);
        tv_address=findViewById(R.id.tv_address);
        tv_tese=findViewById(R.id.tv_tese);
        tv_date=findViewById(R.id.tv_date);
        tv_context1=findViewById(R.id.tv_context1);
        tv_context2=findViewById(R.id.tv_context2);
        setBarHeight();
        setBlackTextStatusBar(false);
        tv_title.setText("报名详情");
        getData(id);
    }

    private void getData(int id) {
        // Each branch below dismisses it: the failure, an answer without data, and the UI update.
        showLoading();
        OkHttpClient client=new OkHttpClient();
        Request build = new Request.Builder().get()
                .url("http://www.medosport.cn/index.php?m=api&c=activity&a=activity_detail&activity_id=" + id
                        + "&medo_source=1&v=1.4.3&release=10&language=cn")
                .build();
        client.newCall(build).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    dismissLoading();
                    showToast(e.toString());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Runs on OkHttp's background thread, so the views are set only inside
                // runOnUiThread.
                String string = response.body().string();
                Type itemObject=new TypeToken<XiaLyInfoData>(){}.getType();
                XiaLyInfoData data = new Gson().fromJson(string, itemObject);
                // An answer without the camp (an empty body gives null) only closes the loading.
                if (data == null || data.getData() == null) {
                    dismissLoading();
                    return;
                }
                XiaLyInfoData.DataBean dataBean = data.getData();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_name.setText(dataBean.getTitle());
                        tv_duixiang.setText("适合对象："+dataBean.getSuitable());
                        tv_tianshu.setText("课程天数："+dataBean.getCourseDays());
                        tv_address.setText("活动营地："+dataBean.getActivityCamp());
                        tv_tese.setText("课程特色："+dataBean.getActivityFeat());
                        // The time text is always prefixed with a fixed first-session label and a
                        // line break.
                        tv_date.setText("活动时间：第一期\n"+dataBean.getActivityTime());
                        // Html.fromHtml with an image getter lets img tags in the course plan be
                        // drawn through URLImageParser, which is given the view it draws into.
                        tv_context1.setText(Html.fromHtml(dataBean.getCoursePlan(), new URLImageParser(tv_context1, XiaLyInfoActivity.this), null));
                        tv_context2.setText(Html.fromHtml(dataBean.getCourseDetails(), new URLImageParser(tv_context2, XiaLyInfoActivity.this), null));
                        dismissLoading();

                    }
                });
            }
        });



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_send:
                // Confirm opens ShenFenActivity on top of this screen without finishing it; cancel
                // passes no listener.
                MyCancelDialog dialog = new MyCancelDialog(this);
                dialog.builder().setTitle(getString(R.string.hint))
                        .setMsg("请先添加身份验证").setCancelable(false)
                        .setNegativeButton(getString(R.string.cancel), null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(XiaLyInfoActivity.this,ShenFenActivity.class));

                            }
                        }).show();
                break;
        }
    }
}
