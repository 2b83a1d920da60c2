/*
 * Wraps a Keeva store with string, timestamped-string, prefix-query, remove and count operations,
 * all using Keeva's non-encrypted-key calls. Each synchronous method has an async twin that posts
 * the same call to one background Handler thread shared by every instance. Async reads then hand
 * their result to the callback through HandlerDispatcher.runOnMainThread. putWithTimestamp stores
 * a companion key holding the write time, which isStale reads back to judge age.
 */
package com.dralatec.traceback.ads;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.dralatec.keeva.Keeva;
import com.dralatec.keeva.KeevaConfig;
import com.dralatec.traceback.SafeRunnable;

import java.util.HashMap;

public final class KeevaCache {

	/**
	 * Static and created lazily, so every KeevaCache instance queues its work on the same single
	 * thread.
	 */
	private static Handler handler;
	// XOR key used by decode()
	private static long stringKey = 2548831600833037693L;
	private Keeva keeva;

	/**
	 * Synchronized so that concurrent first callers cannot start two threads; the thread is
	 * started before getLooper() is read and is never quit.
	 */
	public static synchronized Handler getHandler() {
		if (handler != null)
			return handler;

		HandlerThread handlerThread = new HandlerThread(decode("").intern());
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
		return handler;
	}

	public KeevaCache(Context context, String name, String key) {
		// The |= can only switch debug logging on; once test mode has set it, later instances
		// cannot switch it off.
		KeevaConfig.logDebug |= TracebackCore.getInstance().isTestMode();
		keeva = new Keeva(context, name, key);
	}

	public interface BooleanCallback {
		void onResult(boolean result);
	}

	public interface StringCallback {
		void onResult(String value);
	}

	public interface MapCallback {
		void onResult(HashMap<String, String> value);
	}

	public interface VoidCallback extends Callback {
		void onComplete();
	}

	// STRINGS

	public final void putStringAsync(final String key, final String value) {
		// Fire-and-forget: tasks run one at a time on the shared looper in posting order, so a
		// later async read from the same thread sees this write.
		getHandler().post(new SafeRunnable() {
			@Override
			public final void safeRun() {
				KeevaCache.this.putString(key, value);
			}
		});
	}

	public final void putString(String key, String value) {
		keeva.putForNonEncryptedKey(key, value);
	}

	public final void getStringAsync(final String key, final StringCallback callback) {
		getHandler().post(new SafeRunnable() {
			@Override
			public final void safeRun() {
				final String value = getString(key);
				// The read runs on the worker thread, but the callback is invoked on the main
				// thread.
				HandlerDispatcher.runOnMainThread(new SafeRunnable() {
					@Override
					public final void safeRun() {
						callback.onResult(value);
					}
				});
			}
		});
	}

	public final String getString(String key) {
		return keeva.getForNonEncryptedKey(key);
	}

	// STRINGS WITH TIMESTAMP

	public final void putWithTimestampAsync(final String key, final String value) {
		getHandler().post(new SafeRunnable() {
			@Override
			public final void safeRun() {
				KeevaCache.this.putWithTimestamp(key, value);
			}
		});
	}

	/**
	 * The value and its timestamp are two separate writes, so a value can exist without a
	 * timestamp, which isStale then reports as stale.
	 */
	public final void putWithTimestamp(String key, String value) {
		keeva.putForNonEncryptedKey(key, value);

		String timestampKey = key + decode("").intern();
		String timestampValue = Long.toString(ListenerLock.getTimeMillis());

		keeva.putForNonEncryptedKey(timestampKey, timestampValue);
	}

	public final void isStaleAsync(final String key, final long outdatedMillis, final BooleanCallback callback) {
		getHandler().post(new SafeRunnable() {
			@Override
			public final void safeRun() {
				final boolean result = isStale(key, outdatedMillis);
				HandlerDispatcher.runOnMainThread(new SafeRunnable() {
					@Override
					public final void safeRun() {
						callback.onResult(result);
					}
				});
			}
		});
	}

	/**
	 * Returns true if the key does not have the timestamp stored or if the key
	 * is older than the milliseconds provided.
	 *
	 * @param key
	 *            string value of the key stored previously with
	 *            {@link #putWithTimestamp(String, String)}
	 * @param outdatedMillis
	 *            a milliseconds amount that would tell if the key is old or not
	 * @return true if the key does not have the timestamp stored or if the key
	 *         is older than the milliseconds provided.
	 */
	public final boolean isStale(String key, long outdatedMillis) {
		String timestampKey = key + decode("").intern();
		String timestampVal = keeva.getForNonEncryptedKey(timestampKey);
		if (timestampVal != null) {
			// Example: stored 1000, now 6000, outdatedMillis 10000 gives 5000 < 10000, so fresh;
			// with outdatedMillis 5000 the difference is not less, so stale. A non-numeric stored
			// timestamp makes parseLong throw out of isStale.
			if (ListenerLock.getTimeMillis() - Long.parseLong(timestampVal) < outdatedMillis) {
				return false;
			}
		}
		return true;
	}

	// MAPS

	public final void getAllAsync(final String prefix, final MapCallback callback) {
		getHandler().post(new SafeRunnable() {
			@Override
			public final void safeRun() {
				final HashMap<String, String> map = getAll(prefix);
				HandlerDispatcher.runOnMainThread(new SafeRunnable() {
					@Override
					public final void safeRun() {
						callback.onResult(map);
					}
				});
			}
		});
	}

	public final HashMap<String, String> getAll(String prefix) {
		return keeva.getForNonEncryptedQuery(prefix);
	}

	/**
	 * The limit is passed straight to the Keeva query, with the key used as the query.
	 */
	public final HashMap<String, String> getAllLimited(String key, int limit) {
		return keeva.getForNonEncryptedQuery(key, limit);
	}

	// OTHER

	public final void removeAsync(final String key) {
		getHandler().post(new SafeRunnable() {
			@Override
			public final void safeRun() {
				remove(key);
			}
		});
	}

	public final void remove(final String key) {
		keeva.removeForNonEncryptedKey(key);
	}

	/**
	 * Like getAll, the key is passed as a query rather than looked up as an exact key.
	 */
	public final int count(final String key) {
		return keeva.countForNonEncryptedQuery(key);
	}

	// Decodes an obfuscated string: the first char is the seed, the rest are XOR-encoded
	private static String decode(String s) {
		// The early return guarantees chars[0] exists for the seed read below.
		if (s == null || s.isEmpty()) return "";
		char[] chars = s != null ? s.toCharArray() : null;
		char seed = chars[0];
		char[] decoded = new char[chars.length - 1];
		for (int i = 1; i < chars.length; i++) {
			// The XOR is computed as a long and the cast keeps only its low 16 bits, so only those
			// bits of stringKey affect the result.
			decoded[i - 1] = (char) (chars[i] ^ i * seed ^ stringKey);
		}
		return new String(decoded);
	}

}
