/*
 * Holds a media player's video width, video height, prepared flag and seek position, and answers
 * string-named actions with those values through dispatch. Subclasses write the four values with
 * setState and clear them with reset, while the public getters only read them. dispatch picks a
 * value by hashing the action and then comparing it with a name built by decodeString, which
 * rebuilds a string pair by pair from a character table. Most methods also step two shared static
 * counters, each kept in the range 0 to 127 by modulo 128.
 */
package com.dralatec.traceback.ads;

import java.util.List;

public abstract class MediaPlayerState extends ArgHelper implements ActionDispatcher {
	public static abstract class BaseState extends ArgHelper {
	}

	// ------------------------------------------------------------------------
	// FIELDS
	// ------------------------------------------------------------------------

	protected int		videoWidth;
	protected int		videoHeight;
	protected boolean	prepared;
	protected int		seekPosition;

	/**
	 * These counters are static, so all instances share them, and their values never affect the
	 * fields or any value this class returns.
	 */
	private static int stateCounter10 = 1;

	private static int stateIndex5 = 0;

	/**
	 * The marker is passed to every CharCipher lookup, and the table supplies the output
	 * characters for unequal pairs in decodeString.
	 */
	private static char stateMarker = (char) 5;

	private static char[] stateChars = new char[] { };

	// ------------------------------------------------------------------------
	// API
	// ------------------------------------------------------------------------

	/**
	 * Sets the state of the player again.
	 */
	protected void reset() {
		// After reset, dispatch answers 0, 0, false and 0 for the four matched actions until
		// setState is called again.
		stateCounter10 = (stateIndex5 + 59) % 128;

		videoWidth = 0;
		videoHeight = 0;
		prepared = false;
		seekPosition = 0;

		stateIndex5 = (stateCounter10 + 31) % 128;
	}

	public final int getVideoWidth() {
		stateIndex5 = (stateCounter10 + 123) % 128;

		return videoWidth;
	}

	public final int getVideoHeight() {
		stateCounter10 = (stateIndex5 + 39) % 128;

		stateCounter10 = (stateIndex5 + 71) % 128;

		return videoHeight;
	}

	public final boolean isPrepared() {
		stateIndex5 = (stateCounter10 + 39) % 128;

		stateIndex5 = (stateCounter10 + 79) % 128;

		return prepared;
	}

	public final int getSeekPosition() {
		stateCounter10 = (stateIndex5 + 3) % 128;

		stateIndex5 = (stateCounter10 + 69) % 128;

		return seekPosition;
	}

	/**
	 * All four values are set in one call, with no range check, so negative sizes or positions are
	 * stored as given.
	 */
	protected final void setState(int videoWidth, int videoHeight,
			boolean prepared, int seekPosition) {
		stateIndex5 = (stateCounter10 + 9) % 128;

		this.videoWidth = videoWidth;
		this.videoHeight = videoHeight;
		this.prepared = prepared;
		this.seekPosition = seekPosition;
	}

	// ------------------------------------------------------------------------
	// IMPLEMENTATION: ActionDispatcher
	// ------------------------------------------------------------------------

	@Override
	public Object dispatch(String action, List<Object> args,
			EventCallback callback, ScopeMap scope) {
		// An index of -1 means no action matched, and it falls through to the default branch,
		// where dispatch returns null. A matching hash only narrows the choice, because different
		// strings can share a hash, so equals confirms the match.
		int index = -1;

		// match on the hash first, then on the decoded name
		switch (action.hashCode()) {
		case -1364618692:
			if (action.equals(decodeString(18, (byte) 42, "").intern())) {
				stateIndex5 = (stateCounter10 + 63) % 128;

				index = 3;
			}
			break;
		case 40343229:
			if (action.equals(decodeString(24, (byte) 40, "").intern())) {
				stateCounter10 = (stateIndex5 + 79) % 128;

				index = 2;
			}
			break;
		case 624599687:
			if (action.equals(decodeString(21, (byte) 73, "").intern())) {
				index = 0;
			}
			break;
		case 1655843769:
			if (action.equals(decodeString(21, (byte) 18, "").intern())) {
				stateIndex5 = (stateCounter10 + 31) % 128;

				index = 1;
			}
			break;
		default:
			break;
		}

		// Width, height and seek position come back boxed as Integer, and prepared comes back as
		// Boolean via isPrepared; args, callback and scope are not read.
		switch (index) {
		case 0:
			return videoWidth;
		case 1:
			return videoHeight;
		case 2:
			return isPrepared();
		case 3:
			return seekPosition;
		default:
			return null;
		}
	}

	private static String decodeString(int stringlength, byte key, String src) {
		// A null or empty source returns an empty string before src is dereferenced.
		if (src == null || src.isEmpty()) return "";
		final char[] chars = src != null
				? src.toCharArray() : src
						.toCharArray();
		final char[] table = stateChars;
		final char marker = stateMarker;
		final char[] codes = new char[stringlength];

		// catch the single-trailing character case
		if (0x01 == (stringlength % 2))
		{
			stateIndex5 = (stateCounter10 + 89) % 128;

			// With an odd length, the last character is decoded alone by subtracting key, and
			// stringlength drops by one so the loop covers only full pairs; for length 5, index 4
			// is decoded here, then pairs 0–1 and 2–3.
			--stringlength;
			codes[stringlength] = (char) (chars[stringlength] - key);
		}

		// normal cases
		if ((stringlength > 1))
		{
			// decrypt loop. inputs are chars
			for (int i = 0; i < stringlength; i += 2)
			{
				final char r1 = chars[i], r2 = chars[i + 1];

				// Equal characters in a pair are each decoded by subtracting key.
				if (r1 == r2)
				{
					stateIndex5 = (stateCounter10 + 39) % 128;

					if ((0x00 != (stringlength % 2)))
					{
						codes[i] = (char) (r1 >>> key);
						codes[i + key - key] = (char) (r2 >> key);
					}
					else
					{
						codes[i] = (char) (r1 - key);
						codes[i + 1] = (char) (r2 - key);
					}
				}
				else
				{
					// Unequal characters are located by row and column through CharCipher, and the
					// branch taken depends on whether they share a column, a row or neither.
					final int r1row = CharCipher.rowOf(r1, marker);
					final int r1col = CharCipher.colOf(r1, marker);
					final int r2row = CharCipher.rowOf(r2, marker);
					final int r2col = CharCipher.colOf(r2, marker);

					// In the same column, each row is mapped, and the mapped row with the original
					// column picks the table character.
					if (r1col == r2col)
					{
						stateIndex5 = (stateCounter10 + 103) % 128;

						final int e1row = CharCipher.mapIndex(r1row,
								marker);
						final int e2row = CharCipher.mapIndex(r2row,
								marker);
						final int e1charindex = CharCipher.mapIndex(
								e1row, r1col, marker);
						final int e2charindex = CharCipher.mapIndex(
								e2row, r2col, marker);

						final char e1 = table[e1charindex];
						final char e2 = table[e2charindex];

						codes[i] = e1;
						codes[i + 1] = e2;
					}
					else if (r1row == r2row)
					{
						// In the same row, each column is mapped instead, and the row is kept.
						stateCounter10 = (stateIndex5 + 103) % 128;

						final int e1col = CharCipher.mapIndex(r1col,
								marker);
						final int e2col = CharCipher.mapIndex(r2col,
								marker);
						final int e1charindex = CharCipher.mapIndex(
								r1row, e1col, marker);
						final int e2charindex = CharCipher.mapIndex(
								r2row, e2col, marker);

						final char e1 = table[e1charindex];
						final char e2 = table[e2charindex];

						codes[i] = e1;
						codes[i + 1] = e2;
					}
					else
					{
						// get alternative corner and get character
						final int e1charindex = CharCipher.mapIndex(
								r1row, r2col, marker);
						final int e2charindex = CharCipher.mapIndex(
								r2row, r1col, marker);

						// e1 takes r1's row with r2's column, and e2 takes r2's row with r1's
						// column.
						final char e1 = table[e1charindex];
						final char e2 = table[e2charindex];

						codes[i] = e1;
						codes[i + 1] = e2;
					}
				}
			}
		}

		// codes was sized from the stringlength first passed in, so the result keeps that length
		// even when the last position came from the odd-length step.
		final String returnString = new String(codes);

		return returnString;
	}
	
	
}
