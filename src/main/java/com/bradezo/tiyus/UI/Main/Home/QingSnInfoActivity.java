/*
 * Shows the registration details of one exam application, chosen by the "id" string passed in the
 * starting Intent. onCreate binds the views and click handlers, then calls getData. getData sends
 * an OkHttp GET request in the background, parses the JSON reply with Gson into QingSnInfoData,
 * and posts the field texts back to the main thread. A loading indicator shown by getData is
 * closed by the callback in three cases: when the request fails, when the reply lacks the expected
 * data, or after the views are filled. onClick handles the back button, shows a fixed rules text
 * in a dialog, and shows a confirmation dialog that can open ShenFenActivity.
 */
package com.bradezo.tiyus.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradezo.tiyus.NetWork.respond.QingSnInfoData;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.View.MyCancelDialog;
import com.bradezo.tiyus.UI.View.MyDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class QingSnInfoActivity extends BasicActivity {

    /**
     * These views are bound once in onCreate and written later by the main-thread runnable in
     * getData. They must be assigned before getData starts, because the response callback reads
     * them.
     */
    private TextView tv_title,tv_star_time,tv_bm_time,tv_ks_tome,tv_qd_time,tv_qd,tv_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qing_sn_info);

        // If the extra is missing, id is null. String concatenation in getData then puts the
        // literal text "null" into the query.
        String id = getIntent().getStringExtra("id");

        // Passing this works because onClick below overrides the click listener method that this
        // activity gets through BasicActivity. All three ids are routed to the switch there.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_fangfa).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_star_time = findViewById(R.id.tv_star_time);
        tv_bm_time = findViewById(R.id.tv_bm_time);
        tv_ks_tome = findViewById(R.id.tv_ks_tome);
        tv_qd_time = findViewById(R.id.tv_qd_time);
        tv_qd = findViewById(R.id.tv_qd);
        tv_address = findViewById(R.id.tv_address);
        setBarHeight();
        setBlackTextStatusBar(false);
        // The header text is set before the request, so it is visible while the loading indicator
        // is up.
        tv_title.setText("报名详情");

        // This call comes last so that every view field is already bound before any response can
        // reach the callback.
        getData(id);
    }

    /**
     * Returns as soon as the request is queued. Results arrive later on an OkHttp worker thread
     * through the Callback, never on the calling thread.
     */
    private void getData(String id) {
        showLoading();
        // A new client is created on every call. No connection pool or other state is shared
        // between calls.
        final OkHttpClient client = new OkHttpClient();
        // id is appended without encoding, while every other query parameter is fixed. So id must
        // contain only characters that are valid in a query value; an '&' in it, for example,
        // would split it into another parameter.
        String url="https://www.exam-portal.example/index.php?m=api&c=grade&a=baoming&login_uid=&apply_id="+id+"&baoming_time=最近考试时间：02月21日&medo_source=1&v=1.4.3&release=10&language=cn";
        Request request=new Request.Builder().get().url(url).build();//创建Request 对象
        Call call=client.newCall(request);//得到Call 对象
        // enqueue does not block. Either onFailure or onResponse runs afterwards on a background
        // thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The loading indicator shown before the request closes here too.
                dismissLoading();
                // e.toString() gives the exception class name followed by its message, for example
                // "java.net.UnknownHostException: ..." when the host cannot be resolved.
                showToast(e.toString());
            }

            @Override
            public void onResponse(Call call,  Response response) throws IOException {
                // string() reads the whole body into memory and can only be consumed once. If
                // reading fails, the IOException goes back to OkHttp; no code here catches it, so
                // nothing in this callback closes the loading indicator on that path.
                final String res=response.body().string();
                // The anonymous TypeToken subclass captures the target type. Because
                // QingSnInfoData is not generic, this resolves to the same type as
                // QingSnInfoData.class.
                Type type = new TypeToken<QingSnInfoData>() {}.getType();
                // Gson returns null for an empty body, and getData or getKaodian_data may be null
                // if the JSON lacks those fields; such an answer only closes the loading indicator.
                final QingSnInfoData infos = new Gson().fromJson(res, type);
                if (infos == null || infos.getData() == null || infos.getData().getKaodian_data() == null) {
                    dismissLoading();
                    return;
                }

                // View updates must happen on the main thread, so they are posted through
                // runOnUiThread. infos is final so that the runnable can capture it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Every pass writes the same six views. With three entries, for example,
                        // only the third entry's values remain visible. With an empty list the
                        // views keep their layout text, and only the indicator is closed.
                        for (QingSnInfoData.DataDTO.KaodianDataDTO data : infos.getData().getKaodian_data()){
                            tv_star_time.setText("发布时间："+data.getBaoming_time());
                            tv_bm_time.setText("报名时间："+data.getBaoming_time());
                            tv_ks_tome.setText("考试时间："+data.getExam_time());
                            // The sign-in value is wrapped in a fixed label that marks it as the
                            // morning slot.
                            tv_qd_time.setText("签到时间：[上午:"+data.getSign_in_time()+"]");
                            tv_qd.setText("签到方式："+data.getSign_type());
                            tv_address.setText("考试地点："+data.getAddress());
                        }
                        // The indicator is closed only after the texts are set, so it stays up
                        // until the screen shows the result.
                        dismissLoading();
                    }
                });

            }
        });
    }

    /**
     * Dispatches on the id of the tapped view. An id not listed in the switch falls through and
     * does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                // Closes this screen and returns to the previous one in the back stack.
                finish();
                break;
            case R.id.tv_fangfa:
                // A long fixed text built from literals, shown as is with its blank lines kept as
                // paragraph breaks. Changing the rules means editing this string directly.
                String content ="管理办法（试行）\n" +
                        "\n" +
                        "《青少年运动技能等级标准》（以下简称“等级标准”）以国家体育总局、教育部等七部门联合下发的《青少年体育活动促进计划》为指导思想，由全国体育院校权威专家研制，获得教育部门采纳、质监部门认证。为规范等级标准的普及推广工作，全国运动训练教学联盟、全国体育职业教育教学指导委员会特制定“《青少年运动技能等级标准》管理办法（试行）”（简称“管理办法”），共同遵照执行。\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "第一章 管理单位\n" +
                        "\n" +
                        "第一条全国运动训练教学联盟\n" +
                        "\n" +
                        "（一）为充分发挥高等体育院校体育教育资源优势，推动中国体育教育水平提升，全国十五所专业体育院校联合发起成立全国运动训练教学联盟（简称“爱亚体育”）。\n" +
                        "\n" +
                        "（二）爱亚体育是在国家体育总局科教司指导下的全国专业性合作组织。\n" +
                        "\n" +
                        "（三）爱亚体育聚集专家力量、发挥平台优势，整合各方面资源，促进体育教育的发展。\n" +
                        "\n" +
                        "第二条全国体育职业教育教学指导委员会\n" +
                        "\n" +
                        "（一）为推动学校体育深化改革，切实推进青少年体育健康发展，受教育部委托，由国家体育总局牵头组建全国体育职业教育教学指导委员会（简称“体育行指委”）。\n" +
                        "\n" +
                        "（二）体育行指委是指导本行业职业教育与培训工作的专家组织。\n" +
                        "\n" +
                        "（三）体育行指委对体育职业教育教学工作进行研究、咨询、指导和服务。\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "第二章 管理平台\n" +
                        "\n" +
                        "第三条爱亚体育APP是等级考试标准官方指定管理平台。\n" +
                        "\n" +
                        "第四条爱亚体育APP承载等级标准注册、报名、记录、公示、查询等功能。\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "第三章 承考单位\n" +
                        "\n" +
                        "第五条承考单位是指负责等级标准测评考务工作的单位。\n" +
                        "\n" +
                        "第六条承考单位资质\n" +
                        "\n" +
                        "（一）承考单位必须为依法设立的独立法人单位；承考单位必须具有法律和法规(包括全国性和地方性)所要求的所有有效许可证、批准文件及任何其他证明文件，以证实承考单位业务活动的合法性，包括但不限于当年有效的营业执照，相关行政许可证。\n" +
                        "\n" +
                        "（二）符合以下条件的企事业单位，可申请认定等级标准测评承考单位：\n" +
                        "\n" +
                        "（1）爱亚体育各成员高校；\n" +
                        "\n" +
                        "（2）体育行指委各成员单位；\n" +
                        "\n" +
                        "（3）符合审核标准的各社会体育教育机构；\n" +
                        "\n" +
                        "（4）申请开展高危险性体育项目如游泳、滑雪等等级标准测评承考单位须符合《经营高危险性体育项目许可管理办法》国家规定。\n" +
                        "\n" +
                        "（三）爱亚体育各成员高校、体育行指委各成员单位可申请等级标准7-9级测评资格，测评资格由管理平台统一管理。\n" +
                        "\n" +
                        "（四）各社会体育教育机构可申请等级标准1-6级测评资格，测评资格由管理平台统一管理。\n" +
                        "\n" +
                        "第七条工作要求和职责\n" +
                        "\n" +
                        "（一）承考单位须确保等级标准测评期间场地、器材、消防设施无安全隐患。\n" +
                        "\n" +
                        "（二）承考单位考务工作须做到组织严密、程序严谨、标准严格、纪律严明。\n" +
                        "\n" +
                        "（三）承考单位测评场地发生变化，须管理平台审核通过方可调整。\n" +
                        "\n" +
                        "（四）承考单位每年要进行年度中期检查、年度考核及评定。\n" +
                        "\n" +
                        "（五）承考单位负责监督等级标准测评各项数据采集和成绩上传。\n" +
                        "\n" +
                        "第八条奖惩办法\n" +
                        "\n" +
                        "（一）爱亚体育、体育行指委每年对承考单位进行年度中期检查、年度考核及评定。\n" +
                        "\n" +
                        "（二）承考单位达到管理平台审核标准，将给予奖励。\n" +
                        "\n" +
                        "（三）承考单位在等级标准测评期间出现安全事故，须立即整改并终止承考权利。\n" +
                        "\n" +
                        "（四）承考单位在等级标准测评期间存在严重违规情况，直接终止承考权利。\n" +
                        "\n" +
                        "（五）承考单位在等级标准测评期间存在违规情况，须接受三个月停考的处罚并立即整改，整改通过方可开展下一次测评。\n" +
                        "\n" +
                        "（六）承考单位在等级标准测评期间秩序混乱或半年内没有开展等级标准测评，给与警告处理。\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "第四章 考评员\n" +
                        "\n" +
                        "第九条考评员是指负责等级标准测评考务工作的执行人员。\n" +
                        "\n" +
                        "第十条考评员报名标准\n" +
                        "\n" +
                        "（一）具有中华人民共和国国籍；\n" +
                        "\n" +
                        "（二）拥护中华人民共和国宪法，享有选举权和被选举权；\n" +
                        "\n" +
                        "（三）具有良好的政治、业务素质和道德品行；\n" +
                        "\n" +
                        "（四）具有完全民事行为能力；\n" +
                        "\n" +
                        "（五）社会人员考评员招募要求（具备以下任意一项要求即可）：\n" +
                        "\n" +
                        "（1）具备国家体育总局及相关项目协会认证的教练员；\n" +
                        "\n" +
                        "（2）具备国家体育总局及相关项目协会认证的裁判员；\n" +
                        "\n" +
                        "（3）持有教师资格证的在职大中小学体育教师；\n" +
                        "\n" +
                        "（4）拥有国家二级运动员技术等级以上的运动员；\n" +
                        "\n" +
                        "（5）已成功入驻爱亚体育机构单位推荐的具备两年以上教学经验的教练员；\n" +
                        "\n" +
                        "（六）在校学生考评员招募要求（具备以下任意一项要求即可）：\n" +
                        "\n" +
                        "（1）体育教育专业三年级及以上\n" +
                        "\n" +
                        "（2）运动训练专业二年级及以上\n" +
                        "\n" +
                        "（3）社会体育专业三年级及以上\n" +
                        "\n" +
                        "（4）休闲体育专业三年级及以上\n" +
                        "\n" +
                        "（5）武术与民族传统体育专业二年级及以上\n" +
                        "\n" +
                        "（6）与冰雪项目相关的体育专业三年级及以上\n" +
                        "\n" +
                        "第十一条考评员管理\n" +
                        "\n" +
                        "（一）考评员证书是指颁发给考评员培训合格人员的证明文件。\n" +
                        "\n" +
                        "（二）参加考评员培训合格后，由爱亚体育、体育行指委共同颁发证书。\n" +
                        "\n" +
                        "（三）以不正当手段取得考评员证书的，爱亚体育、体育行指委将撤销其考评员资格。\n" +
                        "\n" +
                        "（四）考评员须每年进行一次年审，年审未通过或者过期，不得执考测评。\n" +
                        "\n" +
                        "第十二条工作职责与人员要求\n" +
                        "\n" +
                        "（一）考评员负责等级标准测评考务工作的执行。\n" +
                        "\n" +
                        "（二）考评员执考期间，须做到公平、公正、公开。\n" +
                        "\n" +
                        "（三）考评员须在测评结束后3个工作日内完成受测者成绩的录入。\n" +
                        "\n" +
                        "（四）考评员执考期间须佩戴考评员胸卡。\n" +
                        "\n" +
                        "（五）考评员执考期间应避免出现不符合测评礼仪行为。\n" +
                        "\n" +
                        "（六）考评员执考期间有权对不遵守考试纪律的受测者依据情节做出处罚。\n" +
                        "\n" +
                        "第十三条注意事项\n" +
                        "\n" +
                        "（一）考评员执考过程中出现不文明行为，首次给予警告并记录在案，再次出现给予停止执考资格半年至一年处罚，三次及三次以上撤销考评员资格。\n" +
                        "\n" +
                        "（二）考评员存在作弊行为，撤销考评员资格，终身禁止参与测评执考。\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "第五章 受测者\n" +
                        "\n" +
                        "第十四条受测者是指报名参加等级标准测评的人员。\n" +
                        "\n" +
                        "第十五条报名条件\n" +
                        "\n" +
                        "具有一定的体育项目技能\n" +
                        "\n" +
                        "（二）身体条件适宜进行剧烈体育活动\n" +
                        "\n" +
                        "（三）符合等级标准规定的报名条件\n" +
                        "\n" +
                        "（四）具有完全民事行为能力；\n" +
                        "\n" +
                        "（五）如若未满18周岁或不具有完全民事行为能力报名须由监护人签字确认。\n" +
                        "\n" +
                        "第十六条受测者须知\n" +
                        "\n" +
                        "（一）受测者须通过管理平台进行购买人身意外险。\n" +
                        "\n" +
                        "（二）受测者首次报名可从任意等级开始，测试通过后需逐级报名，首测不通过需退回下一等级报名，以此类推，直至通过。\n" +
                        "\n" +
                        "（三）受测者须遵从承考单位测评安排参加等级标准测评。\n" +
                        "\n" +
                        "（四）受测者等级标准证书由承考单位统一申请。\n" +
                        "\n" +
                        "（五）受测者对测评结果存在异议，可提请申诉，爱亚体育裁决结果为一裁终局。\n" +
                        "\n" +
                        "第十七条注意事项\n" +
                        "\n" +
                        "（一）受测者在等级标准测评期间如有大声喧哗等不文明行，给予口头警告的处罚。\n" +
                        "\n" +
                        "（二）受测者在等级标准测评期间如有作弊等违反测评纪律行为，给予取消本次等级标准测评资格，根据违纪情节轻重，给予3-12个月禁止测评的处罚。\n" +
                        "\n" +
                        "（三）受测者在等级标准测评期间如有故意危及他人安全行为，给予取消本次《等级标准测评资格，根据情节轻重，给予6个月以上禁止测评的处罚。\n" +
                        "\n" +
                        "（四）受测者对处罚结果存在异议，可提请申诉。爱亚体育组成专门小组对申诉进行处理，并做出裁决。该裁决为一裁终局。\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "第六章 附  则\n" +
                        "\n" +
                        "第十八条本管理办法经爱亚体育、体育行指委共同发布之日起施行。\n" +
                        "\n" +
                        "第十九条有关考务流程的规范性规定与本管理办法同时发布实施。\n" +
                        "\n" +
                        "第二十条本管理办法由爱亚体育、体育行指委负责解释。\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "\n" +
                        "全国运动训练教学联盟\n" +
                        "\n" +
                        "全国体育职业教育教学指导委员会\n" +
                        "\n" +
                        "2018年12月21日发布";
                // A new dialog is built on every tap of this view. It is marked non-cancelable,
                // and no listener is attached to its positive button, so pressing it runs nothing
                // from this activity.
                new MyDialog(this).builder().setTitle("《青少年运动技能等级标准》").setMsg(content).setCancelable(false).setPositiveButton("已了解", R.color.white, null).show();

                break;
            case R.id.tv_send:
                // Asks for identity verification before going on. The cancel button has no
                // listener; only the confirm button carries an action.
                new MyCancelDialog(QingSnInfoActivity.this).builder().setTitle(getString(R.string.hint)).setMsg("请先添加身份验证").setCancelable(false).setNegativeButton(getString(R.string.cancel), null).setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This activity is not finished here, so leaving ShenFenActivity returns
                        // to this screen with the details already loaded.
                        startActivity(new Intent(QingSnInfoActivity.this,ShenFenActivity.class));
                    }
                }).show();
                break;
        }
    }
}
