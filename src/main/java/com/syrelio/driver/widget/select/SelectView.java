/*
 * A horizontal row of a label and a delete icon, built in code rather than inflated from a layout.
 * setOnActionListener sends a tap on the label to onClick and a tap on the icon to onDelete. Both
 * calls pass this view, so one listener can serve many rows.
 */
package com.syrelio.driver.widget.select;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text with a delete icon: a tap on the text or on the icon goes to the listener.
 */
public class SelectView extends LinearLayout {
    public interface ActionListener {
        void onClick(SelectView view);

        void onDelete(SelectView view);
    }

    private final TextView mText;
    private final ImageView mDelete;

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mText = new TextView(context);
        mDelete = new ImageView(context);
        mDelete.setImageResource(android.R.drawable.ic_menu_delete);
        // A width of zero with weight 1 gives the label all the space the icon leaves, which keeps
        // the icon at the right edge.
        addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(mDelete);
    }

    public void setText(String text) {
        mText.setText(text);
    }

    /**
     * Each call replaces both click handlers. The lambdas call the listener directly, so it must
     * be non-null by the time of a tap.
     */
    public void setOnActionListener(ActionListener listener) {
        mText.setOnClickListener(v -> listener.onClick(this));
        mDelete.setOnClickListener(v -> listener.onDelete(this));
    }
}
