/*
 * Wraps one JSON configuration document and exposes its parts, taking every JSON key it reads from
 * decode. The constructor parses the text and reads the plain string fields at once. The root
 * scope, settings, rules and keys are built on first request and cached in fields. findMatch picks
 * a value from a version table by comparing versions with ListenerLock.compareVersions, and
 * getMinVersion and getMaxVersion read the two ends of that same table.
 */
package com.dralatec.traceback.ads;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import lombok.Getter;

/**
 * ConfigSet holds a parsed configuration: its basic parameters,
 * variables, settings, rules and keys.
 */
public final class ConfigSet {

    private static char[] encodedChars = {};
    private static long xorKey = 4777732878994726365L;

    private ScopeMap context;
    @Getter
    private String name;
    @Getter
    private String version;
    @Getter
    private String author;
    @Getter
    private String license;
    @Getter
    private String url;
    private ScopeMap rootNode;
    private ItemLink settings;
    private Map<String, PageConfig> rules;
    private List<String> keys;
    private String matchedKey;

    private JSONObject json;

    /**
     * Any failure, malformed JSON included, is logged rather than thrown, so fields not yet
     * reached stay null; the log tag is name, which is still null if parsing itself failed.
     */
    public ConfigSet(String json, ScopeMap context) {
        try {
            this.json = new JSONObject(json);
            this.context = context;
            this.name = this.json.optString(decode('\0', 4, 0).intern());
            this.version = this.json.optString(decode('\0', 11, 4).intern());
            this.author = this.json.optString(decode('\0', 7, 15).intern());
            this.license = this.json.optString(decode('\uc644', 6, 22).intern());
            this.url = this.json.optString(decode('\u0206', 6, 28).intern());
        } catch (Throwable e) {
            Logger3.logError(name, decode('\0', 31, 34).intern(), e);
        }
    }

    /**
     * Builds a ScopeMap whose values are parsed expressions: each string value of one JSON object
     * is tokenized and parsed with the config name as source, and a value that fails to parse is
     * logged and mapped to null. Keys read from a separate JSON array are then declared on the new
     * scope.
     */
    public ScopeMap getRootNode() {
        if (rootNode == null) {
            rootNode = new ScopeMap(
                    JsonUtils.toMap(json.optJSONObject(decode('\0', 6, 65).intern()), new JsonUtils.ObjectValueExtractor<Object>() {
                        // decodeMessage takes the byte path when fromBytes is set, then the char
                        // path when fromChars is set, and only otherwise reads the int codes.
                        private static boolean fromBytes = true;
                        // Subtracted from each looked-up table entry to give the output char.
                        private static int shift = 52;
                        private static boolean fromChars = true;
                        private static char[] table = {};

                        @Override
                        public Object extractValue(JSONObject object, String key) {
                            try {
                                String script = object.optString(key);

                                List<Token> tokens = ExpressionLexer.tokenize(name, script, script);
                                ExpressionParser parser = new ExpressionParser(name, script);
                                return parser.parseExpression(tokens);
                            } catch (Throwable e) {
                                Logger3.logError(name, decodeMessage(127, null, null, "").intern() + key
                                        + decodeMessage(127, null, null, "").intern() + object.optString(key), e);
                            }
                            return null;
                        }

                        // Decodes a text read backwards from bytes, chars or codes through the lookup table.
                        private static String decodeMessage(int offset, int[] codes, String text, String source) {
                            byte[] bytes = null;
                            if (source != null) {
                                try {
                                    bytes = source.getBytes("ISO-8859-1");
                                } catch (UnsupportedEncodingException e) {
                                    throw new IllegalStateException(e);
                                }
                            }
                            char[] chars = text != null ? text.toCharArray() : null;
                            if (fromBytes) {
                                int length = bytes.length;
                                char[] result = new char[length];
                                for (int i = 0; i < length; i++) {
                                    // Input is read from its last element to its first, so the
                                    // output is reversed; byte values are added to offset, while
                                    // char and code values below have offset subtracted.
                                    result[i] = (char) (table[bytes[length - 1 - i] + offset] - shift);
                                }
                                return new String(result);
                            }
                            if (fromChars) {
                                int length = chars.length;
                                char[] result = new char[length];
                                for (int i = 0; i < length; i++) {
                                    result[i] = (char) (table[chars[length - 1 - i] - offset] - shift);
                                }
                                return new String(result);
                            }
                            int length = codes.length;
                            char[] result = new char[length];
                            for (int i = 0; i < length; i++) {
                                result[i] = (char) (table[codes[length - 1 - i] - offset] - shift);
                            }
                            return new String(result);
                        }
                    }), context, true);
            rootNode.declareKeys(JsonUtils.toListWith(json.optJSONArray(decode('\u0999', 7, 71).intern()), new JsonUtils.ArrayElementExtractor() {
                @Override
                public Object extractElement(JSONArray json, int index) {
                    return StringPool.canonicalize(json.optString(index));
                }
            }));
        }

        return rootNode;
    }

    /**
     * Created once from a JSON object and cached; later calls return the same ItemLink.
     */
    public ItemLink getSettings() {
        if (settings == null) {
            settings = new ItemLink(json.optJSONObject(decode('\0', 9, 78).intern()));
        }

        return settings;
    }

    public Map<String, PageConfig> getRules() {
        if (rules == null) {
            // Each entry becomes a PageConfig carrying the config name, its own key and its nested
            // JSON object.
            rules = JsonUtils.toMap(json.optJSONObject(decode('\0', 9, 87).intern()), new JsonUtils.ObjectValueExtractor<PageConfig>() {
                @Override
                public PageConfig extractValue(JSONObject object, String key) {
                    return new PageConfig(name, key, object.optJSONObject(key));
                }
            });
        }

        return rules;
    }

    public List<String> getKeys() {
        if (keys == null) {
            // Each array element is read as a string and canonicalized with StringPool.
            keys = JsonUtils.toListWith(json.optJSONArray(decode('\0', 8, 96).intern()), new JsonUtils.ArrayElementExtractor() {
                @Override
                public Object extractElement(JSONArray json, int index) {
                    return StringPool.canonicalize(json.optString(index));
                }
            });
        }

        return keys;
    }

    /**
     * The first non-null result is cached in matchedKey and returned on every later call whatever
     * key is passed; a null result is not cached, so the table is read again next time.
     */
    public String findMatch(String key) {
        if (matchedKey == null) {
            Map<String, String> map = JsonUtils.toStringMap(json.optJSONObject(decode('\u48eb', 18, 104).intern()));
            if (map != null) {
                List<String> keys = new ArrayList<>(map.keySet());
                Collections.sort(keys, new Comparator<String>() {
                    @Override
                    public int compare(String o1, String o2) {
                        return ListenerLock.compareVersions(o1, o2);
                    }
                });

                for (String k : keys) {
                    // Table keys are visited in ascending compareVersions order and the loop never
                    // stops early, so the value kept belongs to the highest table key not above
                    // key; with a table {1.0: a, 2.0: b}, key 1.5 yields a and key 0.5 yields
                    // null, given that compareVersions orders these strings numerically.
                    if (ListenerLock.compareVersions(key, k) >= 0) matchedKey = map.get(k);
                }
            }
        }

        return matchedKey;
    }

    /** The lowest SDK version of the version table findMatch reads, or null without one. */
    public String getMinVersion() {
        List<String> versions = getTableVersions();
        return versions.isEmpty() ? null : versions.get(0);
    }

    /** The highest SDK version of the version table findMatch reads, or null without one. */
    public String getMaxVersion() {
        List<String> versions = getTableVersions();
        return versions.isEmpty() ? null : versions.get(versions.size() - 1);
    }

    /**
     * Unlike findMatch, this reads the table again on every call and caches nothing; without a
     * table it returns an empty list, which both callers turn into null.
     */
    private List<String> getTableVersions() {
        Map<String, String> map = JsonUtils.toStringMap(json.optJSONObject(decode('\u48eb', 18, 104).intern()));
        List<String> versions = map != null ? new ArrayList<>(map.keySet()) : new ArrayList<String>();
        Collections.sort(versions, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return ListenerLock.compareVersions(o1, o2);
            }
        });
        return versions;
    }

    /**
     * Each char is XORed with i * xorKey and with mask, then cut to its low 16 bits; a slice that
     * runs past the end of encodedChars gives an empty string.
     */
    private static String decode(char mask, int length, int offset) {
        if (offset + length > encodedChars.length) return "";
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * xorKey ^ mask);
        }
        return new String(chars);
    }

}
