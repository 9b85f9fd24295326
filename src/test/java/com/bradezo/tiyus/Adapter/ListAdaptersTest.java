/*
 * Feeds each list adapter data inside a bare FragmentActivity, attaches it through show, and
 * checks its rows' text, picture visibility and click callbacks. One clicked list collects
 * callback positions across all adapters, and each adapter adds its own offset (0, 10, 20, 30), so
 * an entry's value shows both which adapter fired and which row. The second test rebinds one row
 * to new data, to check that a picture loaded for the first item does not stay on the second.
 */
package com.bradezo.tiyus.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.AppTest;
import com.bradezo.tiyus.NetWork.respond.ChangDiData;
import com.bradezo.tiyus.NetWork.respond.YunDongData;
import com.bradezo.tiyus.NetWork.respond.ZiXunTopData;
import com.bradezo.tiyus.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ListAdaptersTest extends AppTest {

    /**
     * Makes the list the host's whole content, then lets rows wait until count items exist and lay
     * them out; without that layout no view holders exist for row to find.
     */
    private static RecyclerView show(FragmentActivity host, RecyclerView.Adapter<?> adapter, int count) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        return rows(list, count);
    }

    private static View row(RecyclerView list, int position) {
        // Only a row that has been laid out has a holder; any other position gives null here and a
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static HashMap<String, String> map(String... pairs) {
        HashMap<String, String> map = new HashMap<>();
        // Takes keys and values alternately; an odd count of arguments throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    @Test
    public void adaptersBindTheirRows() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> clicked = new ArrayList<>();

        NewsAdapter news = new NewsAdapter(host, (position, view) -> clicked.add(position));
        news.setDatas(new ArrayList<>(Arrays.asList(map("name", "M416", "index", "1", "number", "43"), map("name", "AWM", "index", "0"))));
        RecyclerView list = show(host, news, 2);
        // Row 1 shows 2 although its map's index is 0, so the number follows the position,
        // counting from one.
        assertEquals("2", row(list, 1, R.id.tv_index));
        // The tv_text label follows the index value: row 0 (index 1) and row 1 (index 0) expect
        // different labels.
        assertEquals("选择", row(list, 0, R.id.tv_text));
        assertEquals("详情", row(list, 1, R.id.tv_text));
        assertEquals("威力：43", row(list, 0, R.id.tv_number));
        // The second map has no number key, so its text reads the prefix followed by the word
        // null.
        assertEquals("威力：null", row(list, 1, R.id.tv_number));
        // Tapping cl_item in row 1 reports position 1 with no offset, so clicked holds just 1.
        tapRow(list, 1, R.id.cl_item);
        assertEquals(Arrays.asList(1), clicked);

        // The offset 10 tells this adapter's taps apart from the first adapter's.
        News2Adapter ranks = new News2Adapter(host, (position, view) -> clicked.add(10 + position));
        ranks.setData(new ArrayList<>(Arrays.asList(map("name", "甲"), map("name", "乙"))));
        list = show(host, ranks, 2);
        assertEquals("2", row(list, 1, R.id.tv_index));
        assertEquals("乙", row(list, 1, R.id.tv_name));
        // The test does not pin which name tv_bq_3 shows, only that it is one of these.
        assertTrue(Arrays.asList("M416", "SCAR-L", "AWM", "98K", "SKS", "Mini14", "VSS", "汤姆逊", "S12K", "S686", "S1897", "M249", "DP-28", "P18C", "P92", "R1985", "P1911")
                .contains(row(list, 0, R.id.tv_bq_3)));
        // Row 0 adds 10 plus 0 after the earlier 1.
        tapRow(list, 0, R.id.tv_pk);
        assertEquals(Arrays.asList(1, 10), clicked);

        // News3Adapter and News5Adapter are given no data here and still report 1 and 9 rows;
        // News4Adapter reports one row for each URL.
        assertEquals(1, show(host, new News3Adapter(), 1).getAdapter().getItemCount());
        News4Adapter images = new News4Adapter(host);
        images.setDatas(new ArrayList<>(Arrays.asList("http://203.0.113.10:8001/img/a.png", "http://203.0.113.10:8001/img/b.png")));
        assertEquals(2, show(host, images, 2).getAdapter().getItemCount());
        assertEquals(9, show(host, new News5Adapter(), 9).getAdapter().getItemCount());

        Gson gson = new Gson();
        ZiXunAdapter articles = new ZiXunAdapter(host, (position, view) -> clicked.add(20 + position));
        // Four articles: one with an icon list, one with an empty img_url, one with an img_url and
        // a create_time in seconds, and one with both an empty icon list and an empty img_url.
        ZiXunTopData.DataBeanX page = gson.fromJson("{\"data\":["
                + "{\"icon\":[\"http://203.0.113.10:8001/img/i.png\"],\"title\":\"甲\",\"keywords\":\"足球\",\"create_time\":\"昨天\"},"
                + "{\"img_url\":\"\",\"title\":\"乙\",\"create_time\":\"今天\"},"
                + "{\"img_url\":\"http://203.0.113.10:8001/img/j.png\",\"title\":\"丙\",\"create_time\":\"1765584000\"},"
                + "{\"icon\":[],\"img_url\":\"\",\"title\":\"丁\",\"create_time\":\"今天\"}]}", ZiXunTopData.DataBeanX.class);
        articles.setDatas(page.getData());
        list = show(host, articles, 4);
        // The fourth row checks that an empty icon list hides the picture just as a missing one
        // does.
        assertEquals("an empty icon list is no picture", View.GONE, row(list, 3).findViewById(R.id.iv_pic).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_pic).getVisibility());
        assertEquals("足球", row(list, 0, R.id.tv_name));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_pic).getVisibility());
        assertEquals("今天", row(list, 1, R.id.tv_date));
        // A create_time in seconds is shown as yyyy-MM-dd, while the non-numeric text in row 1
        // stays as given, the same split DateTimeUtil.getStrTime makes.
        assertEquals("2025-12-13", row(list, 2, R.id.tv_date));
        assertEquals(View.VISIBLE, ((ImageView) row(list, 2).findViewById(R.id.iv_pic)).getVisibility());
        // clicked is now 1, 10, 22, so index 2 holds 20 plus position 2.
        tapRow(list, 2, R.id.cv_content);
        assertEquals(22, (int) clicked.get(2));

        YunDongAdapter sports = new YunDongAdapter(host, (position, view) -> clicked.add(30 + position));
        YunDongData sport = gson.fromJson("{\"res\":[{\"title\":\"周末足球\",\"sportname\":\"足球\",\"usernum\":\"5\","
                + "\"createtime\":\"2020-01-01 10:30:00\",\"address\":\"体育公园\",\"teamleadername\":\"张教练\"}]}", YunDongData.class);
        sports.setDatas(sport.getRes());
        list = show(host, sports, 1);
        // The first figure does not come from this JSON; only usernum 5, the second figure, does.
        assertEquals("as on its own page", "14/5", row(list, 0, R.id.tv_ren_shu));
        // The seconds of createtime are dropped: 10:30:00 shows as 10:30.
        assertEquals("2020-01-01 10:30", row(list, 0, R.id.tv_date));
        assertEquals("发起人:张教练", row(list, 0, R.id.tv_nick_name));
        tapRow(list, 0, R.id.cl_tiyu);
        assertEquals(30, (int) clicked.get(3));
    }

    @Test
    public void aPlaceWithoutAPictureShowsNoneOfAnother() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Binds a school that has a picture, waits until iv_pic has a drawable, then rebinds the
        // same row to a school whose stadiumfacepath is empty.
        XueXiaoAdapter schools = new XueXiaoAdapter(host, (position, view) -> { });
        Gson gson = new Gson();
        schools.setDatas(gson.fromJson("{\"res\":[{\"name\":\"学校1\",\"address\":\"路1号\",\"distance\":\"1km\","
                + "\"stadiumfacepath\":\"http://203.0.113.10:8001/img/x1.png\"}]}", ChangDiData.class).getRes());
        RecyclerView list = show(host, schools, 1);
        ImageView picture = row(list, 0).findViewById(R.id.iv_pic);
        // The picture arrives from another thread, so await keeps idling the main looper until it
        // lands.
        await(() -> picture.getDrawable() != null);
        schools.setDatas(gson.fromJson("{\"res\":[{\"name\":\"学校2\",\"address\":\"路2号\",\"distance\":\"2km\","
                + "\"stadiumfacepath\":\"\"}]}", ChangDiData.class).getRes());
        // rows lays the list out again, so the existing holder is bound to the second school.
        rows(list, 1);
        assertEquals("学校2", row(list, 0, R.id.tv_title));
        // The reused ImageView must be cleared rather than keep the first school's picture.
        assertNull(((ImageView) row(list, 0).findViewById(R.id.iv_pic)).getDrawable());
    }
}
