/*
 * Receives JSON events, filters them, turns each into a record and shows it in a panel placed over
 * an Activity's content view; tapping a record opens a dialog listing its key/value details. The
 * constructor builds one ItemConfig and hands it to both the filter and the parser, so they share
 * one configuration. Parsing runs on the caller's thread, while adding the entry to the panel is
 * posted to a Handler on the main looper. record drops events until attachTo has created the
 * panel, and detachFrom removes the panel and forgets the Activity, so later clicks open no
 * dialog.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import org.json.JSONObject;

public final class EventHandler implements ItemListener {
    /**
     * Set by attachTo and cleared by detachFrom; onItemClick uses it as the dialog context and
     * does nothing while it is null.
     */
    private Activity activity;
    private JsonValueFilter filter;
    /**
     * Created by the first attachTo that finds a content view, then reused on later attaches
     * rather than recreated.
     */
    HistoryPanel historyPanel;
    private EventParser parser;
    /**
     * Bound to the main looper once in the static initializer and shared by all instances; record
     * posts panel updates through it.
     */
    private static Handler mainHandler;
    static int stateIndex = 1;
    static int stateCounter;
    /**
     * Mixed into every character decodeText produces; set once by initDecodeKey before any
     * decoding.
     */
    private static long decodeKey;

    /**
     * The parser and the filter receive the same ItemConfig instance built from json.
     */
    public EventHandler(JSONObject json) {
        super();
        ItemConfig config = new ItemConfig(json);
        this.parser = new EventParser(config);
        this.filter = new JsonValueFilter(config);
    }

    /**
     * When the filter is enabled, an event that fails matches is dropped; with the filter disabled
     * every non-null event goes on to parsing.
     */
    public final void record(JSONObject json) {
        int step = stateIndex + 39;
        stateCounter = step % 128;
        if (this.filter.isEnabled()) {
            step = stateIndex + 87;
            stateCounter = step % 128;
            if (!this.filter.matches(json)) {
                json = null;
            } else {
                step = stateIndex + 51;
                stateCounter = step % 128;
            }
        }

        // A null json, whether passed in or produced by the filter, is ignored without parsing.
        if (json != null) {
            step = stateIndex + 61;
            stateCounter = step % 128;
            ParsedEvent event;
            if (step % 2 != 0) {
                event = this.parser.parse(json);
                HistoryPanel panel = this.historyPanel;
                int trap = 72 / 0; // always throws
                if (panel == null) {
                    return;
                }
            } else {
                event = this.parser.parse(json);
                // Events arriving while no panel exists are parsed and then discarded.
                if (this.historyPanel == null) {
                    return;
                }
            }

            // The Runnable captures this local, so it is final; the fields are copied out of the
            // ParsedEvent before posting.
            final TraceRecord traceRecord = new TraceRecord(event.type, event.value, event.source,
                    event.timestamp, event.details);
            // The panel is changed only on the main thread; the Runnable reads historyPanel when
            // it runs, not when it is posted.
            mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    int step = stateIndex + 125;
                    stateCounter = step % 128;
                    step = stateIndex + 93;
                    stateCounter = step % 128;
                    EventHandler.this.historyPanel.addEntry(traceRecord);
                }
            });
        }
    }

    /**
     * Stores the Activity and inserts the panel into its android.R.id.content view; a null
     * activity still replaces the stored one but adds nothing.
     */
    public final void attachTo(Activity activity) {
        int step = stateIndex + 71;
        stateCounter = step % 128;
        this.activity = activity;
        ViewGroup content;
        if (activity != null) {
            content = (ViewGroup) activity.findViewById(android.R.id.content);
        } else {
            content = null;
            step = stateIndex + 125;
            stateCounter = step % 128;
        }

        // Attach only when no view with the decoded tag is present yet.
        if (content != null && content.findViewWithTag(decodeText("").intern()) == null) {
            step = stateCounter + 85;
            stateIndex = step % 128;
            if (this.historyPanel == null) {
                this.historyPanel = new HistoryPanel(content.getContext(), this);
            }

            // A view can have only one parent, and addView throws IllegalStateException otherwise,
            // so a panel still held by an earlier content view is detached first.
            ViewGroup parent = (ViewGroup) this.historyPanel.getParent();
            if (parent != null) {
                parent.removeView(this.historyPanel);
            }

            content.addView(this.historyPanel);
        }
    }

    /**
     * The Activity is cleared before anything else, so record clicks can no longer open a dialog
     * even when the panel is not removed; the panel object itself is kept for the next attachTo.
     */
    public final void detachFrom(Activity activity) {
        int step = stateCounter + 107;
        stateIndex = step % 128;
        this.activity = null;
        ViewGroup content;
        if (activity != null) {
            content = (ViewGroup) activity.findViewById(android.R.id.content);
        } else {
            step = stateIndex + 1;
            stateCounter = step % 128;
            content = null;
        }

        if (this.historyPanel != null) {
            step = stateCounter + 45;
            stateIndex = step % 128;
            if (step % 2 == 0) {
                Object[] trap = null;
                int length = trap.length; // always throws
                if (content == null) {
                    return;
                }
            } else if (content == null) {
                return;
            }

            content.removeView(this.historyPanel);
        }
    }

    @Override
    public final void onItemClick(TraceRecord traceRecord) {
        if (this.activity != null) {
            StringPairs details = traceRecord.getDetails();
            DetailListAdapter adapter = new DetailListAdapter(this.activity, details);
            int theme;
            // Material dialog themes need API 21, so older devices fall back to the device-default
            // light dialog.
            if (Build.VERSION.SDK_INT < 21) {
                theme = android.R.style.Theme_DeviceDefault_Light_Dialog;
            } else {
                int step = stateIndex + 79;
                stateCounter = step % 128;
                theme = android.R.style.Theme_Material_Light_Dialog_Alert;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, theme);
            // No click listener is given for the rows, which are for display only.
            builder.setAdapter(adapter, null);
            AlertDialog dialog = builder.create();
            dialog.setTitle(decodeText("").intern());
            dialog.setCancelable(true);
            // -1 is DialogInterface.BUTTON_POSITIVE; its handler only dismisses the dialog.
            dialog.setButton(-1, decodeText("").intern(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                }
            });
            // -3355444 is the ARGB value 0xFFCCCCCC, an opaque light grey used for the one-pixel
            // dividers set below.
            dialog.getListView().setDivider(new ColorDrawable(-3355444));
            dialog.getListView().setClickable(false);
            dialog.getListView().setDividerHeight(1);
            dialog.getListView().setItemsCanFocus(false);
            // ColorDrawable(0) is fully transparent, so rows show no selection highlight.
            dialog.getListView().setSelector(new ColorDrawable(0));
            dialog.show();
            int step = stateIndex + 17;
            stateCounter = step % 128;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decodeText(String encoded) {
        // Null or empty input returns "" at once; otherwise the first character is a seed and is
        // not part of the output, so a 5-character input yields 4 characters.
        if (encoded == null || encoded.isEmpty()) return "";
        Object text = encoded;
        int step = stateCounter + 43;
        stateIndex = step % 128;
        if (encoded != null) {
            step = stateIndex + 5;
            stateCounter = step % 128;
            text = encoded.toCharArray();
        }

        char[] chars = (char[]) text;
        char seed = chars[0];
        char[] decoded = new char[chars.length - 1];
        step = stateIndex + 41;
        stateCounter = step % 128;

        for (int index = 1; index < chars.length; index++) {
            step = stateIndex + 73;
            stateCounter = step % 128;
            // The character at position i is XORed with i times the seed and with decodeKey; the
            // char cast keeps only the low 16 bits of the result.
            decoded[index - 1] = (char) (chars[index] ^ index * seed ^ decodeKey);
        }

        return new String(decoded);
    }

    /**
     * Runs first in the static initializer, so the key is set before any decodeText call.
     */
    static void initDecodeKey() {
        decodeKey = 7710872218597714569L;
    }

    static {
        initDecodeKey();
        mainHandler = new Handler(Looper.getMainLooper());
        int step = stateIndex + 75;
        stateCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 23 / 0; // always throws
        }
    }
}
