/*
 * Carries one fetched body to its callback; FetchTask posts it to the main thread, so onLoaded
 * runs there inside SafeRunnable's safeRun.
 */
package com.dralatec.traceback.ads;

import com.dralatec.traceback.SafeRunnable;

final class ResultDeliveryRunnable extends SafeRunnable {
	private ArgumentSettings callback;
	private String payload;

	ResultDeliveryRunnable(ArgumentSettings callback, String payload) {
		this.callback = callback;
		this.payload = payload;
	}

	@Override
	public final void safeRun() {
		this.callback.onLoaded(payload);
	}
}
