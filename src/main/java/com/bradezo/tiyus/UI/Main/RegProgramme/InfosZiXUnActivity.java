/*
 * Shows one match: a header filled from the launching Intent's extras (team logos loaded with
 * Glide, team names, date, state and score), a two-sided SinaSportLayout whose sides count taps,
 * and three tab pages in a ViewPager. onCreate must run initViews before initData, because
 * initData reads the tab and pager views and the two team names that initViews stores. Each page
 * is an InfoItemFragment built from a key and both team names. ArticleAdapter serves the pages and
 * their titles from two parallel lists, so list order ties each tab position to its key. Only the
 * selected tab carries a custom pill view, which is swapped as the selection moves.
 */
package com.bradezo.tiyus.UI.Main.RegProgramme;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradezo.tiyus.Adapter.InfoDatsAdapter;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.Basic.BasicFragment;
import com.bradezo.tiyus.UI.Main.Home.ShenFenActivity;
import com.bradezo.tiyus.UI.View.MyCancelDialog;
import com.bradezo.tiyus.UI.View.SinaSportLayout;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

public class InfosZiXUnActivity extends BasicActivity {
    /**
     * Static, so every instance of this activity shares one list; initData clears it before adding
     * this screen's three pages. Index i here must match index i in mTitles.
     */
    private static ArrayList<InfoItemFragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    private TabLayout mTabLayout;
    private ViewPager mVpContent;
    private TextView tv_date;
    private ImageView iv_left_pic;
    private TextView tv_left_name;
    private ImageView iv_right_pic;
    private TextView tv_right_name;
    private TextView tv_bifen;
    private TextView tv_state;
    /**
     * Page keys passed to InfoItemFragment.newInstance, one per tab, in the order LINEUP, PLAN,
     * INTEL.
     */
    public static final String LINEUP = "1";
    public static final String PLAN = "2";
    public static final String INTEL = "3";
    private int id;
    private String left_name;
    private String right_name;
    private MyCancelDialog dialog;
    private SinaSportLayout ss_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infos_zi_x_un);
        findViewById(R.id.iv_back).setOnClickListener(this);
        setSystemBarHeight();
        setBlackTextStatusBar(false);
        // -1 when the launching Intent carries no "id" extra.
        id = getIntent().getIntExtra("id", -1);
        initViews();
        initData();
        showDialogs();
    }

    /**
     * Prepares the dialog field: its positive button opens ShenFenActivity, and
     * setCancelable(false) is passed to the builder.
     */
    private void showDialogs() {
        dialog = new MyCancelDialog(InfosZiXUnActivity.this).builder()
                .setTitle(getString(R.string.hint))
                .setMsg("请先添加身份验证")
                .setCancelable(false)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.confirm), R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(InfosZiXUnActivity.this, ShenFenActivity.class));
                    }
                });
    }

    private void initData() {
        // Clearing first matters because mFragments is static and outlives the activity; without
        // it a second opening would hold six pages against three titles, and getPageTitle(3) would
        // fail.
        mFragments.clear();
        mTitles.clear();
        mFragments.add(InfoItemFragment.newInstance(LINEUP, left_name, right_name));
        mFragments.add(InfoItemFragment.newInstance(PLAN, left_name, right_name));
        mFragments.add(InfoItemFragment.newInstance(INTEL, left_name, right_name));
        mTitles.add("阵容");
        mTitles.add("方案");
        mTitles.add("情报");
        // MODE_FIXED spreads the three tabs over the full width instead of letting them scroll.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // With three pages, a limit of 2 keeps every page alive from any position; from page 0,
        // for example, pages 1 and 2 both stay created.
        mVpContent.setOffscreenPageLimit(2);
        ArticleAdapter mAdapter = new ArticleAdapter(getSupportFragmentManager());
        mVpContent.setAdapter(mAdapter);
        // setupWithViewPager creates one tab per page, titled by getPageTitle, and keeps tab
        // selection and page selection in step.
        mTabLayout.setupWithViewPager(mVpContent);

        // The listener added below fires only on later selection changes, so the tab selected
        // right after setup gets its pill view here by hand.
        TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        tab.setCustomView(R.layout.item_tab);
        TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
        textView.setText(tab.getText());
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setBackground(getDrawable(R.drawable.coloa_1dp_16dp));

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A fresh item_tab view is set on each selection because onTabUnselected removes
                // it; the tab's own title is copied in so the pill shows the same label.
                tab.setCustomView(R.layout.item_tab);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
                textView.setText(tab.getText().toString());
                textView.setTextColor(getResources().getColor(R.color.black));
                textView.setBackground(getDrawable(R.drawable.coloa_1dp_16dp));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns the tab to its default look, so only the
                // selected tab shows the pill.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * left_name and right_name are kept in fields because initData passes them to every page; the
     * other extras are only shown in the header.
     */
    private void initViews() {
        mTabLayout = findViewById(R.id.tl_my_article_titles);
        mVpContent = findViewById(R.id.vp_contents);
        String left_logo = getIntent().getStringExtra("left_logo");
        left_name = getIntent().getStringExtra("left_name");
        String right_logo = getIntent().getStringExtra("right_logo");
        right_name = getIntent().getStringExtra("right_name");
        String date = getIntent().getStringExtra("date");
        String state = getIntent().getStringExtra("state");
        String bifen = getIntent().getStringExtra("bifen");
        tv_date = findViewById(R.id.tv_date);
        ss_layout = findViewById(R.id.ss_layout);
        iv_left_pic = findViewById(R.id.iv_left_pic);
        tv_left_name = findViewById(R.id.tv_left_name);
        iv_right_pic = findViewById(R.id.iv_right_pic);
        tv_right_name = findViewById(R.id.tv_right_name);
        tv_bifen = findViewById(R.id.tv_bifen);
        tv_state = findViewById(R.id.tv_state);
        Glide.with(this)
                .load(left_logo)
                .into(iv_left_pic);
        Glide.with(this)
                .load(right_logo)
                .into(iv_right_pic);
        tv_left_name.setText(left_name);
        tv_right_name.setText(right_name);
        tv_state.setText(state);
        tv_date.setText(date);
        tv_bifen.setText(bifen);

        // Each tap adds 1 to that side and writes the new total onto the tapped button. The "" +
        // prefix turns the int into text, because setText with a bare int is read as a string
        // resource id.
        ss_layout.setOnSinaSportListener(new SinaSportLayout.OnSinaSportListener() {
            @Override
            public void onLeftClick(TextView btn_left) {
                ss_layout.incrementLeftProgressValue(1);
                btn_left.setText("" + ss_layout.getLeftProgressValue());
            }

            @Override
            public void onRightClick(TextView btn_right) {
                ss_layout.incrementRightProgressValue(1);
                btn_right.setText("" + ss_layout.getRightProgressValue());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener, in onCreate; tapping it closes the
        // screen.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * One tab page. The key chooses the layout: INTEL hides ll_1 and shows ll_2, and the other
     * keys keep the layout as inflated.
     */
    public static class InfoItemFragment extends BasicFragment {
        private RecyclerView rv_content;
        private SmartRefreshLayout srf_content;
        private InfoDatsAdapter adapter;
        private String key, left_name, right_name;
        private TextView tv_left_btn;
        private TextView tv_right_btn;

        /**
         * The key and names go into the arguments Bundle rather than into fields, so the fragment
         * manager can rebuild the page with them after recreation; initView reads them back.
         */
        public static InfoItemFragment newInstance(String key, String left_name, String right_name) {
            Bundle args = new Bundle();
            args.putString("key", key);
            args.putString("left_name", left_name);
            args.putString("right_name", right_name);
            InfoItemFragment fragment = new InfoItemFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = inflater.inflate(R.layout.fragment_list, container, false);
            // key must be non-null for the equals check below; every caller in this activity
            // passes one of the three constants.
            key = getArguments().getString("key");
            left_name = getArguments().getString("left_name");
            right_name = getArguments().getString("right_name");
            LinearLayout ll_1 = root.findViewById(R.id.ll_1);
            LinearLayout ll_2 = root.findViewById(R.id.ll_2);
            tv_left_btn = root.findViewById(R.id.tv_left_btn);
            tv_right_btn = root.findViewById(R.id.tv_right_btn);
            tv_left_btn.setText(left_name);
            tv_right_btn.setText(right_name);
            // Both buttons report to this fragment's onClick, which tells them apart by view id.
            tv_left_btn.setOnClickListener(InfoItemFragment.this);
            tv_right_btn.setOnClickListener(InfoItemFragment.this);
            if (key.equals(INTEL)) {
                ll_1.setVisibility(View.GONE);
                ll_2.setVisibility(View.VISIBLE);
            }
            return root;
        }

        /**
         * Puts both buttons back into the unselected style; onClick calls this first, so only the
         * tapped button ends up highlighted.
         */
        private void initTextViews() {
            tv_left_btn.setTextColor(getResources().getColor(R.color.colorAccent));
            tv_left_btn.setBackground(getResources().getDrawable(R.drawable.coloa_left_radius_white));
            tv_right_btn.setTextColor(getResources().getColor(R.color.colorAccent));
            tv_right_btn.setBackground(getResources().getDrawable(R.drawable.coloa_right_radius_white));
        }

        @Override
        public void reShow() {

        }

        @Override
        public void onClick(View view) {
            // Left tap: both buttons are reset, then the left one gets white text on the filled
            // left drawable; a right tap mirrors this. Neither button is highlighted until the
            // first tap.
            switch (view.getId()) {
                case R.id.tv_left_btn:
                    initTextViews();
                    tv_left_btn.setTextColor(getResources().getColor(R.color.white));
                    tv_left_btn.setBackground(getResources().getDrawable(R.drawable.coloa_left_radius));
                    break;
                case R.id.tv_right_btn:
                    initTextViews();
                    tv_right_btn.setTextColor(getResources().getColor(R.color.white));
                    tv_right_btn.setBackground(getResources().getDrawable(R.drawable.coloa_right_radius));
                    break;
            }
        }
    }


    /**
     * Declared inner, not static, so it reads the activity's lists. getCount follows mFragments,
     * so mTitles needs at least as many entries for getPageTitle.
     */
    public class ArticleAdapter extends FragmentPagerAdapter {

        public ArticleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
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
