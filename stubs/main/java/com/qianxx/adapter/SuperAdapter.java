package com.qianxx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qianxx.adapter.internal.SuperViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the maker's adapter library: rows of one layout over mList, below any header
 * views. onBind gets the position in mList.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    private static final int TYPE_ITEM = -1;

    protected final Context mContext;
    protected List<T> mList;
    private final int mLayoutRes;
    private final List<View> mHeaders = new ArrayList<>();

    public SuperAdapter(Context context, List<T> list, int layoutRes) {
        mContext = context;
        mList = list;
        mLayoutRes = layoutRes;
    }

    public abstract void onBind(SuperViewHolder holder, int viewType, int position, T item);

    public void addHeaderView(View header) {
        mHeaders.add(header);
        notifyDataSetChanged();
    }

    public void setAll(List<T> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position < mHeaders.size() ? position : TYPE_ITEM;
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperViewHolder(viewType == TYPE_ITEM
                ? LayoutInflater.from(mContext).inflate(mLayoutRes, parent, false) : mHeaders.get(viewType));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        if (position >= mHeaders.size()) {
            onBind(holder, TYPE_ITEM, position - mHeaders.size(), mList.get(position - mHeaders.size()));
        }
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mList.size();
    }
}
