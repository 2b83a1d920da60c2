/*
 * Collects ad targeting criteria on one instance and turns them into a JSON object. Callers reach
 * it through dispatch, which maps a command name to a numbered action. The actions add one string
 * or a whole list to one of seven string lists, set the creative type, or build the JSON. Every
 * add skips null or empty strings and strings already present, so each list keeps first-seen order
 * with no duplicates. toJson reads whatever earlier dispatch calls have built up, so values added
 * after a toJson call appear only in a later one.
 */
package com.dralatec.traceback.ads;

import android.text.TextUtils;

import com.dralatec.traceback.Advertising;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Targeting state lives in per-instance lists, while the static fields are shared by all instances
 * and hold the character table, its key and the log tag.
 */
public final class AdTargetingFilter extends ArgHelper implements ActionDispatcher {

    private static int branchCounter = 1;
    private static long charKey;
    private static char[] charTable;
    private static final String TAG;
    private static int branchState;
    /**
     * Stays null until a creative-type command supplies a non-null value. After that, a null
     * argument cannot clear it, and toJson leaves the field out while it is null.
     */
    private Advertising.CreativeType creativeType;
    /**
     * Each list starts empty and is filled only through dispatch; toJson writes a list only when
     * it holds at least one entry.
     */
    private List<String> keywords = new ArrayList();
    private List<String> categories = new ArrayList();
    private List<String> excludeKeywords = new ArrayList();
    private List<String> excludeCategories = new ArrayList();
    private List<String> contentRatings = new ArrayList();
    private List<String> languages = new ArrayList();
    private List<String> platforms = new ArrayList();

    @Override
    public final Object dispatch(final String s, final List<Object> list, final EventCallback eventCallback, final ScopeMap scopeMap) {
        // Matching takes two steps: the hash code picks a candidate case, then equals confirms the
        // exact name, so two names that share a hash cannot trigger the wrong action.
        final int hashCode = s.hashCode();
        // Stays -1 for any unknown name, which then falls to the default branch and returns null
        // without changing any state.
        int n = -1;
        switch (hashCode) {
            case -1836320845: {
                if (s.equals(decodeString('\0', 12, 32).intern())) {
                    n = 0;
                    break;
                }
                break;
            }
            case -1833890347: {
                if (s.equals(decodeString('\0', 11, 110).intern())) {
                    n = 6;
                    break;
                }
                break;
            }
            case -1790951405: {
                if (s.equals(decodeString('\0', 15, 121).intern())) {
                    final int n2 = branchCounter + 85;
                    branchState = n2 % 128;
                    final int n3 = n2 % 2;
                    n = 7;
                    final int n4 = branchCounter + 97;
                    branchState = n4 % 128;
                    final int n5 = n4 % 2;
                    break;
                }
                break;
            }
            case -1655555110: {
                if (s.equals(decodeString('\u3d81', 11, 84).intern())) {
                    n = 4;
                    break;
                }
                break;
            }
            case -1255404982: {
                if (s.equals(decodeString('\u9547', 14, 70).intern())) {
                    n = 3;
                    break;
                }
                break;
            }
            case -1071125348: {
                if (s.equals(decodeString('\0', 22, 154).intern())) {
                    n = 9;
                    break;
                }
                break;
            }
            case -829387892: {
                if (s.equals(decodeString('\0', 10, 60).intern())) {
                    n = 2;
                    break;
                }
                break;
            }
            case -747967915: {
                if (s.equals(decodeString('\u3a3d', 10, 176).intern())) {
                    n = 10;
                    break;
                }
                break;
            }
            case -270474344: {
                if (s.equals(decodeString('\0', 15, 95).intern())) {
                    final int n2 = branchState + 79;
                    branchCounter = n2 % 128;
                    final int n3 = n2 % 2;
                    n = 5;
                    break;
                }
                break;
            }
            case -189277037: {
                if (s.equals(decodeString('\0', 14, 186).intern())) {
                    n = 11;
                    break;
                }
                break;
            }
            case -138999055: {
                if (s.equals(decodeString('\ub65e', 16, 44).intern())) {
                    n = 1;
                    break;
                }
                break;
            }
            case 20418827: {
                if (s.equals(decodeString('\u4621', 15, 226).intern())) {
                    n = 14;
                    break;
                }
                break;
            }
            case 177098421: {
                if (s.equals(decodeString('\0', 11, 200).intern())) {
                    n = 12;
                    break;
                }
                break;
            }
            case 1758597363: {
                if (s.equals(decodeString('\0', 15, 211).intern())) {
                    final int n2 = branchState + 67;
                    branchCounter = n2 % 128;
                    final int n3 = n2 % 2;
                    n = 13;
                    break;
                }
                break;
            }
            case 1947965186: {
                if (s.equals(decodeString('\u09f0', 12, 241).intern())) {
                    n = 15;
                    break;
                }
                break;
            }
            case 2104387294: {
                if (s.equals(decodeString('\ua616', 18, 136).intern())) {
                    final int n2 = branchCounter + 33;
                    branchState = n2 % 128;
                    final int n3 = n2 % 2;
                    n = 8;
                    break;
                }
                break;
            }
        }
        // Performs the chosen action. Every case except the JSON one returns null, so a caller
        // only gets a value back for case 15.
        switch (n) {
            case 15: {
                return this.toJson();
            }
            case 14: {
                // A null result leaves the previous creative type in place, so this command can
                // set or replace the value but never clear it.
                final Advertising.CreativeType creativeType = this.getArg(list, 0, Advertising.CreativeType.class);
                if (creativeType != null) {
                    this.creativeType = creativeType;
                }
                final int n3 = branchState + 1;
                branchCounter = n3 % 128;
                final int n4 = n3 % 2;
                return null;
            }
            case 13: {
                // Bulk form: merges each non-empty, not-yet-present entry of the list argument
                // into platforms, keeping its order. A null list argument adds nothing.
                isIndexOf(this.getArg(list, 0, List.class), this.platforms);
                return null;
            }
            case 12: {
                // Single-item form: adding "x" twice leaves one "x" in the list, and an empty or
                // null string is ignored.
                final String s2 = this.getArg(list, 0, String.class);
                final List<String> platforms = this.platforms;
                if (platforms != null && !TextUtils.isEmpty(s2) && !platforms.contains(s2)) {
                    platforms.add(s2);
                }
                return null;
            }
            case 11: {
                // Bulk merge into languages, with the same skipping rules as every other bulk
                // command.
                isIndexOf(this.getArg(list, 0, List.class), this.languages);
                return null;
            }
            case 10: {
                // Single-item add for languages, guarded by the same null-list, empty-string and
                // duplicate checks.
                final String s3 = this.getArg(list, 0, String.class);
                final List<String> languages = this.languages;
                if (languages != null && !TextUtils.isEmpty(s3) && !languages.contains(s3)) {
                    languages.add(s3);
                }
                return null;
            }
            case 9: {
                isIndexOf(this.getArg(list, 0, List.class), this.contentRatings);
                return null;
            }
            case 8: {
                // Single-item add for content ratings; it gives the same result as the other
                // single adds but is written as early returns.
                final String s4 = this.getArg(list, 0, String.class);
                final List<String> contentRatings = this.contentRatings;
                if (contentRatings == null) {
                    return null;
                }
                final int n5 = branchState + 101;
                branchCounter = n5 % 128;
                final int n6 = n5 % 2;
                // An empty string or one already in the list ends the call here without a change.
                if (TextUtils.isEmpty(s4) || contentRatings.contains(s4)) {
                    return null;
                }
                contentRatings.add(s4);
                return null;
            }
            case 7: {
                // Bulk merge into the exclude-categories list.
                isIndexOf(this.getArg(list, 0, List.class), this.excludeCategories);
                return null;
            }
            case 6: {
                final String s5 = this.getArg(list, 0, String.class);
                final List<String> excludeCategories = this.excludeCategories;
                if (excludeCategories != null && !TextUtils.isEmpty(s5) && !excludeCategories.contains(s5)) {
                    excludeCategories.add(s5);
                }
                return null;
            }
            case 5: {
                isIndexOf(this.getArg(list, 0, List.class), this.excludeKeywords);
                return null;
            }
            case 4: {
                // Single-item add for exclude keywords: a null list or empty string stops the call
                // here, and the code after it only checks for a duplicate before adding.
                final String s6 = this.getArg(list, 0, String.class);
                final List<String> excludeKeywords = this.excludeKeywords;
                if (excludeKeywords == null || TextUtils.isEmpty(s6)) {
                    return null;
                }
                final int n8 = branchState + 3;
                branchCounter = n8 % 128;
                if (n8 % 2 == 0) {
                    final boolean contains = excludeKeywords.contains(s6);
                    final int n9 = 58 / 0;
                    if (contains) {
                        return null;
                    }
                } else if (excludeKeywords.contains(s6)) {
                    return null;
                }
                excludeKeywords.add(s6);
                return null;
            }
            case 3: {
                // Bulk merge into categories, which toJson later writes in two forms.
                isIndexOf(this.getArg(list, 0, List.class), this.categories);
                return null;
            }
            case 2: {
                // Single-item add for categories; the first category ever added becomes the value
                // toJson writes under the single-category key.
                final String s7 = this.getArg(list, 0, String.class);
                final List<String> categories = this.categories;
                if (categories != null && !TextUtils.isEmpty(s7) && !categories.contains(s7)) {
                    categories.add(s7);
                }
                return null;
            }
            case 1: {
                // Bulk merge into keywords.
                isIndexOf(this.getArg(list, 0, List.class), this.keywords);
                return null;
            }
            case 0: {
                // Single-item add for keywords, using early returns for a null list, an empty
                // string or a duplicate.
                final String s8 = this.getArg(list, 0, String.class);
                final List<String> keywords = this.keywords;
                if (keywords == null) {
                    return null;
                }
                final int n10 = branchState + 59;
                branchCounter = n10 % 128;
                final int n11 = n10 % 2;
                if (TextUtils.isEmpty(s8) || keywords.contains(s8)) {
                    return null;
                }
                final int n12 = branchCounter + 97;
                branchState = n12 % 128;
                final int n13 = n12 % 2;
                keywords.add(s8);
                return null;
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Builds the payload from whatever dispatch has gathered so far; an instance with nothing set
     * yields an empty object.
     */
    private JSONObject toJson() {
        final JSONObject jsonObject = new JSONObject();
        try {
            if (this.creativeType != null) {
                // Stores the creative type's getValue result, not the enum itself.
                jsonObject.put(IntentKeys.decodedString68, this.creativeType.getValue());
            }
            if (this.keywords.size() > 0) {
                jsonObject.put(IntentKeys.decodedString36, new JSONArray(this.keywords));
            }
            if (this.categories.size() > 0) {
                final int n = branchState + 83;
                branchCounter = n % 128;
                final int n2 = n % 2;
                // Categories are written twice: the first entry alone under one key, and the whole
                // list under a second key only when there are two or more. For example, ["a"]
                // gives just the single key, while ["a","b"] gives "a" under the single key plus
                // an array of both.
                jsonObject.put(IntentKeys.decodedString31, this.categories.get(0));
                if (this.categories.size() > 1) {
                    jsonObject.put(IntentKeys.decodedString32, new JSONArray(this.categories));
                }
            }
            if (this.excludeKeywords.size() > 0) {
                // Exclude keywords follow the same single-plus-array pattern as categories.
                jsonObject.put(IntentKeys.decodedString33, this.excludeKeywords.get(0));
                if (this.excludeKeywords.size() > 1) {
                    jsonObject.put(IntentKeys.decodedString34, new JSONArray(this.excludeKeywords));
                }
            }
            if (this.excludeCategories.size() > 0) {
                // The remaining lists are always written as whole arrays, even when they hold a
                // single entry.
                jsonObject.put(IntentKeys.decodedString42, new JSONArray(this.excludeCategories));
                final int n3 = branchState + 121;
                branchCounter = n3 % 128;
                final int n4 = n3 % 2;
            }
            if (this.contentRatings.size() > 0) {
                jsonObject.put(IntentKeys.decodedString43, new JSONArray(this.contentRatings));
            }
            if (this.languages.size() > 0) {
                jsonObject.put(IntentKeys.decodedString40, new JSONArray(this.languages));
            }
            if (this.platforms.size() > 0) {
                jsonObject.put(IntentKeys.decodedString38, new JSONArray(this.platforms));
            }
        }
        catch (JSONException ex) {
            // A JSONException on any put is logged and the partly filled object is still returned,
            // so keys put before the failure stay and later ones are missing.
            Logger3.logError(TAG, decodeString('\0', 32, 0).intern(), ex);
        }
        return jsonObject;
    }

    static {
        // initTables runs before TAG is built because decodeString reads the table and key it
        // sets.
        initTables();
        TAG = decodeString('\0', 20, 253).intern();
        final int n = branchCounter + 87;
        branchState = n % 128;
        if (n % 2 != 0) {
            final int length = ((Object[]) null).length;
        }
    }

    // Decodes a string from the character table, starting at the given offset.
    private static String decodeString(final char c, final int n, final int n2) {
        // Bounds check: if the offset plus the length would run past the table, the method returns
        // early instead of indexing out of range.
        if (n2 + n > charTable.length) return "";
        final int n3 = branchCounter + 109;
        branchState = n3 % 128;
        if (n3 % 2 != 0) {}
        final char[] value = new char[n];
        final int n4 = branchState + 79;
        branchCounter = n4 % 128;
        final int n5 = n4 % 2;
        int i = 0;
        while (i < n) {
            final int n6 = branchState + 25;
            branchCounter = n6 % 128;
            if (n6 % 2 == 0) {
                value[i] = (char) (charTable[n2 >> i] / (i | charKey) % c);
                i += 111;
                continue;
            }
            // Each output char is the table char at offset n2 + i, XORed with i times the key and
            // with c. The cast keeps only the low 16 bits of that long result. When c is 0, its
            // XOR changes nothing, so only the position-based key mask alters each char.
            value[i] = (char) (charTable[n2 + i] ^ i * charKey ^ c);
            i++;
        }
        final String s = new String(value);
        final int n7 = branchState + 27;
        branchCounter = n7 % 128;
        final int n8 = n7 % 2;
        return s;
    }

    /**
     * Sets up the static table and key that decodeString reads, so it has to run before any
     * decodeString call.
     */
    static void initTables() {
        AdTargetingFilter.charTable = new char[] {};
        AdTargetingFilter.charKey = -1454611339967656259L;
    }

    // Adds every non-empty entry of the first list that the second list does not hold yet.
    private static void isIndexOf(final List<String> list, final List<String> list2) {
        // A null source list adds nothing. A null target makes every entry hit the continue below,
        // so the loop runs but changes nothing.
        if (list != null) {
            final Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                final String s = iterator.next();
                if (list2 == null) {
                    continue;
                }
                final int n = branchCounter + 17;
                branchState = n % 128;
                final int n1 = n % 2;
                if (TextUtils.isEmpty(s)) {
                    continue;
                }
                final int n2 = branchCounter + 59;
                branchState = n2 % 128;
                if (n2 % 2 != 0) {
                    final boolean contains = list2.contains(s);
                    ((AdTargetingFilter) null).superHashCode();
                    if (contains) {
                        continue;
                    }
                }
                else if (list2.contains(s)) {
                    continue;
                }
                // Reached only for a non-empty string not yet in the target, so repeated bulk
                // calls with overlapping lists never create duplicates. Because contains scans the
                // list, merging n items into a list of m costs about n times m comparisons.
                list2.add(s);
            }
        }
        final int n3 = branchCounter + 123;
        branchState = n3 % 128;
        final int n4 = n3 % 2;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
