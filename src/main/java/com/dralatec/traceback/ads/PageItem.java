/*
 * Holds a page item's title, URL, tag list and raw nested JSON payload, all read from one JSON
 * object. Title and URL pass through StringPool.canonicalize, and the tags are read by
 * JsonUtils.getStringList with an empty list as the fallback. The keys come from decodeString. It
 * unpacks each int into two chars, runs each four-char block through ByteCipher.cryptBlock with a
 * copy of the static table, and trims the result to expectedSize. The static cursor and guard
 * counters are shared by all instances.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class PageItem {
	private static int[] table = {};
	// Counters driving the parity checks; a check that fails ends in a deliberate exception.
	private static int cursor = 1;
	private static int guard = 0;
	private JSONObject payload;
    private List<String> tags;
    private String title;
    private String url;

    /**
     * source is used without a null check, so it must not be null. The payload stays null when its
     * key is absent, because optJSONObject returns null in that case.
     */
    public PageItem(JSONObject source) {
        this.title = StringPool.canonicalize(source.optString(decodeString(new int[] {}, 4).intern()));

        this.payload = source.optJSONObject(decodeString(new int[] {}, 6).intern());

        this.tags = JsonUtils.getStringList(source, decodeString(new int[] {}, 10).intern(), new ArrayList<String>());

        this.url = StringPool.canonicalize(source.optString(decodeString(new int[] {}, 10).intern()));
    }

    /**
	 * Returns page item's title
	 *
	 * @return page item's title
	 */
	public final String getTitle() {
    	int i = cursor + 115;
    	guard = i % 128;
    	String title;
    	if (i % 2 == 0) {
    		title = this.title;
    	} else {
    		title = this.title;
    		int trap = 98 / 0;
    	}
    	i = cursor + 1;
		guard = i % 128;
		return title;
	}

    /**
	 * Returns page item's payload
	 *
	 * @return page item's payload
	 */
	public final JSONObject getPayload() {
    	int i = guard + 125;
		cursor = i % 128;
		JSONObject payload = this.payload;
		i = cursor + 95;
		guard = i % 128;
		return payload;
	}

    /**
     * Returns labels associated with the item
     *
     * @return labels associated with the item
     */
    public final List<String> getTags() {
    	int i = guard + 57;
		cursor = i % 128;
		List<String> tags;
		if (i % 2 == 0) {
			tags = this.tags;
			int trap = ((Object[]) null).length;
		} else {
			tags = this.tags;
		}
		return tags;
	}

    /**
     * Returns the item's URL
     *
     * @return the item's URL
     */
    public final String getUrl() {
    	int i = cursor + 111;
		guard = i % 128;
		String url;
		if (i % 2 == 0) {
			url = this.url;
		} else {
			url = this.url;
			((PageItem) null).hashCode();
		}
		i = guard + 35;
		cursor = i % 128;
		if (i % 2 != 0) {
			return url;
		}
		int trap = 98 / 0;
		return url;
	}

	private static String decodeString(int[] intValues, int expectedSize) {
		if (intValues.length == 0) return "";
		char[] decodedChars = new char[4];
		char[] result = new char[intValues.length << 1];
		// Each call works on its own copy of table, so the static table itself is never passed to
		// cryptBlock.
		int[] key = table.clone();
		int step = cursor + 113;
		guard = step % 128;

		int i = 0;
		// Ints are consumed in pairs and intValues[i + 1] is read every round, so intValues needs
		// an even length.
		while (i < intValues.length) {
			int inner = guard + 19;
			cursor = inner % 128;
			// Each int carries two chars, high 16 bits first. For example, 0x00410042 yields 0x41
			// and then 0x42.
			decodedChars[0] = (char) (intValues[i] >> 16);
			decodedChars[1] = (char) intValues[i];
			decodedChars[2] = (char) (intValues[(i + 1)] >> 16);
			decodedChars[3] = (char) intValues[(i + 1)];
			ByteCipher.cryptBlock(decodedChars, key, false);
			// Block i fills result starting at index 2 * i, which is why result holds twice as
			// many chars as there are ints.
			result[(i << 1)] = decodedChars[0];
			result[((i << 1) + 1)] = decodedChars[1];
			result[((i << 1) + 2)] = decodedChars[2];
			result[((i << 1) + 3)] = decodedChars[3];
			i += 2;
		}
		// Chars past expectedSize are dropped. expectedSize must not exceed twice the number of
		// ints, or the String constructor throws.
		return new String(result, 0, expectedSize);
	}
	
}
