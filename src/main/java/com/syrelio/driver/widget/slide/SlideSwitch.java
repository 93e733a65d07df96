/*
 * A row of child views acting as exclusive choices, where a child's index is its position.
 * onFinishInflate gives each child a click handler that first selects that child through
 * setPosition and then reports its index to the listener from setOnChangeListener. Calling
 * setPosition directly changes the selection without notifying anyone.
 */
package com.syrelio.driver.widget.slide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A switch whose positions are its children from the layout: a tap selects one and tells the
 * listener, setPosition only selects.
 */
public class SlideSwitch extends LinearLayout {
    public interface SlideSwithChangeListener {
        void onChangePosition(int position);
    }

    private SlideSwithChangeListener mListener;

    public SlideSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // The loop variable changes on every pass and cannot be captured, so each lambda needs
            // its own final copy of the index.
            final int position = i;
            getChildAt(i).setOnClickListener(v -> {
                setPosition(position);
                if (mListener != null) {
                    mListener.onChangePosition(position);
                }
            });
        }
    }

    /**
     * An index outside 0 to childCount - 1 leaves every child unselected.
     */
    public void setPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnChangeListener(SlideSwithChangeListener listener) {
        mListener = listener;
    }
}
