/*
 * Walks the home page's screens against answers from standIn: the home list, the camps list with
 * its region and sport pickers and paging, the grading list and detail pages, sign-up leading to
 * the identity form, the identity photo flow through camera, crop and album, and the events list.
 * Most tests start a screen, wait through rows or await for data that lands from background
 * threads, tap a view, then check the next activity with started. The failure cases use
 * standIn.failing and offline and check that loading dialogs close.
 */
package com.bradezo.tiyus.UI.Main.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.AppTest;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Main.MainActivity;
import com.bradezo.tiyus.UI.Main.RegProgramme.SaiShiActivity;
import com.bradezo.tiyus.utils.ChoosePictureUtils;
import com.bradezo.tiyus.utils.PreferencesUtil;

import org.junit.Test;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.function.Supplier;

public class HomeJobsTest extends AppTest {

    /**
     * Reads the URL last loaded into the details page's WebView from Robolectric's shadow.
     */
    private static String webUrl(DetailsActivity details) {
        return shadowOf((WebView) details.findViewById(R.id.wv_content)).getLastLoadedUrl();
    }

    @Test
    public void homeListSkipsTheFirstThreeAndOpensDetails() {
        MainActivity main = start(MainActivity.class, new Intent());
        // Only three rows appear and the first is the fourth item, so the first three items of the
        // answer are left out.
        RecyclerView list = rows(main.findViewById(R.id.rv_content), 3);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("推荐4", row(list, 0, R.id.tv_title));
        tapRow(list, 0, R.id.cv_content);
        // Row 0 opens an article page by id 104 and row 1 an activity page by activity_id 105, so
        // the detail URL depends on each item's kind.
        assertTrue(webUrl(started(main, DetailsActivity.class)).contains("a=arc_detail&id=104"));
        tapRow(list, 1, R.id.cv_content);
        assertTrue(webUrl(started(main, DetailsActivity.class)).contains("a=activity_detail&activity_id=105"));
    }

    @Test
    public void campsPageFilterAndOpen() {
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.ll_1));
        XiaLingYingActivity camps = started(main, XiaLingYingActivity.class);
        RecyclerView list = rows(camps.findViewById(R.id.rv_content), 9);
        assertEquals("camps with a status only", 9, list.getAdapter().getItemCount());
        // A pull up loads the next page and appends it to the nine rows already shown, so rows
        // waits for at least 11.
        pull(camps.findViewById(R.id.srf_content), true);
        rows(list, 11);

        // Confirming without choosing applies the picker's default region; the list narrows to 4
        // rows whose titles start with the region now shown in tv_address.
        Dialog region = picker(camps, R.id.ll_1);
        tap(region.findViewById(R.id.tv_confirm));
        await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("北京", text(camps, R.id.tv_address));
        rows(list, 4);
        assertTrue(row(list, 3, R.id.tv_title).startsWith("北京"));

        // The sport filter narrows the region's results further, to a single row.
        Dialog sport = picker(camps, R.id.ll_2);
        tap(sport.findViewById(R.id.tv_confirm));
        assertEquals("足球", text(camps, R.id.tv_classify));
        await(() -> list.getAdapter().getItemCount() == 1);
        // Loading more with both filters set must keep both, so the single row stays and no
        // unfiltered page is appended.
        pull(camps.findViewById(R.id.srf_content), true);
        Dialog loading = dialog();
        await(() -> !loading.isShowing());
        rows(list, 1);
        assertEquals("region and sport both kept on load-more", 1, list.getAdapter().getItemCount());
        assertEquals("北京足球营1", row(list, 0, R.id.tv_title));

        // A pull down resets both labels to their defaults and reloads the unfiltered list: 9
        // rows, then 11 after loading more, as at the start.
        pull(camps.findViewById(R.id.srf_content), false);
        assertEquals("地区选择", text(camps, R.id.tv_address));
        assertEquals("运动项目", text(camps, R.id.tv_classify));
        await(() -> list.getAdapter().getItemCount() == 9);
        pull(camps.findViewById(R.id.srf_content), true);
        await(() -> list.getAdapter().getItemCount() == 11);

        rows(list, 11);
        // Row 0 of the unfiltered list is camp 201, which appears in the details URL.
        tapRow(list, 0, R.id.cv_content);
        DetailsActivity details = started(camps, DetailsActivity.class);
        assertEquals("足球夏令营", text(details, R.id.tv_title));
        assertTrue(webUrl(details).contains("activity_id=201"));
    }

    @Test
    public void campPickersBeforeTheirListsAndNoNetwork() {
        // With answers held, both pickers open with empty lists; confirming them must neither
        // crash nor change the region label.
        standIn.held = new CountDownLatch(1);
        XiaLingYingActivity camps = start(XiaLingYingActivity.class, new Intent());
        tap(camps.findViewById(R.id.ll_1));
        tap(dialog().findViewById(R.id.tv_confirm));
        tap(camps.findViewById(R.id.ll_2));
        tap(dialog().findViewById(R.id.tv_confirm));
        assertEquals("地区选择", text(camps, R.id.tv_address));
        // Releasing the latch lets the first page arrive.
        standIn.held.countDown();
        RecyclerView list = rows(camps.findViewById(R.id.rv_content), 9);
        // A load-more with no network ends in a toast; the loading dialog must be closed and the 9
        // rows kept.
        offline(() -> pull(camps.findViewById(R.id.srf_content), true));
        assertFalse("loading closed", dialog().isShowing());
        assertEquals(9, list.getAdapter().getItemCount());
    }

    /** Opens the screen with its answer failing, then with no network: it stays up and its loading closes. */
    private void loadingClosesWhenTheAnswerFails(String path, Supplier<Activity> open) {
        // The failing path affects only the first start; the second start runs with the network
        // down.
        standIn.failing.add(path);
        open.get();
        Dialog loading = dialog();
        await(() -> !loading.isShowing());
        // Cleared before the offline run, so that run fails for lack of network rather than
        // through standIn.
        standIn.failing.clear();
        offline(open::get);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void detailsAndEventsCloseTheirLoadingWhenAnswersFail() {
        // All three screens load from /index.php; the grading details take their id as a string
        // extra and the camp details as an int.
        loadingClosesWhenTheAnswerFails("/index.php", () -> start(QingSnInfoActivity.class, new Intent().putExtra("id", "401")));
        loadingClosesWhenTheAnswerFails("/index.php", () -> start(XiaLyInfoActivity.class, new Intent().putExtra("id", 201)));
        loadingClosesWhenTheAnswerFails("/index.php", () -> start(SaiShiActivity.class, new Intent()));
    }

    @Test
    public void campDetailsFillAndSignUpAsksForIdentity() {
        XiaLyInfoActivity info = start(XiaLyInfoActivity.class, new Intent().putExtra("id", 201));
        // The fields fill only when the answer lands, so the test waits for tv_name first.
        await(() -> text(info, R.id.tv_name).length() > 0);
        assertEquals("北京足球营1", text(info, R.id.tv_name));
        assertEquals("适合对象：8-12岁", text(info, R.id.tv_duixiang));
        assertEquals("课程天数：7天", text(info, R.id.tv_tianshu));
        assertEquals("活动营地：北京体育营地", text(info, R.id.tv_address));
        assertEquals("课程特色：专业教练", text(info, R.id.tv_tese));
        assertEquals("活动时间：第一期\n7月1日-7月7日", text(info, R.id.tv_date));
        CharSequence plan = ((TextView) info.findViewById(R.id.tv_context1)).getText();
        assertTrue(plan.toString().contains("上午训练"));
        // The plan is styled text with exactly one ImageSpan among its words.
        assertEquals(1, ((Spanned) plan).getSpans(0, plan.length(), ImageSpan.class).length);

        // Sign-up opens a dialog, and its positive button leads to ShenFenActivity.
        tap(info.findViewById(R.id.tv_send));
        tap(dialog().findViewById(R.id.tv_pos));
        started(info, ShenFenActivity.class);
    }

    @Test
    public void gradingListOpensItsDetails() {
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.ll_2));
        QingSnActivity grading = started(main, QingSnActivity.class);
        RecyclerView list = rows(grading.findViewById(R.id.rv_content), 3);
        assertEquals("青少年运动技能等级考试", text(grading, R.id.tv_title));
        assertEquals("考评员：考评员1", row(list, 0, R.id.tv_title));
        tapRow(list, 0, R.id.cv_content);
        QingSnInfoActivity info = started(grading, QingSnInfoActivity.class);
        // The id reaches the details screen as the string extra 401.
        assertEquals("401", info.getIntent().getStringExtra("id"));
    }

    @Test
    public void gradingDetailsRulesAndSignUp() {
        QingSnInfoActivity info = start(QingSnInfoActivity.class, new Intent().putExtra("id", "401"));
        await(() -> text(info, R.id.tv_address).length() > 0);
        assertEquals("考试地点：滨海体育馆", text(info, R.id.tv_address));
        assertEquals("签到时间：[上午:08:30]", text(info, R.id.tv_qd_time));
        assertEquals("报名时间：2026-12-01至2026-12-20", text(info, R.id.tv_bm_time));
        assertEquals("考试时间：2026-12-27", text(info, R.id.tv_ks_tome));

        // tv_fangfa opens the rules dialog, and its positive button closes it.
        tap(info.findViewById(R.id.tv_fangfa));
        Dialog rules = dialog();
        assertEquals("《青少年运动技能等级标准》", text(rules.getWindow().getDecorView(), R.id.tv_title));
        assertTrue(text(rules.getWindow().getDecorView(), R.id.tv_msg).startsWith("管理办法（试行）"));
        tap(rules.findViewById(R.id.tv_pos));
        assertTrue(!rules.isShowing());

        // The negative button starts nothing; only the positive one opens the identity form.
        tap(info.findViewById(R.id.tv_send));
        tap(dialog().findViewById(R.id.tv_neg));
        assertNull(shadowOf(info).getNextStartedActivity());
        tap(info.findViewById(R.id.tv_send));
        tap(dialog().findViewById(R.id.tv_pos));
        started(info, ShenFenActivity.class);
    }

    @Test
    public void identityFormNeedsAllThreeFields() {
        ShenFenActivity form = start(ShenFenActivity.class, new Intent());
        ((TextView) form.findViewById(R.id.ed_name)).setText("张三");
        ((TextView) form.findViewById(R.id.ed_phone)).setText("13800138000");
        // Name and phone alone are not enough: with no type chosen, the form toasts and starts
        // nothing.
        tap(form.findViewById(R.id.tv_down));
        assertEquals("请将资料填写完整", toast());
        assertNull(shadowOf(form).getNextStartedActivity());

        tap(form.findViewById(R.id.ll_name));
        Dialog type = dialog();
        // Confirming without tapping a choice sets tv_name to row 1's label.
        RecyclerView choices = rows(type.findViewById(R.id.rv_state), 4);
        assertEquals("个人认证", row(choices, 1, R.id.tv_item));
        tap(type.findViewById(R.id.tv_confirm));
        assertEquals("个人认证", text(form, R.id.tv_name));
        tap(form.findViewById(R.id.tv_down));
        // With all three fields filled, the form opens UpdateActivity and finishes itself.
        started(form, UpdateActivity.class);
        assertTrue(form.isFinishing());
    }

    @Test
    public void identityPhotosAreShotCroppedShownAndSubmitted() throws Exception {
        UpdateActivity update = start(UpdateActivity.class, new Intent());
        // The sheet's first option starts the camera with its output set to
        // ChoosePictureUtils.imageUri, the static field openCamera fills.
        tap(update.findViewById(R.id.iv_pic_2));
        Dialog sheet = dialog();
        assertEquals("拍照上传", text(sheet.getWindow().getDecorView(), R.id.tv_one));
        tap(sheet.findViewById(R.id.tv_one));
        ShadowActivity.IntentForResult camera = shadowOf(update).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(ChoosePictureUtils.imageUri, camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // An OK camera result with no data starts a crop of that same file URI.
        shadowOf(update).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(update).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(ChoosePictureUtils.imageUri, crop.intent.getData());
        // The crop target path comes from the crop intent; the test writes a 48 by 48 PNG there
        // itself, in place of the crop app.
        File cropped = new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The OK crop result loads that file into iv_pic_2 only, and iv_pic_1 stays empty.
        shadowOf(update).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        ImageView picture = update.findViewById(R.id.iv_pic_2);
        await(() -> picture.getDrawable() != null);
        assertNull(((ImageView) update.findViewById(R.id.iv_pic_1)).getDrawable());

        tap(update.findViewById(R.id.iv_pic_1));
        // The sheet's second option opens the album with an ACTION_PICK over external images,
        // matching what ChoosePictureUtils.openAlbum builds.
        tap(dialog().findViewById(R.id.tv_two));
        Intent album = shadowOf(update).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, album.getData());
        assertEquals("image/*", album.getType());
        Uri gone = Uri.parse("content://media/external/images/media/7");
        // Only the cursor methods the screen calls are passed on to an empty MatrixCursor that has
        // the DATA column but no rows, so moveToFirst returns false.
        shadowOf(update.getContentResolver()).setCursor(gone, new BaseCursor() {
            final MatrixCursor empty = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});

            @Override
            public boolean moveToFirst() {
                return empty.moveToFirst();
            }

            @Override
            public int getColumnIndex(String column) {
                return empty.getColumnIndex(column);
            }

            @Override
            public String getString(int column) {
                return empty.getString(column);
            }

            @Override
            public void close() {
                empty.close();
            }
        });
        // With no row to read a path from, the screen starts no crop.
        shadowOf(update).receiveResult(album, Activity.RESULT_OK, new Intent().setData(gone));
        assertNull("no crop of a picture the gallery no longer has", shadowOf(update).getNextStartedActivityForResult());

        // Without a phone number, submitting shows the incomplete-form toast.
        tap(update.findViewById(R.id.tv_login));
        assertEquals("请将资料填写完整", toast());
        ((TextView) update.findViewById(R.id.ed_phone)).setText("13800138000");
        // With a phone number, submitting shows a confirmation dialog; its positive button stores
        // ok under KEY_INDEX and finishes the screen.
        tap(update.findViewById(R.id.tv_login));
        Dialog submitted = dialog();
        assertEquals("已提交，请等待工作人员审核", text(submitted.getWindow().getDecorView(), R.id.tv_msg));
        tap(submitted.findViewById(R.id.tv_pos));
        assertEquals("ok", update.getSharedPreferences(PreferencesUtil.NAME, 0).getString(PreferencesUtil.KEY_INDEX, null));
        assertTrue(update.isFinishing());
    }

    @Test
    public void youthEventsOpenTheirDetails() {
        MainActivity main = start(MainActivity.class, new Intent());
        tap(main.findViewById(R.id.ll_3));
        SaiShiActivity events = started(main, SaiShiActivity.class);
        RecyclerView list = rows(events.findViewById(R.id.rv_content), 3);
        // Row 1's tv_time shows the sign-up prefix followed by the date.
        assertEquals("报名时间：2026-02-01", row(list, 1, R.id.tv_time));
        tapRow(list, 1, R.id.cv_content);
        DetailsActivity details = started(events, DetailsActivity.class);
        assertEquals("赛事详情", text(details, R.id.tv_title));
        // The details page loads the event's full URL, built from its id 302.
        assertEquals("http://www.medosport.cn/index.php?m=m&c=event&a=detail&id=302", webUrl(details));
    }
}
