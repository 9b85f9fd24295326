/*
 * Drives the venue, school, booking, society and sport screens through the shared AppTest helpers
 * and checks what each screen shows, opens and starts. Each test opens a screen with intent extras
 * and waits for its rows or text to fill. It then taps views and reads the dialogs, toasts and
 * started intents that follow. In the list tests, a load-more pull appends a short second page to
 * the first page's rows, and a refresh pull cuts the list back to page one. The society and sport
 * tests both end in the same two-step form, so they share signUp.
 */
package com.bradezo.tiyus.UI.Main.Home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.AppTest;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.Main.Publication.YuYueActivity;

import org.junit.Test;

import java.time.LocalDate;
import java.time.Period;

public class VenueJobsTest extends AppTest {

    /**
     * Turns a row's distance label into a number by dropping the "km" suffix, so "0.0km" becomes
     * 0.0; a label in any other form makes parseDouble throw and fails the test.
     */
    private static double km(RecyclerView list, int position) {
        return Double.parseDouble(row(list, position, R.id.tv_address_num).replace("km", ""));
    }

    @Test
    public void venuesNearestFirstPagedAndBookable() {
        ChangDiActivity venues = start(ChangDiActivity.class, new Intent().putExtra("title", "场馆").putExtra("index", "1"));
        RecyclerView list = rows(venues.findViewById(R.id.rv_content), 20);
        assertEquals(20, list.getAdapter().getItemCount());
        // Each row is compared only with the one before it, and only positions 0 to 9 are checked.
        for (int i = 1; i < 10; i++) assertTrue(km(list, i - 1) <= km(list, i));
        assertEquals("场馆22", row(list, 0, R.id.tv_title));
        assertEquals("0.0km", row(list, 0, R.id.tv_address_num));
        assertEquals("评分：4", row(list, 0, R.id.tv_ping_fen));

        // The true pull grows the list from 20 rows to 22, so page two holds two rows; the row-0
        // check that follows shows page one was kept, not replaced.
        pull(venues.findViewById(R.id.refreshLayout), true);
        await(() -> list.getAdapter().getItemCount() == 22);
        rows(list, 22);
        assertEquals("page 1 kept before page 2", "场馆22", row(list, 0, R.id.tv_title));
        // Rows 19 and 20 sit on either side of the page boundary, so this checks that the appended
        // page keeps the nearest-first order where it joins the first page.
        assertTrue(km(list, 19) <= km(list, 20));
        // Two full rounds of refresh then load-more return the count to exactly 20 and 22 each
        // time, which shows that a refresh resets paging instead of stacking pages.
        pull(venues.findViewById(R.id.refreshLayout), false);
        await(() -> list.getAdapter().getItemCount() == 20);
        pull(venues.findViewById(R.id.refreshLayout), true);
        await(() -> list.getAdapter().getItemCount() == 22);
        pull(venues.findViewById(R.id.refreshLayout), false);
        await(() -> list.getAdapter().getItemCount() == 20);

        rows(list, 20);
        tapRow(list, 0, R.id.cl_tiyu);
        // The booking screen receives the venue id with an "s" prefix: s22 for the row titled
        // 场馆22.
        assertEquals("s22", started(venues, YuYueActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void schoolsCutLongAddresses() {
        ChangDiActivity schools = start(ChangDiActivity.class, new Intent().putExtra("title", "学校").putExtra("index", "2"));
        RecyclerView list = rows(schools.findViewById(R.id.rv_content), 10);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("学校12", row(list, 0, R.id.tv_title));
        // A long school address is cut and ends in "...".
        assertEquals("滨海新区学府路12号...", row(list, 0, R.id.tv_address));
    }

    @Test
    public void bookingShowsTheVenueAndChecksTheForm() {
        YuYueActivity booking = start(YuYueActivity.class, new Intent().putExtra("id", "s1"));
        await(() -> text(booking, R.id.tv_titles).length() > 0);
        assertEquals("体育场馆1", text(booking, R.id.tv_titles));
        assertEquals("评分:4", text(booking, R.id.tv_name));
        assertEquals("体育周边停车场", text(booking, R.id.tv_banji_qiule));
        assertEquals("体育室内场地", text(booking, R.id.tv_mianji));
        assertEquals("公交1路", text(booking, R.id.tv_weizhi));

        tap(booking.findViewById(R.id.ll_1));
        DatePickerDialog picker = (DatePickerDialog) dialog();
        // DatePicker months count from zero, so 11 is December and this picks 2020-12-30, a date
        // the screen refuses, leaving the label at 请选择.
        picker.updateDate(2020, 11, 30);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("a date outside the range is not taken", "请选择", text(booking, R.id.tv_date));
        LocalDate today = LocalDate.now();
        tap(booking.findViewById(R.id.ll_1));
        picker = (DatePickerDialog) dialog();
        // LocalDate months run from 1 to 12 and the picker's from 0 to 11, hence the minus one;
        // the accepted date is then shown as LocalDate.toString writes it.
        picker.updateDate(today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(today.toString(), text(booking, R.id.tv_date));

        tap(booking.findViewById(R.id.tv_yuyue));
        Dialog form = dialog();
        // Confirming with both fields empty raises the incomplete-form toast. Only once the count
        // and phone are set does confirm close the form and raise a second dialog, whose tv_pos
        // button finishes the booking screen.
        tap(form.findViewById(R.id.tv_confirm));
        assertEquals("请将资料填写完整", toast());
        ((TextView) form.findViewById(R.id.ed_number)).setText("3");
        ((TextView) form.findViewById(R.id.ed_phone)).setText("13800138000");
        tap(form.findViewById(R.id.tv_confirm));
        assertFalse(form.isShowing());
        tap(dialog().findViewById(R.id.tv_pos));
        assertTrue(booking.isFinishing());
    }

    /**
     * The first confirm is made with only the count set, which proves the phone is also required;
     * the second confirm must show the 提交成功 dialog, whose tv_pos button finishes the given
     * activity.
     */
    private static void signUp(BasicActivity activity, View button) {
        tap(button);
        Dialog form = dialog();
        ((TextView) form.findViewById(R.id.ed_number)).setText("2");
        tap(form.findViewById(R.id.tv_confirm));
        assertEquals("请将资料填写完整", toast());
        ((TextView) form.findViewById(R.id.ed_phone)).setText("13800138000");
        tap(form.findViewById(R.id.tv_confirm));
        Dialog submitted = dialog();
        assertEquals("提交成功", text(submitted.getWindow().getDecorView(), R.id.tv_title));
        tap(submitted.findViewById(R.id.tv_pos));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void societyShowsItsAgeAndSignsUp() {
        XieHuiInfoActivity society = start(XieHuiInfoActivity.class, new Intent().putExtra("title", "协会").putExtra("id", "7"));
        await(() -> text(society, R.id.tv_name).length() > 0);
        assertEquals("滨海足球协会", text(society, R.id.tv_name));
        // The expected age is computed from 2015-03-01 with Period.between, so the assertion stays
        // right as the current date moves.
        assertEquals(Period.between(LocalDate.of(2015, 3, 1), LocalDate.now()).getYears() + "年", text(society, R.id.tv_nian_ling));
        assertEquals("120人", text(society, R.id.tv_ren_shu));
        assertEquals("8所", text(society, R.id.tv_glb_num));
        assertEquals("5所", text(society, R.id.tv_cg_num));
        assertEquals("报名", text(society, R.id.tv_right_btn));
        signUp(society, society.findViewById(R.id.tv_right_btn));

        // Society 8 is checked only for the 个月 suffix because its count depends on today's date;
        // this covers an age shown in months rather than years.
        XieHuiInfoActivity young = start(XieHuiInfoActivity.class, new Intent().putExtra("title", "协会").putExtra("id", "8"));
        await(() -> text(young, R.id.tv_nian_ling).length() > 0);
        assertTrue(text(young, R.id.tv_nian_ling).endsWith("个月"));
    }

    @Test
    public void placesWithoutTheirDetailsStayAsTheyAre() {
        YunDongActivity sport = start(YunDongActivity.class, new Intent().putExtra("title", "足球").putExtra("id", "0"));
        XieHuiInfoActivity society = start(XieHuiInfoActivity.class, new Intent().putExtra("title", "协会").putExtra("id", "0"));
        YuYueActivity booking = start(YuYueActivity.class, new Intent().putExtra("id", "s0"));
        // Nothing is read until settle returns, so the empty texts below are finished results and
        // not loads still pending.
        settle();
        tap(sport.findViewById(R.id.iv_pic));
        // With no phone number loaded for id 0, tapping the call icon starts nothing.
        assertNull("no call without a number", shadowOf(sport).getNextStartedActivity());
        assertEquals("", text(society, R.id.tv_name));
        assertEquals("", text(booking, R.id.tv_titles));
    }

    @Test
    public void teamSportCallsNavigatesAndSignsUp() {
        YunDongActivity sport = start(YunDongActivity.class, new Intent().putExtra("title", "足球").putExtra("id", "9"));
        await(() -> text(sport, R.id.tv_name).length() > 0);
        assertEquals("张教练", text(sport, R.id.tv_name));
        assertEquals("14/6", text(sport, R.id.tv_yong_hu_num));
        assertEquals("2026-12-20 15:00", text(sport, R.id.tv_stop_time));

        tap(sport.findViewById(R.id.iv_pic));
        Dialog call = dialog();
        // The call dialog quotes the loaded number, and confirming it starts an ACTION_DIAL intent
        // with a tel: URI, which opens the dialer instead of placing the call.
        assertEquals("是否拨打电话13800138000?", text(call.getWindow().getDecorView(), R.id.tv_msg));
        tap(call.findViewById(R.id.tv_pos));
        Intent dial = startedIntent(sport);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());

        tap(sport.findViewById(R.id.iv_pic_add));
        Dialog maps = dialog();
        assertEquals("高德地图", text(maps.getWindow().getDecorView(), R.id.tv_two));
        // While the map app's package is absent, choosing navigation only shows a toast.
        tap(maps.findViewById(R.id.tv_two));
        assertEquals("您尚未安装高德地图或地图版本过低", toast());

        // Once the package is installed through the shadow PackageManager and a GPS fix of 39.1,
        // 117.2 is fed in, the same tap starts a navigation intent whose URI carries those values
        // as lat and lon.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(sport.getPackageManager()).installPackage(amap);
        LocationManager locations = (LocationManager) sport.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.1);
        here.setLongitude(117.2);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
        tap(sport.findViewById(R.id.iv_pic_add));
        tap(dialog().findViewById(R.id.tv_two));
        String navi = startedIntent(sport).getDataString();
        assertTrue(navi, navi.startsWith("androidamap://navi?") && navi.contains("lat=39.1&lon=117.2"));

        // The sport screen's sign-up button is textView29, and it leads to the same form as the
        // society screen.
        signUp(sport, sport.findViewById(R.id.textView29));
    }
}
