/*
 * Fetches one resource off the main thread and hands the text to a callback. doInBackground sends
 * an HTTP GET and, if the JSON reply carries a wrapped payload, decrypts it. It then stores the
 * text in the owning loader's cache and posts it to the main thread. If the storage reports no
 * connection, before the request, after a failed status or after an exception, it registers a
 * RetryOnConnectListener that restarts the download later through the loader. Every path returns
 * null, so results travel only through the cache and the callback.
 */
package com.dralatec.traceback.ads;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;

import org.json.JSONObject;

final class FetchTask extends AsyncTask<Object, Object, Object> {
    private static char[] xorKeys = new char[] {
    };

    private static long xorSeed = -1440631462558461492L;
	final NetworkCheckCallback owner;

	FetchTask(NetworkCheckCallback owner) {
		this.owner = owner;
	}

	@Override
	protected final Object doInBackground(Object... obj) {
		try {
			// The arguments come in the order NetworkCheckCallback passes them: the string
			// requested over HTTP, the request, the key the body is cached under in load's lookup
			// form, and the callback.
			String key = (String) obj[0];
			LookupKey request = (LookupKey) obj[1];
			String cacheKey = (String) obj[2];
			ArgumentSettings callback = (ArgumentSettings) obj[3];

			if (!(this.owner.loader.queue.getStorage().isConnected())) {
				this.owner.loader.queue.getStorage().addListener(new RetryOnConnectListener(this, request, callback));
				return null;
			}
			try {
				Record response = HttpHelper.get(key);
				if (response != null && response.getInfo().getStatusCode() == HttpURLConnection.HTTP_OK) {
					String body = HttpHelper.getBody(response);
					JSONObject json = new JSONObject(body);
					// A non-empty value under this field means the reply is wrapped; the body is
					// replaced by its decryption with the two fields read next, otherwise the raw
					// text is kept.
					String payload = json.optString(decodeChars('\uf787', 3, 131).intern());
					if (!TextUtils.isEmpty(payload)) {
						String iv = json.optString(decodeChars('\0', 2, 134).intern());
						String salt = json.optString(decodeChars('\u977e', 4, 136).intern());
						body = ListenerLock.decrypt(payload, ResourceLoader.EMPTY, iv, salt);
					}
					Charset parser = Charset.forName(decodeChars('\uc5f6', 8, 41).intern());
					// A body this charset cannot encode is logged and dropped, so nothing is
					// cached or delivered.
					if (!parser.newEncoder().canEncode(body)) {
						Logger2.logWarning(decodeChars('\u3722', 8, 0).intern(),
								new StringBuilder().append(decodeChars('\0', 22, 49).intern()).append(key)
										.append(decodeChars('\0', 23, 71).intern()).toString(), null);
						return null;
					}
					// The cache is written before the main-thread post, so it already holds the
					// text when the callback runs; an empty body is neither cached nor delivered.
					if (!TextUtils.isEmpty(body)) {
						this.owner.loader.cache.putWithTimestamp(cacheKey, body);
						HandlerDispatcher.postToMain(new ResultDeliveryRunnable(callback, body));
					}
					return null;
				}
				if (!this.owner.loader.queue.getStorage().isConnected()) {
					this.owner.loader.queue.getStorage().addListener(new RetryOnConnectListener(this, request, callback));
					return null;
				}
				// Only a 403 or 404 leads to a retry with the request's separator toggled.
				if (response.getInfo().getStatusCode() != HttpURLConnection.HTTP_FORBIDDEN
						&& response.getInfo().getStatusCode() != 404) {
					return null;
				}
				// The retry re-enters ResourceLoader.load, so it may again be deferred until the
				// next sync.
				if (key.contains(decodeChars('\u450c', 4, 94).intern())) {
					request.toggleSeparator();
					this.owner.loader.load(request, callback);
				}
				return null;
			} catch (Exception error) {
				if (!this.owner.loader.queue.getStorage().isConnected()) {
					this.owner.loader.queue.getStorage().addListener(new RetryOnConnectListener(this, request, callback));
					return null;
				}
				Logger2.logWarning(decodeChars('\u3722', 8, 0).intern(),
						new StringBuilder().append(decodeChars('\ua753', 33, 98).intern()).append(key).toString(), error);
				return null;
			}
		} catch (Exception next) {
			Logger2.logWarning(decodeChars('\u3722', 8, 0).intern(), decodeChars('\u4cec', 33, 8).intern(),
					next);
			return null;
		}
	}

	/**
	 * Builds a string of the given length from the key table starting at offset, XOR-ing each
	 * entry with the mask and the index times the seed; a range past the table's end yields an
	 * empty string.
	 */
	private static String decodeChars(char mask, int length, int offset) {
		if (offset + length > xorKeys.length) return "";
		char[] chars = new char[length];
		for (int i = 0; !(i >= length); i = i + 1) {
			chars[i] = (char) (mask ^ (i * xorSeed) ^ xorKeys[offset + i]);
		}
		return new String(chars);
	}
}
