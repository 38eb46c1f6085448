// Stand-in for com.cjj.MaterialRefreshLayout (the MaterialRefreshLayout widget): pull-to-refresh handed on to
// androidx SwipeRefreshLayout.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MaterialRefreshLayout extends SwipeRefreshLayout {
    public MaterialRefreshLayout(Context context) {
        super(context);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        setOnRefreshListener(() -> listener.onRefresh(this));
    }

    public void finishRefresh() {
        setRefreshing(false);
    }
}
