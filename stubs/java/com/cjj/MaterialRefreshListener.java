// Stand-in for com.cjj.MaterialRefreshListener (the MaterialRefreshLayout widget): told when the user pulls to
// refresh.
package com.cjj;

public abstract class MaterialRefreshListener {
    public abstract void onRefresh(MaterialRefreshLayout materialRefreshLayout);
}
