/*
 * Shows one venue's details, fetched by the "id" extra, and offers a booking form. onCreate wires
 * the views and the banner, then requests the venue. The JSON is parsed with Gson on OkHttp's
 * thread, and the texts and banner images are set on the UI thread. initLoadingDialog builds the
 * form dialog that the tv_yuyue button shows, and ll_1 opens a date picker limited to the rest of
 * this year. The index field links the two: the picker sets it to 1, and the form's confirm
 * accepts only when both fields are filled and a date has been picked, then shows a success dialog
 * whose button finishes the activity.
 */
package com.bradezo.tiyus.UI.Main.Publication;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradezo.tiyus.NetWork.respond.ChangGuanInfoData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.View.BaoMinngDialog;
import com.bradezo.tiyus.UI.View.MyDialog;
import com.bradezo.tiyus.utils.DateTimeUtil;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class YuYueActivity extends BasicActivity {


    private TextView tv_title,tv_titles,tv_name,tv_jianjie,tv_banji_qiule,tv_mianji,tv_date,tv_weizhi;


    private Banner banner;

    /**
     * 0 until a date is picked, then 1; nothing sets it back to 0, so one pick satisfies every
     * later confirm.
     */
    private int index=0;
    /**
     * Created in initLoadingDialog and shown by the tv_yuyue button.
     */
    private BaoMinngDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_yue);
        setBarHeight();
        setBlackTextStatusBar(false);

        // Goes into the query as it is; a missing extra makes the string concatenation produce the
        // text null.
        String id=getIntent().getStringExtra("id");

        findViewById(R.id.iv_back).setOnClickListener(this);

        findViewById(R.id.tv_yuyue).setOnClickListener(this);

        findViewById(R.id.ll_1).setOnClickListener(this);

        tv_title=findViewById(R.id.tv_title);
        banner=findViewById(R.id.banner);

        tv_titles=findViewById(R.id.tv_titles);
        tv_name=findViewById(R.id.tv_name);
        tv_jianjie=findViewById(R.id.tv_jianjie);
        tv_banji_qiule=findViewById(R.id.tv_banji_qiule);
        tv_mianji=findViewById(R.id.tv_mianji);
        tv_date=findViewById(R.id.tv_date);
        tv_weizhi=findViewById(R.id.tv_weizhi);

        tv_title.setText("预约场馆");


        banner.setImageLoader(new GlideImageLoader());//设置图片加载器
        banner.setBannerStyle(1);//设置banner样式
        banner.isAutoPlay(true);//设置自动轮播
        banner.setDelayTime(6000);//设置轮播时间
        banner.setIndicatorGravity(6);//设置指示器位置
        banner.setOnBannerListener(new OnBannerListener() {//设置点击监听
            @Override
            public void OnBannerClick(int position) {
            }
        });


        // Requested after the banner is configured, because the response handler fills and starts
        // the banner.
        getChangGuanInfoData(id);

    }

    /**
     * Formats the picked day as a four-digit year, a two-digit month and a two-digit day joined by
     * hyphens.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(date);
    }

    private void showDate(TextView tv) {
        // The range starts at the current moment, so earlier days cannot be picked.
        Calendar now = Calendar.getInstance();

        // The latest selectable day is the last day of this year. If parsing fails it stays as
        // today, which limits the range to one day.
        Calendar endDate = Calendar.getInstance();
        try {
            endDate.setTime(DateTimeUtil.parseStringToDate(now.get(Calendar.YEAR) + "-12-31"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        TimePickerView pvDate = new TimePickerView.Builder(YuYueActivity.this   , new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {

                tv.setText(getTime(date));
                // Records that a date was chosen, so the booking form's check for a time passes.
                index=1;

            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText(getResources().getString(R.string.cancel))
                .setSubmitText(getResources().getString(R.string.confirm))
                .setContentSize(18)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色

                .setRangDate(now, endDate)//起始终止年月日设定
                .isCenterLabel(false) //是否显示标签
                .build();

        // A new picker is built on every tap of ll_1.
        pvDate.show();

    }

    private void getChangGuanInfoData(String id) {

        // showLoading is paired with the dismissLoading call at the end of the UI-thread update.
        showLoading();
        OkHttpClient client=new OkHttpClient();

        client.newCall(new Request.Builder()
                .get()
                .url("http://203.0.113.10:8001/appgetstadiuminfonew3.rest?pageCount=10&pageNumber=1&lng=117.719731&id="+id+"&lat=39.011042")
                .build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {


                showToast(e.toString());

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String  content=response.body().string();
                Type type=new TypeToken<ChangGuanInfoData>(){}.getType();
                ChangGuanInfoData data=new Gson().fromJson(content,type);
                // An answer without res or stadiuminfo (an empty body gives null) leaves the
                // screen as it is.
                if (data == null || data.getRes() == null || data.getRes().getStadiuminfo() == null) return;
                ChangGuanInfoData.ResBean.StadiuminfoBean info=data.getRes().getStadiuminfo();
               runOnUiThread(new Runnable() {
                   @Override
                   public void run() {
                       // Every occurrence of a fixed name in the venue's name is replaced by the
                       // app's name; the pattern has no regex special characters, so it matches
                       // literally.
                       tv_titles.setText(info.getName().replaceAll("享动体育",getResourcesString(R.string.app_name)));
                       tv_name.setText("评分:"+info.getScore());
                       tv_titles.setText(info.getName().replaceAll("享动体育",getResourcesString(R.string.app_name)));
                       tv_jianjie.setText(info.getAddress());
                       // A missing periphery or stadiumdesc shows as empty text.
                       tv_banji_qiule.setText(info.getPeriphery() == null ? "" : info.getPeriphery().replaceAll("享动体育",getResourcesString(R.string.app_name)));
                       tv_mianji.setText(info.getStadiumdesc() == null ? "" : info.getStadiumdesc().replaceAll("享动体育",getResourcesString(R.string.app_name)));
                       tv_weizhi.setText(info.getBusroute());

                       // imgpath is a comma-separated list: two paths joined by a comma give two
                       // banner pages, and a string with no comma gives one.
                       String pics[] = info.getImgpath().split("\\,");

                       // The parts are copied, in order, into a fresh ArrayList that the banner
                       // receives.
                       List<String> picList = new CopyOnWriteArrayList<>(Arrays.asList(pics));
                       ArrayList<String>images = new ArrayList<>();

                       picList.stream().forEach( it -> {
                           images.add(it);
                       } );

                       banner.setImages(images);
                       //banner设置方法全部调用完毕时最后调用
                       banner.start();

                       dismissLoading();
                   }
               });


            }
        });

    }

    /**
     * The banner calls displayImage for each entry of its images list, and Glide loads that path
     * into the page's ImageView.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            Glide.with(context).load(path).into(imageView);
        }
    }


    /**
     * Replaces the base loading dialog setup with the booking form, so the base class must call
     * this before dialog.show() is reached in onClick.
     */
    @Override
    protected void initLoadingDialog() {

        // The form view comes from dialog_name; its two fields and its confirm button are captured
        // by the listener below.
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_name,null);


        EditText ed_number=view.findViewById(R.id.ed_number);
        EditText ed_phone=view.findViewById(R.id.ed_phone);

        TextView tv_confirm=view.findViewById(R.id.tv_confirm);


        tv_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // TextUtils.isEmpty checks only length, so a field holding just spaces passes.
                if (TextUtils.isEmpty(ed_number.getText().toString())||TextUtils.isEmpty(ed_phone.getText().toString())){
                    showToast("请将资料填写完整");
                    return;
                }
                // Checked after the fields, so an empty field's message is shown first.
                if (index==0){
                    showToast("请选择预约时间");
                    return;
                }

                // The form closes before the success dialog opens.
                dialog.dismiss();

                new MyDialog(YuYueActivity.this).builder()
                        .setTitle("提交成功")
                        .setMsg("已提交，请等待工作人员审核")
                        .setPositiveButton(getResourcesString(R.string.confirm), R.color.white, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Confirming the success dialog leaves the venue screen.
                                finish();

                            }
                        })
                        .show();



            }
        });


        dialog=new BaoMinngDialog(this,view);


        // The back key closes the form without running the checks.
        dialog.setCancelable(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:

                finish();

                break;
            case R.id.tv_yuyue:

                // Relies on initLoadingDialog having set dialog before this click can arrive.
                dialog.show();

                break;
            case R.id.ll_1:
                // The chosen day is written into tv_date.
                showDate(tv_date);
                break;
        }
    }
}
