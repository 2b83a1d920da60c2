/*
 * Forwards WebView events to an owning Context2. Each of the sixteen overridden callbacks decodes
 * a fixed event name with decodeString and passes it, with the callback's arguments, to report.
 * report prepends a decoded common prefix, packs four arguments into a list and calls owner.loadAd
 * with the stored loggingEnabled flag. Two static counters, shared by all instances and updated
 * without locking, are advanced on every call, and their parity selects between branches. Each
 * generic put* callback reports the same name as one typed on* callback, so both paths produce
 * identical reports.
 */
package com.dralatec.traceback.ads;

import android.view.View;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Listens to WebView events and forwards each of them, together with its
 * arguments, to the owner.
 */
final class WebViewEventLogger extends WebViewEventListener {
    /**
     * Receives every report through loadAd; it is set only in the constructor.
     */
    private Context2 owner;

    /**
     * Passed unchanged as the second argument of each loadAd call and not read anywhere else.
     */
    private boolean loggingEnabled;

    WebViewEventLogger(Context2 owner, boolean loggingEnabled) {
        this.owner = owner;
        this.loggingEnabled = loggingEnabled;
    }

    @Override
    public final void putValue(JSONObject data, Object rootView, Object view) {
        // Every counter update adds an odd constant to the other counter. In a fresh process this
        // gives 1 + 5 = 6, so callIndex becomes 6.
        int step = callIndexAlt + 5;
        callIndex = step % 128;
        // The casts throw ClassCastException if rootView is not a WebView or view is not a View,
        // while null passes through. report's Object slot gets null because this variant has no
        // extra argument. The decoded name is the one onWebViewAdded also reports.
        report(decodeString(new int[]{1196937832, 1249394138, 146359573, 82651220, -316419369, 435875010}, 11)
                .intern(), data, (WebView) rootView, null, (View) view);
        step = callIndexAlt + 73;
        callIndex = step % 128;
        if (step % 2 == 0) {
            return;
        }
        int ignored = 24 / 0;
    }

    @Override
    public final void putValueWithArg(JSONObject data, Object rootView, Object view,
                                      Object viewData) {
        int step = callIndex + 65;
        callIndexAlt = step % 128;
        // callIndex is even, so step is odd and the first branch with length 15 runs. The eight
        // ints decode to 16 chars, of which 15 are kept, which is the same name onWebViewAddedData
        // reports.
        if (step % 2 != 0) {
            report(decodeString(new int[]{1248749435, 551724898, -417592450, 1120252727, -520175552, 155627070,
                    966271204, 82190569}, 15).intern(), data, (WebView) rootView, view, (View) viewData);
        } else {
            report(decodeString(new int[]{1248749435, 551724898, -417592450, 1120252727, -520175552, 155627070,
                    966271204, 82190569}, 40).intern(), data, (WebView) rootView, view, (View) viewData);
        }
        step = callIndex + 59;
        callIndexAlt = step % 128;
        if (step % 2 == 0) {
            ((WebViewEventLogger) null).superHashCode();
        }
    }

    @Override
    public final void putArray(JSONObject data, Object rootView, Object view) {
        int step = callIndexAlt + 65;
        callIndex = step % 128;
        report(decodeString(new int[]{979891375, 492947773, 2096209678, -1223198774, -129055618, 1232487515}, 11)
                .intern(), data, (WebView) rootView, null, (View) view);
        step = callIndex + 85;
        callIndexAlt = step % 128;
        if (step % 2 == 0) {
            ((WebViewEventLogger) null).superHashCode();
        }
    }

    @Override
    public final void putObject(JSONObject data, Object rootView, Object view) {
        int step = callIndexAlt + 117;
        callIndex = step % 128;
        // callIndexAlt + 117 is odd plus odd, so step is even and the else branch with length 16
        // runs. That keeps all 16 chars of the eight ints, the same name onWebViewUpdated reports.
        if (step % 2 != 0) {
            report(decodeString(new int[]{1196937832, 1249394138, 146359573, 82651220, 44494767, 1196735607,
                    510997159, -1787948342}, 35).intern(), data, (WebView) rootView, null, (View) view);
        } else {
            report(decodeString(new int[]{1196937832, 1249394138, 146359573, 82651220, 44494767, 1196735607,
                    510997159, -1787948342}, 16).intern(), data, (WebView) rootView, null, (View) view);
        }
        step = callIndexAlt + 5;
        callIndex = step % 128;
        if (step % 2 == 0) {
            return;
        }
        ((WebViewEventLogger) null).superHashCode();
    }

    @Override
    public final void putListWithArg(JSONObject data, Object rootView,
                                        Object view, Object viewData) {
        int step = callIndex + 119;
        callIndexAlt = step % 128;
        // view fills report's Object slot and viewData must be a View or null. The name matches
        // the one onWebViewRemovedData selects.
        report(decodeString(new int[]{1023516499, -1399680799, 1412303418, 1006308428, -337994554, 870193636,
                2094701395, -1616080172, -1645131492, -32515456}, 20).intern(), data, (WebView) rootView, view,
                (View) viewData);
        step = callIndexAlt + 45;
        callIndex = step % 128;
        if (step % 2 != 0) {
            int ignored = 14 / 0;
        }
    }

    @Override
    public final void putNumber(JSONObject data, Object rootView, Object view) {
        int step = callIndexAlt + 77;
        callIndex = step % 128;
        // callIndexAlt + 77 is even, so the first branch with length 12 runs, giving the name
        // onWebViewFocused also uses.
        if (step % 2 == 0) {
            report(decodeString(new int[]{-688348998, 1045440634, -527507048, -362305832, 1208726399, 1036232275},
                    12).intern(), data, (WebView) rootView, null, (View) view);
        } else {
            report(decodeString(new int[]{-688348998, 1045440634, -527507048, -362305832, 1208726399, 1036232275},
                    14).intern(), data, (WebView) rootView, null, (View) view);
        }
    }

    @Override
    public final void putObjectWithArg(JSONObject data, Object rootView, Object view,
                                        Object viewData) {
        int step = callIndex + 45;
        callIndexAlt = step % 128;
        // callIndex + 45 is odd, so the else branch with length 9 is taken, which is the name
        // onWebViewUpdatedData picks.
        if (step % 2 == 0) {
            report(decodeString(new int[]{1248749435, 551724898, -417592450, 1120252727, -95433621, 808789915}, 47)
                    .intern(), data, (WebView) rootView, view, (View) viewData);
        } else {
            report(decodeString(new int[]{1248749435, 551724898, -417592450, 1120252727, -95433621, 808789915}, 9)
                    .intern(), data, (WebView) rootView, view, (View) viewData);
        }
        step = callIndexAlt + 97;
        callIndex = step % 128;
        if (step % 2 == 0) {
            return;
        }
        ((WebViewEventLogger) null).superHashCode();
    }

    @Override
    public final void putList(JSONObject data, Object rootView, Object view) {
        int step = callIndexAlt + 23;
        callIndex = step % 128;
        // Four ints make two blocks and eight chars, and length 8 keeps all of them.
        report(decodeString(new int[]{1248749435, 551724898, -1365672800, -554905261}, 8).intern(), data,
                (WebView) rootView, null, (View) view);
        step = callIndexAlt + 65;
        callIndex = step % 128;
        if (step % 2 == 0) {
            return;
        }
        int ignored = 62 / 0;
    }

    @Override
    public final void onWebViewAdded(JSONObject data, WebView rootView, View view) {
        int step = callIndex + 11;
        callIndexAlt = step % 128;
        // This is the typed counterpart of putValue: no casts are needed, and it decodes the same
        // six ints to the same 11-char name.
        report(decodeString(new int[]{1196937832, 1249394138, 146359573, 82651220, -316419369, 435875010}, 11)
                .intern(), data, rootView, null, view);
        step = callIndex + 53;
        callIndexAlt = step % 128;
        if (step % 2 != 0) {
            return;
        }
        int ignored = 2 / 0;
    }

    @Override
    public final void onWebViewUpdated(JSONObject data, WebView rootView, View view) {
        int step = callIndex + 39;
        callIndexAlt = step % 128;
        report(decodeString(new int[]{1196937832, 1249394138, 146359573, 82651220, 44494767, 1196735607,
                510997159, -1787948342}, 16).intern(), data, rootView, null, view);
        step = callIndex + 95;
        callIndexAlt = step % 128;
    }

    @Override
    public final void onWebViewUpdatedData(JSONObject data, WebView rootView, Object view, View viewData) {
        int step = callIndex + 77;
        callIndexAlt = step % 128;
        // callIndex + 77 is odd, so the length 9 decode is chosen.
        report((step % 2 != 0
                ? decodeString(new int[]{1248749435, 551724898, -417592450, 1120252727, -95433621, 808789915}, 9)
                : decodeString(new int[]{1248749435, 551724898, -417592450, 1120252727, -95433621, 808789915}, 106))
                .intern(), data, rootView, view, viewData);
    }

    @Override
    public final void onWebViewAddedData(JSONObject data, WebView rootView, Object view, View viewData) {
        int step = callIndex + 9;
        callIndexAlt = step % 128;
        report(decodeString(new int[]{1248749435, 551724898, -417592450, 1120252727, -520175552, 155627070,
                966271204, 82190569}, 15).intern(), data, rootView, view, viewData);
        step = callIndex + 103;
        callIndexAlt = step % 128;
    }

    @Override
    public final void onWebViewRemoved(JSONObject data, WebView rootView, View view) {
        int step = callIndex + 95;
        callIndexAlt = step % 128;
        report(decodeString(new int[]{1248749435, 551724898, -1365672800, -554905261}, 8).intern(), data,
                rootView, null, view);
        step = callIndexAlt + 33;
        callIndex = step % 128;
        if (step % 2 != 0) {
            int ignored = 16 / 0;
        }
    }

    @Override
    public final void onWebViewFocused(JSONObject data, WebView rootView, View view) {
        int step = callIndex + 53;
        callIndexAlt = step % 128;
        report(decodeString(new int[]{-688348998, 1045440634, -527507048, -362305832, 1208726399, 1036232275}, 12)
                .intern(), data, rootView, null, view);
        step = callIndexAlt + 95;
        callIndex = step % 128;
        if (step % 2 == 0) {
            return;
        }
        ((WebViewEventLogger) null).superHashCode();
    }

    @Override
    public final void onWebViewRemovedData(JSONObject data, WebView rootView, Object view, View viewData) {
        int step = callIndex + 69;
        callIndexAlt = step % 128;
        // callIndex + 69 is odd, so the 20-char decode is used, keeping every char of the ten
        // ints.
        report((step % 2 != 0
                ? decodeString(new int[]{1023516499, -1399680799, 1412303418, 1006308428, -337994554, 870193636,
                2094701395, -1616080172, -1645131492, -32515456}, 20)
                : decodeString(new int[]{1023516499, -1399680799, 1412303418, 1006308428, -337994554, 870193636,
                2094701395, -1616080172, -1645131492, -32515456}, 107)).intern(), data, rootView, view, viewData);
        step = callIndex + 103;
        callIndexAlt = step % 128;
        if (step % 2 != 0) {
            return;
        }
        int ignored = ((Object[]) null).length;
    }

    @Override
    public final void onWebViewChanged(JSONObject data, WebView rootView, View view) {
        int step = callIndexAlt + 79;
        callIndex = step % 128;
        // callIndexAlt + 79 is even, so the first decode with length 11 is used, matching
        // putArray.
        report((step % 2 == 0
                ? decodeString(new int[]{979891375, 492947773, 2096209678, -1223198774, -129055618, 1232487515}, 11)
                : decodeString(new int[]{979891375, 492947773, 2096209678, -1223198774, -129055618, 1232487515}, 43))
                .intern(), data, rootView, null, view);
    }

    private void report(String reportName, JSONObject data, WebView rootView,
                        Object view, View viewData) {
        // Arrays.asList gives a fixed-size list over the four values in this order, nulls
        // included. Events without an extra argument leave the third slot null.
        List<Object> argsList = Arrays.asList(data, rootView, view, viewData);
        // The ten-int prefix decodes to 20 chars cut to 17, and the event name is appended, so
        // every report starts with the same prefix. The third loadAd argument is the literal false
        // for every event.
        owner.loadAd(
                decodeString(new int[]{932310639, 274630750, 183388042, -189660266, -1002528509, 729842464,
                        -2139178035, -230355412, -835718146, 1903977842}, 17).intern() + reportName,
                loggingEnabled, false, argsList);
        // Keeps the parity pattern after each report: even callIndex plus 55 leaves callIndexAlt
        // odd for the next callback.
        int step = callIndex + 55;
        callIndexAlt = step % 128;
    }

    // Rolling counters whose parity picks the branches above. callIndex always stays even and
    // callIndexAlt odd, so the branches that throw are never taken.
    private static int callIndex;
    /**
     * Starting at 1 while callIndex starts at 0 fixes the parities. Even plus odd stays odd, odd
     * plus odd gives even, and % 128 keeps parity, so the even and odd pattern holds after every
     * update.
     */
    private static int callIndexAlt = 1;
    // Blowfish P-array used to decode the string constants; placeholder values.
    private static int[] keyTable = new int[18];

    // Each pair of ints is one Blowfish block of four chars; the result is cut to the given length.
    private static String decodeString(int[] encoded, int length) {
        // callIndexAlt is odd, so step is even and the first branch sizes the output at twice the
        // int count and starts at index 0.
        int step = callIndexAlt + 61;
        callIndex = step % 128;
        char[] block;
        char[] decoded;
        int[] key;
        int index;
        if (step % 2 == 0) {
            block = new char[4];
            decoded = new char[encoded.length << 1];
            // Each call hands cryptBlock its own copy of keyTable rather than the shared static
            // array.
            key = keyTable.clone();
            index = 0;
        } else {
            block = new char[4];
            decoded = new char[encoded.length % 0];
            key = keyTable.clone();
            index = 1;
        }
        step = callIndex + 79;
        callIndexAlt = step % 128;
        // Walks the ints two at a time. encoded must have an even length, or encoded[next] throws
        // ArrayIndexOutOfBoundsException on the last pass.
        while (index < encoded.length) {
            step = callIndexAlt + 89;
            callIndex = step % 128;
            // The cast to char keeps the low 16 bits, so each int yields its upper half and then
            // its lower half.
            block[0] = (char) (encoded[index] >> 16);
            block[1] = (char) encoded[index];
            int next = index + 1;
            block[2] = (char) (encoded[next] >> 16);
            block[3] = (char) encoded[next];
            // The four chars are read back from block after the call, so the decoded values come
            // from the array passed in.
            Blowfish.cryptBlock(block, key, false);
            // The block starting at int index i writes chars 2i to 2i + 3. For example, index 4
            // fills chars 8 to 11.
            int offset = index << 1;
            decoded[offset] = block[0];
            decoded[offset + 1] = block[1];
            decoded[offset + 2] = block[2];
            decoded[offset + 3] = block[3];
            index += 2;
            step = callIndexAlt + 13;
            callIndex = step % 128;
        }
        // length must not exceed twice encoded.length, or a StringIndexOutOfBoundsException is
        // thrown. For six ints the buffer holds 12 chars, and length 11 drops the last one.
        return new String(decoded, 0, length);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
