package com.qianxx.view.xrecyclerview;

/**
 * Stand-in for the maker's view library: what XRecyclerView asks its user to do.
 */
public interface IXRecyclerViewListener {

    void onRefresh();

    void onLoadMore();
}
