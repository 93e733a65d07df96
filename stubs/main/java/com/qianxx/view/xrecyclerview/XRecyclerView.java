package com.qianxx.view.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * Stand-in for the maker's view library: a RecyclerView with a load-more row (LinearLoading) below
 * its adapter's rows. It asks for a refresh when pulled down at its top, and for the next page when
 * a scroll settles on its last row, unless a page is loading, the last one was reached
 * (setLoadComplete(true)) or loading more is hidden.
 */
public class XRecyclerView extends RecyclerView {
    private static final float PULL_DISTANCE = 150;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final LinearLoading mFooter;
    private IXRecyclerViewListener mListener;
    private boolean mLoading;
    private boolean mNoMore;
    private float mDownY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooter = new LinearLoading(context);
        mFooter.show(null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setAdapter(final Adapter adapter) {
        final Adapter<ViewHolder> wrapper = new Adapter<ViewHolder>() {
            @Override
            public int getItemViewType(int position) {
                return position == adapter.getItemCount() ? TYPE_FOOTER : adapter.getItemViewType(position);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return viewType == TYPE_FOOTER ? new ViewHolder(mFooter) {
                } : adapter.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                if (position < adapter.getItemCount()) {
                    adapter.onBindViewHolder(holder, position);
                }
            }

            @Override
            public int getItemCount() {
                return adapter.getItemCount() + 1;
            }
        };
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapper.notifyDataSetChanged();
            }
        });
        super.setAdapter(wrapper);
    }

    public void setXRecyclerViewListener(IXRecyclerViewListener listener) {
        mListener = listener;
    }

    /**
     * Reloads from the first page.
     */
    public void onRefresh() {
        mNoMore = false;
        mLoading = true;
        mFooter.show(null);
        mListener.onRefresh();
    }

    public void refreshComplete() {
        setLoadComplete(false);
    }

    public void setLoadComplete(boolean noMore) {
        mLoading = false;
        mNoMore = noMore;
        mFooter.show(noMore ? "没有更多了" : "上拉加载更多");
    }

    public void setLoadHide() {
        mLoading = false;
        mNoMore = true;
        mFooter.show(null);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && !mLoading && !mNoMore && getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == getAdapter().getItemCount() - 1) {
            mLoading = true;
            mFooter.show("正在加载…");
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = canScrollVertically(-1) ? -1 : e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP && mDownY >= 0 && e.getY() - mDownY > PULL_DISTANCE && !mLoading) {
            onRefresh();
        }
        return super.onTouchEvent(e);
    }
}
