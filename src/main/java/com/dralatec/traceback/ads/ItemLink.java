/*
 * Holds a name, a title and a path read from a JSON object and returns them through getters. The
 * JSON keys come from decodeString, which unscrambles the input with the static seed through
 * ArrayTransform and then mixes each later char with one of the first four. The static cursor and
 * guard counters are shared by every instance, and each getter call writes to them.
 */
package com.dralatec.traceback.ads;

import org.json.JSONObject;

public final class ItemLink {
	private static long seed = -5367330226312696543L;
	// Counters driving the parity checks; a check that fails ends in a deliberate exception.
	private static int cursor = 1;
	private static int guard = 0;
	private String path;
    private String name;
    private String title;

	/**
	 * A null source leaves all three fields null. A key that is missing gives optString's default
	 * value rather than null.
	 */
	public ItemLink(final JSONObject source) {
        if (source != null) {
            this.name = source.optString(decodeString("").intern());
            this.title = source.optString(decodeString("").intern());
            this.path = source.optString(decodeString("").intern());
        }
	}

    public final String getName() {
    	int i = cursor + 95;
		guard = i % 128;
		String name;
		if (i % 2 == 0) {
			name = this.name;
		} else {
			name = this.name;
			((ItemLink) null).hashCode();
		}
		i = guard + 19;
		cursor = i % 128;
		if (i % 2 != 0) {
			return name;
		}
		int trap = 66 / 0;
		return name;
	}

    public final String getTitle() {
    	int i = guard + 81;
		cursor = i % 128;
		String title;
		if (i % 2 == 0) {
			title = this.title;
			int trap = 55 / 0;
		} else {
			title = this.title;
		}
		i = guard + 27;
		cursor = i % 128;
		if (i % 2 != 0) {
			return title;
		}
		int trap = 18 / 0;
		return title;
	}

    public final String getPath() {
    	int i = guard + 13;
		cursor = i % 128;
		String result = this.path;
		i = cursor + 79;
		guard = i % 128;
		if (i % 2 == 0) {
			return result;
		}
		((ItemLink) null).hashCode();
		return result;
	}

	private static String decodeString(String encodedString) {
		if (encodedString == null || encodedString.isEmpty()) return "";
		int step = cursor + 29;
		guard = step % 128;
		char[] encoded = null;
		if (step % 2 != 0) {
			int trap = ((Object[]) null).length;
			if (encodedString != null) {
				encoded = encodedString.toCharArray();
			}
		} else if (encodedString != null) {
			encoded = encodedString.toCharArray();
		}

		char[] decoded = ArrayTransform.transform(seed, encoded);

		// The loop starts at 4, so decoded[0] to decoded[3] are never overwritten and can serve as
		// the key for every later char.
		for (int i = 4; (i < decoded.length ? 0 : 1) == 0; i++) {
			int inner = guard + 81;
			cursor = inner % 128;
			// Each char from index 4 on is XORed with decoded[i % 4] and with (i - 4) * seed cut
			// to a char. For example, i = 5 uses decoded[1] and one times the seed.
			decoded[i] = (char) ((decoded[i] ^ decoded[i % 4]) ^ (i - 4) * seed);
		}
		// The first four chars are dropped, so the decoded array must hold at least four chars.
		return new String(decoded, 4, decoded.length - 4);
	}
	
}
