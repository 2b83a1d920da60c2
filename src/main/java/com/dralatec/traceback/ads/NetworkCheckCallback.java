/*
 * Receives the cache's staleness verdict for one resource and starts a FetchTask only when the hub
 * reports a connection and the entry must be refreshed. It passes its four stored values in the
 * argument order FetchTask reads them.
 */
package com.dralatec.traceback.ads;

final class NetworkCheckCallback implements KeevaCache.BooleanCallback {
	final ResourceLoader loader;
	private String cacheKey;
	private LookupKey request;
	private String url;
	private ArgumentSettings callback;

	NetworkCheckCallback(ResourceLoader loader, String cacheKey, LookupKey request, String url,
			ArgumentSettings callback) {
		this.loader = loader;
		this.cacheKey = cacheKey;
		this.request = request;
		this.url = url;
		this.callback = callback;
	}

	@Override
	public final void onResult(boolean mustRefresh) {
		if (ServiceHub.getInstance().isConnected() && mustRefresh) {
			ListenerLock.executeAsync(new FetchTask(this), cacheKey, request, url, callback);
		}
	}
}
