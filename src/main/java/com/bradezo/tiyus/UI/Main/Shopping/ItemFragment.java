/*
 * A placeholder list page that shows the empty-state message for its key, one of FabuActivity's
 * POSTS, NEWS, COMMENTS or PLANS, and closes the hosting activity when tv_send is tapped.
 */
package com.bradezo.tiyus.UI.Main.Shopping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ItemFragment extends BasicFragment {
    private int index = 1;
    private String key;
    private SmartRefreshLayout srf_content;
    private RecyclerView rv_content;

    /**
     * The key goes into the arguments bundle so initView can read it back after the fragment is
     * recreated.
     */
    public static ItemFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        ItemFragment fragment = new ItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void reShow() {

    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_4, container, false);
        // The fragment must be built with newInstance, which supplies these arguments; a key
        // outside the four FabuActivity constants leaves tv_text as the layout sets it.
        key = getArguments().getString("key");
        view.findViewById(R.id.tv_send).setOnClickListener(ItemFragment.this);
        TextView tv_text = view.findViewById(R.id.tv_text);
        if (key.equals(FabuActivity.POSTS)) {
            tv_text.setText("暂无帖子记录");
        } else if (key.equals(FabuActivity.NEWS)) {
            tv_text.setText("暂无资讯记录");
        } else if (key.equals(FabuActivity.COMMENTS)) {
            tv_text.setText("暂无评论记录");
        } else if (key.equals(FabuActivity.PLANS)) {
            tv_text.setText("暂无方案记录");
        }

        return view;
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_send) {
            getActivity().finish();
        }
    }
}
