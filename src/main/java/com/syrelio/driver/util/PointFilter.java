/*
 * An InputFilter for decimal input that judges the text the edit would produce.
 */
package com.syrelio.driver.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses an input whose result has a second point, more decimals than allowed or a value above the
 * maximum.
 */
public class PointFilter implements InputFilter {
    private final int mPoints;
    private final int mMax;

    public PointFilter(int points, int max) {
        mPoints = points;
        mMax = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The would-be text: dest before dstart, the new chars, then dest after dend; e.g. dest
        // "12.3" with "4" typed at the end gives "12.34".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        // With points 2, "12.345" has its point at 2 and 6 - 2 - 1 = 3 decimals, so it is refused;
        // "1.2.3" is refused for its second point.
        if (point >= 0 && (result.length() - point - 1 > mPoints || result.lastIndexOf('.') > point)) {
            // An empty replacement drops the edit and leaves the text as it was, while null
            // accepts it unchanged.
            return "";
        }
        // A leading "0" lets "" and "." count as zero.
        return Double.parseDouble("0" + result) > mMax ? "" : null;
    }
}
