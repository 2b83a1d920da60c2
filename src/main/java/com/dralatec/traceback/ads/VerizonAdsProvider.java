/*
 * An AdapterFactory for the VASAds SDK. It returns a decoded tag, the VASAds class, an AdapterInfo
 * built from two decoded strings, a new VerizonAdsAgent around the caller's IAgent on each
 * createAdapter call, and a decoded version. The static index and guard counters are advanced by
 * every method and by decode, so call order determines which parity branch runs next. decode
 * treats the first char of its input as a key and mixes it, the position and xorKey into each
 * remaining char.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.IAgent;
import com.verizon.ads.VASAds;

public final class VerizonAdsProvider implements AdapterFactory {
    private static int index = 1;
    /**
     * Only the low 16 bits of this value matter once each XOR result is cast to char.
     */
    private static long xorKey = -3513231738282617227L;
    private static int guard;

    @Override
    public final String getTag() {
        int step = guard + 125;
        index = step % 128;
        String tag;
        if ((step % 2 == 0 ? 74 : 93) != 74) {
            // Both branches decode the same argument.
            tag = decode("").intern();
        } else {
            tag = decode("").intern();
            ((VerizonAdsProvider) null).hashCodeOfSuper();
        }
        return tag;
    }

    @Override
    public final Class getSdkClass() {
        int step = index + 91;
        guard = step % 128;
        if ((step % 2 != 0 ? 1 : 0) != 0) {
            ((VerizonAdsProvider) null).hashCodeOfSuper();
        }
        return VASAds.class;
    }

    @Override
    public final AdapterInfo getSdkInfo() {
        // The name and version strings are decoded in argument order, and each decode call
        // advances the counters.
        AdapterInfo adapterInfo = new AdapterInfo(decode("").intern(), decode("").intern());
        int step = guard + 3;
        index = step % 128;
        int parity = step % 2;
        return adapterInfo;
    }

    @Override
    public final ScriptBridge createAdapter(IAgent iAgent) {
        // The agent is named by a decoded string and wraps the IAgent passed in.
        VerizonAdsAgent adsAgent = new VerizonAdsAgent(decode("").intern(), iAgent);
        int step = guard + 5;
        index = step % 128;
        int parity = step % 2;
        return adsAgent;
    }

    @Override
    public final String getVersion() {
        int step = guard + 11;
        index = step % 128;
        int parity = step % 2;
        String version = decode("").intern();
        int nextStep = guard + 51;
        index = nextStep % 128;
        int nextParity = nextStep % 2;
        return version;
    }

    // Decodes an obfuscated string; the first char is the key.
    private static String decode(String str) {
        // Null or empty input returns before the counters move, which guarantees chars[0] exists
        // below.
        if (str == null || str.isEmpty()) return "";
        Object source = str;
        int current = guard;
        int position = 1;
        int step = current + 1;
        index = step % 128;
        // Both branches convert a non-null str to a char array. The parity only decides which form
        // of the same test runs.
        if (step % 2 == 0) {
            ((VerizonAdsProvider) null).hashCodeOfSuper();
            int marker = str != null ? 98 : 75;
            if (marker == 98) {
                source = str.toCharArray();
            }
        } else if ((str != null ? 64 : 76) != 76) {
            source = str.toCharArray();
        }
        char[] chars = (char[]) source;
        char first = chars[0];
        // The output is one char shorter than the input because the key char is dropped.
        char[] decoded = new char[chars.length - 1];
        int nextStep = index + 89;
        guard = nextStep % 128;
        int nextParity = nextStep % 2;
        for (; position < chars.length; position++) {
            // For example, position 2 writes decoded[1] = chars[2] XOR (2 * first) XOR xorKey,
            // truncated to 16 bits.
            decoded[position - 1] = (char) (int) (chars[position] ^ position * first ^ xorKey);
        }
        return new String(decoded);
    }

    private int hashCodeOfSuper() {
        // The class overrides nothing from Object, so this returns the default Object.hashCode of
        // the instance.
        return super.hashCode();
    }
}
