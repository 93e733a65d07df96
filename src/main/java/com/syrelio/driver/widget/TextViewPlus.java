/*
 * An AppCompatTextView that adds nothing of its own; it declares only the layout inflation
 * constructor.
 */
package com.syrelio.driver.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewPlus extends AppCompatTextView {

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
