/*
 * Shows the user's own published records in four fixed tabs, each an ItemFragment built for one of
 * the keys POSTS, NEWS, COMMENTS and PLANS and paged by a ViewPager linked to a TabLayout.
 * initData fills the fragment list and the title list in the same order, so pager position n gets
 * the n-th fragment and the n-th title. The selected tab is drawn with the item_tab custom view in
 * the accent color, and a tab that loses selection goes back to its default view.
 */
package com.bradezo.tiyus.UI.Main.Shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class FabuActivity extends BasicActivity {
    /**
     * These keys are passed to ItemFragment.newInstance, and ItemFragment compares against them to
     * pick its empty-list message.
     */
    public static final String POSTS = "1";
    public static final String NEWS = "2";
    public static final String COMMENTS = "3";
    public static final String PLANS = "4";
    private TabLayout mTabLayout;
    private ViewPager mVpContent;
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Static, so every instance of this activity shares this list; initData clears it before
     * adding the four fragments.
     */
    private static ArrayList<ItemFragment> mFragments = new ArrayList<>();
    private TextView tv_title;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ding_dan);
        setBarHeight();
        setBlackTextStatusBar(false);
        findViewById(R.id.iv_back).setOnClickListener(this);

        mTabLayout = findViewById(R.id.tl_my_article_title);
        mVpContent = findViewById(R.id.vp_content);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("我的发布");
        initData();
    }


    private void initData() {
        mFragments.clear();
        mTitles.clear();
        mFragments.add(ItemFragment.newInstance(POSTS));
        mFragments.add(ItemFragment.newInstance(NEWS));
        mFragments.add(ItemFragment.newInstance(COMMENTS));
        mFragments.add(ItemFragment.newInstance(PLANS));
        mTitles.add("帖子");
        mTitles.add("资讯");
        mTitles.add("评论");
        mTitles.add("方案");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 4 covers the other three pages, so every page's fragment is kept once
        // created.
        mVpContent.setOffscreenPageLimit(4);
        mVpContent.setAdapter(new ArticleAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds one tab per page from getPageTitle, so the adapter has to be
        // set before this call.
        mTabLayout.setupWithViewPager(mVpContent);
        //设置自定义指示器样式
        TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        // The tab selected at start is not reported to the listener added below, so its custom
        // view and accent color are applied here by hand.
        tab.setCustomView(R.layout.item_tab);
        TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_tab);
        tabTextView.setText(tab.getText());
        tabTextView.setTextColor(getResources().getColor(R.color.colorAccent));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // On every selection the item_tab view is set again and filled with the tab's text
                // in the accent color.
                tab.setCustomView(R.layout.item_tab);
                TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_tab);
                tabTextView.setText(tab.getText().toString());
                tabTextView.setTextColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view gives the tab back its default look.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    public class ArticleAdapter extends FragmentPagerAdapter {
        public ArticleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the shared instances from mFragments instead of creating new ones; the
            // position indexes both lists, so mFragments and mTitles must stay the same length.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
