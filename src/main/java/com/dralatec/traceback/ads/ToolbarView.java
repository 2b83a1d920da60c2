package com.dralatec.traceback.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * The bottom bar of the {@link HistoryPanel}: a button that minimizes the panel or opens it again, and
 * one that erases its entries. The bar is also the panel's drag handle.
 */
public final class ToolbarView extends LinearLayout implements View.OnClickListener {
    private final ImageButton minimizeButton;
    private final ImageButton eraseButton;
    private MinimizeListener minimizeListener;
    private boolean minimized;

    public ToolbarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);

        int size = (int) (context.getResources().getDisplayMetrics().density * 48.0f + 0.5f);
        eraseButton = createButton(context, android.R.drawable.ic_menu_delete, size);
        minimizeButton = createButton(context, android.R.drawable.arrow_down_float, size);
        minimizeButton.setOnClickListener(this);
        addView(eraseButton);
        addView(minimizeButton);
    }

    private static ImageButton createButton(Context context, int icon, int size) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(icon);
        button.setBackgroundColor(0);
        button.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return button;
    }

    public void setOnMinimizeListener(MinimizeListener listener) {
        this.minimizeListener = listener;
    }

    public void setOnEraseButtonClicked(View.OnClickListener listener) {
        eraseButton.setOnClickListener(listener);
    }

    /**
     * Called while the panel's width animates (x is the panel's left edge): the erase button shows only
     * while the panel is open.
     */
    public void updateVisibility(float x) {
        eraseButton.setVisibility(minimized ? GONE : VISIBLE);
    }

    /** The minimize button: folds the panel away, or opens it again. */
    @Override
    public void onClick(View view) {
        minimized = !minimized;
        minimizeButton.setImageResource(minimized
                ? android.R.drawable.arrow_up_float : android.R.drawable.arrow_down_float);
        eraseButton.setVisibility(minimized ? GONE : VISIBLE);
        if (minimizeListener != null) {
            if (minimized) {
                minimizeListener.onMinimize();
            } else {
                minimizeListener.onExpand();
            }
        }
    }
}
