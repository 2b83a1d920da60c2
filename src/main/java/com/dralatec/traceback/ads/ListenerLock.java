package com.dralatec.traceback.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.UrlQuerySanitizer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.security.spec.KeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for URL parsing, version comparison, reserved extras keys,
 * preferences and decryption.
 */
public class ListenerLock {

    // ── 1. Async task execution ────────────────────────────────────────

    /**
     * Executes a {@link AsyncTask} with the correct concurrency model
     * depending on the Android API level.
     *
     * @param task  the AsyncTask to execute
     * @param args  the parameters to pass to the task
     */
    public static void executeAsync(AsyncTask<Object, Object, Object> task, Object... args) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
        } else {
            task.execute(args);
        }
    }

    // ── 2. URL / Deep-link parameter extraction ────────────────────────

    /**
     * Extracts a named parameter from a URL or deep-link string.
     *
     * @param url    the full URL / deep-link string
     * @param param  the parameter name to look for
     * @return       the parameter value, or null if not found
     */
    public static String getUrlParameter(String url, String param) {
        try {
            String pattern = decodeStringConstant('\u0000', 5, 0);
            String replacement = decodeStringConstant('\u0000', 1, 5);
            url = url.replace(pattern.intern(), replacement.intern());
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
            if (sanitizer.hasParameter(param)) {
                return sanitizer.getValue(param);
            }
        } catch (Exception e) {
            return null;
        }

        return null;
    }

    /**
     * Splits a string on a delimiter, returning each segment prefixed with
     * the delimiter. Catches exceptions internally and returns whatever
     * segments were collected before the failure.
     *
     * @param value      the string to split
     * @param delimiter  the delimiter to split on
     * @return           list of "delimiter + segment" strings
     */
    public static List<String> splitByDelimiter(String value, String delimiter) {
        List<String> imageLinks = new ArrayList<String>();

        try {
            String[] segments = value.split(delimiter);
            for (int i = 1; i < segments.length; i++) {
                String imageLink = delimiter + segments[i].split(decodeStringConstant('\u0000', 5, 6))[0];
                imageLinks.add(imageLink);
            }
        } catch (Exception e) {
            Logger2.logWarning(decodeStringConstant('\u0000', 14, 11), decodeStringConstant('\uf3a2', 14, 25) + delimiter + decodeStringConstant('\uab8d', 15, 39), e);
        }
        return imageLinks;
    }

    /**
     * Resolves redirects embedded within URL parameters.
     *
     * A query parameter whose decoded value has one of the expected prefixes
     * is unwrapped recursively.
     *
     * @param link  the raw URL possibly containing embedded redirects
     * @return      the unwrapped URL, or the original if no redirect is found
     */
    private static String unwrapRedirect(String link) {
        if (link.contains(decodeStringConstant('\u0000', 1, 54))) {
            try {
                String substring = link.substring(link.indexOf(decodeStringConstant('\u0000', 1, 54)) + 1);
                for (String pair : substring.split(decodeStringConstant('\u0000', 1, 5))) {
                    String[] split = pair.split(decodeStringConstant('\u0000', 1, 55));
                    if (split.length > 1) {
                        String decodedLink = URLDecoder.decode(split[1], decodeStringConstant('\u7b56', 5, 56));
                        if (decodedLink.startsWith(decodeStringConstant('\uf7ef', 7, 61)) || decodedLink.startsWith(decodeStringConstant('\u2f0d', 8, 68))) {
                            return unwrapRedirect(decodedLink);
                        }
                    }
                }
            } catch (Exception e) {
                Logger2.logWarning(decodeStringConstant('\u0000', 14, 11), decodeStringConstant('\u9639', 29, 76) + link, e);
            }
        }
        return link;
    }

    // ── 3. Version comparison ──────────────────────────────────────────

    /**
     * Compares two version strings component-by-component.
     *
     * The first differing components are compared numerically; if all shared
     * components are equal, the version with more components is greater.
     *
     * @param version1  first version string
     * @param version2  second version string
     * @return negative if version1 < version2, 0 if equal, positive if version1 > version2
     */
    public static int compareVersions(String version1, String version2) {
		String[] vals1 = version1.replaceAll(decodeStringConstant('\u0000', 7, 105), "").split(decodeStringConstant('\u8338', 2, 112));
		String[] vals2 = version2.replaceAll(decodeStringConstant('\u0000', 7, 105), "").split(decodeStringConstant('\u8338', 2, 112));
        int i = 0;
        while (i < vals1.length && i < vals2.length && vals1[i].equals(vals2[i])) {
          i++;
        }

        // compare first non-equal ordinal number
        if (i < vals1.length && i < vals2.length) {
            Integer vals1Int = Integer.valueOf(vals1[i]);
            Integer vals2Int = Integer.valueOf(vals2[i]);
            return Integer.signum(vals1Int.compareTo(vals2Int));
        } else {
            return Integer.signum(vals1.length - vals2.length);
        }
    }

    // ── 4. Time utilities ──────────────────────────────────────────────

    /**
     * Returns the current time in milliseconds.
     */
    public static long getTimeMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Returns elapsed realtime in milliseconds (SystemClock.elapsedRealtime).
     */
    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    // ── 5. Extras field management ─────────────────────────────────────

    /** Removes all reserved keys from the given object. */
    public static void stripReservedKeys(JSONObject extras) {
        List<String> keysToRemove = reservedKeys();
        keysToRemove.add(StringDecoder.decodedString59);
        keysToRemove.add(StringDecoder.decodedString60);
        for (String key : keysToRemove) {
            extras.remove(key);
        }
    }

    /**
     * Returns a new object holding only the reserved keys copied from
     * {@code extras}; if {@code extras} is null an empty object is returned.
     *
     * @param extras the original extras object (may be null)
     * @return a new JSONObject with only the reserved fields
     */
    public static JSONObject filterReservedKeys(JSONObject extras) {
        JSONObject filtered = new JSONObject();

        if (extras != null) {
            List<String> reservedKeys = reservedKeys();
            reservedKeys.add(StringDecoder.decodedString59);
            reservedKeys.add(StringDecoder.decodedString60);

            Iterator<String> keys = reservedKeys.iterator();

            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    //Copy keys over to filtered JSONObject
                    Object obj = extras.opt(key);
                    filtered.put(key, obj);
                } catch (JSONException je) {
                }
            }
        }
        return filtered;
    }

    /**
     * Checks if the extras field has values for reserved keywords
     * @return boolean to indicate whether or not the extras field contains values for reserved keywords
     */
    public static boolean hasReservedValue(JSONObject extras) {
        if (extras != null) {
            List<String> reservedKeys = reservedKeys();
            Iterator<String> keys = reservedKeys.iterator();

            while (keys.hasNext()) {
                String key = keys.next();
                String value = extras.optString(key);
                if (!TextUtils.isEmpty(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<String> reservedKeys() {
        List<String> reservedKeys = new ArrayList<String>();
        reservedKeys.add(StringDecoder.decodedString31);
        reservedKeys.add(StringDecoder.decodedString33);
        reservedKeys.add(StringDecoder.decodedString35);
        reservedKeys.add(StringDecoder.decodedString58);
        reservedKeys.add(StringDecoder.decodedString37);
        reservedKeys.add(StringDecoder.decodedString39);
        reservedKeys.add(StringDecoder.decodedString41);
        return reservedKeys;
    }

    // ── 6. Preference helper ───────────────────────────────────────────

    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(
                decodeStringConstant('\u116e', 16, 114),
                Context.MODE_PRIVATE);
    }

    // ── 7. AES decryption ──────────────────────────────────────────────

    public static String decrypt(String cipherText, String key, String IV, String salt) {
        byte[] encryptedBytes = Base64.decode(cipherText.getBytes(), Base64.DEFAULT);
        byte[] encryptedViBytes = Arrays.copyOfRange(encryptedBytes, 16, encryptedBytes.length);
        CipherInputStream cipherInputStream = null;
        StringBuilder sb = new StringBuilder();
        try {
            byte[] ivBytes = hexToBytes(IV);
            byte[] saltBytes = hexToBytes(salt);
            Cipher cipher = Cipher.getInstance(decodeStringConstant('\ue030', 20, 130));
            KeySpec spec = new PBEKeySpec(key.toCharArray(), saltBytes, 1, 256);
            SecretKeyFactory factory = SecretKeyFactory.getInstance(decodeStringConstant('\ua198', 34, 150), decodeStringConstant('\u0000', 2, 184));
            SecretKey secretKey = factory.generateSecret(spec);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(ivBytes, 0, cipher.getBlockSize()));
            cipherInputStream = new CipherInputStream(new ByteArrayInputStream(encryptedViBytes), cipher);
            String encoding = decodeStringConstant('\u7b56', 5, 56);
            byte[] buffer = new byte[8192];
            int count = cipherInputStream.read(buffer);
            while (count >= 0) {
                sb.append(new String(buffer, 0, count, encoding));
                count = cipherInputStream.read(buffer);
            }
        } catch (Exception e) {
            Logger2.logWarning(decodeStringConstant('\u0000', 14, 11), decodeStringConstant('\u0369', 23, 186), e);
        } finally {
            try {
                if (cipherInputStream != null) {
                    cipherInputStream.close();
                }
            } catch (IOException e) {}
        }
        return sb.toString();
    }

    private static byte[] hexToBytes(String str) {
        byte[] bytes = new byte[str.length() / 2];
        int i = 0;
        while (i < str.length()) {
            bytes[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1), 16));
            i += 2;
        }
        return bytes;
    }

    // ── 8. Host extraction ─────────────────────────────────────────────

    public static String extractHost(String link) {
        link = unwrapRedirect(link);
        try {
            return new URI(link).getHost();
        } catch (URISyntaxException e) {
            try {
                if (link.contains(decodeStringConstant('\u0000', 1, 5))) {
                    String trimmedLink = link.substring(0, link.indexOf(decodeStringConstant('\u0000', 1, 5)));
                    return new URI(trimmedLink).getHost();
                }
                if (link.contains(decodeStringConstant('\u0000', 1, 54))) {
                    String trimmedLink = link.substring(0, link.indexOf(decodeStringConstant('\u0000', 1, 54)));
                    return new URI(trimmedLink).getHost();
                }
            } catch (URISyntaxException e2) {
                Logger3.logError(decodeStringConstant('\u0000', 14, 11), decodeStringConstant('\u0000', 29, 209) + link, e2);
            }
        }
        return null;
    }

    // ── 9. URL decoding + regex helpers ──────────────────────────────────

    /**
     * Exhaustively URL-decodes a string until the result stops changing.
     * If decoding fails, a fixed set of replacements is applied to the last
     * successfully decoded value instead, each until the result stops changing.
     */
    private static String decodeFully(String input) {
        String current = input;
        String prev;
        do {
            prev = current;
            try {
                current = URLDecoder.decode(current, decodeStringConstant('\u7b56', 5, 56));
            } catch (Exception e) {
                String replaced;
                String from = decodeStringConstant('\u4545', 3, 238);
                String to = decodeStringConstant('\u8ac1', 1, 241);
                while (!(replaced = current.replace(from, to)).equals(current)) {
                    current = replaced;
                }
                from = decodeStringConstant('\u0000', 3, 242);
                to = decodeStringConstant('\u0000', 1, 54);
                while (!(replaced = current.replace(from, to)).equals(current)) {
                    current = replaced;
                }
                from = decodeStringConstant('\u59df', 3, 245);
                to = decodeStringConstant('\u0000', 1, 55);
                while (!(replaced = current.replace(from, to)).equals(current)) {
                    current = replaced;
                }
                from = decodeStringConstant('\u44c0', 3, 248);
                to = decodeStringConstant('\u0000', 1, 251);
                while (!(replaced = current.replace(from, to)).equals(current)) {
                    current = replaced;
                }
                return current;
            }
        } while (!current.equals(prev));
        return current;
    }

    /**
     * Returns every match of {@code pattern} in {@code text}: all capturing
     * groups of each match, or the whole match if there are no groups.
     */
    public static List<String> findAllMatches(String text, String pattern) {
        return regexFind(text, pattern, false);
    }

    public static List<String> collectMatches(String decoded, JSONArray patterns) {
        List<String> hits = new ArrayList<String>();
        for (int i = 0; i < patterns.length(); i++) {
            hits.addAll(regexFind(decoded, patterns.optString(i), false));
        }
        return hits;
    }

    // ── Parameter extraction with URL decoding ──────────────────────────

    /**
     * Fully URL-decodes a string, then scans it against the regex patterns
     * in {@code patterns} and returns the first value found.
     * Returns null for an empty input.
     */
    public static String getParamFromUrl(String url, JSONArray patterns) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String decoded = decodeFully(url);
        return findFirstValue(decoded, patterns);
    }

    public static String findFirstValue(String text, JSONArray patterns) {
        if (patterns == null) return null;
        for (int i = 0; i < patterns.length(); i++) {
            List<String> groups = regexFind(text, patterns.optString(i), true);
            String pattern = groups.size() > 0 ? groups.get(0) : null;
            if (pattern != null) return pattern;
        }
        return null;
    }

    /**
     * Collects the capturing groups of each match, or the full match if the
     * pattern has no groups. With {@code onFirstGroup} set, returns after the
     * first collected value.
     */
    private static List<String> regexFind(String text, String pattern, boolean onFirstGroup) {
        List<String> results = new ArrayList<String>();
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(text);
        while (m.find()) {
            if (m.groupCount() == 0) {
                results.add(m.group());
                if (onFirstGroup) return results;
            } else {
                for (int g = 1; g <= m.groupCount(); g++) {
                    results.add(m.group(g));
                    if (onFirstGroup) return results;
                }
            }
        }
        return results;
    }

    /**
     * Tries each supplied parameter name via getUrlParameter and returns
     * the first non-null value, or null if none match.
     */
    public static String findFirstMatch(String url, JSONArray paramNames) {
        for (int i = 0; i < paramNames.length(); i++) {
            String val = getUrlParameter(url, paramNames.optString(i));
            if (val != null) return val;
        }
        return null;
    }

    // ── String stripping ───────────────────────────────────────────────

    /**
     * Strips a trailing string from {@code value}.
     *
     * @param value    the string to strip from
     * @param strippee the string to remove from the end
     * @return the value with the trailing strippee removed
     */
    public static String stripSuffix(String value, String strippee) {
        return value.substring(0, value.length() - strippee.length());
    }


    private static long xorKey = -2718650606561086571L;
    private static char[] charTable = {};

    /** Decodes {@code length} characters of the character table starting at {@code offset}. */
    private static String decodeStringConstant(char mask, int length, int offset) {
        if (offset + length > charTable.length) return "";
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            chars[index] = (char) ((charTable[offset + index] ^ index * xorKey) ^ mask);
            ++index;
        }
        return new String(chars);
    }
}
