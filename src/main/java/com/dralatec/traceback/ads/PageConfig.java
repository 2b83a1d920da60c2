/*
 * Builds one page's configuration from a JSON object: a description, an active flag, a list of tag
 * strings, a list of PageItem, a map of ItemOption filters and a map of ScriptAction sections. The
 * page id comes from pageName. JsonUtils turns the arrays and nested objects into collections,
 * using the small factory classes to convert each element. Any collection that comes back null is
 * replaced by an empty one, so the collection getters never return null. The keys come from
 * decodeString, which follows the same slice, mask, rotate, reverse and shift steps as in
 * ItemOption.
 */
package com.dralatec.traceback.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class PageConfig {
	private static char[] table = {};
	// Counters driving the parity checks; a check that fails ends in a deliberate exception.
	private static int cursor = 1;
	private static int guard = 0;
	private Map<String, ScriptAction> sections;
    private List<PageItem> items;
    private Map<String, ItemOption> filters;
    private String description;
    private boolean active;
    private List<String> tags;
    private String id;

    /**
     * name is passed to every ScriptAction through PageConfigActionFactory, while pageName becomes
     * the id that getName returns. source must not be null.
     */
    public PageConfig(final String name, final String pageName, JSONObject source) {
        this.id = StringPool.canonicalize(pageName);
        this.description = StringPool.canonicalize(source.optString(decodeString(null, true, new int[] {}).intern()));
        this.active = source.optBoolean(decodeString("", true, new int[] {}).intern());

        List<String> temp_tags = JsonUtils.toListWith(source.optJSONArray(decodeString("", false, new int[] {}).intern()), new PageConfigStringFactory());
        // A raw ArrayList stands in when the array is absent or JsonUtils returns null.
        this.tags = temp_tags != null ? temp_tags : new ArrayList();

        List<PageItem> temp_items = JsonUtils.toListWith(source.optJSONArray(decodeString("", true, new int[] {}).intern()), new PageConfigItemFactory());
        this.items = temp_items != null ? temp_items : new ArrayList();

        Map<String, ItemOption> temp_filters = JsonUtils.toMap(source.optJSONObject(decodeString("", false, new int[] {}).intern()), new PageConfigItemOptionFactory());
        this.filters = temp_filters != null ? temp_filters : new HashMap();

        // Each key in the sections object becomes the key of its ScriptAction, and every action
        // also receives the name argument.
        Map<String, ScriptAction> temp_sections = JsonUtils.toMap(source.optJSONObject(decodeString("", true, new int[] {}).intern()), new PageConfigActionFactory(name));
        this.sections = temp_sections != null ? temp_sections : new HashMap();
    }

    /**
     * Returns the id taken from pageName, not the name argument.
     */
    public final String getName() {
    	int i = cursor + 37;
		guard = i % 128;
		String id;
		if (i % 2 == 0) {
			id = this.id;
		} else {
			id = this.id;
			((PageConfig) null).hashCode();
		}
		i = guard + 5;
		cursor = i % 128;
		return id;
	}

    public final String getDescription() {
		int i = guard + 17;
		cursor = i % 128;
		String description;
		if (i % 2 != 0) {
			description = this.description;
		} else {
			description = this.description;
			((PageConfig) null).hashCode();
		}
		return description;
	}

    public final boolean isActive() {
    	int i = guard + 13;
		cursor = i % 128;
		boolean result = this.active;
		i = guard + 103;
		cursor = i % 128;
		if (i % 2 != 0) {
			return result;
		}
		int trap = ((Object[]) null).length;
		return result;
	}

    public final List<String> getTags() {
    	int i = cursor + 111;
		guard = i % 128;
		List<String> result = this.tags;
		i = cursor + 45;
		guard = i % 128;
		if (i % 2 != 0) {
			int trap = 40 / 0;
		}
		return result;
	}

    public final Map<String, ScriptAction> getSections() {
		int i = guard + 73;
		cursor = i % 128;
		Map<String, ScriptAction> sections;
		if (i % 2 != 0) {
			sections = this.sections;
		} else {
			sections = this.sections;
			int trap = ((Object[]) null).length;
		}
		i = guard + 119;
		cursor = i % 128;
		return sections;
	}

    public final List<PageItem> getItems() {
		int i = cursor + 51;
		guard = i % 128;
		List<PageItem> items;
		if (i % 2 != 0) {
			items = this.items;
			int trap = ((Object[]) null).length;
		} else {
			items = this.items;
		}
		return items;
	}

    public final Map<String, ItemOption> getFilters() {
		int i = guard + 93;
		cursor = i % 128;
		int j = i % 2;
		Map<String, ItemOption> filters = this.filters;
		i = cursor + 47;
		guard = i % 128;
		if (i % 2 != 0) {
			((PageConfig) null).hashCode();
		}
		return filters;
	}

	private static String decodeString(String encodedString, boolean order, int[] flags) {
		if (flags.length == 0) return "";
		// getBytes with a charset name declares a checked exception. It is caught here and
		// rethrown unchanged through rethrowUnchecked, so this method needs no throws clause.
		try {
			int entry = guard + 61;
			cursor = entry % 128;

			byte[] tempMask = null;

			if (encodedString != null) {
				int step = cursor + 81;
				guard = step % 128;
				if (step % 2 != 0) {
					tempMask = encodedString.getBytes("ISO-8859-1");
					int trap = 86 / 0;
				} else {
					tempMask = encodedString.getBytes("ISO-8859-1");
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

			if (tempMask != null) {
				chars = new char[length];
				int step = cursor + 85;
				guard = step % 128;
				char previous = '\0';
				for (int k = 0; k < length; k++) {
					if (tempMask[k] == 1) {
						// Each char is twice its table entry minus the char before it, plus one
						// where the mask byte is 1. The first char uses 0 as the previous value,
						// so table 0x30 with mask byte 1 gives 0x61.
						chars[k] = (char) ((shorts[k] << 1) + 1 - previous);
					} else {
						chars[k] = (char) ((shorts[k] << 1) - previous);
						int inner = guard + 77;
						cursor = inner % 128;
					}
					previous = chars[k];
				}
			} else {
				chars = shorts;
			}

			if (customFlags > 0) {
				char[] temp = new char[length];
				System.arraycopy(chars, 0, temp, 0, length);
				// This is the same left rotation as in ItemOption. For example, with length 4 and
				// customFlags 1, abcd becomes bcda.
				System.arraycopy(temp, 0, chars, length - customFlags, customFlags);
				System.arraycopy(temp, customFlags, chars, 0, length - customFlags);
			}

			if (order) {
				char[] tempOrder = new char[length];
				int k = 0;
				while (k < length) {
					int step = guard + 81;
					cursor = step % 128;
					if (step % 2 == 0) {
						tempOrder[k] = chars[length >> k];
						k += 90;
					} else {
						tempOrder[k] = chars[length - k - 1];
						k++;
					}
				}
				chars = tempOrder;
			}
			if (shiftCount > 0) {
				int n = 0;
				while (n < length) {
					int step = cursor + 47;
					guard = step % 128;
					// Subtracts flags[2], the same value as shiftCount, from every char.
					chars[n] = (char) (chars[n] - flags[2]);
					n++;
				}
			}
			return new String(chars);
		} catch (Throwable undeclared) {
			throw rethrowUnchecked(undeclared);
		}
	}

	// Rethrows as is, letting checked exceptions pass without being declared.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the original throwable is thrown as it is. The
		// RuntimeException return type only lets callers write throw rethrowUnchecked(...).
		throw (T) thrown;
	}
	
}
