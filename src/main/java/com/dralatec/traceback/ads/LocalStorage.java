package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Listens for network connectivity events and notifies registered listeners.
 */
public final class LocalStorage extends BroadcastReceiver {
    private static String logTag;

    private Context context;

    private boolean connected = false;

    private Set<Task> listeners = new HashSet<Task>();

    /**
     * Constructor.
     *
     * @param context A context for receiving system messages and registering to listen to network
     *                connectivity messages.
     */
    public LocalStorage(Context context) {
        this.context = context.getApplicationContext();

        Logger3.logDebug(logTag, decodeString('\0', 30, 0).intern());

        IntentFilter filter = new IntentFilter();
        filter.addAction(decodeString('\0', 36, 30).intern());
        this.context.registerReceiver(this, filter);
    }

    /**
     * Unregister context when no longer needed.
     */
    public void unregister() {
        context.unregisterReceiver(this);
    }

    /**
     * Add a listener to network connectivity changes.
     *
     * @param listener The listener to add.
     */
    public synchronized void addListener(Task listener) {
        listeners.add(listener);
    }

    /**
     * Remove a listener from network connectivity changes.
     *
     * @param listener The listener to remove.
     */
    public synchronized void removeListener(Task listener) {
        listeners.remove(listener);
    }

    private synchronized Set<Task> snapshotListeners() {
        return new HashSet<Task>(listeners);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (!intent.getAction().equals(decodeString('\0', 36, 30).intern())) {
                return;
            }

            Logger3.logDebugForced(logTag, decodeString('\u0ab7', 27, 66).intern());
            if (intent.getBooleanExtra(decodeString('\0', 14, 93).intern(), false)) {
                Logger3.logDebugForced(logTag, decodeString('\u7b71', 31, 107).intern());
                for (Task task : snapshotListeners()) {
                }
                setConnected(false);
            } else if (isNetworkAvailable()) {
                setConnected(true);
                // notify listeners that the network is available
                for (Task task : snapshotListeners()) {
                    task.execute();
                }
            } else {
                setConnected(false);
                for (Task task : snapshotListeners()) {
                }
            }

        } catch (Exception e) {
            Logger2.logWarning(logTag, decodeString('\0', 18, 138).intern(), e);
        }
    }

    /**
     * @return true if the last connectivity event reported a connection, false otherwise.
     */
    public synchronized boolean isConnected() {
        return connected;
    }

    private synchronized void setConnected(boolean v) {
        connected = v;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(decodeString('\0', 12, 175).intern());
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            Logger3.logDebugForced(logTag, decodeString('\0', 8, 156).intern() + activeNetworkInfo.getTypeName()
                    + decodeString('\0', 11, 164).intern());
            return true;
        }
        return false;
    }
private static long xorKey;
private static char[] encodedChars;
// tables must be set up before the log tag is decoded
static { initTables(); logTag = decodeString('\0', 20, 187).intern(); }


private static String decodeString(char xorSeed, int length, int ptr) {
  if (ptr + length > encodedChars.length) return "";
  char[] ach = new char[length];
  for (int i = 0; i < length; i++) {
      ach[i] = (char)(encodedChars[ptr + i] ^ i * xorKey ^ xorSeed);
  } 
  return new String(ach);
}
static void initTables() {
  encodedChars = new char[] { };
  xorKey = 2837947037398717310L;
}
}
