// Stand-in for com.stone.vega.library (not served here): a vertical list, handed on to
// RecyclerView's own LinearLayoutManager.
package com.stone.vega.library;

import androidx.recyclerview.widget.LinearLayoutManager;

public class VegaLayoutManager extends LinearLayoutManager {
    public VegaLayoutManager() {
        super(null);
    }
}
