package com.qianxx.view.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the maker's view library: the load-more row below XRecyclerView's list, showing
 * its state, or hidden.
 */
public class LinearLoading extends LinearLayout {
    private final TextView mText;

    public LinearLoading(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mText = new TextView(context);
        mText.setPadding(0, 24, 0, 24);
        addView(mText);
    }

    /**
     * Shows the text, or hides the row for null.
     */
    void show(String text) {
        setVisibility(text == null ? GONE : VISIBLE);
        mText.setText(text);
    }
}
