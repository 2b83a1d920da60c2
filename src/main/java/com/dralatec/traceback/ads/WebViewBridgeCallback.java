/*
 * Turns each callback it receives from the web view layer into one named event for the owner. Each
 * callback first casts its untyped view and activity to WebView and Activity. It then builds an
 * event name with decodeString, choosing the name by the parity of a shared counter sum.
 * dispatchEvent adds a common decoded prefix to that name and passes it to owner.loadAd with the
 * stored sendFlag and a four-item argument list. Two static counters are read and rewritten on
 * every call, so each call changes which branch the next call takes.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.webkit.WebView;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * Forwards web view callbacks to the owning router as named events.
 */
final class WebViewBridgeCallback extends WebViewCallbackAdapter {

    /**
     * callCounter and stateCounter are static, so every instance and every callback reads and
     * advances the same pair. Each write is reduced modulo 128. There is no synchronization, so
     * callbacks on different threads can interleave their updates.
     */
    private static int callCounter;
    private static int stateCounter;
    private static int charShift;

    static {
        // stateCounter starts at 1 and callCounter defaults to 0, which fixes the first branch.
        // For example, a first putValue computes 1 + 45 = 46, stores 46 in callCounter and takes
        // the even branch.
        WebViewBridgeCallback.stateCounter = 1;
        // decodeString adds seed to each character and then subtracts charShift, so the net shift
        // is seed - 100. Seed 202, for example, adds 102 to each character.
        WebViewBridgeCallback.charShift = 100;
    }

    /**
     * Every event goes to owner through loadAd. The constructor does not check owner for null, so
     * a null owner shows up only as a NullPointerException on the first dispatch.
     */
    private Context2 owner;
    /**
     * sendFlag is passed unchanged as the second argument of every loadAd call made by this
     * instance.
     */
    private boolean sendFlag;

    WebViewBridgeCallback(Context2 owner, boolean sendFlag) {
        super();
        this.owner = owner;
        this.sendFlag = sendFlag;
    }

    @Override
    public final void putValue(JSONObject message, Object view, Object activity) {
        int next = WebViewBridgeCallback.stateCounter + 45;
        WebViewBridgeCallback.callCounter = next % 128;
        // A view or activity of any other type throws ClassCastException here. A null reference
        // passes the cast and is forwarded as null.
        WebView webView = (WebView) view;
        Activity hostActivity = (Activity) activity;
        if (next % 2 == 0) {
            this.dispatchEvent(WebViewBridgeCallback.decodeString("", true, 11, 6, 202).intern(), message, webView, null, hostActivity);
        } else {
            this.dispatchEvent(WebViewBridgeCallback.decodeString("", false, 97, 113, 1918).intern(), message, webView, null, hostActivity);
        }
    }

    @Override
    public final void putValueWithArg(JSONObject message, Object view, Object extra, Object activity) {
        // The WithArg variants put extra into the third slot of the argument list; the plain
        // variants put null there. The even branch uses the same decode parameters as
        // onHideWithExtra.
        int next = WebViewBridgeCallback.stateCounter + 109;
        WebViewBridgeCallback.callCounter = next % 128;
        WebView webView = (WebView) view;
        Activity hostActivity = (Activity) activity;
        if (next % 2 == 0) {
            this.dispatchEvent(WebViewBridgeCallback.decodeString("", false, 15, 4, 198).intern(), message, webView, extra, hostActivity);
        } else {
            this.dispatchEvent(WebViewBridgeCallback.decodeString("", false, 28, 3, 2423).intern(), message, webView, extra, hostActivity);
        }
        next = WebViewBridgeCallback.stateCounter + 17;
        WebViewBridgeCallback.callCounter = next % 128;
        if (next % 2 == 0) {
            return;
        }
        // opaque branch of the obfuscated control flow; always throws
        int unused = 48 / 0;
    }

    @Override
    public final void putArray(JSONObject message, Object view, Object activity) {
        // This dispatch has no branch and always uses the parameters of onClose's even branch. The
        // counter updates around it only move the shared state forward.
        int next = WebViewBridgeCallback.stateCounter + 39;
        WebViewBridgeCallback.callCounter = next % 128;
        WebView webView = (WebView) view;
        Activity hostActivity = (Activity) activity;
        this.dispatchEvent(WebViewBridgeCallback.decodeString("", true, 11, 4, 207).intern(), message, webView, null, hostActivity);
        next = WebViewBridgeCallback.callCounter + 73;
        WebViewBridgeCallback.stateCounter = next % 128;
        if (next % 2 == 0) {
            // opaque branch of the obfuscated control flow; always throws
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public final void putObject(JSONObject message, Object view, Object activity) {
        // The decode parameters (false, 16, 12, 202) match onOpen's, so both callbacks send the
        // same event name.
        int next = WebViewBridgeCallback.stateCounter + 43;
        WebViewBridgeCallback.callCounter = next % 128;
        WebView webView = (WebView) view;
        Activity hostActivity = (Activity) activity;
        this.dispatchEvent(WebViewBridgeCallback.decodeString("", false, 16, 12, 202).intern(), message, webView, null, hostActivity);
        next = WebViewBridgeCallback.callCounter + 103;
        WebViewBridgeCallback.stateCounter = next % 128;
    }

    @Override
    public final void putObjectWithArg(JSONObject message, Object view, Object extra, Object activity) {
        int next = WebViewBridgeCallback.stateCounter + 55;
        WebViewBridgeCallback.callCounter = next % 128;
        WebView webView = (WebView) view;
        Activity hostActivity = (Activity) activity;
        // The parameters match the odd branch of onOpenWithExtra.
        this.dispatchEvent(WebViewBridgeCallback.decodeString("", true, 20, 15, 202).intern(), message, webView, extra, hostActivity);
        next = WebViewBridgeCallback.callCounter + 41;
        WebViewBridgeCallback.stateCounter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        // opaque branch of the obfuscated control flow; always throws
        int unused = 0 / 0;
    }

    @Override
    public final void putList(JSONObject message, Object view, Object activity) {
        // This reads callCounter and writes stateCounter, the reverse direction of putValue. After
        // that first putValue left callCounter at 46, 46 + 77 = 123 is odd, so the first call is
        // taken.
        int next = WebViewBridgeCallback.callCounter + 77;
        WebViewBridgeCallback.stateCounter = next % 128;
        WebView webView = (WebView) view;
        Activity hostActivity = (Activity) activity;
        if (next % 2 != 0) {
            this.dispatchEvent(WebViewBridgeCallback.decodeString("", true, 12, 5, 203).intern(), message, webView, null, hostActivity);
        } else {
            this.dispatchEvent(WebViewBridgeCallback.decodeString("", true, 63, 3, 3944).intern(), message, webView, null, hostActivity);
        }
    }

    @Override
    public final void putListWithArg(JSONObject message, Object view, Object extra, Object activity) {
        int next = WebViewBridgeCallback.callCounter + 31;
        WebViewBridgeCallback.stateCounter = next % 128;
        WebView webView = (WebView) view;
        Activity hostActivity = (Activity) activity;
        // The decode parameters match onCloseWithExtra's, so both send the same event name.
        this.dispatchEvent(WebViewBridgeCallback.decodeString("", false, 9, 2, 198).intern(), message, webView, extra, hostActivity);
        next = WebViewBridgeCallback.stateCounter + 13;
        WebViewBridgeCallback.callCounter = next % 128;
    }

    @Override
    public final void putNumber(JSONObject message, Object view, Object activity) {
        int next = WebViewBridgeCallback.callCounter + 21;
        WebViewBridgeCallback.stateCounter = next % 128;
        WebView webView = (WebView) view;
        Activity hostActivity = (Activity) activity;
        if (next % 2 == 0) {
            // The odd branch below uses the same parameters as the odd branch of onRefresh.
            this.dispatchEvent(WebViewBridgeCallback.decodeString("", false, 105, 5, 13649).intern(), message, webView, null, hostActivity);
        } else {
            this.dispatchEvent(WebViewBridgeCallback.decodeString("", false, 8, 2, 199).intern(), message, webView, null, hostActivity);
        }
        next = WebViewBridgeCallback.stateCounter + 13;
        WebViewBridgeCallback.callCounter = next % 128;
        if (next % 2 == 0) {
            return;
        }
        // opaque branch of the obfuscated control flow; always throws
        ((WebViewBridgeCallback) null).superHashCode();
    }

    @Override
    public final void onHide(JSONObject message, WebView view, Activity activity) {
        // All three decode parameters are picked by parity. The odd branch matches putValue's even
        // branch.
        int next = WebViewBridgeCallback.callCounter + 97;
        WebViewBridgeCallback.stateCounter = next % 128;
        int length;
        int offset;
        int seed;
        if (next % 2 == 0) {
            length = 101;
            offset = 22;
            seed = 5739;
        } else {
            length = 11;
            offset = 6;
            seed = 202;
        }
        this.dispatchEvent(WebViewBridgeCallback.decodeString("", true, length, offset, seed).intern(), message, view, null, activity);
        next = WebViewBridgeCallback.callCounter + 21;
        WebViewBridgeCallback.stateCounter = next % 128;
    }

    @Override
    public final void onOpen(JSONObject message, WebView view, Activity activity) {
        int next = WebViewBridgeCallback.callCounter + 63;
        WebViewBridgeCallback.stateCounter = next % 128;
        // Uses the same parameters as putObject.
        this.dispatchEvent(WebViewBridgeCallback.decodeString("", false, 16, 12, 202).intern(), message, view, null, activity);
        next = WebViewBridgeCallback.stateCounter + 5;
        WebViewBridgeCallback.callCounter = next % 128;
    }

    @Override
    public final void onCloseWithExtra(JSONObject message, WebView view, Object extra, Activity activity) {
        int next = WebViewBridgeCallback.callCounter + 25;
        WebViewBridgeCallback.stateCounter = next % 128;
        // Uses the same parameters as putListWithArg.
        this.dispatchEvent(WebViewBridgeCallback.decodeString("", false, 9, 2, 198).intern(), message, view, extra, activity);
        next = WebViewBridgeCallback.callCounter + 99;
        WebViewBridgeCallback.stateCounter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        // opaque branch of the obfuscated control flow; always throws
        ((WebViewBridgeCallback) null).superHashCode();
    }

    @Override
    public final void onHideWithExtra(JSONObject message, WebView view, Object extra, Activity activity) {
        int next = WebViewBridgeCallback.callCounter + 107;
        WebViewBridgeCallback.stateCounter = next % 128;
        // Uses the same parameters as putValueWithArg's even branch.
        this.dispatchEvent(WebViewBridgeCallback.decodeString("", false, 15, 4, 198).intern(), message, view, extra, activity);
        next = WebViewBridgeCallback.callCounter + 91;
        WebViewBridgeCallback.stateCounter = next % 128;
    }

    @Override
    public final void onRefresh(JSONObject message, WebView view, Activity activity) {
        int next = WebViewBridgeCallback.callCounter + 35;
        WebViewBridgeCallback.stateCounter = next % 128;
        int length;
        int seed;
        // The offset stays at 2 in both branches; only length and seed depend on parity.
        if (next % 2 != 0) {
            length = 8;
            seed = 199;
        } else {
            length = 6;
            seed = 25325;
        }
        this.dispatchEvent(WebViewBridgeCallback.decodeString("", false, length, 2, seed).intern(), message, view, null, activity);
    }

    @Override
    public final void onShow(JSONObject message, WebView view, Activity activity) {
        int next = WebViewBridgeCallback.callCounter + 119;
        WebViewBridgeCallback.stateCounter = next % 128;
        // Uses the same parameters as putList's odd branch.
        this.dispatchEvent(WebViewBridgeCallback.decodeString("", true, 12, 5, 203).intern(), message, view, null, activity);
        next = WebViewBridgeCallback.callCounter + 89;
        WebViewBridgeCallback.stateCounter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        // opaque branch of the obfuscated control flow; always throws
        int length = ((Object[]) null).length;
    }

    @Override
    public final void onOpenWithExtra(JSONObject message, WebView view, Object extra, Activity activity) {
        int next = WebViewBridgeCallback.callCounter + 47;
        WebViewBridgeCallback.stateCounter = next % 128;
        boolean reverse;
        int length;
        int offset;
        int seed;
        // reverse, length, offset and seed are all switched together by parity.
        if (next % 2 != 0) {
            reverse = true;
            length = 20;
            offset = 15;
            seed = 202;
        } else {
            reverse = false;
            length = 127;
            offset = 35;
            seed = 10516;
        }
        this.dispatchEvent(WebViewBridgeCallback.decodeString("", reverse, length, offset, seed).intern(), message, view, extra, activity);
        next = WebViewBridgeCallback.callCounter + 83;
        WebViewBridgeCallback.stateCounter = next % 128;
        if (next % 2 != 0) {
            return;
        }
        // opaque branch of the obfuscated control flow; always throws
        ((WebViewBridgeCallback) null).superHashCode();
    }

    @Override
    public final void onClose(JSONObject message, WebView view, Activity activity) {
        int next = WebViewBridgeCallback.stateCounter + 39;
        WebViewBridgeCallback.callCounter = next % 128;
        // Only the operand that the conditional selects is evaluated, so decodeString runs once
        // per call. The even operand matches putArray.
        this.dispatchEvent(
                (next % 2 == 0 ? WebViewBridgeCallback.decodeString("", true, 11, 4, 207) : WebViewBridgeCallback.decodeString("", false, 107, 4, 14516)).intern(), message, view, null, activity);
        next = WebViewBridgeCallback.stateCounter + 47;
        WebViewBridgeCallback.callCounter = next % 128;
    }

    private void dispatchEvent(String eventName, JSONObject message, WebView view, Object extra, Activity activity) {
        // Every event name gets the same decoded prefix. Arrays.asList returns a fixed-size list
        // that can hold the null extra, always ordered message, view, extra, activity.
        this.owner.loadAd(
                WebViewBridgeCallback.decodeString("", false, 19, 6, 199).intern() + eventName,
                this.sendFlag, false, Arrays.asList(message, view, extra, activity));
        int next = WebViewBridgeCallback.callCounter + 13;
        WebViewBridgeCallback.stateCounter = next % 128;
        if (next % 2 == 0) {
            // opaque branch of the obfuscated control flow; always throws
            int unused = 41 / 0;
        }
    }

    private static String decodeString(String encoded, boolean reverse, int length, int offset, int seed) {
        // A null or empty input returns an empty string before the counters are touched or length
        // is used.
        if (encoded == null || encoded.isEmpty()) return "";
        int next = WebViewBridgeCallback.callCounter + 41;
        WebViewBridgeCallback.stateCounter = next % 128;
        if (next % 2 == 0) {
            // opaque branch of the obfuscated control flow; always throws
            int unused = ((Object[]) null).length;
        }
        char[] charArray = encoded != null ? encoded.toCharArray() : null;
        // encoded must have at least length characters, or the loop below throws
        // ArrayIndexOutOfBoundsException.
        char[] array4 = new char[length];
        for (int index = 0; index < length; index++) {
            // The cast to char wraps the sum modulo 65536, so large seeds wrap instead of failing.
            array4[index] = (char) (charArray[index] + seed);
            array4[index] -= WebViewBridgeCallback.charShift;
        }
        // This rotates the array left by offset, and offset must not exceed length. Example:
        // length 4, offset 1 turns "abcd" into "bcda" by copying the tail first and then the first
        // offset characters to the end.
        if (offset > 0) {
            char[] array5 = new char[length];
            System.arraycopy(array4, 0, array5, 0, length);
            System.arraycopy(array5, 0, array4, length - offset, offset);
            System.arraycopy(array5, offset, array4, 0, length - offset);
        }
        char[] result;
        // When reverse is set, the rotated array is read back to front into a new array. Otherwise
        // the rotated array itself becomes the string.
        if (reverse) {
            next = WebViewBridgeCallback.stateCounter + 101;
            WebViewBridgeCallback.callCounter = next % 128;
            result = new char[length];
            for (int index = 0; index < length; index++) {
                // The shared counter is rewritten once per character, so longer strings change the
                // state left for later callbacks the same way as shorter ones.
                int step = WebViewBridgeCallback.callCounter + 103;
                WebViewBridgeCallback.stateCounter = step % 128;
                result[index] = array4[length - index - 1];
            }
        } else {
            result = array4;
        }
        return new String(result);
    }

    /**
     * Gives access to the inherited hashCode implementation through a private instance method.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
