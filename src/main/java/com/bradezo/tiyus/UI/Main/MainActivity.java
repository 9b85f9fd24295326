/*
 * Switches four fragments inside one container. showTab hides the current fragment and shows the
 * chosen one, or adds it on first use, so each fragment keeps its views between switches. tabs and
 * fragments are parallel arrays: index i of one matches index i of the other.
 */
package com.bradezo.tiyus.UI.Main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.bradezo.tiyus.R;
import com.bradezo.tiyus.UI.Basic.BasicActivity;
import com.bradezo.tiyus.UI.Basic.BasicFragment;
import com.bradezo.tiyus.UI.Main.Home.HomeFragment;
import com.bradezo.tiyus.UI.Main.Publication.PublicationFragment;
import com.bradezo.tiyus.UI.Main.RegProgramme.RegProgrammeFragment;
import com.bradezo.tiyus.UI.Main.Shopping.ShoppingFragment;

/**
 * The start screen: four tabs at the bottom (home, forum, videos, news), home first.
 */
public class MainActivity extends BasicActivity {
    private final BasicFragment[] fragments = {new HomeFragment(), new PublicationFragment(), new RegProgrammeFragment(), new ShoppingFragment()};
    private final int[] tabs = {R.id.tv_tab_1, R.id.tv_tab_2, R.id.tv_tab_3, R.id.tv_tab_4};
    /**
     * Stays -1 until the first showTab, so that call hides nothing.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setBarHeight();
        setBlackTextStatusBar(false);
        for (int tab : tabs) {
            findViewById(tab).setOnClickListener(this);
        }
        showTab(0);
    }

    private void showTab(int index) {
        // Tapping the tab already shown does nothing, so reShow is not called again.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
            // reShow runs only when a fragment returns to view, not on its first add.
            fragments[index].reShow();
        } else {
            transaction.add(R.id.fl_content, fragments[index]);
        }
        transaction.commit();
        for (int i = 0; i < tabs.length; i++) {
            TextView tab = findViewById(tabs[i]);
            // Recolours every tab so only the chosen one has the accent colour.
            tab.setTextColor(getResources().getColor(i == index ? R.color.colorAccent : R.color.black));
        }
        current = index;
    }

    @Override
    public void onClick(View v) {
        // Finds the index of the tapped tab; a view id not in tabs leaves the screen unchanged.
        for (int i = 0; i < tabs.length; i++) {
            if (v.getId() == tabs[i]) {
                showTab(i);
            }
        }
    }
}
