/*
 * Builds a fixed, ordered table from name strings to lists of adapter factories, then answers
 * whether a name has any factory whose SDK can be found and which of its factories can. Each name
 * key is rebuilt at class-load time by decodeString from encodedChars, seed and a per-call key
 * char, so initKeys has to run before the first decode. hasDetectors and getDetectors share
 * isAvailable, which probes a factory either by loading the class named by its tag or by asking it
 * for its SDK class, treating any throw as absent.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DetectorRegistry {

    /**
     * Maps each name to its factories in the order they are tried. A null value marks a name that
     * is listed but has no factories, and LinkedHashMap keeps insertion order for getClassNames.
     */
    private static Map<String, List<? extends AdapterFactory>> detectors;
    /**
     * Every update to guardIndex and guardCount takes a non-negative sum modulo 128, so both stay
     * within 0..127.
     */
    private static int guardIndex;
    private static int guardCount;

    static {
        // Assigned before initKeys and the decode calls, because decodeString reads guardIndex on
        // every call.
        guardIndex = 1;
        // Fills encodedChars and seed. Every decodeString call below depends on them, so this line
        // cannot move after the first put.
        initKeys();
        // If two decoded names came out equal, the later put would replace the earlier value while
        // keeping the first entry's position.
        Map<String, List<? extends AdapterFactory>> tmp = new LinkedHashMap<>();
        tmp.put(decodeString('\u1e47', 8, 0).intern(), Arrays.asList(new AdColonyInfo()));
        // Names stored with null have no factories. hasDetectors reports false for them, and
        // getDetectors must not be called with them.
        tmp.put(decodeString('\0', 8, 8).intern(), null);
        tmp.put(decodeString('\ufe8e', 5, 16).intern(), Arrays.asList(new Probe02()));
        tmp.put(decodeString('\u498b', 7, 21).intern(), Arrays.asList(new AerServAdapter()));
        tmp.put(decodeString('\u4544', 9, 28).intern(), Arrays.asList(new AmazonAdapter()));
        // Where a name has several factories, Arrays.asList fixes their order, and getDetectors
        // returns the available ones in that same order.
        tmp.put(decodeString('\0', 8, 37).intern(), Arrays.asList(new JsonValueFilter.AppLovinAdapter(), new JsonValueFilter.AppLovinFallbackAdapter()));
        tmp.put(decodeString('\0', 7, 45).intern(), null);
        tmp.put(decodeString('\u614e', 8, 52).intern(), null);
        tmp.put(decodeString('\0', 9, 60).intern(), Arrays.asList(new PangleInfo()));
        tmp.put(decodeString('\u5471', 10, 69).intern(), Arrays.asList(new ChartboostInfo()));
        tmp.put(decodeString('\u5d14', 10, 79).intern(), null);
        tmp.put(decodeString('\ue5e1', 12, 89).intern(), null);
        tmp.put(decodeString('\0', 11, 101).intern(), null);
        tmp.put(decodeString('\0', 8, 112).intern(), Arrays.asList(new FacebookAdsInfo()));
        tmp.put(decodeString('\ue502', 6, 120).intern(), Arrays.asList(new FiveAdAdapter2()));
        tmp.put(decodeString('\0', 6, 126).intern(), Arrays.asList(new FlurryAdapter2()));
        tmp.put(decodeString('\0', 5, 132).intern(), Arrays.asList(new FyberSpec()));
        tmp.put(decodeString('\u1733', 4, 137).intern(), Arrays.asList(new FuseSdkAdapter()));
        tmp.put(decodeString('\0', 6, 141).intern(), Arrays.asList(new TimeWindow.HeyzapSpec()));
        tmp.put(decodeString('\u8c94', 6, 147).intern(), Arrays.asList(new NetworkSpecs.OfferSpec(), new NetworkSpecs.PlacementTypeSpec()));
        tmp.put(decodeString('\0', 6, 153).intern(), Arrays.asList(new InMobiProvider()));
        tmp.put(decodeString('\ufca7', 11, 159).intern(), Arrays.asList(new AdProviders.InneractiveProvider()));
        tmp.put(decodeString('\u7d4c', 10, 170).intern(), Arrays.asList(new IronSourceAdapter()));
        tmp.put(decodeString('\0', 4, 180).intern(), null);
        tmp.put(decodeString('\u112b', 8, 184).intern(), Arrays.asList(new AppTrackerProvider()));
        tmp.put(decodeString('\u8342', 10, 192).intern(), Arrays.asList(new SlotControllerAdapter()));
        tmp.put(decodeString('\0', 4, 202).intern(), Arrays.asList(new MaioAdapter()));
        tmp.put(decodeString('\0', 6, 206).intern(), null);
        tmp.put(decodeString('\0', 9, 212).intern(), Arrays.asList(new MediaBrixAdapterInfo()));
        tmp.put(decodeString('\0', 10, 221).intern(), Arrays.asList(new MillennialAdapterInfo()));
        tmp.put(decodeString('\u8d06', 9, 231).intern(), Arrays.asList(new MintegralAdapter()));
        tmp.put(decodeString('\ud6e8', 7, 240).intern(), null);
        tmp.put(decodeString('\u68d0', 6, 247).intern(), Arrays.asList(new MobFoxAdapterInfo()));
        tmp.put(decodeString('\u1140', 10, 253).intern(), null);
        tmp.put(decodeString('\u3ab3', 8, 263).intern(), null);
        tmp.put(decodeString('\0', 5, 271).intern(), Arrays.asList(new MoPubAdapterInfo()));
        tmp.put(decodeString('\0', 7, 276).intern(), null);
        tmp.put(decodeString('\0', 5, 283).intern(), Arrays.asList(new PresageAdapter()));
        tmp.put(decodeString('\u20ba', 5, 288).intern(), Arrays.asList(new OpenXAdapterInfo()));
        tmp.put(decodeString('\udecd', 9, 293).intern(), null);
        tmp.put(decodeString('\u6c79', 9, 302).intern(), null);
        tmp.put(decodeString('\u6563', 6, 311).intern(), null);
        tmp.put(decodeString('\u133d', 7, 317).intern(), Arrays.asList(new RfmAdapter()));
        tmp.put(decodeString('\u1066', 6, 324).intern(), Arrays.asList(new SmaatoAdapters.SmaatoBannerAdapter(), new SmaatoAdapters.SmaatoSdkAdapter()));
        tmp.put(decodeString('\u4c73', 8, 330).intern(), null);
        tmp.put(decodeString('\0', 6, 338).intern(), Arrays.asList(new TapjoyAdapter()));
        tmp.put(decodeString('\u7ceb', 8, 344).intern(), null);
        tmp.put(decodeString('\0', 8, 352).intern(), Arrays.asList(new AdProviders2.UnityAdsProvider(), new AdProviders2.UnityServicesProvider(), new AdProviders2.UnityAdUnitProvider()));
        tmp.put(decodeString('\ub0c2', 7, 360).intern(), Arrays.asList(new VerizonAdsProvider()));
        tmp.put(decodeString('\0', 6, 367).intern(), Arrays.asList(new AlternateDetectors.FirstAlternate(), new AlternateDetectors.SecondAlternate(), new AlternateDetectors.ThirdAlternate()));
        tmp.put(decodeString('\0', 5, 373).intern(), null);
        tmp.put(decodeString('\0', 6, 378).intern(), null);
        tmp.put(decodeString('\0', 8, 384).intern(), Arrays.asList(new CloudTechProvider()));
        tmp.put(decodeString('\0', 7, 392).intern(), Arrays.asList(new AdProvider()));
        tmp.put(decodeString('\0', 7, 399).intern(), null);
        // Wrapped so callers reading through this class cannot add, remove or replace entries
        // after initialization.
        detectors = Collections.unmodifiableMap(tmp);
        int next = guardCount + 13;
        guardIndex = next % 128;
        if (next % 2 == 0) {
            int trap = 56 / 0;
        }
    }

    /**
     * Copies the keys into a new ArrayList in insertion order, so a caller may change the returned
     * list without touching the registry.
     */
    static List<String> getClassNames() {
        List<String> res = new ArrayList<>(detectors.keySet());
        int next = guardCount + 123;
        guardIndex = next % 128;
        int parity = next % 2;
        return res;
    }

    /**
     * Returns false for an unknown name or one mapped to null. Otherwise it returns true as soon
     * as one factory in the list passes isAvailable.
     */
    static boolean hasDetectors(String adapterName) {
        int next = guardIndex + 123;
        guardCount = next % 128;
        List<? extends AdapterFactory> res;
        if (next % 2 == 0) {
            res = detectors.get(adapterName);
            if (res == null) {
                return false;
            }
        } else {
            res = detectors.get(adapterName);
            int trap = 0 / 0;
            if (res == null) {
                return false;
            }
        }
        boolean available = anyAvailable(res);
        int after = guardIndex + 103;
        guardCount = after % 128;
        int parity = after % 2;
        return available;
    }

    /**
     * Precondition: adapterName must map to a non-null list, for example after hasDetectors
     * returned true. Otherwise get returns null and the iterator call throws NullPointerException.
     */
    static List<AdapterFactory> getDetectors(String adapterName) {
        List<AdapterFactory> res = new ArrayList<>();
        Iterator<? extends AdapterFactory> iterator = detectors.get(adapterName).iterator();
        int next = guardIndex + 7;
        guardCount = next % 128;
        int parity = next % 2;
        while (iterator.hasNext()) {
            int step = guardCount + 23;
            guardIndex = step % 128;
            AdapterFactory detector;
            if (step % 2 != 0) {
                detector = iterator.next();
                if (!isAvailable(detector)) {
                    continue;
                }
            } else {
                detector = iterator.next();
                boolean available = isAvailable(detector);
                int trap = ((Object[]) null).length;
                if (!available) {
                    continue;
                }
            }
            // Only factories that passed isAvailable reach this line. A list whose factories all
            // fail yields an empty result rather than null.
            res.add(detector);
        }
        return res;
    }

    /**
     * Short-circuits on the first available factory, so later factories are not probed. An empty
     * list returns false.
     */
    private static boolean anyAvailable(List<? extends AdapterFactory> detectors) {
        int next = guardCount + 117;
        guardIndex = next % 128;
        int marker = next % 2 == 0 ? 44 : 48;
        Iterator<? extends AdapterFactory> iterator = detectors.iterator();
        if (marker != 48) {
            ((DetectorRegistry) null).superHashCode();
        }
        boolean found;
        do {
            if (!iterator.hasNext()) {
                return false;
            }
            found = isAvailable(iterator.next());
        } while (!found);
        int after = guardCount + 89;
        guardIndex = after % 128;
        int parity = after % 2;
        return true;
    }

    /**
     * Any Throwable counts as unavailable. That includes ClassNotFoundException and linkage errors
     * raised while the probed class loads.
     */
    private static boolean isAvailable(AdapterFactory detector) {
        int next = guardCount + 31;
        guardIndex = next % 128;
        int parity = next % 2;
        try {
            // When Prode reports disabled, availability means only that the class named by getTag
            // can be loaded. When enabled, the factory's own getSdkClass must complete without
            // throwing.
            if (!Prode.isEnabled()) {
                Class.forName(detector.getTag());
                return true;
            }
            detector.getSdkClass();
        } catch (Throwable t) {
            return false;
        }
        int after = guardCount + 35;
        guardIndex = after % 128;
        int afterParity = after % 2;
        return true;
    }

    // Each char is XORed with its index times the seed and with the key
    private static String decodeString(char key, int count, int position) {
        // Returns an empty string when the requested slice runs past the buffer. For example,
        // position 21 with count 7 needs encodedChars to hold at least 28 chars, reading indices
        // 21 through 27.
        if (position + count > encodedChars.length) return "";
        int next = guardIndex + 25;
        guardCount = next % 128;
        int parity = next % 2;
        char[] chars = new char[count];
        int i = 0;
        int step = guardIndex + 121;
        guardCount = step % 128;
        int stepParity = step % 2;
        for (; i < count; i++) {
            // i * seed is a long, and the XOR happens in long arithmetic before the cast keeps the
            // low 16 bits. For i = 0 that term is zero, so the first char is simply the encoded
            // char XOR key.
            chars[i] = (char) (encodedChars[position + i] ^ i * seed ^ key);
        }
        return new String(chars);
    }

    /**
     * These two fields have no initializers on purpose. One written here would run after the
     * static block above and overwrite what initKeys set.
     */
    private static long seed;
    private static char[] encodedChars;

    /**
     * Sets the buffer and multiplier that decodeString reads, and must run before any call to it.
     */
    static void initKeys() {
        encodedChars = new char[]{};
        seed = 7595046253899663121L;
    }

    /**
     * Returns the identity-based hash from Object, skipping any hashCode override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
