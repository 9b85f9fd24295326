/*
 * Shows one society record fetched by the id in the launching intent. onCreate binds the views,
 * shows the intent's title and calls getData. getData requests JSON with OkHttp and parses it with
 * Gson on the worker thread, then posts the name, address, age text, counts and description to the
 * UI thread and loads the picture with Glide. The header's right button opens a sign-up form
 * dialog built in initLoadingDialog. Confirming it with both fields filled closes the form and
 * shows a success dialog whose button finishes the activity.
 */
package com.bradezo.tiyus.UI.Main.Home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradezo.tiyus.NetWork.respond.XieHuiInfoData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.View.BaoMinngDialog;
import com.bradezo.tiyus.UI.View.MyDialog;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class XieHuiInfoActivity extends BasicActivity {

    private TextView tv_title;
    private ImageView iv_pic;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_nian_ling;
    private TextView tv_ren_shu;
    private TextView tv_glb_num;
    private TextView tv_cg_num;
    private TextView tv_right_btn;
    private TextView tv_context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_hui_info);
        setBarHeight();
        setBlackTextStatusBar(false);
        // Passing this as the listener sends the back arrow, and the header button below, to this
        // class's onClick, which tells them apart by view id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        iv_pic = findViewById(R.id.iv_pic);
        tv_name = findViewById(R.id.tv_name);
        tv_address = findViewById(R.id.tv_address);
        tv_nian_ling = findViewById(R.id.tv_nian_ling);
        tv_ren_shu = findViewById(R.id.tv_ren_shu);
        tv_glb_num = findViewById(R.id.tv_glb_num);
        tv_cg_num = findViewById(R.id.tv_cg_num);
        tv_right_btn = findViewById(R.id.tv_right_btn);
        tv_context = findViewById(R.id.tv_context);

        // Both extras come from the launching intent; the title is shown at once while the id only
        // selects the record to fetch.
        String title = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("id");
        tv_title.setText(title);
        tv_right_btn.setText("报名");
        tv_right_btn.setTextColor(getResources().getColor(R.color.white));
        tv_right_btn.setOnClickListener(this);
        getData(id);
    }

    private void getData(String id) {
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .get()
                .url("http://203.0.113.10:8001/getappsocietymaininfo.rest?id=" + id)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue runs the request on an OkHttp worker thread, so onFailure and onResponse both
        // run off the main thread; that is why the views are only touched inside runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and may be called only once per
                // response.
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<XieHuiInfoData>() {
                }.getType();
                XieHuiInfoData data = gson.fromJson(string, type);
                // An answer without the society (an empty body gives null) leaves the screen as it is.
                if (data == null || data.getRes() == null) return;
                final XieHuiInfoData.ResBean res = data.getRes();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(XieHuiInfoActivity.this).load(res.getImgpath()).into(iv_pic);
                        tv_name.setText(res.getName());
                        tv_address.setText(res.getAddress());
                        // The age text joins betweenYM's time string and unit with no separator; a
                        // time string "8" and unit "U" would show as "8U".
                        tv_nian_ling.setText(res.getBetweenYM().getTimestr() + res.getBetweenYM().getUnit());
                        // Each count gets a fixed suffix appended by string concatenation.
                        tv_ren_shu.setText(res.getPeoplenum() + "人");
                        tv_glb_num.setText(res.getClubnum() + "所");
                        tv_cg_num.setText(res.getStadiumnum() + "所");
                        tv_context.setText(res.getDescs());
                    }
                });
            }
        });
    }


    /**
     * Assigned only in initLoadingDialog; onClick calls show on it, so that override must have run
     * before the header button is tapped.
     */
    private BaoMinngDialog dialog;

    @Override
    protected void initLoadingDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_name, null);
        // The fields are final so the confirm listener can read them when it is tapped.
        final EditText ed_number = view.findViewById(R.id.ed_number);
        final EditText ed_phone = view.findViewById(R.id.ed_phone);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields must be non-empty; a blank one shows a toast and keeps the form
                // open. Whitespace-only input passes, since TextUtils.isEmpty checks only for null
                // or zero length.
                if (TextUtils.isEmpty(ed_number.getText().toString()) || TextUtils.isEmpty(ed_phone.getText().toString())) {
                    showToast("请将资料填写完整");
                    return;
                }
                // The form is dismissed before the success dialog appears, and that dialog's
                // button finishes the activity, returning to the screen that launched it.
                dialog.dismiss();
                new MyDialog(XieHuiInfoActivity.this).builder().setTitle("提交成功").setMsg("已提交，请等待工作人员审核")
                        .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        })
                        .show();
            }
        });
        dialog = new BaoMinngDialog(this, view);
        // setCancelable(true) lets the back key close the form without submitting.
        dialog.setCancelable(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right_btn:
                dialog.show();
                break;
        }
    }
}
