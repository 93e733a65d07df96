package com.qianxx.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the maker's title bar: its children from the layout (the title) and a left image
 * that closes the screen.
 */
public class HeadView extends FrameLayout {
    private final ImageView mLeft;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLeft = new ImageView(context);
        mLeft.setImageResource(android.R.drawable.ic_menu_revert);
        mLeft.setOnClickListener(v -> ((Activity) getContext()).finish());
        addView(mLeft, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
    }

    public void setLeftVisibility(boolean visible) {
        mLeft.setVisibility(visible ? VISIBLE : GONE);
    }
}
