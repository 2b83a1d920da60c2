/*
 * Passes events, with JSON parameters and arbitrary objects, between components as local
 * broadcasts through BroadcastManager. The objects cannot travel inside the Intent, so sendEvent
 * keeps each one in a static map under a random UUID and puts only that key in the Intent. The
 * receiver built by registerEvent reads the keys back in order and calls LocalEvent.onEvent with
 * the parsed parameters and the looked-up objects. How many receivers were registered for the name
 * when an object was stored decides how many deliveries may read it before its entry is dropped.
 * All shared maps are guarded by the class lock.
 */
package com.dralatec.traceback.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dralatec.traceback.LocalEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends events as local broadcasts and delivers them to the registered {@link LocalEvent}
 * handlers together with their JSON parameters and extra arguments.
 */
public class EventBroadcaster {

    /**
     * Table settings for decodeString, assigned by initDecodeKeys.
     */
    private static int charBase;
    private static short[] decodeShorts;
    private static byte[] decodeBytes;
    private static int lengthBase;
    private static int indexBase;

    /**
     * Key table and seed that decodeReceiverString mixes into each character.
     */
    private static char[] receiverKeys = {};
    private static long receiverSeed = 7290497482455482847L;

    static {
        // Runs before any static method, so decodeString always sees its table settings.
        initDecodeKeys();
    }

    /**
     * Argument objects by UUID key, kept until their reads are used up.
     */
    private static Map<String, Object> argumentValues     = new HashMap<String, Object>();
    /**
     * Number of receivers currently registered per event name.
     */
    private static Map<String, Integer> receiverCounts    = new HashMap<String, Integer>();
    /**
     * Reads left per argument, keyed by event name, delimiter and UUID key.
     */
    private static Map<String, Integer> argumentCounts    = new HashMap<String, Integer>();
    /**
     * Lets unregisterEvent find the name a receiver was registered under.
     */
    private static Map<BroadcastReceiver, String> receiverNames = new HashMap<BroadcastReceiver, String>();

    /**
     * params must be non-null, since toString is called on it; null or empty args add no argument
     * extras. With args {a, b}, the extras are EXTRA_ARG_PREFIX + 0 and + 1, each holding a fresh
     * UUID key.
     */
    public static void sendEvent(Context context, String name, JSONObject params, Object... args) {
        Intent intent = new Intent(name)
                .putExtra(IntentKeys.EXTRA_PARAMS, params.toString());
        if(args != null && args.length > 0){
            for(int i = 0; i < args.length; i++)
            {
                intent.putExtra(IntentKeys.EXTRA_ARG_PREFIX + i, storeArgument(args[i], name));
            }
        }        BroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The read count is a snapshot of receiverCounts at send time and is null when no receiver is
     * registered for the name; the receiver treats null like a last read.
     */
    private synchronized static String storeArgument(Object item, String eventName) {
        String key = UUID.randomUUID().toString();
        argumentValues.put(key, item);
        argumentCounts.put(eventName + decodeString(-1765509755, 631129055, (short) 0, (byte) -12, -103).intern() + key,
                receiverCounts.get(eventName));
        return key;
    }

    /**
     * A null or unknown key yields null, which is still passed on as an argument.
     */
    private synchronized static Object fetchArgument(String key) {
        return key == null ? null : argumentValues.get(key);
    }

    public static void registerEvent(Context context, final String name, final LocalEvent event) {
        BroadcastReceiver eventHandler = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                String DELIMITER = decodeReceiverString('\0', 1, 77).intern();
                String TAG = decodeReceiverString('\u8c8c', 25, 0).intern();

                Logger3.logDebug(TAG, decodeReceiverString('\uec1d', 15, 25).intern() + intent.getAction()
                        + decodeReceiverString('\u3e0b', 13, 40).intern() + intent.getExtras());

                JSONObject params = new JSONObject();
                List<String> extraKeys = new ArrayList<String>();
                List<Object> extraVals = new ArrayList<Object>();

                try {
                    String extras = intent.getStringExtra(IntentKeys.EXTRA_PARAMS);
                    if (null != extras) {
                        params = new JSONObject(extras);
                    }

                    // Reads indices 0, 1, 2 and so on until the first missing one, matching how
                    // sendEvent numbers them.
                    int i = 0;
                    boolean done = false;
                    while (!done)
                    {
                        String key = intent.getStringExtra(IntentKeys.EXTRA_ARG_PREFIX + i);
                        if (null != key) {
                            extraKeys.add(key);
                            Object extraVal = fetchArgument(key);
                            extraVals.add(extraVal);
                            Logger3.logDebug(TAG, decodeReceiverString('\u45f8', 13, 53).intern() + extraVal
                                    + decodeReceiverString('\u9d32', 11, 66).intern() + key);
                            i ++;
                        } else {
                            done = true;
                        }
                    }

                    // Each delivery uses up one read. With two receivers registered at send time
                    // the count starts at 2: the first delivery lowers it to 1, and the second
                    // sees 1 and removes both the object and its count.
                    synchronized (EventBroadcaster.class) {
                        for (String key : extraKeys) {
                            Integer currCount = argumentCounts.get(intent.getAction() + DELIMITER + key);

                            if (currCount == null || currCount == 1) {
                                argumentValues.remove(key);
                                argumentCounts.remove(name + DELIMITER + key);
                            } else {
                                argumentCounts.put(name + DELIMITER + key, currCount -1);
                            }
                        }
                    }
                }
                catch (JSONException e) {
                    // A parse failure leaves params empty and skips the argument loop, yet onEvent
                    // below is still called.
                    Logger3.logErrorQuiet(TAG, decodeReceiverString('\u6f0c', 39, 78).intern() + name);
                    Logger3.logErrorQuiet(TAG, decodeReceiverString('\u8775', 8, 117).intern() + e.getLocalizedMessage());
                }

                // Exceptions from the handler are caught here so they do not leave onReceive.
                try {
                    event.onEvent(params, extraVals.toArray());
                }
                catch (Throwable e) {
                    try {
                        String cleanEventName = name;
                        // Keeps only the part of the name after the first delimiter for the log
                        // message.
                        if (cleanEventName.contains(DELIMITER)) {
                            cleanEventName = cleanEventName.substring(cleanEventName.indexOf(DELIMITER) + 1);
                        }
                        Logger2.logInfo(TAG, decodeReceiverString('\ued00', 21, 125).intern() + name,
                                decodeReceiverString('\ub2d8', 6, 146).intern() + cleanEventName
                                        + decodeReceiverString('\0', 1, 152).intern(), e);
                        Logger3.logErrorQuiet(TAG, decodeReceiverString('\ued00', 21, 125).intern() + cleanEventName);
                        Logger3.logError(TAG, decodeReceiverString('\0', 8, 153).intern(), e);
                    } catch (Exception e1) {
                    }
                }
            }
        };

        // Stored on the event so that unregisterEvent can find this receiver later.
        event.setBroadcastReceiver(eventHandler);
        BroadcastManager.getInstance(context).registerReceiver(eventHandler, new IntentFilter(name));

        // The count goes up only after the receiver is registered, so events sent afterwards
        // expect one more read.
        synchronized (EventBroadcaster.class) {
            Integer currCount = receiverCounts.get(name);
            currCount = currCount == null ? 0 : currCount;
            receiverCounts.put(name, currCount + 1);
            receiverNames.put(eventHandler, name);
        }
    }

    /**
     * The count is lowered only if the receiver was recorded in receiverNames, so unregistering
     * the same event twice lowers it once; reads already stored for pending arguments stay as they
     * are.
     */
    public static void unregisterEvent(Context context, LocalEvent event) {
        BroadcastManager.getInstance(context).unregisterReceiver(event.getBroadcastReceiver());
        synchronized (EventBroadcaster.class) {
            String name = receiverNames.remove(event.getBroadcastReceiver());
            if (name != null) {
                receiverCounts.put(name, receiverCounts.get(name) - 1);
            }
        }
    }

    // Rebuilds an obfuscated string from the byte (or short) table.
    private static String decodeString(int index, int firstChar, short delta, byte mask, int length) {
        StringBuilder builder = new StringBuilder();
        // When length plus lengthBase equals -1, the character count is read from the table at
        // indexBase + index instead.
        int count = length + lengthBase;
        boolean fromTable = count == -1;
        if (fromTable) {
            if (decodeBytes != null) {
                count = (byte) (decodeBytes[indexBase + index] + lengthBase);
            } else {
                count = (short) (decodeShorts[indexBase + index] + lengthBase);
            }
        }
        if (count > 0) {
            // Walks the table backwards from this position, one entry per character after the
            // first.
            int position = index + count - 2 + indexBase + (fromTable ? 1 : 0);
            char current = (char) (firstChar + charBase);
            builder.append(current);
            for (int i = 1; i < count; i++) {
                short step;
                if (decodeBytes != null) {
                    step = (byte) (decodeBytes[position] + delta);
                } else {
                    step = (short) (decodeShorts[position] + delta);
                }
                position--;
                // Each character is the previous one plus the table entry, shifted by delta and
                // XORed with mask.
                current += step ^ mask;
                builder.append(current);
            }
        }
        return builder.toString();
    }

    // Rebuilds an obfuscated string used by the event receiver.
    private static String decodeReceiverString(char key, int length, int offset) {
        // Returns an empty string when the requested range runs past the key table.
        if (offset + length > receiverKeys.length) return "";
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each character is the table entry XORed with i times the seed and with key,
            // truncated to a char.
            chars[i] = (char) (int) (receiverKeys[offset + i] ^ i * receiverSeed ^ key);
        }
        return new String(chars);
    }

    static void initDecodeKeys() {
        lengthBase = 104;
        decodeBytes = new byte[]{0};
        indexBase = 1765509755;
        charBase = -631128997;
    }
}
