/*
 * Waits as a storage listener, registered by DispatchTask while there is no connection, and on
 * execute hands the same listener and provider back to JsonStore.dispatch for a new attempt.
 */
package com.dralatec.traceback.ads;

final class RetryOnConnectTask implements Task {
    private DispatchTask task;
    private BatchListener listener;
    private JsonStore.Provider provider;

    RetryOnConnectTask(DispatchTask task, BatchListener listener, JsonStore.Provider provider) {
        this.task = task;
        this.listener = listener;
        this.provider = provider;
    }

    @Override
    public final void execute() {
        // Removing itself first means a later storage event cannot trigger this retry a second
        // time.
        this.task.store.storage.removeListener(this);
        this.task.store.dispatch(this.listener, this.provider);
    }
}
