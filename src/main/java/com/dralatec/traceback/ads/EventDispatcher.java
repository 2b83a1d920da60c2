/*
 * Fans events out to registered listeners and then forwards them to a SessionTracker, skipping a
 * repeated label/action pair unless it is forced or the hub allows resending. trackEvent records
 * the key under a lock, then samples by a random draw. A sampled event is built, passed through
 * notifyListeners, which may merge listener replies into it, and then sent. dispatch takes the
 * same listener-then-send path for a ready JSONObject, moving three info fields into a separate
 * map. The static phase and slot counters are shared by all instances and stay in 0..127.
 */
package com.dralatec.traceback.ads;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds a set of event listeners for dispatching events.
 * In addition it tracks the uniqueness of events maintaining a cache of events sent (and should not be resent)
 */
public class EventDispatcher {
    private SessionTracker sender;
    private Set<EventListener2> listeners;
    /**
     * Keys of label/action pairs already tracked, guarded by synchronizing on this set in
     * trackEvent.
     */
    private Set<String> sentKeys;
	private static int phase = 1;
	private static int slot;
	private static char[] charTable = {};

    public EventDispatcher(SessionTracker tbApi) {
        listeners = new HashSet<EventListener2>();
        sentKeys = new HashSet<String>();
        this.sender = tbApi;
    }

    final void dispatch(final String eventName, final JSONObject data) {
        // Listeners run before the info keys are removed, so info fields a listener merges into
        // data also end up in infoMap.
        notifyListeners(eventName, data);

        JSONObject infoMap = new JSONObject();
        try {
            // JSONObject.remove returns null for an absent key and put with null drops the key, so
            // a missing field is simply left out of infoMap.
            infoMap.put(EventFields.FIRST_INFO_KEY, data.remove(EventFields.FIRST_INFO_KEY));
            infoMap.put(EventFields.SECOND_INFO_KEY, data.remove(EventFields.SECOND_INFO_KEY));
            infoMap.put(EventFields.THIRD_INFO_KEY, data.remove(EventFields.THIRD_INFO_KEY));
        } catch (JSONException e) {
            // If a put throws, the event is still sent with the partial infoMap, and fields
            // already removed stay out of data.
            sender.trackEventDetailed(eventName, data, infoMap);
            return;
        }

        phase = (slot + 55) % 128;
        sender.trackEventDetailed(eventName, data, infoMap);
    }

    private void notifyListeners(String eventName, JSONObject data) {
        // Iterating a copy lets a listener call addListener without breaking the loop.
        Set<EventListener2> copy = new HashSet<EventListener2>(listeners);
        slot = (phase + 53) % 128;
        for (EventListener2 l : copy) {
            // A non-null reply is merged into data, so later listeners and the send see earlier
            // additions; listener order follows HashSet iteration and is not fixed.
            JSONObject ret = l.onEvent(eventName, data);
            if (ret == null) {
                continue;
            }
			int t = phase + 65;
			slot = t % 128;
			JsonUtils.merge(data, ret);
			if (t % 2 != 0) {
				int q = ((Object[]) null).length;
			}
			phase = (slot + 93) % 128;
        }
    }

    public final void track(String category, String action, String label, String value) {
		int t = slot + 35;
		phase = t % 128;
        // force is true exactly when slot + 35 is even, so whether a repeat is resent depends on
        // the shared counter.
        trackEvent(category, action, label, value, null, t % 2 == 0);
    }

    public final void trackEvent(String category, String action, String label, String value, JSONObject customData, boolean force) {

        synchronized (sentKeys) {
            String key;
            key = label + decodeString("", false, new int[]{}).intern() + action;
            if (sentKeys.contains(key) && !force && !ServiceHub.getWrapped().isResendAllowed()) { //already sent and not forced
                return;
            }
            // The key is stored before sampling, so an event dropped by sampling still counts as
            // sent.
            sentKeys.add(key);
        }

        double randomVal = Math.random() * 100.0;
        
        // The draw is in [0,100); full sampling passes every draw, while a rate of 25 passes draws
        // below 25, about one event in four.
        if (randomVal < (ServiceHub.getWrapped().isFullSampling() ? 100.0 : ServiceHub.getWrapped().getSamplingRate())) {
            JSONObject json = SessionTracker.buildEvent(category, action, label, value, customData);
            notifyListeners(decodeString("", true, new int[]{}).intern(), json);

            String newEventSent = decodeString("", true, new int[]{}).intern();
            sender.trackEvent(newEventSent, json);
        } else {
            Logger3.logDebug(decodeString("", false, new int[]{}).intern(),
                    decodeString("", false, new int[]{}).intern());
        }
    }

    public final void addListener(EventListener2 eventListener) {
		slot = (phase + 41) % 128;
        listeners.add(eventListener);
		phase = (slot + 17) % 128;
    }

	// Decodes an obfuscated string out of the shared character table.
	private static String decodeString ( String value, boolean reverse, int[] key ){
		// An empty key array returns at once, before value or the character table is read.
		if ( key.length == 0 ) return "";
		try {
			Object raw = value;
			int step = phase + 3;
			slot = step % 128;

			if ( value != null ) {
				step = phase + 77;
				slot = step % 128;
				if ( step % 2 != 0 ) {
					raw = value.getBytes("ISO-8859-1");
					((EventDispatcher) null).callSuperHashCode();
				} else {
					raw = value.getBytes("ISO-8859-1");
				}
			}

			byte[] code    = (byte[])raw;
			int start      = key[0];
			int length     = key[1];
			int clip       = key[2];
			int shift      = key[3];

			char[] chars = new char[length];
			System.arraycopy(charTable, start, chars, 0, length);

			char[] buffer;
			if ( code != null ) {
				buffer = new char[length];

				char last = 0;

				for( int i = 0; i < length; i++ ) {
					if ( code[i] == 1 ) {
						// Each output char is twice the table char, plus one where the code byte
						// is 1, minus the previous output char.
						buffer[i] = (char)(((chars[i] << 1) + 1) - last);
					} else {
						buffer[i] = (char)((chars[i] << 1) - last);
					}

					last = buffer[i];
				}
			} else {
				buffer = chars;
			}

			if ( shift > 0 ) {
				step = phase + 115;
				slot = step % 128;
				if( step % 2 != 0 ) {
					char[] t = new char[length];
					System.arraycopy(buffer, 1, t, 1, length);

					System.arraycopy(t, 1, buffer, length - shift, shift);
					System.arraycopy(t, shift, buffer, 1, (length << shift));
				} else {
					char[] t = new char[length];
					System.arraycopy(buffer, 0, t, 0, length);

					// Rotates left by shift: for length 5 and shift 2, abcde becomes cdeab.
					System.arraycopy(t, 0, buffer, length - shift, shift);
					System.arraycopy(t, shift, buffer, 0, (length - shift));
				}
			}

			char[] reversed;
			if ( reverse ) {
				reversed = new char[length];
				for ( int j = 0; j < length; j++ ) {
					slot = (phase + 71) % 128;
					reversed[j] = buffer[length - j - 1];
				}
			} else {
				reversed = buffer;
			}

			if ( clip > 0 ) {
				for ( int i = 0; i < length; i++ ) {
					reversed[i] -= key[2];
				}
			}

			return new String( reversed );
		} catch (Throwable t) { throw sneakyThrow(t); }
	}

	private static <T extends Throwable> RuntimeException sneakyThrow ( Throwable t ) throws T {
		// The unchecked cast rethrows any Throwable, checked ones included, without declaring it.
		throw (T)t;
	}

	private int callSuperHashCode(){ return super.hashCode(); }
}
