package com.dralatec.traceback.ads;

import android.os.Handler;
import android.os.Looper;

import com.dralatec.traceback.ConnectorStatusListener;
import com.dralatec.traceback.SafeRunnable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps a {@link SyncResult} per event id and sends a single JSON report of
 * them to a {@link ReportSink}.
 *
 * Every status update reschedules the report: it is sent at once when
 * {@link #allEventsReady()} holds, otherwise after the report delay.
 */
public final class EventTracker implements ConnectorStatusListener {
    private static char[] charTable = {};
    private ReportSink sink;
    Map<String, SyncResult> events;
    ConnectorStatusListener listener;
    Handler handler;
    boolean sent;

    static int cursor = 1;
    static int cursorSave;

    /**
     * Creates a tracker that will deliver its report to {@code sink}.
     */
    public EventTracker(ReportSink sink) {
        this.sink = sink;
        this.events = new HashMap<>();
        this.handler = new Handler(Looper.getMainLooper());
        this.sent = false;
    }

    /**
     * Optional downstream listener notified for every status update received.
     */
    public final void setListener(ConnectorStatusListener listener) {
        int n = cursor + 39;
        cursorSave = n % 128;
        int i = n % 2 != 0 ? 0 : 1;
        this.listener = listener;
        if (i == 0) {
            ((EventTracker) null).hashCode();
        }
        int next = cursorSave + 93;
        cursor = next % 128;
        if ((next % 2 == 0 ? 3 : 75) != 3) {
            return;
        }
        ((EventTracker) null).hashCode();
    }

    // ConnectorStatusListener
    /**
     * Handled on the main thread: the report is sent now or rescheduled, then
     * the listener, if any, gets the same update.
     */
    @Override
    public final void onStatusReceived(final String eventName, final String status, final String data) {
        HandlerDispatcher.runOnMainThread(new SafeRunnable() {
            @Override
            public final void safeRun() {
                int n = cursor + 5;
                cursorSave = n % 128;
                if ((EventTracker.this.handler != null ? 79 : 83) != 83) {
                    EventTracker.this.handler.removeCallbacksAndMessages(null);
                }
                if ((EventTracker.this.allEventsReady() ? 84 : 50) != 84) {
                    Handler delayHandler = EventTracker.this.handler;
                    if (delayHandler != null) {
                        delayHandler.postDelayed(new SafeRunnable() {
                            @Override
                            public final void safeRun() {
                                int step = cursor + 85;
                                cursorSave = step % 128;
                                boolean bl = EventTracker.this.sent;
                                if (step % 2 != 0) {
                                    int fault = 33 / 0;
                                }
                                if (!bl) {
                                    step = cursor + 115;
                                    cursorSave = step % 128;
                                    EventTracker.this.sendReport(true);
                                    step = cursor + 113;
                                    cursorSave = step % 128;
                                    if ((step % 2 != 0 ? 49 : 84) != 84) {
                                        ((EventTracker) null).hashCode();
                                    }
                                }
                            }
                        }, ServiceHub.getInstance().getReportDelay());
                        n = cursor + 95;
                        cursorSave = n % 128;
                    }
                } else {
                    EventTracker.this.sendReport(false);
                }
                if (EventTracker.this.currentListener() != null) {
                    EventTracker.this.currentListener().onStatusReceived(eventName, status, data);
                }
            }
        });
        int n = cursor + 21;
        cursorSave = n % 128;
    } // onStatusReceived

    /**
     * Registers a new event under {@code id}.
     */
    final void addEvent(String id) {
        this.events.put(id, new SyncResult(id, this));
        int n = cursor + 67;
        cursorSave = n % 128;
        if ((n % 2 != 0 ? 0 : 1) != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    } // addEvent

    // private methods
    /** Returns the listener, stepping the call counters. */
    private ConnectorStatusListener currentListener() {
        int n = cursor + 53;
        cursorSave = n % 128;
        ConnectorStatusListener current = this.listener;
        n = cursorSave + 17;
        cursor = n % 128;
        if ((n % 2 == 0 ? 89 : 45) != 45) {
            int length = ((Object[]) null).length;
        }
        return current;
    } // currentListener

    /** Returns true when every tracked event reports {@link SyncResult#isDone()}. */
    private boolean allEventsReady() {
        Iterator iterator = new ArrayList<SyncResult>(this.events.values()).iterator();
        do {
            if ((iterator.hasNext() ? 1 : 0) != 1) {
                int n = cursorSave + 85;
                cursor = n % 128;
                return true;
            }
        } while ((((SyncResult) iterator.next()).isDone() ? 19 : 81) == 19);
        int n = cursor + 123;
        cursorSave = n % 128;
        return false;
    } // allEventsReady

    /**
     * Gets the value for an event.
     */
    final String getEventValue(String id) {
        int n = cursorSave + 41;
        cursor = n % 128;
        String value;
        if ((n % 2 == 0 ? 56 : 38) != 56) {
            value = this.events.get(id).getResult();
        } else {
            value = this.events.get(id).getResult();
            int fault = 72 / 0;
        }
        n = cursor + 95;
        cursorSave = n % 128;
        if ((n % 2 != 0 ? 13 : 85) != 13) {
            return value;
        }
        int length = ((Object[]) null).length;
        return value;
    } // getEventValue

    /**
     * Sends the report of all events and their statuses, once.
     */
    private void sendReport(boolean cut) {
        int n = cursorSave + 101;
        cursor = n % 128;
        if ((!sent ? 0 : 1) != 1) {
            int next = cursor + 33;
            cursorSave = next % 128;
            if (next % 2 != 0) {
                ReportSink reportSink = sink;
                int fault = 9 / 0;
                if ((reportSink != null ? 99 : 91) != 91) {
                    sink.onReport(buildReport(cut));
                }
            } else if (sink != null) {
                sink.onReport(buildReport(cut));
            }
            sent = true;
        }
    } // sendReport

    /**
     * Builds the JSON report of all events and their statuses.
     */
    private JSONObject buildReport(boolean cut) {
        JSONObject report = new JSONObject();
        try {
            JSONObject eventsJson = new JSONObject();
            Iterator iterator = new ArrayList<SyncResult>(this.events.values()).iterator();
            int n = cursorSave + 67;
            cursor = n % 128;
            while (iterator.hasNext()) {
                SyncResult eventResult = (SyncResult) iterator.next();
                eventsJson.put(eventResult.getKey(), eventToJson(eventResult));
                n = cursorSave + 107;
                cursor = n % 128;
            }
            report.put(simpleDecrypt("\u0001\u0001\u0001\u0001", false, new int[]{}).intern(), eventsJson);
            if ((cut ? 77 : 30) == 77) {
                report.put(simpleDecrypt("", true, new int[]{}).intern(), true);
            }
        } catch (Exception exception) {
            // the report keeps whatever was added before the failure
        }
        int n = cursorSave + 47;
        cursor = n % 128;
        return report;
    } // buildReport

    /**
     * Returns the event with all info found as a JSONObject.
     */
    private static JSONObject eventToJson(SyncResult eventResult) {
        JSONObject json = new JSONObject();
        try {
            json.put(IntentKeys.ID, eventResult.getId());
            if ((eventResult.isFlagged() ? 56 : 57) != 57) {
                json.put(simpleDecrypt("", false, new int[]{}).intern(), true);
            }
            if (eventResult.getPhase() != SyncResult.Phase.COMPLETED) {
                json.put(simpleDecrypt("", false, new int[]{}).intern(), eventResult.getValue());
                int n = cursor + 27;
                cursorSave = n % 128;
            }
            if ((eventResult.getFailKind() != SyncResult.FailKind.NONE ? 75 : 52) == 75) {
                json.put(simpleDecrypt("", true, new int[]{}).intern(), eventResult.getError());
                boolean withCode = eventResult.getFailKind() == SyncResult.FailKind.RETRYABLE;
                if (!withCode) {
                    int n = cursorSave + 85;
                    cursor = n % 128;
                    withCode = eventResult.getFailKind() == SyncResult.FailKind.FATAL;
                }
                if (withCode) {
                    json.put(IntentKeys.ERROR_CODE, eventResult.getErrorCode());
                    if (eventResult.getFailKind() == SyncResult.FailKind.FATAL) {
                        json.put(simpleDecrypt("", false, new int[]{}).intern(), eventResult.getMessage());
                    }
                }
            }
            if ((eventResult.getStartTime() > 0L ? 0 : 1) != 1) {
                int n = cursorSave + 35;
                cursor = n % 128;
                if (!eventResult.isFlagged()) {
                    json.put(simpleDecrypt("", false, new int[]{}).intern(), eventResult.getStartTime() - eventResult.getBaseTime());
                }
            }
            if ((eventResult.getEndTime() > 0L ? 92 : 54) != 54) {
                int n = cursor + 25;
                cursorSave = n % 128;
                String key;
                if (n % 2 != 0) {
                    key = simpleDecrypt("", false, new int[]{}).intern();
                } else {
                    key = simpleDecrypt("", true, new int[]{}).intern();
                }
                json.put(key, eventResult.getEndTime() - eventResult.getStartTime());
            }
        } catch (JSONException jsonException) {
            // the object keeps whatever was added before the failure
        }
        return json;
    } // eventToJson

    /**
     * Decodes an obfuscated string from the character table.
     */
    private static String simpleDecrypt(String string, boolean bl, int[] nArray) {
        if (nArray.length == 0) return "";
        try {
            byte[] byArray = string != null ? string.getBytes("ISO-8859-1") : null;
            int offset = nArray[0];
            int length = nArray[1];
            int shift = nArray[2];
            int rotation = nArray[3];
            char[] table = charTable;
            char[] cArray = new char[length];
            System.arraycopy(table, offset, cArray, 0, length);
            char[] decoded;
            if (byArray != null) {
                int n = cursor + 99;
                cursorSave = n % 128;
                decoded = new char[length];
                char c = '\u0000';
                for (int i = 0; i < length; i++) {
                    if (byArray[i] == 1) {
                        n = cursorSave + 1;
                        cursor = n % 128;
                        if (n % 2 != 0) {
                            decoded[i] = (char) ((cArray[i] << 1) + 1 - c);
                        } else {
                            decoded[i] = (char) ((cArray[i] << 0) - 0 >> c);
                        }
                    } else {
                        decoded[i] = (char) ((cArray[i] << 1) - c);
                    }
                    c = decoded[i];
                }
            } else {
                decoded = cArray;
            }
            if (rotation > 0) {
                int n = cursorSave + 109;
                cursor = n % 128;
                if ((n % 2 == 0 ? 54 : 70) != 70) {
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 1, copy, 0, length);
                    System.arraycopy(copy, 1, decoded, length / rotation, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, length % rotation);
                } else {
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, decoded, rest, rotation);
                    System.arraycopy(copy, rotation, decoded, 0, rest);
                }
            }
            char[] result;
            if (bl) {
                result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = decoded[length - i - 1];
                }
            } else {
                result = decoded;
            }
            if ((shift > 0 ? 5 : 34) != 34) {
                int n = cursorSave + 85;
                cursor = n % 128;
                for (int i = 0; i < length; i++) {
                    n = cursor + 5;
                    cursorSave = n % 128;
                    result[i] -= nArray[2];
                }
            }
            String text = new String(result);
            int n = cursorSave + 25;
            cursor = n % 128;
            if (n % 2 == 0) {
                ((EventTracker) null).hashCode();
            }
            return text;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    } // simpleDecrypt

    /** Rethrows {@code thrown} unchanged, checked or not. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives the assembled report.
     */
    public interface ReportSink {
        void onReport(JSONObject report);
    }

}
