/*
 * Shows one record fetched by the id in the launching intent, with its leader name, address,
 * times, user count and description, and lets the user sign up, navigate or call from it.
 * getYunDongData loads and parses the JSON on an OkHttp worker thread, stores the parsed record in
 * the data field and fills the text views on the UI thread. That field is shared with the click
 * handlers: the phone icon prompts before dialing the record's phone number and the navigation
 * icon hands its address to an external map app, and neither launches anything before the record
 * has arrived. Sign-up uses a form dialog that needs both fields filled, then shows a success
 * dialog that closes the activity.
 */
package com.bradezo.tiyus.UI.Main.Home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradezo.tiyus.NetWork.respond.YunDongInfoData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.View.BaoMinngDialog;
import com.bradezo.tiyus.UI.View.BottomDialog;
import com.bradezo.tiyus.UI.View.MyCancelDialog;
import com.bradezo.tiyus.UI.View.MyDialog;
import com.bradezo.tiyus.utils.LocationUtil;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YunDongActivity extends BasicActivity {

    private TextView tv_title;
    private TextView tv_name;
    private TextView tv_address;
    private TextView tv_star_time;
    private TextView tv_stop_time;
    private TextView tv_yong_hu_num;
    private TextView tv_context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yun_dong);
        setBarHeight();
        setBlackTextStatusBar(false);
        // The back arrow, phone icon, sign-up label and navigation icon all route to onClick,
        // which matches them by id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_pic).setOnClickListener(this);
        findViewById(R.id.textView29).setOnClickListener(this);
        findViewById(R.id.iv_pic_add).setOnClickListener(this);
        String title = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("id");
        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        tv_address = findViewById(R.id.tv_address);
        tv_star_time = findViewById(R.id.tv_star_time);
        tv_stop_time = findViewById(R.id.tv_stop_time);
        tv_yong_hu_num = findViewById(R.id.tv_yong_hu_num);
        tv_context = findViewById(R.id.tv_context);
        tv_title.setText(title);
        // The fetch starts after every view is bound, since the UI-thread update writes into them.
        getYunDongData(id);
    }

    private void getYunDongData(String id) {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get()
                .url("http://203.0.113.10:8001/getappteamsportuserreportinfo.rest?id=" + id)
                .build();
        Call call = client.newCall(request);
        // Callbacks run on an OkHttp worker thread; the text views are set only through
        // runOnUiThread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String string = response.body().string();
                Gson gson = new Gson();
                Type type = new TypeToken<YunDongInfoData>() {
                }.getType();
                YunDongInfoData data = gson.fromJson(string, type);
                // An answer without a record (an empty body gives null) leaves the screen as it is.
                if (data == null || data.getRes() == null) return;
                // The qualified this is needed because the local data shadows the field; the field
                // is what startNaviGao and the click handlers read later, and it is written here
                // on the worker thread before the UI update is posted.
                YunDongActivity.this.data = data.getRes();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Here data is the parsed response captured from onResponse, not the
                        // field, hence the getRes() calls.
                        tv_name.setText(data.getRes().getTeamleadername());
                        tv_address.setText(data.getRes().getAddress());
                        tv_star_time.setText(data.getRes().getCreatetime());
                        tv_stop_time.setText(data.getRes().getSporttime());
                        tv_yong_hu_num.setText("14/" + data.getRes().getUsernum());
                        tv_context.setText(data.getRes().getDescs());
                    }
                });
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in rather than placing the call;
     * NEW_TASK starts it as a separate task.
     */
    private void callPhone(String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 指定要呼叫的号码, 跟拨号界面有关
        intent.setData(Uri.parse("tel:" + phone));
        // 启动
        startActivity(intent);
    }

    /**
     * Copies every installed package name into a list and checks membership, so the result is
     * false when the package list is null or the name is absent; the whole list is rebuilt on each
     * call.
     */
    public static boolean isAvailable(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * Null until a response with a record arrives; both the phone and navigation paths check it
     * before use.
     */
    private YunDongInfoData.ResBean data;

    /**
     * Launches navigation in an external map app through its URI scheme. The device position is
     * read first, then the installation check runs, then the record check.
     */
    public void startNaviGao() {
        Location myLocation = LocationUtil.getMyLocation(this);
        LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
        // 检查是否已安装高德地图
        if (isAvailable(this, "com.autonavi.minimap")) {
            // Before the record has arrived there is no address to navigate to.
            if (data == null) return;
            try {
                // The URI carries the record's address as the point name and the device's own
                // coordinates, so latitude 31.2 and longitude 121.4 end the string with
                // &lat=31.2&lon=121.4&dev=0. Intent.getIntent is the deprecated parser of such
                // strings and throws URISyntaxException on malformed input, which is only logged
                // here.
                Intent intent = Intent.getIntent("androidamap://navi?sourceApplication="
                        + "dddasdawd" + "&poiname=" + data.getAddress() + "&lat=" + latLng.latitude + "&lon=" + latLng.longitude + "&dev=0");
                startActivity(intent);

            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
        } else {
            // Shown whenever the package check fails, whether or not the record has arrived.
            showToast("您尚未安装高德地图或地图版本过低");
        }
    }


    /**
     * As in the sign-up flow elsewhere, assigned only in initLoadingDialog, which must have run
     * before the sign-up label is tapped.
     */
    private BaoMinngDialog dialog;

    @Override
    protected void initLoadingDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_name, null);
        final EditText ed_number = view.findViewById(R.id.ed_number);
        final EditText ed_phone = view.findViewById(R.id.ed_phone);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A blank number or phone shows a toast and keeps the form open; only null or
                // zero-length text counts as blank.
                if (TextUtils.isEmpty(ed_number.getText().toString()) || TextUtils.isEmpty(ed_phone.getText().toString())) {
                    showToast("请将资料填写完整");
                    return;
                }
                // The form is dismissed first, then the success dialog appears, whose confirm
                // button finishes the activity.
                dialog.dismiss();
                new MyDialog(YunDongActivity.this).builder().setTitle("提交成功").setMsg("已提交，请等待工作人员审核")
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
        dialog.setCancelable(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.textView29:
                dialog.show();
                break;
            case R.id.iv_pic_add:
                // Opens a bottom sheet whose second button starts navigation and whose third, the
                // cancel button, is given no listener.
                new BottomDialog(this).builder()
                        .setTwoButton("高德地图", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //打开高德地图
                                startNaviGao();
                            }
                        })
                        .setThreeButton(getString(R.string.cancel), null).show();
                break;
            case R.id.iv_pic:
                // Asks for confirmation before dialing. The loaded record's phone number is shown
                // in the prompt and is then passed to callPhone; there is none to call before the
                // record has arrived.
                if (data == null) break;
                new MyCancelDialog(this).builder().setTitle(getString(R.string.hint)).setMsg("是否拨打电话" + data.getPhone() + "?")
                        .setNegativeButton(getString(R.string.cancel), R.color.black, null)
                        .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Reads the field again at tap time; it was non-null when the
                                // prompt was built.
                                callPhone(data.getPhone());
                            }
                        }).show();
                break;
        }
    }
}
