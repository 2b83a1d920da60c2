/*
 * Waits on the storage for a restored connection. When executed it first removes itself as a
 * listener so it does not stay registered, then restarts the whole download through the owning
 * loader.
 */
package com.dralatec.traceback.ads;

final class RetryOnConnectListener implements Task {
	private FetchTask fetchTask;
	private LookupKey request;
	private ArgumentSettings callback;

	RetryOnConnectListener(FetchTask fetchTask, LookupKey request, ArgumentSettings callback) {
		this.fetchTask = fetchTask;
		this.request = request;
		this.callback = callback;
	}

	@Override
	public final void execute() {
		this.fetchTask.owner.loader.queue.getStorage().removeListener(this);
		this.fetchTask.owner.loader.download(this.request, this.callback);
	}
}
