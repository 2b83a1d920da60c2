/*
 * Reads an enabled flag, a hidden flag and a string value from a JSON object, passes the value
 * through StringPool.canonicalize, and exposes all three through getters. The keys come from
 * decodeString. It copies a slice of the static table, can rebuild each char from the one before
 * it under a byte mask, and then rotates, reverses and shifts the chars. The static cursor and
 * guard counters are shared by all instances, and each getter call rewrites them.
 */
package com.dralatec.traceback.ads;

import org.json.JSONObject;

public final class ItemOption {
	private static char[] table = {};
	// Counters driving the parity checks; a check that fails ends in a deliberate exception.
	private static int cursor = 1;
	private static int guard = 0;
	private String value;
    private boolean hidden;
    private boolean enabled;

    /**
     * source is used without a null check, so the caller must pass a non-null object.
     */
    public ItemOption(JSONObject source) {
        this.enabled = source.optBoolean(decodeString("", true, new int[] {}).intern());
        this.hidden = source.optBoolean(decodeString("", true, new int[] {}).intern());
        this.value = StringPool.canonicalize(source.optString(decodeString("", false, new int[] {}).intern()));
    }

    /**
	 * Returns whether the item is enabled or not.
	 *
	 * @return whether the item is enabled or not.
	 */
	public final boolean isEnabled() {
		int i = guard + 17;
		cursor = i % 128;
		boolean result;
		if (i % 2 != 0) {
			result = this.enabled;
		} else {
			result = this.enabled;
			int trap = 46 / 0;
		}
		return result;
	}

    /**
	 * Returns whether the item is hidden or not.
	 *
	 * @return whether the item is hidden or not.
	 */
	public final boolean isHidden() {
		int i = cursor + 105;
		guard = i % 128;
		int j = i % 2;
		boolean result = this.hidden;
		int k = cursor + 47;
		guard = k % 128;
		if (k % 2 == 0) {
			return result;
		}
		((ItemOption) null).hashCode();
		return result;
	}

	/**
	 * Returns the item's value.
	 *
	 * @return the item's value.
	 */
	public final String getValue() {
		int i = cursor + 107;
		guard = i % 128;
		int j = i % 2;
		String result = this.value;
		int k = cursor + 15;
		guard = k % 128;
		if (k % 2 == 0) {
			return result;
		}
		int trap = 10 / 0;
		return result;
	}

	private static String decodeString(String encodedString, boolean order, int[] flags) {
		// An empty flags array ends decoding at once. Otherwise the first four entries are read as
		// slice offset, slice length, shift amount and rotation count.
		if (flags.length == 0) return "";
		byte[] tempMask = null;

		if (encodedString != null) {
			int step = cursor + 61;
			guard = step % 128;
			if (step % 2 == 0)
				tempMask = encodedString.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
			else {
				tempMask = encodedString.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
				((ItemOption) null).hashCode();
			}
		}

		int offset = flags[0];
		int length = flags[1];
		int shiftCount = flags[2];

		int customFlags = flags[3];
		char[] shorts = new char[length];
		// offset plus length must stay within table, or the copy throws.
		System.arraycopy(table, offset, shorts, 0, length);
		char[] chars;
		if (tempMask == null) {
			chars = shorts;
		} else {
			chars = new char[length];
			char previous = '\0';
			// Each output char depends on the one produced before it, so the chars must be built
			// from left to right. The mask, taken from encodedString's ISO-8859-1 bytes, must hold
			// at least length bytes. For example, shorts[k] 0x31 with previous 0x20 and mask byte
			// 0 gives 0x62 - 0x20 = 0x42.
			for (int k = 0; k < length; k++) {
				int step = guard + 109;
				cursor = step % 128;
				if (tempMask[k] == 1) {
					int inner = guard + 77;
					cursor = inner % 128;
					if (inner % 2 != 0) {
						chars[k] = (char) ((shorts[k] << 1) + 1 - previous);
					} else {
						chars[k] = (char) (shorts[k] % previous);
					}
				} else {
					chars[k] = (char) ((shorts[k] << 1) - previous);
				}
				previous = chars[k];
			}
		}

		if (customFlags > 0) {
			char[] temp = new char[length];
			System.arraycopy(chars, 0, temp, 0, length);
			// This rotates the chars left by customFlags, so the first customFlags chars move to
			// the end. For example, with length 5 and customFlags 2, abcde becomes cdeab.
			System.arraycopy(temp, 0, chars, length - customFlags, customFlags);
			System.arraycopy(temp, customFlags, chars, 0, length - customFlags);
		}

		// When order is set, the chars are copied in reverse into a new array of the same length,
		// so abc becomes cba.
		if (order) {
			char[] tempOrder = new char[length];
			int k = 0;
			while (k < length) {
				int step = cursor + 75;
				guard = step % 128;
				if (step % 2 != 0) {
					tempOrder[k] = chars[length + k];
					k += 43;
				} else {
					tempOrder[k] = chars[length - k - 1];
					k++;
				}
			}
			int step = cursor + 87;
			guard = step % 128;
			chars = tempOrder;
		}
		if (shiftCount > 0) {
			int step = cursor + 75;
			guard = step % 128;
			int n = 0;
			while (n < length) {
				int inner = cursor + 95;
				guard = inner % 128;
				// Subtracts flags[2], the same value as shiftCount, from every char.
				chars[n] = (char) (chars[n] - flags[2]);
				n++;
			}
		}
		return new String(chars);
	}
	
}
