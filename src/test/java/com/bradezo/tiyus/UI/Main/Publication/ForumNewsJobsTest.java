/*
 * Runs the forum, news, article, match, trade and my-posts screens and checks their lists, their
 * paging and the screens they open. The forum and news tests reach their lists by tapping a
 * MainActivity tab and taking that tab's fragment from the support fragment manager. Both then use
 * pageRefreshPage to check paging and refresh. The other screens are started directly with the
 * extras they read. A news page fragment is hosted in a bare FragmentActivity so that each
 * category key can be loaded in turn.
 */
package com.bradezo.tiyus.UI.Main.Publication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradezo.tiyus.AppTest;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Main.Home.DetailsActivity;
import com.bradezo.tiyus.UI.Main.Home.InfoActivity;
import com.bradezo.tiyus.UI.Main.MainActivity;
import com.bradezo.tiyus.UI.Main.RegProgramme.InfosZiXUnActivity;
import com.bradezo.tiyus.UI.Main.Shopping.FabuActivity;
import com.bradezo.tiyus.UI.Main.Shopping.ShoppingFragment;
import com.bradezo.tiyus.UI.Main.Shopping.ShoppingItemFragment;
import com.bradezo.tiyus.UI.Splash.HtmlWebActivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ForumNewsJobsTest extends AppTest {

    /** Pages to 12 rows, pulls down to page 1 alone, then pages to page 2 once more. */
    private static void pageRefreshPage(SmartRefreshLayout layout, RecyclerView list, String twelfth) {
        // The caller must hand in a list that already shows its first ten rows. The load-more pull
        // should bring it to 12, so row 11 is the first page-two title that gets checked, both
        // before and after the refresh.
        pull(layout, true);
        rows(list, 12);
        assertEquals(twelfth, row(list, 11, R.id.tv_title));
        pull(layout, false);
        await(() -> list.getAdapter().getItemCount() == 10);
        pull(layout, true);
        await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(twelfth, row(rows(list, 12), 11, R.id.tv_title));
    }

    /**
     * Taps the bottom tab and returns the view of the first attached fragment of the given type;
     * findFirst().get() throws NoSuchElementException if no such fragment is attached.
     */
    private static View tab(MainActivity main, int tab, Class<? extends Fragment> type) {
        tap(main.findViewById(tab));
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }

    @Test
    public void forumPostsPageAndOpenTheirPage() {
        MainActivity main = start(MainActivity.class, new Intent());
        View forum = tab(main, R.id.tv_tab_2, PublicationFragment.class);
        RecyclerView posts = rows(forum.findViewById(R.id.rv_content), 10);
        assertEquals(10, posts.getAdapter().getItemCount());
        assertEquals("帖子1", row(posts, 0, R.id.tv_title));
        assertEquals("10", row(posts, 0, R.id.tv_ren));
        assertEquals("1", row(posts, 0, R.id.tv_zan));
        assertEquals("1", row(posts, 0, R.id.tv_ping));
        // A post with no comments shows the word 评论 in the count slot instead of a number, as row
        // 2 does.
        assertEquals("no comments", "评论", row(posts, 2, R.id.tv_ping));
        pageRefreshPage(forum.findViewById(R.id.refreshLayout), posts, "帖子12");

        // Post rows open HtmlWebActivity, and the WebView loads a detail page whose query carries
        // the post id, 502 for row 1.
        tapRow(posts, 1, R.id.cl_item);
        HtmlWebActivity page = started(main, HtmlWebActivity.class);
        assertEquals("https://client.xsdsport.com/erasports/client/sportposts/posts/detail?postId=502",
                shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    @Test
    public void newsTabPagesAndOpensAnArticle() {
        MainActivity main = start(MainActivity.class, new Intent());
        View news = tab(main, R.id.tv_tab_4, ShoppingFragment.class);
        RecyclerView list = rows(news.findViewById(R.id.rv_content2), 10);
        assertEquals("资讯4-1", row(list, 0, R.id.tv_title));
        pageRefreshPage(news.findViewById(R.id.refreshLayouts), list, "资讯4-12");

        tapRow(list, 0, R.id.cv_content);
        DetailsActivity details = started(main, DetailsActivity.class);
        assertEquals("资讯4-1", text(details, R.id.tv_title));
        // The body HTML reaches the WebView through loadDataWithBaseURL, not through a URL load.
        assertEquals("<h2>资讯4-1</h2><p>正文</p>", shadowOf((WebView) details.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void newsPagesLoadTheirClass() {
        // A plain FragmentActivity hosts each news page, and commitNow makes the fragment's view
        // exist before rows reads it.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        String[] first = {"资讯4-1", "资讯5-1", "资讯6-1", "资讯9-1"};
        // Keys do not map to consecutive classes: key 1 shows 资讯4 items, key 2 shows 资讯5, key 3
        // shows 资讯6 and key 4 shows 资讯9. So key 3 is checked against first[2], 资讯6-1.
        for (int key = 1; key <= 4; key++) {
            ShoppingItemFragment page = ShoppingItemFragment.newInstance(String.valueOf(key));
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commitNow();
            RecyclerView list = rows(page.getView().findViewById(R.id.rv_content2), 2);
            assertEquals(first[key - 1], row(list, 0, R.id.tv_title));
            // Paging is checked only for key 1, whose twelfth row is 资讯4-12, the same as on the
            // news tab.
            if (key == 1) pageRefreshPage(page.getView().findViewById(R.id.refreshLayouts), list, "资讯4-12");
        }
    }

    @Test
    public void articleShowsAndPublishesComments() {
        // The article id goes in as an int extra.
        InfoActivity article = start(InfoActivity.class, new Intent().putExtra("id", 5));
        RecyclerView comments = rows(article.findViewById(R.id.rv_item), 1);
        assertEquals("训练方法", text(article, R.id.tv_title));
        CharSequence content = ((TextView) article.findViewById(R.id.tv_context)).getText();
        // Exactly one ImageSpan means the body's single inline image was turned into a span inside
        // the TextView.
        assertEquals(1, ((Spanned) content).getSpans(0, content.length(), ImageSpan.class).length);
        // The comment count is read first, so the checks that follow hold whatever number of
        // comments the article already has.
        int before = comments.getAdapter().getItemCount();

        ((TextView) article.findViewById(R.id.ed_name)).setText("说得\"对\"");
        // The comment contains quotation marks, and it must come back unchanged as the new row at
        // position before.
        tap(article.findViewById(R.id.iv_send));
        await(() -> comments.getAdapter().getItemCount() == before + 1);
        assertEquals("发送成功", toast());
        rows(comments, before + 1);
        assertEquals("说得\"对\"", row(comments, before, R.id.tv_title));
        assertEquals("", text(article, R.id.ed_name));
        ((TextView) article.findViewById(R.id.ed_name)).setText("再说");
        // This second send runs under offline so that it fails and takes the error path.
        offline(() -> tap(article.findViewById(R.id.iv_send)));
        assertFalse("loading closed when sending fails", dialog().isShowing());

        tapRow(comments, 0, R.id.cv_content);
        started(article, InfosZiXUnActivity.class);
    }

    @Test
    public void matchPageTabsAndButtons() {
        InfosZiXUnActivity match = start(InfosZiXUnActivity.class, new Intent().putExtra("left_name", "红队").putExtra("right_name", "蓝队")
                .putExtra("bifen", "2:1").putExtra("state", "已结束").putExtra("date", "12-13"));
        assertEquals("红队", text(match, R.id.tv_left_name));
        assertEquals("2:1", text(match, R.id.tv_bifen));
        TabLayout tabs = match.findViewById(R.id.tl_my_article_titles);
        assertEquals(3, tabs.getTabCount());
        assertEquals("阵容", text(tabs.getTabAt(0).getCustomView(), R.id.tv_tab));
        tabs.getTabAt(2).select();
        // Selecting tab 2 clears tab 0's custom view, so the wait ends only after that change; the
        // selected tab's label is then black.
        await(() -> tabs.getTabAt(0).getCustomView() == null);
        TextView selected = tabs.getTabAt(2).getCustomView().findViewById(R.id.tv_tab);
        assertEquals("情报", selected.getText().toString());
        assertEquals(match.getResources().getColor(R.color.black), selected.getCurrentTextColor());

        ViewPager pages = match.findViewById(R.id.vp_contents);
        // instantiateItem returns each page's fragment so its view can be checked without swiping.
        // Page 2 hides ll_1 and shows ll_2, while page 0 shows ll_1.
        View third = ((Fragment) pages.getAdapter().instantiateItem(pages, 2)).getView();
        assertEquals(View.GONE, third.findViewById(R.id.ll_1).getVisibility());
        assertEquals(View.VISIBLE, third.findViewById(R.id.ll_2).getVisibility());
        View first = ((Fragment) pages.getAdapter().instantiateItem(pages, 0)).getView();
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_1).getVisibility());
        TextView left = first.findViewById(R.id.tv_left_btn), right = first.findViewById(R.id.tv_right_btn);
        assertEquals("红队", left.getText().toString());
        // The two team buttons act as a pair: the tapped one turns white and the other goes back
        // to colorAccent.
        tap(left);
        assertEquals(match.getResources().getColor(R.color.white), left.getCurrentTextColor());
        tap(right);
        assertEquals(match.getResources().getColor(R.color.white), right.getCurrentTextColor());
        assertEquals(match.getResources().getColor(R.color.colorAccent), left.getCurrentTextColor());

        ViewGroup bar = match.findViewById(R.id.ss_layout);
        TextView support = (TextView) bar.getChildAt(0), against = (TextView) bar.getChildAt(bar.getChildCount() - 1);
        // Taps add to a count instead of toggling: two taps on the first child give 2, and one tap
        // on the last child gives 1.
        tap(support);
        tap(support);
        tap(against);
        assertEquals("2", support.getText().toString());
        assertEquals("1", against.getText().toString());
    }

    @Test
    public void tradeListShowsItsEntries() {
        // The trade screen reads index as an int, while the venue screen gets its index as a
        // string.
        ChangJiaInfoActivity trade = start(ChangJiaInfoActivity.class, new Intent().putExtra("index", 3).putExtra("title", "行业"));
        RecyclerView list = rows(trade.findViewById(R.id.rv_content), 2);
        assertEquals("trade id 2 is the third URL", "厂家2-1", row(list, 0, R.id.tv_name));
        tapRow(list, 1, R.id.cv_content);
        started(trade, InfosZiXUnActivity.class);
    }

    @Test
    public void myPostsShowFourEmptyTabs() {
        FabuActivity mine = start(FabuActivity.class, new Intent());
        TabLayout tabs = mine.findViewById(R.id.tl_my_article_title);
        assertEquals(4, tabs.getTabCount());
        assertEquals("评论", tabs.getTabAt(2).getText().toString());
        ViewPager pages = mine.findViewById(R.id.vp_content);
        String[] empty = {"暂无帖子记录", "暂无资讯记录", "暂无评论记录", "暂无方案记录"};
        for (int i = 0; i < 4; i++) {
            View page = ((Fragment) pages.getAdapter().instantiateItem(pages, i)).getView();
            assertEquals(empty[i], text(page, R.id.tv_text));
        }
        // Tapping tv_send on the fourth page finishes FabuActivity.
        tap(((Fragment) pages.getAdapter().instantiateItem(pages, 3)).getView().findViewById(R.id.tv_send));
        assertTrue(mine.isFinishing());
    }
}
