/*
 * Runs the identity-check form, with a name field, a phone field and a type that the user picks
 * from a scrolling dialog, and then hands off to UpdateActivity. Tapping ll_name calls initScroll
 * with two fixed entries. initScroll builds a fresh SelectDialog around a snapping vertical
 * RecyclerView. Its scroll listener records the snapped entry in textState, and its confirm button
 * writes that entry into tv_name. The tv_down branch of onClick moves on only when both fields are
 * non-empty and tv_name no longer reads 请选择.
 */
package com.bradezo.tiyus.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bradezo.tiyus.Adapter.SelectAdapter;
import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.View.CenterLayoutManager;
import com.bradezo.tiyus.UI.View.SelectDialog;

import java.util.ArrayList;

public class ShenFenActivity extends BasicActivity {
    private EditText ed_name, ed_phone;
    private SelectDialog selectDialog;
    private RecyclerView rv_state;
    /**
     * Entry picked by the last finished scroll in the open dialog. It is reset to empty on each
     * initScroll, so a dialog confirmed without scrolling falls back to the first entry.
     */
    private String textState;
    private TextView tv_name, tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_fen);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_down).setOnClickListener(this);
        findViewById(R.id.ll_name).setOnClickListener(this);
        setBarHeight();
        setBlackTextStatusBar(false);
        tv_title = findViewById(R.id.tv_title);
        tv_name = findViewById(R.id.tv_name);
        ed_name = findViewById(R.id.ed_name);
        ed_phone = findViewById(R.id.ed_phone);
        tv_title.setText("\u8eab\u4efd\u8ba4\u8bc1");
    }

    /**
     * Builds and shows a new dialog on every call, so selectDialog and rv_state always refer to
     * the latest one. textView receives a value only on confirm, and cancel leaves it unchanged.
     */
    public void initScroll(final ArrayList<String> arrayList, final TextView textView) {
        textState = "";
        final View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_choose_addr, null);
        rv_state = inflate.findViewById(R.id.rv_state);
        inflate.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with the two entries and no scroll, textState is still empty, so the
                // first entry is written.
                textView.setText(TextUtils.isEmpty(textState) ? arrayList.get(0) : textState);
                selectDialog.dismiss();
            }
        });
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDialog.dismiss();
            }
        });
        selectDialog = new SelectDialog(this, inflate);
        SelectAdapter selectAdapter = new SelectAdapter(this, arrayList);
        final LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        // SnapHelper.attachToRecyclerView throws IllegalStateException if the RecyclerView already
        // has a fling listener, so any existing one is cleared first.
        rv_state.setOnFlingListener(null);
        linearSnapHelper.attachToRecyclerView(rv_state);
        CenterLayoutManager layoutManager = new CenterLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_state.setLayoutManager(layoutManager);
        rv_state.setAdapter(selectAdapter);
        rv_state.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Set by onScrolled only on real movement, so an idle state reached without moving the
            // list does not overwrite textState.
            boolean mScrolled = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && mScrolled) {
                    mScrolled = false;
                    //获取停止时的item的布局
                    //获取停止时的item position
                    View snapView = linearSnapHelper.findSnapView(rv_state.getLayoutManager());
                    // With no snapped view, textState keeps its previous value.
                    if (snapView == null) return;
                    RecyclerView.LayoutManager manager = rv_state.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
                        // Scans only the visible positions to find which adapter position holds
                        // the snapped view, and stores the list entry one before that position.
                        for (int i = firstItemPosition; i <= lastItemPosition; i++) {
                            View view = layoutManager.findViewByPosition(i);
                            if (snapView.equals(view)) {
                                textState = arrayList.get(i - 1);
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0 || dy != 0) {
                    mScrolled = true;
                }
            }
        });
        selectDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_down:
                String name = ed_name.getText().toString();
                String phone = ed_phone.getText().toString();
                // The type counts as unset while tv_name still equals 请选择. On success this screen
                // finishes, so going back from UpdateActivity does not return here.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || tv_name.getText().toString().equals("请选择")) {
                    showToast("请将资料填写完整");
                } else {
                    startActivity(new Intent(this, UpdateActivity.class));
                    finish();
                }
                break;
            case R.id.ll_name:
                ArrayList<String> list = new ArrayList<>();
                list.add("个人认证");
                list.add("企业认证");
                // Each tap builds a new list and a new dialog.
                initScroll(list, tv_name);
                break;
        }
    }
}
