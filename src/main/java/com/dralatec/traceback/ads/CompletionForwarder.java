package com.dralatec.traceback.ads;

import android.media.MediaPlayer;

final class CompletionForwarder implements CompletionListenerWrapper.CompletionCallback {

	private Context2 context;
	final CompletionListenerWrapper.CompletionCallback callback;

	CompletionForwarder(Context2 context, CompletionListenerWrapper.CompletionCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	@Override
	public final void onCompleted(CompletionListenerWrapper wrapper, MediaPlayer mp) {
		this.context.runOnConnectorThread(new CompletionTask(this, wrapper, mp));
	}
}
