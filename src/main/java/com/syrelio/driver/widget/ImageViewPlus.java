/*
 * An ImageView that adds nothing; it has only the constructor layout inflation uses.
 */
package com.syrelio.driver.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewPlus extends ImageView {

    public ImageViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
