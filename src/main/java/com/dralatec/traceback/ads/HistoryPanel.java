package com.dralatec.traceback.ads;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public final class HistoryPanel extends RelativeLayout
implements
        Animator.AnimatorListener,
        ValueAnimator.AnimatorUpdateListener,
        MinimizeListener {

    // Side length of the substitution grid used by decode().
    private static char gridWidth = '\u0005';
    // Substitution grid used by decode().
    private static char[] gridChars = {};

    private TextView titleView;
    private ListView listView;
    private ToolbarView controlBar;

    private List<TraceRecord> entries;
    private EntryAdapter adapter;

    private int panelWidth;
    private int minimizedWidth;
    private boolean collapsed;
    private RelativeLayout container;

    public HistoryPanel(Context context, ItemListener listener) {
        super(context);
        final HistoryPanel panel = this;
        final ItemListener itemListener = listener;

        super.setTag(decode(16, (byte) 50, "").intern());
        setId(Build.VERSION.SDK_INT >= 17 ?
                generateViewId() : hashCode());
        setClickable(true);
        setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                (Gravity.BOTTOM|Gravity.END)));

        entries = new ArrayList<TraceRecord>(20);
        minimizedWidth = (int) (getContext().getResources().getDisplayMetrics().density * 80.0f + 0.5f);

        LayoutParams innerViewParams;

        innerViewParams = new RelativeLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
        innerViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        innerViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        int margin = (int) (getContext().getResources().getDisplayMetrics().density * 4.0f + 0.5f);
        titleView = new TextView(getContext());
        titleView.setId(Build.VERSION.SDK_INT >= 17 ?
                generateViewId() : titleView.hashCode());
        titleView.setLayoutParams(innerViewParams);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(margin, margin, margin, margin);
        titleView.setBackgroundColor(0xaa656565);
        titleView.setTextColor(Color.WHITE);
        titleView.setShadowLayer(1.0f, 0.0f, 0.0f, Color.BLACK);
        titleView.setText(decode(25, (byte) 31, "").intern());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        listView = new ListView(getContext());
        listView.setId(Build.VERSION.SDK_INT >= 17 ?
                generateViewId() : listView.hashCode());
        innerViewParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.3));
        innerViewParams.addRule(RelativeLayout.BELOW, titleView.getId());
        listView.setLayoutParams(innerViewParams);

        adapter = new EntryAdapter(getContext(), entries);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> adapterView,
                    View view,
                    int position,
                    long l) {
                TraceRecord entry = panel.entries.get(position);
                itemListener.onItemClick(entry);
            }
        });

        controlBar = new ToolbarView(getContext());
        controlBar.setId(Build.VERSION.SDK_INT >= 17 ?
                generateViewId() : controlBar.hashCode());
        controlBar.setBackgroundColor(0xaa656565);
        innerViewParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) (getContext().getResources().getDisplayMetrics().density * 56.0f + 0.5f));
        innerViewParams.addRule(RelativeLayout.BELOW, listView.getId());
        controlBar.setLayoutParams(innerViewParams);
        controlBar.setOnMinimizeListener(panel);
        controlBar.setOnTouchListener(new DragTouchListener());
        controlBar.setOnEraseButtonClicked(new OnClickListener() {
            @Override
            public void onClick(View v) {
                panel.clearEntries();
            }
        });

        RelativeLayout.LayoutParams containerParams;
        {
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
            frameParams.gravity = Gravity.BOTTOM | Gravity.END;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(frameParams);
            if (Build.VERSION.SDK_INT >= 17) {
                params.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            containerParams = params;
        }

        container = new RelativeLayout(getContext());
        container.setLayoutParams(containerParams);
        container.setBackgroundColor(0xee757575);
        container.addView(controlBar);
        container.addView(titleView);
        container.addView(listView);
        container.setSaveEnabled(true);

        super.addView(container);
    }

    public synchronized void addEntry(TraceRecord entry) {
        entries.add(entry);
        adapter.notifyDataSetChanged();
    }

    public synchronized void clearEntries() {
        entries.clear();
        adapter.notifyDataSetChanged();
    }

    private void animateWidth(int widthFrom, int widthTo) {
        ValueAnimator animator = ValueAnimator.ofInt(widthFrom, widthTo);
        animator.addUpdateListener(this);
        animator.addListener(this);
        animator.setDuration(200);
        animator.start();
    }

    /**
     * Animator.AnimatorListener implementation.
     */
    public void onAnimationCancel(Animator animation) {}

    public void onAnimationStart(Animator animation) {}

    public void onAnimationRepeat(Animator animation) {}

    public void onAnimationEnd(Animator animation) {
        titleView.setVisibility(
                (collapsed ? View.GONE : View.VISIBLE));
        listView.setVisibility(
                (collapsed ? View.GONE : View.VISIBLE));
    }

    /**
     * ValueAnimator.AnimatorUpdateListener implementation.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int animatedWidth = (Integer) valueAnimator.getAnimatedValue();
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        lp.width = animatedWidth;
        container.setLayoutParams(lp);
        HistoryPanel.this.updateViewLayout(container, lp);
        controlBar.updateVisibility(container.getX());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        panelWidth = w;
        if (!collapsed) {
            final ViewGroup.LayoutParams lp = container.getLayoutParams();
            lp.width = panelWidth;
            container.setLayoutParams(lp);
            HistoryPanel.this.updateViewLayout(container, lp);
        }

        final HistoryPanel panel = this;
        HistoryPanel.this.post(new Runnable() {
            @Override
            public void run() {
                panel.requestLayout();
            }
        });
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        LayoutParams innerViewParams;
        innerViewParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) (Resources.getSystem().getDisplayMetrics().heightPixels * 0.3));
        innerViewParams.addRule(RelativeLayout.BELOW, titleView.getId());
        listView.setLayoutParams(innerViewParams);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * MinimizeListener implementation.
     */
    @Override
    public void onMinimize() {
        collapsed = true;
        titleView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);

        animateWidth(panelWidth, minimizedWidth);
    }

    @Override
    public void onExpand() {
        collapsed = false;
        animateWidth(minimizedWidth, panelWidth);
    }

    // Pairwise substitution over the gridChars table; an odd trailing char is only shifted.
    private static String decode(int length, byte shift, String encoded) {
        if (encoded == null || encoded.isEmpty()) return "";
        char[] source = encoded != null ? encoded.toCharArray() : null;
        char[] table = gridChars;
        char width = gridWidth;
        char[] result = new char[length];
        if (length % 2 != 0) {
            length--;
            result[length] = (char) (source[length] - shift);
        }
        if (length > 1) {
            for (int i = 0; i < length; i += 2) {
                char first = source[i];
                int next = i + 1;
                char second = source[next];
                if (first == second) {
                    result[i] = (char) (first - shift);
                    result[next] = (char) (second - shift);
                } else {
                    int firstRow = GridCipher.rowOf(first, width);
                    int firstColumn = GridCipher.columnOf(first, width);
                    int secondRow = GridCipher.rowOf(second, width);
                    int secondColumn = GridCipher.columnOf(second, width);
                    if (firstColumn != secondColumn) {
                        if (firstRow == secondRow) {
                            int shiftedFirstColumn = GridCipher.advance(firstColumn, width);
                            int shiftedSecondColumn = GridCipher.advance(secondColumn, width);
                            int firstCell = GridCipher.cellAt(firstRow, shiftedFirstColumn, width);
                            int secondCell = GridCipher.cellAt(secondRow, shiftedSecondColumn, width);
                            result[i] = table[firstCell];
                            result[next] = table[secondCell];
                        } else {
                            int firstCell = GridCipher.cellAt(firstRow, secondColumn, width);
                            int secondCell = GridCipher.cellAt(secondRow, firstColumn, width);
                            result[i] = table[firstCell];
                            result[next] = table[secondCell];
                        }
                    } else {
                        int shiftedFirstRow = GridCipher.advance(firstRow, width);
                        int shiftedSecondRow = GridCipher.advance(secondRow, width);
                        int firstCell = GridCipher.cellAt(shiftedFirstRow, firstColumn, width);
                        int secondCell = GridCipher.cellAt(shiftedSecondRow, secondColumn, width);
                        result[i] = table[firstCell];
                        result[next] = table[secondCell];
                    }
                }
            }
        }
        return new String(result);
    }

    public final class DragTouchListener implements OnTouchListener {
        private HistoryPanel owner = HistoryPanel.this;
        private float pointerDy = 0.0f, prevDragY = 0.0f, maxY = 0.0f;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            HistoryPanel oPanel = owner;
            maxY = (oPanel.getTop());

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    float currentY = oPanel.getY();
                    pointerDy = (oPanel.getY() - event.getRawY());
                    prevDragY = event.getRawY();
                    owner.setPressed(true);
                } return false;

                case MotionEvent.ACTION_MOVE: {
                    float targetY = oPanel.getY();
                    if (targetY <= 0 && prevDragY >= event.getRawY()) {
                        if (targetY < 0) {
                            oPanel.setY(0);
                        }
                        return false;
                    }
                    if (targetY >= maxY && prevDragY <= event.getRawY()) {
                        if (targetY > maxY) {
                            oPanel.setY(maxY);
                        }
                        return false;
                    }

                    targetY = event.getRawY() + pointerDy;
                    oPanel.setY(targetY);
                    oPanel.setLayoutParams((FrameLayout.LayoutParams) oPanel.getLayoutParams());
                    oPanel.invalidate();
                } return false;

                case MotionEvent.ACTION_UP: {
                    owner.setPressed(false);
                } return true;
            }

            return true;
        }
    }
}
