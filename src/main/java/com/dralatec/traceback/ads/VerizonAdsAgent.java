/*
 * Connects the Verizon Ads SDK to a script-driven host. Six inner wrapper classes each implement
 * one SDK listener interface. Every callback first reports an event name and the callback's
 * arguments through the enclosing agent's inherited invokeCallback2, together with the wrapper's
 * EventCallback. It then forwards the call to the original listener when one was supplied.
 * createHandlers registers factories, keyed by decoded names, that build those wrappers from a
 * List of arguments, and findClass maps decoded names to SDK or wrapper classes. Names are decoded
 * on demand from a char pool that the static initializer fills, and static branchSeed/branchState
 * counters are rewritten by most methods of the outer and inner classes.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.verizon.ads.AdContent;
import com.verizon.ads.AdSession;
import com.verizon.ads.CreativeInfo;
import com.verizon.ads.DataStore;
import com.verizon.ads.ErrorInfo;
import com.verizon.ads.VASAds;
import com.verizon.ads.Waterfall;
import com.verizon.ads.WaterfallResult;
import com.verizon.ads.edition.BuildConfig;
import com.verizon.ads.inlineplacement.InlineAdAdapter;
import com.verizon.ads.inlineplacement.InlineAdView;
import com.verizon.ads.interstitialplacement.InterstitialAd;
import com.verizon.ads.interstitialplacement.InterstitialAdAdapter;
import com.verizon.ads.interstitialvastadapter.InterstitialVASTAdapter;
import com.verizon.ads.interstitialvastadapter.VASTActivity;
import com.verizon.ads.interstitialwebadapter.InterstitialWebAdapter;
import com.verizon.ads.interstitialwebadapter.WebViewActivity;
import com.verizon.ads.support.VASActivity;
import com.verizon.ads.support.VASPlacement;
import com.verizon.ads.vastcontroller.VASTController;
import com.verizon.ads.vastcontroller.VASTVideoView;
import com.verizon.ads.webcontroller.WebController;
import com.verizon.ads.webview.MRAIDExpandedActivity;
import com.verizon.ads.webview.VASAdsMRAIDWebView;
import com.verizon.ads.webview.VASAdsWebView;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The agent is built from a package name and an IAgent delegate, both handed to ScriptBridge. It
 * overrides computePlacement, findClass and createHandlers, and offers static accessors over SDK
 * objects. The factory helpers bind a new wrapper to a given agent instance, so every wrapper
 * reports through the agent that created it.
 */
public final class VerizonAdsAgent extends ScriptBridge {

    /* CLASSES */
    class InlineListenerWrapper implements Supplier,
                                           InlineAdView.InlineAdListener {

        /**
         * Wraps an InlineAdView.InlineAdListener. The delegate may be null; in that case every
         * callback is still reported through invokeCallback2 but goes no further. The ctx value is
         * stored unchanged and passed as the context argument on every report this wrapper makes.
         */
        InlineListenerWrapper(InlineAdView.InlineAdListener delegate,
                EventCallback ctx) {
            this.delegate = delegate;
            this.ctx = ctx;
        }

        /**
         * The report is always made before the delegate runs. The script side therefore sees the
         * error even if the delegate later throws, and a missing delegate only skips the
         * forwarding step.
         */
        @Override
        public void onError(InlineAdView view, ErrorInfo info) {
            // The parity of step picks one of two reporting paths. For example, if branchSeed is
            // 1, step is 68, branchState becomes 68, and the even path runs. The odd path reports
            // the same event name through a prebuilt argument array.
            int step = branchSeed + 67;
            branchState = step % 128;
            if (step % 2 != 0) {
                String event = decryptString("").intern();
                Object[] args = new Object[4];
                args[1] = view;
                args[0] = info;
                outer.invokeCallback2(this, this.ctx, event, args);
                // A null delegate ends the call here, so only the report has happened and the
                // counters below are not advanced.
                if (this.delegate == null) {
                    return;
                }
            } else {
                outer.invokeCallback2(this, this.ctx,
                    decryptString("")
                    .intern(), view, info);
                if (this.delegate == null) {
                    return;
                }
            }
            // These counter updates run only after a forwarding path, because both branches return
            // early when no delegate is set.
            step = branchState + 11;
            branchSeed = step % 128;
            // The SDK's view and ErrorInfo reach the delegate unchanged, in the same order the SDK
            // supplied them.
            this.delegate.onError(view, info);
            step = branchSeed + 43;
            branchState = step % 128;
        }
        /**
         * Resize events carry only the view. The view is reported first and then forwarded when a
         * delegate is set.
         */
        @Override
        public void onResized(InlineAdView view) {
            outer.invokeCallback2(this, this.ctx,
                decryptString("")
                .intern(), view);
            // The counter updates sit inside the null check, so a wrapper without a delegate
            // leaves branchSeed as it was for this event.
            if (this.delegate != null) {
                int step = branchState + 15;
                branchSeed = step % 128;
                this.delegate.onResized(view);
                step = branchState + 101;
                branchSeed = step % 128;
            }
        }
        /**
         * Expansion is reported with the view before the delegate's onExpanded runs. When there is
         * no delegate, the report is the only effect.
         */
        @Override
        public void onExpanded(InlineAdView view) {
            int step = branchState + 63;
            branchSeed = step % 128;
            outer.invokeCallback2(this, this.ctx,
                decryptString("")
                .intern(), view);
            if (this.delegate != null) {
                this.delegate.onExpanded(view);
                step = branchSeed + 73;
                branchState = step % 128;
            }
        }
        /**
         * Collapse mirrors onExpanded. The view is reported, then forwarded only when a delegate
         * is set.
         */
        @Override
        public void onCollapsed(InlineAdView view) {
            int step = branchSeed + 115;
            branchState = step % 128;
            outer.invokeCallback2(this, this.ctx,
                decryptString("")
                .intern(), view);
            if (this.delegate != null) {
                step = branchState + 33;
                branchSeed = step % 128;
                this.delegate.onCollapsed(view);
            }
        }
        /**
         * Click events follow the same report-then-forward order, so a script callback runs before
         * any app click handling in the delegate.
         */
        @Override
        public void onClicked(InlineAdView view) {
            int step = branchState + 11;
            branchSeed = step % 128;
            outer.invokeCallback2(this, this.ctx,
                decryptString("")
                .intern(), view);
            if (this.delegate != null) {
                step = branchSeed + 103;
                branchState = step % 128;
                this.delegate.onClicked(view);
            }
        }
        /**
         * Both parity branches report the same decoded name with the view and then forward. The
         * branch choice therefore changes nothing observable apart from the counters.
         */
        @Override
        public void onAdLeftApplication(InlineAdView view) {
            int step = branchState + 49;
            branchSeed = step % 128;
            if (step % 2 == 0) {
                outer.invokeCallback2(this, this.ctx,
                    decryptString("")
                    .intern(), view);
                if (this.delegate != null) {
                    this.delegate.onAdLeftApplication(view);
                }
            } else {
                outer.invokeCallback2(this, this.ctx,
                    decryptString("")
                    .intern(), view);
                if (this.delegate != null) {
                    this.delegate.onAdLeftApplication(view);
                }
            }
            // These counter updates run whether or not a delegate was present, unlike most methods
            // here, which return early.
            step = branchSeed + 5;
            branchState = step % 128;
        }
        /**
         * Refresh is reported, then forwarded. The parity of step picks which of two reporting
         * paths builds the call.
         */
        @Override
        public void onAdRefreshed(InlineAdView view) {
            int step = branchState + 87;
            branchSeed = step % 128;
            if (step % 2 != 0) {
                outer.invokeCallback2(this, this.ctx,
                    decryptString("")
                    .intern(), view);
                if (this.delegate != null) {
                    this.delegate.onAdRefreshed(view);
                }
            } else {
                String event = decryptString("").intern();
                Object[] args = new Object[0];
                args[0] = view;
                outer.invokeCallback2(this, this.ctx, event, args);
                if (this.delegate != null) {
                    this.delegate.onAdRefreshed(view);
                }
            }
            step = branchState + 85;
            branchSeed = step % 128;
        }
        /**
         * All four values are handed on as the same references to both the script callback and the
         * delegate. A change that the script makes to the arguments map is therefore visible to
         * the delegate.
         */
        @Override
        public void onEvent(InlineAdView view, String source,
                String eventId, Map<String, Object> arguments) {
            int step = branchState + 31;
            branchSeed = step % 128;
            outer.invokeCallback2(this, this.ctx,
                decryptString("")
                .intern(), view, source, eventId, arguments);
            // Forwarding uses the same argument order as the SDK callback: view, source, eventId,
            // arguments.
            if (this.delegate != null) {
                step = branchSeed + 3;
                branchState = step % 128;
                this.delegate.onEvent(view, source, eventId, arguments);
            }
            step = branchSeed + 3;
            branchState = step % 128;
        }

        /**
         * This is the Supplier accessor. It returns the listener this wrapper was built around,
         * which is null when the wrapper was created without one.
         */
        @Override
        public final Object getWrapped() {
            int step = branchSeed + 63;
            branchState = step % 128;
            InlineAdView.InlineAdListener listener;
            if (step % 2 == 0) {
                listener = this.delegate;
            } else {
                listener = this.delegate;
                ((InlineListenerWrapper) null).superHashCode();
            }
            step = branchState + 63;
            branchSeed = step % 128;
            return listener;
        }

        /**
         * Decodes an event name. Null or empty input returns an empty string before any decoding.
         * Otherwise the chars go through CharCipher.decrypt with stringKey. Each char from index 4
         * on is then XORed with one of the first four decoded chars (index i % 4) and with (i - 4)
         * * stringKey cut to 16 bits. Only the chars after the first four are returned. For
         * example, 10 decoded chars give a 6-char result, where index 5 is mixed with decoded[1]
         * and 1 * stringKey.
         */
        private static String decryptString(String encoded) {
            if (encoded == null || encoded.isEmpty()) return "";
            Object source = encoded;
            int step = branchSeed + 85;
            branchState = step % 128;
            if (step % 2 != 0) {
                int trap = 13 / 0;
            }
            if (encoded != null) {
                step = branchState + 95;
                branchSeed = step % 128;
                source = encoded.toCharArray();
            }
            // source always holds a char array at this point, because null input returned at the
            // top of the method.
            char[] chars = (char[]) source;
            char[] decoded = CharCipher.decrypt(stringKey, chars);
            // The first four decoded chars are never rewritten. They serve as the rolling key for
            // every later index and are dropped from the returned string.
            for (int i = 4; i < decoded.length; i++) {
                decoded[i] = (char) (decoded[i] ^ decoded[i % 4] ^ (i - 4) * stringKey);
            }
            // A decoded array shorter than four chars gives a negative count here. String's
            // constructor then throws IndexOutOfBoundsException instead of returning.
            return new String(decoded, 4, decoded.length - 4);
        }

        /**
         * Exposes Object's identity-based hashCode through super, bypassing any override.
         */
        private int superHashCode() {
            return super.hashCode();
        }

        /**
         * This is the enclosing agent captured at construction. Every report goes through its
         * invokeCallback2, so events reach the host the agent was built with.
         */
        private VerizonAdsAgent outer = VerizonAdsAgent.this;

        /**
         * The app's own listener, or null. Each callback checks it before forwarding.
         */
        private InlineAdView.InlineAdListener delegate;
        /**
         * The opaque context given to the factory. It is passed back unchanged with every report.
         */
        private EventCallback ctx;

        /**
         * These counters and the key are static, so all InlineListenerWrapper instances share
         * them. They are separate from the outer class's counters of the same names.
         */
        private static int branchSeed = 1;
        private static int branchState;
        private static long stringKey = 2075676231875537306L;
    }
    /**
     * Wraps an InlineAdAdapter.InlineAdAdapterListener, the adapter-level listener whose callbacks
     * take no view. Reports therefore carry only the event name, except onError, which adds the
     * ErrorInfo.
     */
    class InlineAdapterListenerWrapper implements Supplier,
                                                  InlineAdAdapter.InlineAdAdapterListener {

        /**
         * The delegate may be null, so that events are reported but not forwarded. ctx is passed
         * back unchanged on every report.
         */
        InlineAdapterListenerWrapper(InlineAdAdapter.InlineAdAdapterListener delegate,
                EventCallback ctx) {
            this.delegate = delegate;
            this.ctx = ctx;
        }

        /**
         * The collapse is reported before the null check, so the report happens even when no
         * delegate exists.
         */
        @Override
        public void onCollapsed() {
            outer.invokeCallback2(this, this.ctx,
                decryptString("")
                .intern());
            if (this.delegate != null) {
                int step = branchSeed + 3;
                branchState = step % 128;
                if (step % 2 != 0) {
                    this.delegate.onCollapsed();
                    int trap = 97 / 0;
                } else {
                    this.delegate.onCollapsed();
                }
            }
            int step = branchState + 5;
            branchSeed = step % 128;
        }
        /**
         * Both parity branches report the expansion and return early on a null delegate. Only when
         * a delegate exists does control reach the forwarding call and the counter update.
         */
        @Override
        public void onExpanded() {
            int step = branchSeed + 101;
            branchState = step % 128;
            if (step % 2 != 0) {
                outer.invokeCallback2(this, this.ctx,
                    decryptString("")
                    .intern(), new Object[1]);
                if (this.delegate == null) {
                    return;
                }
            } else {
                outer.invokeCallback2(this, this.ctx,
                    decryptString("")
                    .intern());
                if (this.delegate == null) {
                    return;
                }
            }
            this.delegate.onExpanded();
            step = branchSeed + 7;
            branchState = step % 128;
        }
        /**
         * The resize is reported unconditionally, then forwarded inside the null check. Both
         * parity branches call the delegate's onResized once.
         */
        @Override
        public void onResized() {
            outer.invokeCallback2(this, this.ctx,
                decryptString("")
                .intern());
            if (this.delegate != null) {
                int step = branchState + 51;
                branchSeed = step % 128;
                if (step % 2 != 0) {
                    this.delegate.onResized();
                } else {
                    this.delegate.onResized();
                    int trap = 9 / 0;
                }
                step = branchState + 101;
                branchSeed = step % 128;
            }
        }
        /**
         * The click is reported, then forwarded when a delegate is set. The counter update
         * afterwards runs either way.
         */
        @Override
        public void onClicked() {
            int step = branchState + 103;
            branchSeed = step % 128;
            outer.invokeCallback2(this, this.ctx,
                decryptString("")
                .intern());
            if (this.delegate != null) {
                this.delegate.onClicked();
            }
            step = branchSeed + 53;
            branchState = step % 128;
            if (step % 2 == 0) {
                return;
            }
            int length = ((Object[]) null).length;
        }
        /**
         * Leaving the application is reported and then forwarded. There is no parity branch here,
         * so the path is the same on every call.
         */
        @Override
        public void onAdLeftApplication() {
            int step = branchSeed + 49;
            branchState = step % 128;
            outer.invokeCallback2(this, this.ctx,
                decryptString("")
                .intern());
            if (this.delegate != null) {
                this.delegate.onAdLeftApplication();
            }
            step = branchState + 69;
            branchSeed = step % 128;
        }
        /**
         * The ErrorInfo reaches both the report and the delegate as the same reference. The two
         * parity branches are identical in effect.
         */
        @Override
        public void onError(ErrorInfo info) {
            int step = branchState + 43;
            branchSeed = step % 128;
            if (step % 2 != 0) {
                outer.invokeCallback2(this, this.ctx,
                    decryptString("")
                    .intern(), info);
                if (this.delegate != null) {
                    this.delegate.onError(info);
                }
            } else {
                outer.invokeCallback2(this, this.ctx,
                    decryptString("")
                    .intern(), info);
                if (this.delegate != null) {
                    this.delegate.onError(info);
                }
            }
            step = branchSeed + 119;
            branchState = step % 128;
            if (step % 2 != 0) {
                ((InlineAdapterListenerWrapper) null).superHashCode();
            }
        }

        /**
         * Returns the adapter listener supplied at construction, possibly null. Reading it has no
         * side effect beyond the counter updates.
         */
        @Override
        public final Object getWrapped() {
            int step = branchState + 61;
            branchSeed = step % 128;
            InlineAdAdapter.InlineAdAdapterListener listener = this.delegate;
            step = branchState + 95;
            branchSeed = step % 128;
            return listener;
        }

        /**
         * Uses the same decoding scheme as the inline view wrapper, with this class's own
         * stringKey. Null or empty input yields an empty string. Otherwise CharCipher output from
         * index 4 on is XORed with decoded[index % 4] and (index - 4) * stringKey, and the first
         * four chars are dropped.
         */
        private static String decryptString(String encoded) {
            if (encoded == null || encoded.isEmpty()) return "";
            Object source = encoded;
            if (encoded != null) {
                int step = branchState + 7;
                branchSeed = step % 128;
                source = encoded.toCharArray();
            }
            char[] chars = (char[]) source;
            char[] decoded = CharCipher.decrypt(stringKey, chars);
            int index = 4;
            while (index < decoded.length) {
                int step = branchState + 27;
                branchSeed = step % 128;
                if (step % 2 == 0) {
                    decoded[index] = (char) ((decoded[index] | decoded[index >>> 3]) & (index >>> 4 & stringKey));
                    index += 123;
                    continue;
                }
                // For example, index 6 is XORed with decoded[2] and 2 * stringKey, cut to a char.
                // Then index advances by one.
                decoded[index] = (char) (decoded[index] ^ decoded[index % 4] ^ (index - 4) * stringKey);
                index++;
            }
            // As in the other variant, fewer than four decoded chars make the count negative, and
            // the String constructor throws.
            return new String(decoded, 4, decoded.length - 4);
        }

        private int superHashCode() {
            return super.hashCode();
        }

        /**
         * This is the enclosing agent captured at construction. All reports from this wrapper go
         * through it.
         */
        private VerizonAdsAgent outer = VerizonAdsAgent.this;

        /**
         * The wrapped adapter listener. When it is null, every callback stops after reporting.
         */
        private InlineAdAdapter.InlineAdAdapterListener delegate;
        private EventCallback ctx;

        /**
         * The counters and key are static and shared by every instance of this wrapper class only.
         */
        private static int branchSeed = 1;
        private static int branchState;
        private static long stringKey = 4226398401368777896L;
    }
    /**
     * Wraps an InterstitialAdAdapter.InterstitialAdAdapterListener, which covers shown, error,
     * click, leave-app, close and custom events from an interstitial adapter.
     */
    class InterstitialAdapterWrapper implements Supplier,
                                                InterstitialAdAdapter.InterstitialAdAdapterListener {

        /**
         * The delegate may be null. ctx is echoed back unchanged with every report.
         */
        InterstitialAdapterWrapper(InterstitialAdAdapter.InterstitialAdAdapterListener delegate,
                EventCallback ctx) {
            this.delegate = delegate;
            this.ctx = ctx;
        }

        /**
         * Showing is reported before the null check. The forwarding branch then runs only with a
         * delegate, and the final counter update runs in every case.
         */
        @Override
        public void onShown() {
            outer.invokeCallback2(this, this.ctx,
                decryptString("")
                .intern());
            if (this.delegate != null) {
                int step = branchState + 69;
                branchSeed = step % 128;
                if (step % 2 == 0) {
                    this.delegate.onShown();
                    int trap = 69 / 0;
                } else {
                    this.delegate.onShown();
                }
                step = branchSeed + 3;
                branchState = step % 128;
            }
            int step = branchSeed + 47;
            branchState = step % 128;
        }
        /**
         * The ErrorInfo is reported first and then handed to the delegate unchanged when one
         * exists.
         */
        @Override
        public void onError(ErrorInfo info) {
            outer.invokeCallback2(this, this.ctx,
                decryptString("")
                .intern(), info);
            if (this.delegate != null) {
                int step = branchSeed + 95;
                branchState = step % 128;
                if (step % 2 == 0) {
                    this.delegate.onError(info);
                } else {
                    this.delegate.onError(info);
                    int trap = 51 / 0;
                }
                step = branchSeed + 93;
                branchState = step % 128;
            }
            int step = branchSeed + 17;
            branchState = step % 128;
        }
        /**
         * The click is reported, then forwarded. The counter update inside the check runs only
         * when there is a delegate.
         */
        @Override
        public void onClicked() {
            int step = branchSeed + 107;
            branchState = step % 128;
            outer.invokeCallback2(this, this.ctx,
                decryptString("")
                .intern());
            if (this.delegate != null) {
                step = branchState + 113;
                branchSeed = step % 128;
                this.delegate.onClicked();
            }
        }
        /**
         * Both branches report the same name and return on a null delegate. The delegate's
         * onAdLeftApplication is reached only after a report.
         */
        @Override
        public void onAdLeftApplication() {
            int step = branchSeed + 51;
            branchState = step % 128;
            if (step % 2 != 0) {
                outer.invokeCallback2(this, this.ctx,
                    decryptString("")
                    .intern());
                if (this.delegate == null) {
                    return;
                }
            } else {
                outer.invokeCallback2(this, this.ctx,
                    decryptString("")
                    .intern());
                if (this.delegate == null) {
                    return;
                }
            }
            this.delegate.onAdLeftApplication();
            step = branchSeed + 15;
            branchState = step % 128;
        }
        /**
         * Closing is reported before the delegate's onClosed. A close event is therefore visible
         * to the script even when the app registered no listener.
         */
        @Override
        public void onClosed() {
            int step = branchSeed + 107;
            branchState = step % 128;
            outer.invokeCallback2(this, this.ctx,
                decryptString("")
                .intern());
            if (this.delegate != null) {
                step = branchSeed + 15;
                branchState = step % 128;
                this.delegate.onClosed();
            }
        }
        /**
         * source, eventId and the arguments map go by reference to both the report and the
         * delegate, in the SDK's order.
         */
        @Override
        public void onEvent(String source, String eventId,
                Map<String, Object> arguments) {
            int step = branchSeed + 115;
            branchState = step % 128;
            outer.invokeCallback2(this, this.ctx,
                decryptString("")
                .intern(), source, eventId, arguments);
            if (this.delegate != null) {
                step = branchState + 33;
                branchSeed = step % 128;
                this.delegate.onEvent(source, eventId, arguments);
            }
        }

        /**
         * Returns the original adapter listener, possibly null, so code holding the wrapper can
         * reach it.
         */
        @Override
        public final Object getWrapped() {
            int step = branchState + 47;
            branchSeed = step % 128;
            InterstitialAdAdapter.InterstitialAdAdapterListener listener = this.delegate;
            step = branchSeed + 31;
            branchState = step % 128;
            return listener;
        }

        /**
         * Decodes a name whose first char is a per-string seed. Output char i-1 is input char i
         * XORed with i * seed and with stringKey, cut to 16 bits, so the result is one char
         * shorter than the input. For example, a 5-char input yields 4 chars, the second being
         * chars[2] ^ 2 * first ^ stringKey.
         */
        private static String decryptString(String encoded) {
            if (encoded == null || encoded.isEmpty()) return "";
            Object source = encoded;
            int step = branchSeed + 29;
            branchState = step % 128;
            if (encoded != null) {
                step = branchState + 5;
                branchSeed = step % 128;
                source = encoded.toCharArray();
            }
            char[] chars = (char[]) source;
            // Empty input returned at the top of the method, so index 0 always exists here.
            char first = chars[0];
            char[] decoded = new char[chars.length - 1];
            step = branchState + 9;
            branchSeed = step % 128;
            for (int i = 1; i < chars.length; i++) {
                step = branchSeed + 43;
                branchState = step % 128;
                decoded[i - 1] = (char) (chars[i] ^ i * first ^ stringKey);
            }
            return new String(decoded);
        }

        /**
         * This is the enclosing agent captured at construction. Reports go through its
         * invokeCallback2.
         */
        private VerizonAdsAgent outer = VerizonAdsAgent.this;

        /**
         * The wrapped interstitial adapter listener, or null when only reporting is wanted.
         */
        private InterstitialAdAdapter.InterstitialAdAdapterListener delegate;
        private EventCallback ctx;

        /**
         * These static counters and this key belong to this wrapper class and are shared by all
         * its instances.
         */
        private static int branchSeed = 1;
        private static int branchState;
        private static long stringKey = -3537385535856908917L;
    }
    /**
     * Wraps an InterstitialAd.InterstitialAdListener, whose callbacks each carry the
     * InterstitialAd. Events are reported with that ad as their first argument.
     */
    class InterstitialListenerWrapper implements Supplier,
                                                 InterstitialAd.InterstitialAdListener {

        /**
         * The delegate may be null. ctx is stored for every later report.
         */
        InterstitialListenerWrapper(InterstitialAd.InterstitialAdListener delegate,
                EventCallback ctx) {
            this.delegate = delegate;
            this.ctx = ctx;
        }

        /**
         * The ad and ErrorInfo are reported in that order and then forwarded in the same order
         * when a delegate exists.
         */
        @Override
        public void onError(InterstitialAd ad, ErrorInfo info) {
            int step = branchSeed + 109;
            branchState = step % 128;
            outer.invokeCallback2(this, this.ctx,
                decryptString("", "", '\ub057', 0, "")
                .intern(), ad, info);
            if (this.delegate != null) {
                step = branchState + 109;
                branchSeed = step % 128;
                boolean even = step % 2 == 0;
                this.delegate.onError(ad, info);
                if (even) {
                    ((InterstitialListenerWrapper) null).superHashCode();
                }
            }
        }
        /**
         * The parity of step selects one of two reporting paths. Either way a null delegate
         * returns right after the report, before the forwarding step below.
         */
        @Override
        public void onShown(InterstitialAd ad) {
            int step = branchSeed + 61;
            branchState = step % 128;
            if (step % 2 == 0) {
                outer.invokeCallback2(this, this.ctx,
                    decryptString("", "", '\u03da', 0, "")
                    .intern(), ad);
                if (this.delegate == null) {
                    return;
                }
            } else {
                String event = decryptString("", "", '\u03da', 1, "").intern();
                Object[] args = new Object[0];
                args[1] = ad;
                outer.invokeCallback2(this, this.ctx, event, args);
                if (this.delegate == null) {
                    return;
                }
            }
            step = branchSeed + 87;
            branchState = step % 128;
            if (step % 2 != 0) {
                this.delegate.onShown(ad);
                int length = ((Object[]) null).length;
            } else {
                this.delegate.onShown(ad);
            }
        }
        /**
         * Both branches report closing with the ad and the same decode arguments. The delegate's
         * onClosed is reached only when it is non-null.
         */
        @Override
        public void onClosed(InterstitialAd ad) {
            int step = branchSeed + 35;
            branchState = step % 128;
            if (step % 2 == 0) {
                outer.invokeCallback2(this, this.ctx,
                    decryptString("", "", '\u8471', -463073075, "")
                    .intern(), ad);
                if (this.delegate == null) {
                    return;
                }
            } else {
                outer.invokeCallback2(this, this.ctx,
                    decryptString("", "", '\u8471', -463073075, "")
                    .intern(), ad);
                if (this.delegate == null) {
                    return;
                }
            }
            this.delegate.onClosed(ad);
            step = branchState + 37;
            branchSeed = step % 128;
        }
        /**
         * The click is reported with the ad, then forwarded. The counter updates after the check
         * run whether or not a delegate exists.
         */
        @Override
        public void onClicked(InterstitialAd ad) {
            outer.invokeCallback2(this, this.ctx,
                decryptString("", "", '\u5759', 0, "")
                .intern(), ad);
            if (this.delegate != null) {
                int step = branchSeed + 25;
                branchState = step % 128;
                this.delegate.onClicked(ad);
            }
            int step = branchSeed + 61;
            branchState = step % 128;
            if (step % 2 == 0) {
                return;
            }
            ((InterstitialListenerWrapper) null).superHashCode();
        }
        /**
         * Leaving the application is reported with the ad. Control reaches the forwarding call
         * below only if a delegate was given.
         */
        @Override
        public void onAdLeftApplication(InterstitialAd ad) {
            int step = branchSeed + 109;
            branchState = step % 128;
            if (step % 2 == 0) {
                outer.invokeCallback2(this, this.ctx,
                    decryptString("", "", '\u39cd', 0, "")
                    .intern(), ad);
                if (this.delegate == null) {
                    return;
                }
            } else {
                String event = decryptString("", "", '\u39cd', 1, "").intern();
                Object[] args = new Object[0];
                args[0] = ad;
                outer.invokeCallback2(this, this.ctx, event, args);
                if (this.delegate == null) {
                    return;
                }
            }
            this.delegate.onAdLeftApplication(ad);
            step = branchSeed + 67;
            branchState = step % 128;
        }
        /**
         * The argument array is built in the same order as the delegate call, as ad, source,
         * eventId and arguments, so positions in the report match the listener's parameters.
         */
        @Override
        public void onEvent(InterstitialAd ad, String source,
                String eventId, Map<String, Object> arguments) {
            int step = branchState + 9;
            branchSeed = step % 128;
            String event = decryptString("", "", '\ue8f6', 0, "").intern();
            Object[] args = new Object[4];
            args[0] = ad;
            args[1] = source;
            args[2] = eventId;
            args[3] = arguments;
            outer.invokeCallback2(this, this.ctx, event, args);
            if (this.delegate != null) {
                step = branchSeed + 13;
                branchState = step % 128;
                boolean odd = step % 2 != 0;
                this.delegate.onEvent(ad, source, eventId, arguments);
                if (odd) {
                    int trap = 80 / 0;
                }
            }
        }

        /**
         * Returns the listener given at construction, possibly null. Both parity paths read the
         * same field.
         */
        @Override
        public final Object getWrapped() {
            int step = branchSeed + 87;
            branchState = step % 128;
            InterstitialAd.InterstitialAdListener listener;
            if (step % 2 != 0) {
                listener = this.delegate;
                int length = ((Object[]) null).length;
            } else {
                listener = this.delegate;
            }
            return listener;
        }

        /**
         * Decodes with a rolling key. keySeed and stateSeed are copied by clone, so their source
         * arrays are left unchanged. key[0] is XORed with mask and state[2] is raised by shift.
         * For each index, CharMixer.mixStep first updates key and state, then the output char is
         * data[i] XORed with key[(i + 3) % 4], xorKey, xorSeed and keyChar. For example, i = 0
         * uses key[3] and i = 1 uses key[0].
         */
        private static String decryptString(String encoded, String stateSeed, char mask, int shift, String keySeed) {
            if (encoded == null || encoded.isEmpty()) return "";
            Object source = encoded;
            int step = branchState + 61;
            branchSeed = step % 128;
            char[] keyChars = keySeed != null ? keySeed.toCharArray() : null;
            char[] stateChars = stateSeed != null ? stateSeed.toCharArray() : null;
            if (encoded != null) {
                step = branchState + 113;
                branchSeed = step % 128;
                source = encoded.toCharArray();
            }
            char[] data = (char[]) source;
            // Non-empty input with a null keySeed or stateSeed fails here with a
            // NullPointerException. A keySeed with no chars, or a stateSeed shorter than three
            // chars, fails at the index writes just below.
            char[] key = keyChars.clone();
            char[] state = stateChars.clone();
            key[0] = (char) (mask ^ key[0]);
            state[2] += (char) shift;
            int length = data.length;
            char[] decoded = new char[length];
            // Each step depends on the key and state left by the step before, so chars must be
            // decoded in order from index 0 and cannot be decoded alone.
            for (int i = 0; i < length; i++) {
                CharMixer.mixStep(key, state, i);
                decoded[i] = (char) (data[i] ^ key[(i + 3) % 4] ^ xorKey ^ xorSeed ^ keyChar);
            }
            return new String(decoded);
        }

        private int superHashCode() {
            return super.hashCode();
        }

        /**
         * This is the enclosing agent captured at construction. Reports go through its
         * invokeCallback2.
         */
        private VerizonAdsAgent outer = VerizonAdsAgent.this;

        /**
         * The wrapped interstitial listener, or null. Each callback checks it after reporting.
         */
        private InterstitialAd.InterstitialAdListener delegate;
        private EventCallback ctx;

        /**
         * These static values are shared by every instance and feed into each decoded char
         * alongside the rolling key.
         */
        private static char keyChar = '\u19ae';
        private static int branchSeed = 1;
        private static int branchState;
        private static long xorKey;
        private static int xorSeed;
    }
    /**
     * Wraps a VASTController.VASTControllerListener covering video completion, clicks, leaving the
     * app and close. Each event is reported with no payload before forwarding.
     */
    class VastListenerWrapper implements Supplier,
                                         VASTController.VASTControllerListener {

        /**
         * The delegate may be null. ctx is returned to the host with every report.
         */
        VastListenerWrapper(VASTController.VASTControllerListener delegate,
                EventCallback ctx) {
            this.delegate = delegate;
            this.ctx = ctx;
        }

        /**
         * Both parity branches report completion and return on a null delegate. Forwarding and the
         * final counter update happen only with a delegate.
         */
        @Override
        public void onVideoComplete() {
            int step = branchState + 39;
            branchSeed = step % 128;
            if (step % 2 == 0) {
                outer.invokeCallback2(this, this.ctx,
                    decryptString('\0', 1, 81)
                    .intern(), new Object[1]);
                if (this.delegate == null) {
                    return;
                }
            } else {
                outer.invokeCallback2(this, this.ctx,
                    decryptString('\0', 38, 74)
                    .intern());
                if (this.delegate == null) {
                    return;
                }
            }
            this.delegate.onVideoComplete();
            step = branchState + 89;
            branchSeed = step % 128;
        }
        /**
         * The click is reported, then forwarded when a delegate exists. The trailing counter
         * update runs in every case.
         */
        @Override
        public void onClicked() {
            int step = branchSeed + 45;
            branchState = step % 128;
            outer.invokeCallback2(this, this.ctx,
                decryptString('\u8121', 32, 0)
                .intern());
            if (this.delegate != null) {
                step = branchSeed + 95;
                branchState = step % 128;
                if (step % 2 == 0) {
                    this.delegate.onClicked();
                } else {
                    this.delegate.onClicked();
                    int trap = 37 / 0;
                }
            }
            step = branchSeed + 27;
            branchState = step % 128;
        }
        /**
         * Leaving the application is reported first. The delegate call and its counter updates sit
         * together inside the null check.
         */
        @Override
        public void onAdLeftApplication() {
            outer.invokeCallback2(this, this.ctx,
                decryptString('\udad7', 42, 32)
                .intern());
            if (this.delegate != null) {
                int step = branchSeed + 43;
                branchState = step % 128;
                this.delegate.onAdLeftApplication();
                step = branchState + 119;
                branchSeed = step % 128;
            }
        }
        /**
         * Close is reported before the delegate's close runs, so the host learns of the close even
         * if the delegate throws.
         */
        @Override
        public void close() {
            int step = branchSeed + 47;
            branchState = step % 128;
            outer.invokeCallback2(this, this.ctx,
                decryptString('\0', 28, 112)
                .intern());
            if (this.delegate != null) {
                step = branchState + 111;
                branchSeed = step % 128;
                if (step % 2 != 0) {
                    this.delegate.close();
                } else {
                    this.delegate.close();
                    ((VastListenerWrapper) null).superHashCode();
                }
            }
        }

        /**
         * Returns the VAST listener given at construction, possibly null.
         */
        @Override
        public final Object getWrapped() {
            int step = branchSeed + 49;
            branchState = step % 128;
            VASTController.VASTControllerListener listener;
            if (step % 2 != 0) {
                listener = this.delegate;
                int trap = 61 / 0;
            } else {
                listener = this.delegate;
            }
            step = branchState + 29;
            branchSeed = step % 128;
            if (step % 2 == 0) {
                int trap = 23 / 0;
                return listener;
            }
            return listener;
        }

        /**
         * Reads length chars of stringPool starting at offset. Char i becomes pool[offset + i]
         * XORed with i * stringKey, cut to 16 bits, and with key. A slice ending past the pool
         * returns an empty string instead of throwing. For example, offset 81 and length 1 read
         * only stringPool[81].
         */
        private static String decryptString(char key, int length, int offset) {
            if (offset + length > stringPool.length) return "";
            char[] chars = new char[length];
            int step = branchSeed + 71;
            branchState = step % 128;
            for (int i = 0; i < length; i++) {
                step = branchSeed + 85;
                branchState = step % 128;
                chars[i] = (char) (stringPool[offset + i] ^ i * stringKey ^ key);
            }
            return new String(chars);
        }

        private int superHashCode() {
            return super.hashCode();
        }

        /**
         * This is the enclosing agent captured at construction, used for every report.
         */
        private VerizonAdsAgent outer = VerizonAdsAgent.this;

        /**
         * The wrapped VAST listener, or null when events are only reported.
         */
        private VASTController.VASTControllerListener delegate;
        private EventCallback ctx;

        /**
         * These static counters, the pool and the key are shared by every instance of this wrapper
         * class.
         */
        private static int branchSeed = 1;
        private static int branchState;
        private static char[] stringPool = {};
        private static long stringKey = 7981052753940934228L;
    }
    /**
     * Wraps a WebController.WebControllerListener, whose callbacks cover click, leave-app, error,
     * expand, resize, close and unload. Each is reported before being passed on.
     */
    class WebListenerWrapper implements Supplier,
                                        WebController.WebControllerListener {

        /**
         * The delegate may be null. ctx is echoed back with every report.
         */
        WebListenerWrapper(WebController.WebControllerListener delegate,
                EventCallback ctx) {
            this.delegate = delegate;
            this.ctx = ctx;
        }

        /**
         * Both parity branches report the click and then forward it. They differ only in the slice
         * passed to decryptString.
         */
        @Override
        public void onClicked() {
            int step = branchSeed + 65;
            branchState = step % 128;
            if (step % 2 == 0) {
                outer.invokeCallback2(this, this.ctx,
                    decryptString('\u817b', 31, 0)
                    .intern());
                if (this.delegate != null) {
                    this.delegate.onClicked();
                }
            } else {
                outer.invokeCallback2(this, this.ctx,
                    decryptString('\u817b', 122, 1)
                    .intern());
                if (this.delegate != null) {
                    this.delegate.onClicked();
                }
            }
            step = branchSeed + 27;
            branchState = step % 128;
            if (step % 2 == 0) {
                return;
            }
            ((WebListenerWrapper) null).superHashCode();
        }
        /**
         * Leaving the application is reported unconditionally, then forwarded inside the null
         * check.
         */
        @Override
        public void onAdLeftApplication() {
            int step = branchState + 75;
            branchSeed = step % 128;
            outer.invokeCallback2(this, this.ctx,
                decryptString('\0', 41, 31)
                .intern());
            if (this.delegate != null) {
                step = branchState + 11;
                branchSeed = step % 128;
                boolean odd = step % 2 != 0;
                this.delegate.onAdLeftApplication();
                if (!odd) {
                    ((WebListenerWrapper) null).superHashCode();
                }
            }
        }
        /**
         * The ErrorInfo is reported and forwarded by reference in both parity branches.
         */
        @Override
        public void onError(ErrorInfo info) {
            int step = branchSeed + 59;
            branchState = step % 128;
            if (step % 2 != 0) {
                outer.invokeCallback2(this, this.ctx,
                    decryptString('\0', 65, 33)
                    .intern(), info);
                if (this.delegate != null) {
                    this.delegate.onError(info);
                }
            } else {
                outer.invokeCallback2(this, this.ctx,
                    decryptString('\0', 29, 99)
                    .intern(), info);
                if (this.delegate != null) {
                    this.delegate.onError(info);
                }
            }
            step = branchState + 117;
            branchSeed = step % 128;
            if (step % 2 == 0) {
                int trap = 87 / 0;
            }
        }
        /**
         * Both branches report the expansion and return on a null delegate. The delegate's expand
         * and the counter update run only when a delegate exists.
         */
        @Override
        public void expand() {
            int step = branchSeed + 15;
            branchState = step % 128;
            if (step % 2 != 0) {
                outer.invokeCallback2(this, this.ctx,
                    decryptString('\u0704', 20, 11419)
                    .intern());
                if (this.delegate == null) {
                    return;
                }
            } else {
                outer.invokeCallback2(this, this.ctx,
                    decryptString('\u0704', 28, 128)
                    .intern());
                if (this.delegate == null) {
                    return;
                }
            }
            this.delegate.expand();
            step = branchSeed + 49;
            branchState = step % 128;
        }
        /**
         * Resize follows the same shape as expand. The report comes first, then an early return
         * without a delegate, then forwarding.
         */
        @Override
        public void resize() {
            int step = branchSeed + 25;
            branchState = step % 128;
            if (step % 2 != 0) {
                outer.invokeCallback2(this, this.ctx,
                    decryptString('\uc10c', 77, 25754)
                    .intern(), new Object[1]);
                if (this.delegate == null) {
                    return;
                }
            } else {
                outer.invokeCallback2(this, this.ctx,
                    decryptString('\uc10c', 28, 156)
                    .intern());
                if (this.delegate == null) {
                    return;
                }
            }
            this.delegate.resize();
            step = branchSeed + 113;
            branchState = step % 128;
        }
        /**
         * Close is reported with no parity branch. The delegate call and its counter updates
         * happen together inside the null check.
         */
        @Override
        public void close() {
            outer.invokeCallback2(this, this.ctx,
                decryptString('\u91ba', 27, 72)
                .intern());
            if (this.delegate != null) {
                int step = branchSeed + 5;
                branchState = step % 128;
                this.delegate.close();
                step = branchState + 105;
                branchSeed = step % 128;
            }
        }
        /**
         * Unload is reported through one of two branches, then forwarded only when a delegate is
         * set.
         */
        @Override
        public void unload() {
            int step = branchSeed + 101;
            branchState = step % 128;
            if (step % 2 == 0) {
                outer.invokeCallback2(this, this.ctx,
                    decryptString('\u8725', 28, 184)
                    .intern());
                if (this.delegate == null) {
                    return;
                }
            } else {
                outer.invokeCallback2(this, this.ctx,
                    decryptString('\u8725', 48, 22621)
                    .intern());
                if (this.delegate == null) {
                    return;
                }
            }
            this.delegate.unload();
            step = branchSeed + 95;
            branchState = step % 128;
        }

        /**
         * Returns the web listener supplied at construction, possibly null.
         */
        @Override
        public final Object getWrapped() {
            int step = branchState + 33;
            branchSeed = step % 128;
            WebController.WebControllerListener listener;
            if (step % 2 != 0) {
                listener = this.delegate;
            } else {
                listener = this.delegate;
                ((WebListenerWrapper) null).superHashCode();
            }
            step = branchSeed + 83;
            branchState = step % 128;
            return listener;
        }

        /**
         * Uses the same slice decoding as the VAST wrapper over this class's own pool and key. A
         * slice past the end of the pool gives an empty string. Otherwise char i is pool[offset +
         * i] ^ i * stringKey ^ key, cut to a char.
         */
        private static String decryptString(char key, int length, int offset) {
            if (offset + length > stringPool.length) return "";
            int step = branchState + 117;
            branchSeed = step % 128;
            char[] chars = new char[length];
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (stringPool[offset + i] ^ i * stringKey ^ key);
            }
            String result = new String(chars);
            step = branchState + 95;
            branchSeed = step % 128;
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }

        /**
         * This is the enclosing agent captured at construction. Every report goes through it.
         */
        private VerizonAdsAgent outer = VerizonAdsAgent.this;

        /**
         * The wrapped web listener, or null.
         */
        private WebController.WebControllerListener delegate;
        private EventCallback ctx;

        /**
         * These static counters, the pool and the key are shared by every instance of this wrapper
         * class.
         */
        private static int branchSeed = 1;
        private static int branchState;
        private static char[] stringPool = {};
        private static long stringKey = -6299378667888245893L;
    }

    // Counters steering opaque branches; the null dereferences and divisions by zero they guard are deliberate traps.
    static int branchState;
    static int branchSeed = 1;

    /* OBFUSCATION */
    private static char[] obfuscatedToGuid;
    /**
     * The key mixed into every char that the outer decryptString produces, multiplied by the
     * char's index.
     */
    private static long obfuscationHash;

    /**
     * Both arguments go straight to ScriptBridge. The agent adds no instance state of its own.
     */
    public VerizonAdsAgent(String packageName, IAgent delegate) {
        super(packageName, delegate);
    }

    /* INITIALIZATION */
    static {
        // Fills the outer char pool once, when the class initializes. Any Throwable is rethrown
        // unchanged through sneakyThrow, so a failure here aborts class initialization instead of
        // leaving the pool unset.
        try {

            // ByteBuffer is big-endian by default, so each pair of Latin-1 bytes forms one char.
            // For example, 10 bytes give a buffer of 5 chars, and an odd trailing byte is not read
            // as a char.
            java.nio.CharBuffer data = ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer();
            // The pool is capped at 1327 chars. That is exactly where the last slice used here
            // ends: createHandlers reads 24 chars from offset 1303, and 1303 + 24 = 1327.
            char[] chars = new char[Math.min(1327, data.remaining())];
            data.get(chars, 0, chars.length);
            VerizonAdsAgent.obfuscatedToGuid = chars;
            VerizonAdsAgent.obfuscationHash = -2251848478630226063L;

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Looks up a decoded key and asks the agent's getFirstString for it against BuildConfig. Any
     * Throwable, including a failing lookup or a null agent, is caught and turns into a null
     * result.
     */
    @Override
    public final String computePlacement() {
        int step = branchSeed + 25;
        branchState = step % 128;
        boolean odd = step % 2 != 0;
        try {
            IAgent agent;
            String key;
            if (!odd) {
                agent = this.getAgent();
                key = decryptString('\ua966', 12, 0);
            } else {
                agent = this.getAgent();
                key = decryptString('\ua966', 120, 0);
            }
            // The key is interned before the lookup, so the call receives the canonical String
            // instance for that text.
            return agent.getFirstString(BuildConfig.class, key.intern());
        } catch (Throwable t) {
            return null;
        }
    }

    // class resolving
    @Override
    final Class findClass(String name) {
        // Resolves a name in two stages. The switch on hashCode narrows the candidates, then
        // equals against a decoded name confirms the match and sets index. Leaving the block with
        // break found skips the assignment of -1, while a hash collision with a different name
        // falls through to it. For example, a name with hash 19250561 that matches its decoded
        // text gets index 8, and the second switch returns InlineAdView.
        int index = 0;
        found: {
            switch (name.hashCode()) {
            case -1985702360:
                if (name.equals(decryptString('\uf1f1', 15, 58).intern())) {
                    index = 2;
                    break found;
                }
                break;
            case -1886126167:
                if (name.equals(decryptString('\u14e1', 44, 269).intern())) {
                    index = 9;
                    break found;
                }
                break;
            case -1770293112:
                if (name.equals(decryptString('\u92b8', 6, 500).intern())) {
                    index = 18;
                    break found;
                }
                break;
            case -1695562663:
                if (name.equals(decryptString('\0', 17, 632).intern())) {
                    index = 27;
                    break found;
                }
                break;
            case -1577933199:
                if (name.equals(decryptString('\u5155', 13, 373).intern())) {
                    index = 12;
                    break found;
                }
                break;
            case -1528173622:
                if (name.equals(decryptString('\u3769', 24, 811).intern())) {
                    index = 37;
                    break found;
                }
                break;
            case -1444943874:
                if (name.equals(decryptString('\u9e28', 18, 835).intern())) {
                    int step = branchSeed + 67;
                    branchState = step % 128;
                    if (step % 2 != 0) {
                        index = 4;
                        break found;
                    }
                    index = 38;
                    break found;
                }
                break;
            case -1282232751:
                if (name.equals(decryptString('\0', 24, 756).intern())) {
                    index = 35;
                    break found;
                }
                break;
            case -1275452944:
                if (name.equals(decryptString('\0', 13, 685).intern())) {
                    index = 30;
                    break found;
                }
                break;
            case -1247968508:
                if (name.equals(decryptString('\ud6d2', 45, 212).intern())) {
                    index = 7;
                    break found;
                }
                break;
            // A match here leaves index at its initial 0, which the second switch maps to
            // VASActivity.
            case -1093658057:
                if (name.equals(decryptString('\u38b2', 11, 12).intern())) {
                    break found;
                }
                break;
            case -1041559633:
                if (name.equals(decryptString('\u34ff', 15, 728).intern())) {
                    int step = branchSeed + 91;
                    branchState = step % 128;
                    index = 33;
                    break found;
                }
                break;
            case -934975289:
                if (name.equals(decryptString('\0', 23, 522).intern())) {
                    index = 20;
                    break found;
                }
                break;
            case -832601017:
                if (name.equals(decryptString('\0', 54, 73).intern())) {
                    index = 3;
                    break found;
                }
                break;
            case -744650788:
                if (name.equals(decryptString('\u286c', 22, 663).intern())) {
                    int step = branchSeed + 119;
                    branchState = step % 128;
                    index = 29;
                    break found;
                }
                break;
            case -716864842:
                if (name.equals(decryptString('\0', 9, 560).intern())) {
                    index = 22;
                    break found;
                }
                break;
            case -679258090:
                if (name.equals(decryptString('\0', 37, 386).intern())) {
                    index = 13;
                    break found;
                }
                break;
            case -550936197:
                if (name.equals(decryptString('\0', 12, 127).intern())) {
                    index = 4;
                    break found;
                }
                break;
            case -498709917:
                if (name.equals(decryptString('\uabf2', 22, 449).intern())) {
                    index = 16;
                    break found;
                }
                break;
            case -127691628:
                if (name.equals(decryptString('\uf99f', 29, 471).intern())) {
                    index = 17;
                    break found;
                }
                break;
            case 19250561:
                if (name.equals(decryptString('\uba54', 12, 257).intern())) {
                    index = 8;
                    break found;
                }
                break;
            case 21596390:
                if (name.equals(decryptString('\ub711', 31, 780).intern())) {
                    index = 36;
                    break found;
                }
                break;
            case 60535239:
                if (name.equals(decryptString('\0', 22, 587).intern())) {
                    index = 25;
                    break found;
                }
                break;
            case 316592339:
                if (name.equals(decryptString('\0', 9, 569).intern())) {
                    index = 23;
                    break found;
                }
                break;
            case 320151695:
                if (name.equals(decryptString('\0', 14, 435).intern())) {
                    index = 15;
                    break found;
                }
                break;
            case 545620633:
                if (name.equals(decryptString('\u72bd', 25, 853).intern())) {
                    int step = branchState + 75;
                    branchSeed = step % 128;
                    if (step % 2 != 0) {
                        index = 39;
                        break found;
                    }
                    index = 89;
                    break found;
                }
                break;
            case 658170611:
                if (name.equals(decryptString('\0', 15, 545).intern())) {
                    index = 21;
                    break found;
                }
                break;
            case 791823967:
                if (name.equals(decryptString('\udbe7', 21, 191).intern())) {
                    index = 6;
                    break found;
                }
                break;
            case 904737560:
                if (name.equals(decryptString('\u5b83', 52, 139).intern())) {
                    index = 5;
                    break found;
                }
                break;
            case 1082677956:
                if (name.equals(decryptString('\0', 21, 698).intern())) {
                    index = 31;
                    break found;
                }
                break;
            case 1195950358:
                if (name.equals(decryptString('\0', 23, 878).intern())) {
                    index = 40;
                    break found;
                }
                break;
            case 1229221076:
                if (name.equals(decryptString('\u4957', 13, 743).intern())) {
                    index = 34;
                    break found;
                }
                break;
            case 1327838359:
                if (name.equals(decryptString('\u7cfa', 23, 609).intern())) {
                    int step = branchState + 75;
                    branchSeed = step % 128;
                    if (step % 2 == 0) {
                        index = 125;
                        break found;
                    }
                    index = 26;
                    break found;
                }
                break;
            case 1379339461:
                if (name.equals(decryptString('\0', 42, 331).intern())) {
                    int step = branchState + 115;
                    branchSeed = step % 128;
                    index = 11;
                    break found;
                }
                break;
            case 1580628368:
                if (name.equals(decryptString('\0', 16, 506).intern())) {
                    int step = branchState + 47;
                    branchSeed = step % 128;
                    index = 19;
                    break found;
                }
                break;
            case 1629516599:
                if (name.equals(decryptString('\ubc1d', 9, 578).intern())) {
                    index = 24;
                    break found;
                }
                break;
            case 1715070728:
                if (name.equals(decryptString('\0', 14, 649).intern())) {
                    index = 28;
                    break found;
                }
                break;
            case 1785823050:
                if (name.equals(decryptString('\uf7e6', 18, 313).intern())) {
                    int step = branchSeed + 55;
                    branchState = step % 128;
                    index = 10;
                    break found;
                }
                break;
            case 1790335218:
                if (name.equals(decryptString('\u1776', 9, 719).intern())) {
                    index = 32;
                    break found;
                }
                break;
            case 1942105373:
                if (name.equals(decryptString('\0', 12, 423).intern())) {
                    index = 14;
                    break found;
                }
                break;
            case 2112693234:
                if (name.equals(decryptString('\0', 35, 23).intern())) {
                    int step = branchState + 111;
                    branchSeed = step % 128;
                    index = 1;
                    break found;
                }
                break;
            default:
                break;
            }
            // Reached only when no case confirmed a match, either because the hash was unknown or
            // because equals failed after a collision.
            index = -1;
        }
        // Indices come in pairs for the first seven classes, with 0 and 1 giving VASActivity up to
        // 12 and 13 giving VASAdsWebView. Each index from 14 to 40 names one class. Indices 35 to
        // 40 return this agent's own wrapper classes.
        switch (index) {
            case 0:
            case 1:
                return VASActivity.class;
            case 2:
            case 3:
                return WebViewActivity.class;
            case 4:
            case 5:
                return VASTActivity.class;
            case 6:
            case 7:
                return MRAIDExpandedActivity.class;
            case 8:
            case 9:
                return InlineAdView.class;
            case 10:
            case 11:
                return VASAdsMRAIDWebView.class;
            case 12:
            case 13:
                return VASAdsWebView.class;
            case 14:
                return CreativeInfo.class;
            case 15:
                return InterstitialAd.class;
            case 16:
                return InterstitialAd.InterstitialAdListener.class;
            case 17:
                return InterstitialAdAdapter.InterstitialAdAdapterListener.class;
            case 18:
                return VASAds.class;
            case 19:
                return InlineAdView.InlineAdListener.class;
            case 20:
                return InlineAdAdapter.InlineAdAdapterListener.class;
            case 21:
                return InlineAdAdapter.class;
            case 22:
                return AdContent.class;
            case 23:
                return AdSession.class;
            case 24:
                return DataStore.class;
            case 25:
                return InterstitialWebAdapter.class;
            case 26:
                return InterstitialVASTAdapter.class;
            case 27:
                return VASActivity.VASActivityConfig.class;
            case 28:
                return VASTController.class;
            case 29:
                return VASTController.VASTControllerListener.class;
            case 30:
                return WebController.class;
            case 31:
                return WebController.WebControllerListener.class;
            case 32:
                return Waterfall.class;
            case 33:
                return WaterfallResult.class;
            case 34:
                return VASTVideoView.class;
            case 35:
                return InterstitialListenerWrapper.class;
            case 36:
                return InterstitialAdapterWrapper.class;
            case 37:
                return VastListenerWrapper.class;
            case 38:
                return InlineListenerWrapper.class;
            case 39:
                return InlineAdapterListenerWrapper.class;
            case 40:
                return WebListenerWrapper.class;
            // Any other index, including -1, resolves to null, so callers must expect a null
            // Class.
            default: {
                int step = branchState + 103;
                branchSeed = step % 128;
                if (step % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return null;
            }
        }
    }

    // handlers by key
    @Override
    final Map<String, Handler2> createHandlers() {
        // Builds a fresh HashMap on each call. Its keys are interned decoded names and its values
        // are handlers. Thirteen entries use prebuilt handler classes and six are anonymous
        // handlers, each creating one wrapper type. If two keys decode to the same text, put keeps
        // the later handler.
        Map<String, Handler2> m = new HashMap<>();
        m.put(decryptString('\0', 9, 901).intern(), new VerizonAdsAgent$4());
        m.put(decryptString('\u8a79', 26, 910).intern(), new VerizonAdsAgent$14());
        m.put(decryptString('\0', 24, 936).intern(), new VerizonAdsAgent$12());
        m.put(decryptString('\0', 20, 960).intern(), new VerizonAdsAgent$13());
        m.put(decryptString('\u8682', 18, 980).intern(), new VerizonAdsAgent$15());
        m.put(decryptString('\0', 15, 998).intern(), new VerizonAdsAgent$19());
        m.put(decryptString('\0', 13, 1013).intern(), new VerizonAdsAgent$16());
        m.put(decryptString('\uf89a', 15, 1026).intern(), new VerizonAdsAgent$18());
        m.put(decryptString('\0', 31, 1041).intern(), new VerizonAdsAgent$17());
        m.put(decryptString('\0', 28, 1072).intern(), new VerizonAdsAgent$3());
        m.put(decryptString('\0', 10, 1100).intern(), new VerizonAdsAgent$1());
        m.put(decryptString('\ue1fd', 11, 1110).intern(), new VerizonAdsAgent$5());
        m.put(decryptString('\0', 25, 1121).intern(), new VerizonAdsAgent$2());
        // Captures this as a final local, so the anonymous handlers can pass the agent to the
        // static factories and bind each new wrapper to it.
        final VerizonAdsAgent agent = this;
        m.put(decryptString('\ue4a7', 30, 1146).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> args, EventCallback ctx) {
                // The first list element is cast to the listener type. An empty list throws
                // IndexOutOfBoundsException and a wrong type throws ClassCastException. A null
                // element gives a wrapper that only reports.
                return newInterstitialListenerWrapper(agent, (InterstitialAd.InterstitialAdListener) args.get(0), ctx);
            }
        });
        m.put(decryptString('\0', 37, 1176).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> participants, EventCallback ctx) {
                // This handler works the same way as the one above. It produces an
                // InterstitialAdapterWrapper bound to the captured agent and to the ctx supplied
                // with the call.
                return newInterstitialAdapterWrapper(agent, (InterstitialAdAdapter.InterstitialAdAdapterListener) participants.get(0), ctx);
            }
        });
        m.put(decryptString('\u8465', 31, 1213).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> participants, EventCallback ctx) {
                // Builds an InlineAdapterListenerWrapper from the first element, cast to the
                // inline adapter listener type.
                return newInlineAdapterListenerWrapper(agent, (InlineAdAdapter.InlineAdAdapterListener) participants.get(0), ctx);
            }
        });
        m.put(decryptString('\0', 29, 1244).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> participants, EventCallback ctx) {
                // Builds a WebListenerWrapper from the first element, cast to the web controller
                // listener type.
                return newWebListenerWrapper(agent, (WebController.WebControllerListener) participants.get(0), ctx);
            }
        });
        m.put(decryptString('\u728d', 30, 1273).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> participants, EventCallback ctx) {
                // Builds a VastListenerWrapper from the first element, cast to the VAST controller
                // listener type.
                return newVastListenerWrapper(agent, (VASTController.VASTControllerListener) participants.get(0), ctx);
            }
        });
        m.put(decryptString('\uc5bf', 24, 1303).intern(), new Handler2() {
            @Override
            public final Object handle(List<Object> participants, EventCallback ctx) {
                // Builds an InlineListenerWrapper from the first element, cast to the inline ad
                // listener type.
                return newInlineListenerWrapper(agent, (InlineAdView.InlineAdListener) participants.get(0), ctx);
            }
        });
        int step = branchState + 105;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            return m;
        }
        int length = ((Object[]) null).length;
        return m;
    }

    /**
     * Returns the site id straight from VASAds.getSiteId, with no caching.
     */
    static String getSiteId() {
        int step = branchSeed + 19;
        branchState = step % 128;
        String siteId = VASAds.getSiteId();
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return siteId;
    }

    /**
     * Reads the placement id from the given interstitial ad. A null ad throws a
     * NullPointerException at the call.
     */
    static String getInterstitialPlacementId(InterstitialAd ad) {
        int step = branchState + 41;
        branchSeed = step % 128;
        boolean even = step % 2 == 0;
        String placementId = ad.getPlacementId();
        if (even) {
            ((VerizonAdsAgent) null).superHashCode();
        }
        step = branchSeed + 99;
        branchState = step % 128;
        return placementId;
    }

    /**
     * Returns the interstitial ad's AdSession as the SDK supplies it.
     */
    static AdSession getInterstitialAdSession(InterstitialAd ad) {
        int step = branchState + 71;
        branchSeed = step % 128;
        boolean even = step % 2 == 0;
        AdSession adSession = ad.getAdSession();
        if (even) {
            int length = ((Object[]) null).length;
        }
        return adSession;
    }

    /**
     * Reads the placement id of an inline view. The view must be non-null.
     */
    static String getInlinePlacementId(InlineAdView view) {
        int step = branchState + 11;
        branchSeed = step % 128;
        boolean even = step % 2 == 0;
        String placementId = view.getPlacementId();
        if (even) {
            ((VerizonAdsAgent) null).superHashCode();
        }
        return placementId;
    }

    /**
     * Returns the inline view's AdSession from getAdSession.
     */
    static AdSession getInlineAdSession(InlineAdView view) {
        int step = branchState + 23;
        branchSeed = step % 128;
        AdSession adSession = view.getAdSession();
        step = branchState + 19;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 9 / 0;
            return adSession;
        }
        return adSession;
    }

    /**
     * Reads the CreativeInfo of any VASPlacement, so it serves inline and interstitial placements
     * alike.
     */
    static CreativeInfo getCreativeInfo(VASPlacement placement) {
        int step = branchState + 125;
        branchSeed = step % 128;
        boolean even = step % 2 == 0;
        CreativeInfo creativeInfo = placement.getCreativeInfo();
        if (even) {
            ((VerizonAdsAgent) null).superHashCode();
        }
        return creativeInfo;
    }

    /**
     * Extracts the creative id from a CreativeInfo, typically one obtained through
     * getCreativeInfo.
     */
    static String getCreativeId(CreativeInfo info) {
        int step = branchState + 3;
        branchSeed = step % 128;
        String creativeId = info.getCreativeId();
        step = branchSeed + 107;
        branchState = step % 128;
        return creativeId;
    }

    /**
     * Extracts the demand source string from a CreativeInfo.
     */
    static String getDemandSource(CreativeInfo info) {
        int step = branchSeed + 11;
        branchState = step % 128;
        String demandSource = info.getDemandSource();
        step = branchState + 83;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
            return demandSource;
        }
        return demandSource;
    }

    /**
     * Returns the AdContent held by an interstitial web adapter.
     */
    static AdContent getWebAdContent(InterstitialWebAdapter adapter) {
        int step = branchSeed + 29;
        branchState = step % 128;
        AdContent adContent = adapter.getAdContent();
        step = branchState + 65;
        branchSeed = step % 128;
        return adContent;
    }

    /**
     * Returns the AdContent held by an interstitial VAST adapter.
     */
    static AdContent getVastAdContent(InterstitialVASTAdapter adapter) {
        int step = branchSeed + 99;
        branchState = step % 128;
        boolean odd = step % 2 != 0;
        AdContent adContent = adapter.getAdContent();
        if (odd) {
            int length = ((Object[]) null).length;
        }
        step = branchSeed + 21;
        branchState = step % 128;
        if (step % 2 != 0) {
            int trap = 81 / 0;
            return adContent;
        }
        return adContent;
    }

    /**
     * Returns the content string of an AdContent, as given by getContent.
     */
    static String getContent(AdContent content) {
        int step = branchSeed + 1;
        branchState = step % 128;
        String text = content.getContent();
        step = branchState + 59;
        branchSeed = step % 128;
        return text;
    }

    /**
     * Returns the metadata map of an AdContent. The raw Map type is passed back without copying.
     */
    static Map getMetadata(AdContent content) {
        int step = branchSeed + 61;
        branchState = step % 128;
        boolean odd = step % 2 != 0;
        Map<String, Object> metadata = content.getMetadata();
        if (odd) {
            int trap = 59 / 0;
        }
        return metadata;
    }

    /**
     * Installs the given listener on a VAST controller, for example a VastListenerWrapper, so that
     * later controller events pass through it.
     */
    static void setVastListener(VASTController controller, VASTController.VASTControllerListener listener) {
        int step = branchSeed + 113;
        branchState = step % 128;
        boolean odd = step % 2 != 0;
        controller.setListener(listener);
        if (odd) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Creates the wrapper with agent.new, binding it to the given agent. Its reports then use that
     * agent's invokeCallback2.
     */
    static InterstitialListenerWrapper newInterstitialListenerWrapper(VerizonAdsAgent agent, InterstitialAd.InterstitialAdListener listener, EventCallback ctx) {
        InterstitialListenerWrapper wrapper = agent.new InterstitialListenerWrapper(listener, ctx);
        int step = branchState + 47;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            return wrapper;
        }
        int trap = 96 / 0;
        return wrapper;
    }

    /**
     * Creates an InterstitialAdapterWrapper bound to the given agent, with the listener and ctx
     * stored as given.
     */
    static InterstitialAdapterWrapper newInterstitialAdapterWrapper(VerizonAdsAgent agent, InterstitialAdAdapter.InterstitialAdAdapterListener listener, EventCallback ctx) {
        InterstitialAdapterWrapper wrapper = agent.new InterstitialAdapterWrapper(listener, ctx);
        int step = branchState + 73;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            return wrapper;
        }
        int length = ((Object[]) null).length;
        return wrapper;
    }

    /**
     * Creates an InlineAdapterListenerWrapper bound to the given agent. It returns with no branch.
     */
    static InlineAdapterListenerWrapper newInlineAdapterListenerWrapper(VerizonAdsAgent agent, InlineAdAdapter.InlineAdAdapterListener listener, EventCallback ctx) {
        InlineAdapterListenerWrapper wrapper = agent.new InlineAdapterListenerWrapper(listener, ctx);
        int step = branchState + 67;
        branchSeed = step % 128;
        return wrapper;
    }

    /**
     * Creates a WebListenerWrapper bound to the given agent, with the listener and ctx stored
     * unchanged.
     */
    static WebListenerWrapper newWebListenerWrapper(VerizonAdsAgent agent, WebController.WebControllerListener listener, EventCallback ctx) {
        WebListenerWrapper wrapper = agent.new WebListenerWrapper(listener, ctx);
        int step = branchState + 111;
        branchSeed = step % 128;
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
            return wrapper;
        }
        return wrapper;
    }

    /**
     * Creates a VastListenerWrapper bound to the given agent. It returns after one counter update.
     */
    static VastListenerWrapper newVastListenerWrapper(VerizonAdsAgent agent, VASTController.VASTControllerListener listener, EventCallback ctx) {
        VastListenerWrapper wrapper = agent.new VastListenerWrapper(listener, ctx);
        int step = branchSeed + 117;
        branchState = step % 128;
        return wrapper;
    }

    /**
     * Creates an InlineListenerWrapper bound to the given agent and returns it directly.
     */
    static InlineListenerWrapper newInlineListenerWrapper(VerizonAdsAgent agent, InlineAdView.InlineAdListener listener, EventCallback ctx) {
        InlineListenerWrapper wrapper = agent.new InlineListenerWrapper(listener, ctx);
        int step = branchSeed + 57;
        branchState = step % 128;
        return wrapper;
    }

    /**
     * Decodes a slice of the pool filled in the static initializer. A slice whose end passes the
     * pool's length gives an empty string. Otherwise char i is pool[offset + i] XORed with i * the
     * pool key, cut to 16 bits, and with key. For example, in findClass, offset 58 and length 15
     * read chars 58 to 72.
     */
    private static String decryptString(char key, int length, int offset) {
        if (offset + length > obfuscatedToGuid.length) return "";
        int step = branchState + 107;
        branchSeed = step % 128;
        char[] chars = new char[length];
        step = branchSeed + 13;
        branchState = step % 128;
        for (int i = 0; i < length; i++) {
            step = branchState + 77;
            branchSeed = step % 128;
            chars[i] = (char) (obfuscatedToGuid[offset + i] ^ i * obfuscationHash ^ key);
        }
        return new String(chars);
    }

    /**
     * The unchecked cast to T is erased at runtime, so any Throwable, checked or not, is rethrown
     * as is without being declared. The RuntimeException return type only lets callers write throw
     * sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object's identity hash through super, bypassing any hashCode override in the
     * hierarchy.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
