/*
 * Connects the com.verizon.ads SDK to the DralatecConnector framework. Most SDK metadata getters
 * read from the ConfigSet, while the placement getters ask the ScriptBridge. loadAds loads a web
 * view script from the config's settings link. It then builds a Context2 for each page rule that
 * reports inactive and registers it as an ad listener.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.text.TextUtils;

import com.dralatec.traceback.IAgent;
import com.dralatec.traceback.DralatecConnector;

import java.util.List;

public final class VerizonConnector extends DralatecConnector implements ConnectorLifecycle {

    private static int rotationMarker = 1;
    private static int rotationSeed = 1;
    private static int stepCounter;

    /**
     * Config, dispatcher and bridge are set once in the constructor and shared by every Context2
     * that loadAds creates.
     */
    private ConfigSet adConfig;
    private CallDispatcher adListener;
    private ScriptBridge sdkInfo;

    public VerizonConnector(Context context, ConfigSet config, IAgent tracker, CallDispatcher callDispatcher, ScriptBridge info) {
        super(context, tracker);
        adConfig = config;
        adListener = callDispatcher;
        sdkInfo = info;
    }

    @Override
    public final void loadAds() {
        stepCounter = (rotationMarker + 31) % 128;

        // A null link skips script loading; an empty path loads by name and title, otherwise the
        // path alone is used.
        ItemLink link = adConfig.getSettings();
        if (link != null) {
            if (TextUtils.isEmpty(link.getPath())) {
                loadWebViewJs(null, link.getName(), link.getTitle());
            } else {
                loadWebViewJs(link.getPath());
                stepCounter = (rotationMarker + 105) % 128;
            }
        }

        for (String key : adConfig.getRules().keySet()) {
            // The cast assumes every rule value is a PageConfig, otherwise ClassCastException
            // stops the loop.
            PageConfig pageCfg = (PageConfig) adConfig.getRules().get(key);
            if (!pageCfg.isActive()) {
                FieldNode node = buildAdWrapper(pageCfg);
                // Each manager gets this connector, the shared dispatcher and bridge, the page's
                // parent chain and the config's root node.
                Context2 manager = new Context2(
                        this, adListener, sdkInfo, node, adConfig.getRootNode());
                addAdListener(manager);
                stepCounter = (rotationMarker + 85) % 128;
            }
        }
    }

    private FieldNode buildAdWrapper(PageConfig pageConfig) {
        int step = rotationMarker + 123;
        stepCounter = step % 128;
        if (step % 2 != 0) throw null;
        if (pageConfig == null) return null;

        // The parent is looked up with the page's description as the rule key, and a missing key
        // ends the chain with null. For example, page A describing "B", with B's key absent from
        // the rules, gives FieldNode(A, FieldNode(null-parent B...)) only if B exists, else
        // FieldNode(A, null). Parent links must not form a cycle, or this recursion never ends.
        PageConfig parent = (PageConfig) adConfig.getRules().get(pageConfig.getDescription());
        FieldNode node = new FieldNode(pageConfig, buildAdWrapper(parent));
        stepCounter = (rotationMarker + 35) % 128;
        return node;
    }

    @Override
    public final String getSdkName() {
        rotationMarker = (stepCounter + 125) % 128;
        String result = adConfig.getName();
        rotationMarker = (stepCounter + 5) % 128;
        return result;
    }

    @Override
    public final String getSdkVersion() {
        stepCounter = (rotationMarker + 85) % 128;
        String ver = adConfig.getVersion();
        stepCounter = (rotationMarker + 39) % 128;
        return ver;
    }

    @Override
    public final String getSdkBuild() {
        rotationMarker = (stepCounter + 73) % 128;
        // Returns the config author, the same value getAuthorName reports.
        String author = adConfig.getAuthor();
        int step = rotationMarker + 67;
        stepCounter = step % 128;
        if (step % 2 != 0) throw new ArithmeticException("/ by zero");
        return author;
    }

    @Override
    public final String getAdPlacement() {
        int step = rotationMarker + 23;
        stepCounter = step % 128;
        String placement = sdkInfo.computePlacement();
        if (step % 2 != 0) throw new ArithmeticException("/ by zero");
        return placement;
    }

    @Override
    public final String getFullSdkVersion() {
        int step = stepCounter + 79;
        rotationMarker = step % 128;
        // The value comes from the bridge's getPlacement, not from the config.
        String placement = sdkInfo.getPlacement();
        if (step % 2 == 0) throw new ArithmeticException("/ by zero");
        int next = stepCounter + 11;
        rotationMarker = next % 128;
        if (next % 2 == 0) throw new ArithmeticException("/ by zero");
        return placement;
    }

    @Override
    public final String getAdUnitId() {
        int step = rotationMarker + 123;
        stepCounter = step % 128;
        // computePlacement is called again for the lookup below, so the match uses that second
        // result.
        String id = sdkInfo.computePlacement();
        boolean empty = TextUtils.isEmpty(id);
        if (step % 2 != 0) throw null;
        // A null or empty placement gives no unit id.
        if (empty) return null;

        if (!unscramble("", false, 7, 4, 71).intern().equals(id)) {
            int next = rotationMarker + 93;
            stepCounter = next % 128;
            boolean unmatched = next % 2 == 0
                    ? !unscramble("", false, 8, 7, 72).intern().equals(id)
                    : !unscramble("", true, 24, 49, 48).intern().equals(id);
            if (unmatched) {
                return adConfig.findMatch(sdkInfo.computePlacement());
            }
        }
        return null;
    }

    @Override
    public final String getLicense() {
        stepCounter = (rotationMarker + 81) % 128;
        String license = adConfig.getLicense();
        int step = rotationMarker + 103;
        stepCounter = step % 128;
        if (step % 2 != 0) throw new ArithmeticException("/ by zero");
        return license;
    }

    @Override
    public final String getAuthorName() {
        rotationMarker = (stepCounter + 19) % 128;
        String author = adConfig.getAuthor();
        rotationMarker = (stepCounter + 91) % 128;
        return author;
    }

    @Override
    public final String getMinVersion() {
        return adConfig.getMinVersion();
    }

    @Override
    public final String getMaxVersion() {
        return adConfig.getMaxVersion();
    }

    @Override
    public final List<String> getAdFields() {
        stepCounter = (rotationMarker + 75) % 128;
        List<String> fields = adConfig.getKeys();
        rotationMarker = (stepCounter + 53) % 128;
        return fields;
    }

    /**
     * Builds a string from the first length characters of word: each is shifted by shift minus
     * rotationSeed, then rotated left by offset, then optionally reversed. word must hold at least
     * length characters, or indexing input throws.
     */
    private static String unscramble(String word, boolean reverse, int length, int offset, int shift) {
        if (word == null || word.isEmpty()) return "";
        rotationMarker = (stepCounter + 21) % 128;
        char[] input = null;
        if (word != null) {
            int step = stepCounter + 15;
            rotationMarker = step % 128;
            input = word.toCharArray();
            if (step % 2 == 0) throw null;
        }

        char[] output = new char[length];
        for (int i = 0; i < length; i++) {
            output[i] = (char) (input[i] + shift);
            output[i] -= rotationSeed;
        }

        // Rotates left by offset: with length 4 and offset 1, "abcd" becomes "bcda", since temp[0]
        // moves to the last slot.
        if (offset > 0) {
            char[] temp = new char[length];
            System.arraycopy(output, 0, temp, 0, length);
            System.arraycopy(temp, 0, output, length - offset, offset);
            System.arraycopy(temp, offset, output, 0, length - offset);
        }

        if (reverse) {
            int step = rotationMarker + 67;
            stepCounter = step % 128;
            char[] flipped = new char[length];
            // on odd steps the first character is left unset
            int start = step % 2 != 0 ? 1 : 0;
            for (int i = start; i < length; i++) flipped[i] = output[length - i - 1];
            output = flipped;
            rotationMarker = (stepCounter + 17) % 128;
        }

        return new String(output);
    }
}
