/*
 * Builds a fixed-height row view with four white, black-shadowed labels in its corners, larger on
 * top and smaller below. The constructor sizes and pads the row, then calls createLabel once per
 * corner with a text gravity, a size and two RelativeLayout alignment rules. Each label's hint
 * comes from decode(), a static helper that shifts, rotates and optionally reverses a char array.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

@SuppressWarnings("unused")
public final class HistoryItemView extends RelativeLayout {

    // Subtracted from every char in decode().
    private static int baseOffset = 49;

    /**
     * Public so callers can set each corner's text directly after construction.
     */
    public TextView topLeftText, topRightText, bottomLeftText, bottomRightText;
    private RelativeLayout.LayoutParams rowParams;

    public HistoryItemView(Context context) {
        super(context);

        // Converts 64 dp to pixels with rounding: at density 2.0, 64 * 2 + 0.5 = 128.5, truncated
        // to 128 px.
        rowParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) (context.getResources().getDisplayMetrics().density * 64.0f + 0.5f));
        setLayoutParams(rowParams);

        // Padding is 8 dp, rounded the same way; at density 1.5 that gives 12.5, truncated to 12
        // px.
        int margin = (int) (getContext().getResources().getDisplayMetrics().density * 8.0f + 0.5f);
        setPadding(margin, margin, margin, margin);

        topLeftText = createLabel(decode("", true, 7, 7, 136).intern(), Gravity.START, 18, Gravity.START, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT);
        addView(topLeftText);

        topRightText = createLabel(decode("", false, 10, 7, 142).intern(), Gravity.END, 18, Gravity.END, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(topRightText);

        bottomLeftText = createLabel(decode("", true, 9, 5, 154).intern(), Gravity.START, 12, Gravity.START, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
        addView(bottomLeftText);

        bottomRightText = createLabel(decode("", false, 10, 8, 143).intern(), Gravity.END, 12, Gravity.END, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(bottomRightText);
    }

    /**
     * Only rules[0] and rules[1] are read, so extra rules are ignored and fewer than two throw
     * ArrayIndexOutOfBoundsException.
     */
    private TextView createLabel(String textHint, int textGravity, int textSize, int gravity, int...rules) {
        TextView label = new TextView(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = gravity;
        RelativeLayout.LayoutParams grp = new RelativeLayout.LayoutParams(params);
        for (int r = 0; r < 2; r++) {
            grp.addRule(rules[r]);
        }

        label.setTextColor(Color.WHITE);
        label.setShadowLayer(2.0f, 0.0f, 0.0f, Color.BLACK);
        label.setHint(textHint);
        // Sized in scaled pixels, so the labels follow the user's font scale.
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        label.setGravity(textGravity);
        label.setLayoutParams(grp);
        return label;
    }

    // Shifts each char, rotates the result left by rotation and optionally reverses it.
    private static String decode(String encoded, boolean reverse, int length, int rotation, int offset) {
        // Null or empty input returns early, before any array indexing.
        if (encoded == null || encoded.isEmpty()) return "";
        char[] source = encoded != null ? encoded.toCharArray() : null;
        // length must not exceed the input length, or indexing source throws. Each char nets
        // offset minus baseOffset; for example, offset 136 adds 87.
        char[] shifted = new char[length];
        for (int i = 0; i < length; i++) {
            shifted[i] = (char) (source[i] + offset);
            shifted[i] -= baseOffset;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(shifted, 0, copy, 0, length);
            // Left rotation: with length 7 and rotation 3, copy[0..2] move to positions 4..6 and
            // copy[3..6] move to positions 0..3. rotation must not exceed length.
            int tail = length - rotation;
            System.arraycopy(copy, 0, shifted, tail, rotation);
            System.arraycopy(copy, rotation, shifted, 0, tail);
        }
        char[] result;
        // Reversal runs after the rotation, so swapping the two steps would give a different
        // string.
        if (reverse) {
            result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = shifted[length - i - 1];
            }
        } else {
            result = shifted;
        }
        return new String(result);
    }
}
