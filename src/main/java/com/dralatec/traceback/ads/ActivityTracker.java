/*
 * Tracks whether the host app is in the foreground and which activity is current, and passes
 * activity lifecycle events on to registered listeners. getInstance builds one shared tracker: on
 * API 14 and above a ModernActivityTracker that, once initialize has run, receives
 * ActivityLifecycleCallbacks and counts started activities; below that a LegacyActivityTracker
 * that asks ActivityManager about running processes. The base class is itself a WatcherListener,
 * so the ForegroundWatcher that Modern initialize creates reports to it, and it forwards those
 * signals to the single listener set by setListener. Listener dispatch always iterates a snapshot
 * taken under the tracker's lock.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Abstract base holding the listener registry and the forwarded watcher listener; each subclass
 * supplies initialize, isAppInForeground and getCurrentActivity.
 */
public abstract class ActivityTracker implements WatcherListener {

	private static char keyA = '\u4953';
	private static char keyB = '\u6e62';
	private static int lastStep;
	private static char keyC = '\u9b6e';
	private static char keyD = '\u0d46';
	private static ActivityTracker instance;
	private static int stepCounter = 1;
	/**
	 * A set, so adding the same listener twice registers it once; every read and write happens
	 * inside a method synchronized on this tracker.
	 */
	private Set<AppLifecycleListener> listeners;
	/**
	 * Single receiver for foreground and background signals from the watcher; while it is null
	 * those signals are dropped.
	 */
	private WatcherListener listener;
	/**
	 * Created by Modern initialize, or later in onActivityPaused; resume and stop start it, pause
	 * stops it.
	 */
	protected ForegroundWatcher tracker;
	/**
	 * Written in onActivityStopped and read by both the stop and start callbacks, so an activity
	 * restarted for a configuration change fires neither a background nor a foreground event.
	 */
	boolean configChanging;

	/**
	 * Takes an ignored byte so the nested subclasses can call a non-private constructor while the
	 * no-argument one stays private.
	 */
	ActivityTracker(byte marker) {
		this();
	}

	private ActivityTracker() {
		this.configChanging = false;
		this.listeners = new HashSet<AppLifecycleListener>();
	}
	
	/**
	 * Creates the singleton lazily under the class lock, and never replaces it once it exists;
	 * callers still need initialize before it tracks anything.
	 */
	public static synchronized ActivityTracker getInstance() {
		int i = stepCounter + 123;
		lastStep = i % 128;
		int j = i % 2;
		if (instance == null) {
			int k = stepCounter + 13;
			lastStep = k % 128;
			if (k % 2 == 0) {
			}
			// ActivityLifecycleCallbacks exists from API 14, so older devices get the variant that
			// polls process importance instead.
			if (Build.VERSION.SDK_INT >= 14) {
				ActivityTracker activitytracker = new ModernActivityTracker(
						(byte) 0);
				instance = activitytracker;
				int i1 = lastStep + 33;
				stepCounter = i1 % 128;
				if (i1 % 2 == 0) {
				}
			} else {
				ActivityTracker activitytracker1 = new LegacyActivityTracker(
						(byte) 0);
				Logger3.logDebug(decryptString("").intern(), decryptString(
						"").intern());
				instance = activitytracker1;
			}
		}
		return instance;
	}

	/**
	 * Replaces the forwarded listener outright and is not synchronized, unlike the registry
	 * methods.
	 */
	public final void setListener(WatcherListener watcherlistener) {
		int k = stepCounter + 101;
		lastStep = k % 128;
		int i = k % 2;
		if (i != 0) {
			listener = watcherlistener;
			Object obj = null;
			int l = ((Object[]) (obj)).length;
		} else {
			listener = watcherlistener;
		}
		int j = lastStep + 113;
		stepCounter = j % 128;
		if (j % 2 == 0) {
		}
	}

	public abstract void initialize(Application application, Activity activity);

	public abstract boolean isAppInForeground();

	public final synchronized void addListener(AppLifecycleListener eventlistener) {
		int i = lastStep + 27;
		stepCounter = i % 128;
		if (i % 2 == 0) {
		}
		listeners.add(eventlistener);
		int j = stepCounter + 105;
		lastStep = j % 128;
		if (j % 2 == 0) {
		}
	}

	public final synchronized void removeListener(AppLifecycleListener eventlistener) {
		int i = stepCounter + 51;
		lastStep = i % 128;
		int j = i % 2;
		listeners.remove(eventlistener);
		int k = lastStep + 107;
		stepCounter = k % 128;
		if (k % 2 == 0) {
		}
	}

	public abstract Activity getCurrentActivity();

	/**
	 * Copies the set under the lock, so dispatch loops run outside it and a listener may add or
	 * remove listeners mid-dispatch without a ConcurrentModificationException; order follows
	 * HashSet iteration and is unspecified.
	 */
	protected final synchronized List<AppLifecycleListener> getListeners() {
		ArrayList arraylist = new ArrayList(listeners);
		int i = lastStep + 109;
		stepCounter = i % 128;
		if (i % 2 != 0) {
			return arraylist;
		}
		Object obj = null;
		int j = ((Object[]) (obj)).length;
		return arraylist;
	}

	/**
	 * Watcher callback, forwarded only when a listener is set.
	 */
	@Override
	public final void onForeground() {
		int i = stepCounter + 7;
		lastStep = i % 128;
		if (i % 2 != 0) {
			int k = 83 / 0;
			boolean flag = listener == null;
			if (flag) {
				return;
			}
		} else {
			boolean flag1 = listener == null;
			if (flag1) {
				return;
			}
		}
		listener.onForeground();
		int j = stepCounter + 39;
		lastStep = j % 128;
		if (j % 2 == 0) {
		}
	}

	/**
	 * Watcher callback, forwarded only when a listener is set.
	 */
	@Override
	public final void onBackground() {
		boolean flag = listener != null;
		if (!flag) {
			return;
		}
		int i = lastStep + 97;
		stepCounter = i % 128;
		if (i % 2 == 0) {
			listener.onBackground();
			Object obj = null;
			int j = ((Object[]) (obj)).length;
		} else {
			listener.onBackground();
		}
		int k = lastStep + 87;
		stepCounter = k % 128;
		if (k % 2 == 0) {
		}
	}

	// Decodes an obfuscated literal two chars at a time; the first decoded char holds the length.
	private static String decryptString(String text) {
		if (text == null || text.isEmpty()) return "";
		Object obj = text;
		if (text != null) {
			int i = lastStep + 99;
			stepCounter = i % 128;
			int j = i % 2;
			obj = text.toCharArray();
			int k = lastStep + 29;
			stepCounter = k % 128;
			int l = k % 2;
		}
		char input[] = (char[]) obj;
		char output[] = new char[input.length];
		char pair[] = new char[2];
		// Works on pairs of chars, reading index i+1 each step, so the input length must be even.
		for (int i = 0; i < input.length; i += 2) {
			pair[0] = input[i];
			int next = i + 1;
			pair[1] = input[next];
			PairCipher.decrypt(pair, keyB, keyC, keyA, keyD);
			output[i] = pair[0];
			output[next] = pair[1];
		}
		// The string is built from index 1 with that count, e.g. a decoded leading 5 gives
		// output[1] through output[5]; a count beyond the remaining chars makes new String throw.
		char length = output[0];
		String s = new String(output, 1, length);
		int m = lastStep + 17;
		stepCounter = m % 128;
		if (m % 2 == 0) {
			Object obj1 = null;
			int n = ((Object[]) (obj1)).length;
		}
		return s;
	}

	/**
	 * Lifecycle-driven tracker: keeps a weak reference to the most recently resumed activity and a
	 * weak set of started activities, and reports app-level foreground and background when that
	 * set fills from empty or drains to empty.
	 */
	static final class ModernActivityTracker extends ActivityTracker implements
			android.app.Application.ActivityLifecycleCallbacks {

		private static char xorKey[] = {};
		private static long xorSeed = 1206251298657537805L;
		private static int stepOffset;
		private static int stepIndex = 1;

		// Decodes an obfuscated literal from the xor table.
		@SuppressWarnings("unused")
		private static String decryptChars(char c, int i, int j) {
			// Returns an empty string when the requested range runs past the table.
			if (j + i > xorKey.length) return "";
			int k = stepOffset + 71;
			stepIndex = k % 128;
			int l = k % 2;
			char ac[];
			int i1;
			if (l == 0) {
				ac = new char[i];
				i1 = 1;
			} else {
				ac = new char[i];
				i1 = 0;
			}
			while (i1 < i) {
				int k1 = stepIndex + 87;
				stepOffset = k1 % 128;
				int l1 = k1 % 2;
				// Char k is table[j+k] xor (k times the seed) xor c; for k = 0 the seed term is
				// zero, so the first char is just table[j] xor c.
				long l4 = xorKey[j + i1];
				long l5 = i1;
				long l6 = xorSeed;
				long l7 = l5 * l6;
				long l8 = l4 ^ l7;
				long l9 = c;
				ac[i1] = (char) (int) (l8 ^ l9);
				i1++;
			}
			String s = new String(ac);
			return s;
		}

		/**
		 * Weak, so the tracker never keeps a finished activity alive; get() may therefore return
		 * null later.
		 */
		private WeakReference<Activity> activityRef;
		private WeakReference<Application> appRef;
		/**
		 * Used as a set of activities between onActivityStarted and onActivityStopped; weak keys
		 * let entries disappear once an activity is collected, and access is guarded by this
		 * tracker.
		 */
		private Map<Activity, Boolean> startedActivities;

		private ModernActivityTracker() {
			super((byte) 0);
			startedActivities = new WeakHashMap<Activity, Boolean>();
		}

		ModernActivityTracker(byte marker) {
			this();
		}

		@Override
		public final void initialize(Application application, Activity activity) {
			synchronized (this) {
				if (appRef == null) {
					appRef = new WeakReference<Application>(application);
					Context context = application.getApplicationContext();
					ForegroundWatcher foregroundwatcher;
					if (android.os.Build.VERSION.SDK_INT >= 23) {
						foregroundwatcher = new RecentTaskMonitor(context,
								this);
					} else {
						foregroundwatcher = new RunningTaskWatcher(context,
								this);
					}
					tracker = foregroundwatcher;
					// The given activity started before callbacks were registered, so it is
					// recorded by hand; otherwise the count would start at zero and its later stop
					// would not fire a background event.
					if (activity != null) {
						activityRef = new WeakReference<Activity>(activity);
						DeviceInfo.refreshScreenSize(activity);
						synchronized (this) {
							startedActivities.put(activity, Boolean.valueOf(true));
						}
					}
					application.registerActivityLifecycleCallbacks(this);
				}
			}
		}

		@Override
		public final Activity getCurrentActivity() {
			int i = stepOffset + 107;
			stepIndex = i % 128;
			int j = i % 2;
			boolean flag = activityRef == null;
			if (!flag) {
				return (Activity) activityRef.get();
			}
			int k = stepOffset + 9;
			stepIndex = k % 128;
			if (k % 2 == 0) {
				int l = 93 / 0;
			}
			return null;
		}

		@Override
		public final synchronized boolean isAppInForeground() {
			int i = stepIndex + 7;
			stepOffset = i % 128;
			if (i % 2 == 0) {
				int j = startedActivities.size();
				boolean flag = j > 0;
				if (flag) {
					return true;
				}
			} else {
				int k = startedActivities.size();
				Object obj = null;
				int n = ((Object[]) (obj)).length;
				boolean flag1 = k > 0;
				if (flag1) {
					return true;
				}
			}
			int l = stepOffset + 105;
			stepIndex = l % 128;
			int i1 = l % 2;
			return false;
		}
		
		@Override
		public final void onActivityResumed(Activity activity) {
			Logger3.logDebug(
					decryptChars('\u89f5', 30, 0).intern(),
					(new StringBuilder(decryptChars('\ub148', 18, 30).intern()))
							.append(activity).toString());
			try {
				activityRef = new WeakReference<Activity>(activity);
				DeviceInfo.refreshScreenSize(activity);
				Iterator<AppLifecycleListener> iterator = getListeners().iterator();
				int i = stepIndex + 101;
				stepOffset = i % 128;
				int j = i % 2;
				while (iterator.hasNext()) {
					int i3 = stepIndex + 41;
					stepOffset = i3 % 128;
					if (i3 % 2 != 0) {
						iterator.next().onActivityResumed(activity);
						int k = 26 / 0;
						continue;
					}
					iterator.next().onActivityResumed(activity);
				}
			} catch (Exception exception) {
				Logger2.logWarning(
						decryptChars('\u89f5', 30, 0).intern(),
						decryptChars('\0', 26, 48).intern(), exception);
			}
			if (tracker != null) {
				tracker.start();
			}
		}

		@Override
		@SuppressWarnings("unused")
		public final void onActivityPaused(Activity activity) {
			Logger3.logDebug(
					decryptChars('\u89f5', 30, 0).intern(),
					(new StringBuilder(decryptChars('\u91c2', 17, 74).intern()))
							.append(activity).toString());
			try {
				for (Iterator<AppLifecycleListener> iterator = getListeners().iterator(); iterator
						.hasNext();) {
					AppLifecycleListener eventlistener = (AppLifecycleListener) iterator
							.next();
					eventlistener.onActivityPaused(activity);
				}
				int l2 = stepOffset + 75;
				stepIndex = l2 % 128;
				int i3 = l2 % 2;
			} catch (Exception exception) {
				Logger2.logWarning(
						decryptChars('\u89f5', 30, 0).intern(),
						decryptChars('\0', 25, 91).intern(), exception);
			}
			// If initialize never ran there is no watcher, so one is built from the activity's
			// application context to give the stop() below a non-null target.
			boolean flag = tracker != null;
			if (!flag) {
				Object obj;
				int i = stepOffset + 1;
				stepIndex = i % 128;
				if (i % 2 == 0) {
					obj = activity.getApplicationContext();
					if (android.os.Build.VERSION.SDK_INT >= 83)
						obj = new RecentTaskMonitor(((Context) (obj)), this);
					else
						obj = new RunningTaskWatcher(((Context) (obj)), this);
				} else {
					obj = activity.getApplicationContext();
					if (android.os.Build.VERSION.SDK_INT >= 23)
						obj = new RecentTaskMonitor(((Context) (obj)), this);
					else
						obj = new RunningTaskWatcher(((Context) (obj)), this);
				}
				tracker = ((ForegroundWatcher) (obj));
			}
			tracker.stop();
			int j = stepIndex + 13;
			stepOffset = j % 128;
			if (j % 2 == 0) {
			}
		}

		@Override
		@SuppressWarnings("unused")
		public final void onActivityStopped(Activity activity) {
			Logger3.logDebug(
					decryptChars('\u89f5', 30, 0).intern(),
					(new StringBuilder(decryptChars('\0', 18, 280).intern()))
							.append(activity).toString());
			try {
				for (Iterator<AppLifecycleListener> iterator = getListeners().iterator(); iterator
						.hasNext(); iterator.next().onActivityStopped(activity))
					;
				configChanging = activity.isChangingConfigurations();
				// Stays -1 when the activity was never recorded or matches the excluded class
				// name, and then nothing is dispatched or logged.
				int stopCount = -1;
				synchronized (this) {
					boolean flag3 = startedActivities.containsKey(activity);
					if (flag3) {
						String s = activity.getLocalClassName();
						// An activity with this local class name is added on start but never
						// removed on stop, so it keeps the count above zero until its key is
						// collected.
						if (!s.equals(decryptChars('\0', 43, 178).intern())) {
							startedActivities.remove(activity);
							stopCount = startedActivities.size();
						}
					}
				}
				
				if (stopCount >= 0) {
					if (stopCount == 0 && !configChanging) {
						dispatchAppSentToBackground(activity);
						Logger3.logDebug(decryptChars('\u89f5', 30, 0).intern(),
								decryptChars('\ued45', 17, 298).intern());
					} else {
						Logger3.logDebug(decryptChars('\u89f5', 30, 0).intern(),
								decryptChars('\u6e72', 16, 238).intern());
					}
				}
			} catch (Exception exception) {
				Logger2.logWarning(
						decryptChars('\u89f5', 30, 0).intern(),
						decryptChars('\0', 26, 315).intern(), exception);
			}
			// Restarts the watcher after each stop; only onActivityPaused stops it.
			if (tracker != null) {
				tracker.start();
			}
		}

		@Override
		@SuppressWarnings({ "unused", "unused" })
		public final void onActivitySaveInstanceState(Activity activity,
				Bundle bundle) {
			Logger3.logDebug(
					decryptChars('\u89f5', 30, 0).intern(),
					(new StringBuilder(decryptChars('\ubd57', 28, 341).intern()))
							.append(activity).toString());
			try {
				Iterator<AppLifecycleListener> iterator = getListeners().iterator();
				while (iterator.hasNext()) {
					int i2 = stepIndex + 37;
					stepOffset = i2 % 128;
					int j2 = i2 % 2;
					if (j2 == 0) {
						iterator.next().onActivitySaveInstanceState(activity,
								bundle);
					} else {
						iterator.next().onActivitySaveInstanceState(activity,
								bundle);
						Object obj = null;
						obj.hashCode();
					}
					int j = stepOffset + 57;
					stepIndex = j % 128;
					int k = j % 2;
				}
			} catch (Exception exception) {
				Logger2.logWarning(
						decryptChars('\u89f5', 30, 0).intern(),
						decryptChars('\u5808', 36, 369).intern(), exception);
			}
		}

		@Override
		@SuppressWarnings("unused")
		public final void onActivityDestroyed(Activity activity) {
			Logger3.logDebug(
					decryptChars('\u89f5', 30, 0).intern(),
					(new StringBuilder(decryptChars('\0', 20, 405).intern()))
							.append(activity).toString());
			try {
				Iterator<AppLifecycleListener> iterator = getListeners().iterator();
				while (iterator.hasNext()) {
					int i2 = stepOffset + 51;
					stepIndex = i2 % 128;
					int j2 = i2 % 2;
					if (j2 != 0) {
						iterator.next().onActivityDestroyed(activity);
					} else {
						iterator.next().onActivityDestroyed(activity);
						Object obj = null;
						int l = ((Object[]) (obj)).length;
					}
					int j = stepIndex + 81;
					stepOffset = j % 128;
					int k = j % 2;
				}
			} catch (Exception exception) {
				Logger2.logWarning(
						decryptChars('\u89f5', 30, 0).intern(),
						decryptChars('\uaa7c', 28, 425).intern(), exception);
			}
		}

		@Override
		public final void onActivityCreated(Activity activity,
				Bundle bundle) {
			Logger3.logDebug(
					decryptChars('\u89f5', 30, 0).intern(),
					(new StringBuilder(decryptChars('\u580f', 18, 116).intern()))
							.append(activity).toString());
			try {
				synchronized (ActivityTracker.class) {
					if (activityRef == null) {
						activityRef = new WeakReference<Activity>(activity);
						DeviceInfo.refreshScreenSize(activity);
						ActivityTracker.class.notifyAll();
					}
				}
				for (AppLifecycleListener eventlistener : getListeners()) {
					eventlistener.onActivityCreated(activity, bundle);
				}
			} catch (Exception exception) {
				Logger2.logWarning(
						decryptChars('\u89f5', 30, 0).intern(),
						decryptChars('\ub047', 26, 134).intern(), exception);
			}
			return;
		}

		@Override
		public final void onActivityStarted(Activity activity) {
			Logger3.logDebug(
					decryptChars('\u89f5', 30, 0).intern(),
					(new StringBuilder(decryptChars('\ucccf', 18, 160).intern()))
							.append(activity).toString());
			try {
				// Only fills an empty reference here; onActivityResumed overwrites it every time.
				if (activityRef == null) {
					activityRef = new WeakReference<Activity>(activity);
					DeviceInfo.refreshScreenSize(activity);
				}
				synchronized (this) {
					startedActivities.put(activity, Boolean.valueOf(true));
				}
				 for ( Iterator<AppLifecycleListener> iterator = getListeners().iterator(); iterator.hasNext();)
					((AppLifecycleListener) iterator.next()).onActivityStarted(activity);

				String s = activity.getLocalClassName();
				// The excluded class name never triggers a foreground dispatch, matching its
				// exclusion in onActivityStopped.
				if (!s.equals(decryptChars('\0', 43, 178).intern())) {
					synchronized (this) {
						if (startedActivities.size() == 1 && !configChanging) {
							dispatchAppReturnedToForeground(activity);
							Logger3.logDebug(
									decryptChars('\u89f5', 30, 0).intern(),
									decryptChars('\u4de2', 17, 221).intern());
						} else {
							Logger3.logDebug(
									decryptChars('\u89f5', 30, 0).intern(),
									decryptChars('\u6e72', 16, 238).intern());
						}
					}
				}
			} catch (Exception exception) {
				Logger2.logWarning(
						decryptChars('\u89f5', 30, 0).intern(),
						decryptChars('\u5b48', 26, 254).intern(), exception);
			}
			return;
		}

		/**
		 * Called while onActivityStarted holds this tracker's monitor, so listener code runs under
		 * that lock; re-entering synchronized methods from the same thread works, while other
		 * threads calling them wait.
		 */
		private void dispatchAppReturnedToForeground(Activity activity) {
			int i = stepIndex + 85;
			stepOffset = i % 128;
			if (i % 2 != 0) {
			}
			Iterator<AppLifecycleListener> iterator = getListeners()
					.iterator();
			do {
				if (iterator.hasNext()) {
					int k = stepIndex + 21;
					stepOffset = k % 128;
					if (k % 2 != 0) {
					}
					((AppLifecycleListener) iterator.next()).onAppReturnedToForeground(activity);
				} else {
					return;
				}
			} while (true);
		}

		/**
		 * Called from onActivityStopped after the lock has been released, so listeners run without
		 * the tracker's monitor.
		 */
		private void dispatchAppSentToBackground(Activity activity) {
			Iterator<AppLifecycleListener> iterator = getListeners()
					.iterator();
			int l2 = stepOffset + 55;
			stepIndex = l2 % 128;
			if (l2 % 2 != 0) {
			}
			for (; iterator.hasNext(); ((AppLifecycleListener) iterator
					.next()).onAppSentToBackground(activity)) {
				int i = stepIndex + 11;
				stepOffset = i % 128;
				int j = i % 2;
			}

			return;
		}
	}

	/**
	 * Pre-API 14 variant: without lifecycle callbacks it records no activities and judges
	 * foreground state from the system's running process list.
	 */
	static final class LegacyActivityTracker extends ActivityTracker {

		private static char[] tableChars = {};
		private static int shift = 148;
		private static int stepB = 1;
		private static int stepA;
		private static boolean reverseMode = true;
		private static boolean directMode = true;

		// Decodes an obfuscated literal through the lookup table.
		@SuppressWarnings({ "unused", "unused", "unused" })
		private static String decryptIndexed(int offset, int[] indexes, String text, String key) {
			try {
				Object keyData = key;
				Object textData = text;
				if (key != null) {
					int i = stepB + 61;
					stepA = i % 128;
					if (i % 2 != 0) {
						keyData = key.getBytes("ISO-8859-1");
						Object obj = null;
						int j = ((Object[]) (obj)).length;
					} else {
						keyData = key.getBytes("ISO-8859-1");
					}
				}
				byte keyBytes[] = (byte[]) keyData;
				if (text != null) {
					int k = stepA + 63;
					stepB = k % 128;
					int l = k % 2;
					if (l == 0) {
						textData = text.toCharArray();
						Object obj1 = null;
						obj1.hashCode();
					} else {
						textData = text.toCharArray();
					}
				}
				char textChars[] = (char[]) textData;
				char alphabet[] = tableChars;
				int l1 = shift;
				boolean flag2 = reverseMode;
				// In this branch the output is the key bytes reversed, each mapped through the
				// table at byte plus offset and reduced by shift; for a 3-byte key, output[0]
				// comes from keyBytes[2].
				if (flag2) {
					int length = keyBytes.length;
					char output[] = new char[length];
					for (int j2 = 0; j2 < length; j2++) {
						int i3 = stepA + 29;
						stepB = i3 % 128;
						int j3 = i3 % 2;
						output[j2] = (char) (alphabet[keyBytes[length - 1 - j2] + offset] - l1);
					}
					return new String(output);
				}
				// Same reversed mapping, but over the text chars with offset subtracted instead of
				// added.
				if (directMode) {
					int i3 = stepA + 1;
					stepB = i3 % 128;
					int length = textChars.length;
					char output[] = new char[length];
					int j3 = stepA + 55;
					stepB = j3 % 128;
					int k3 = j3 % 2;
					for (int j2 = 0; j2 < length; j2++) {
						output[j2] = (char) (alphabet[textChars[length - 1 - j2] - offset] - l1);
					}
					return new String(output);
				}
				// Last branch uses the int index array, again reversed and minus offset.
				int length = indexes.length;
				char output[] = new char[length];
				for (int i1 = 0; i1 < length; i1++) {
					output[i1] = (char) (alphabet[indexes[length - 1 - i1] - offset] - l1);
				}
				return new String(output);
			}
			catch (Throwable throwable)
			{
				// Passes any failure on unchanged, including the checked
				// UnsupportedEncodingException that getBytes declares.
				throw sneakyThrow(throwable);
			}
		}

		/**
		 * The unchecked cast to T lets a checked Throwable be thrown without a throws clause; the
		 * RuntimeException return type only lets callers write throw sneakyThrow(...).
		 */
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T{
			throw (T)thrown;
		}

		/**
		 * Set by initialize and dereferenced by isAppInForeground, so initialize must run first.
		 */
		private Context context;

		LegacyActivityTracker(byte marker) {
			this();
		}

		private LegacyActivityTracker() {
			super((byte) 0);
		}

		@Override
		public final synchronized void initialize(Application application,
				Activity activity) {
			int i = stepA + 81;
			stepB = i % 128;
			int j = i % 2;
			boolean flag1;
			if (j == 0) {
				Object obj = null;
				obj.hashCode();
				boolean flag = application == null;
				flag1 = flag;
			} else {
				flag1 = application == null;
			}
			if (!flag1) {
				int k = stepA + 47;
				stepB = k % 128;
				if (k % 2 == 0) {
					context = application.getApplicationContext();
					Object obj1 = null;
					obj1.hashCode();
				} else {
					context = application.getApplicationContext();
				}
				return;
			}
			boolean flag3 = activity != null;
			if (flag3) {
				context = activity.getApplicationContext();
			}
		}

		@Override
		public final Activity getCurrentActivity() {
			int i = stepA + 33;
			stepB = i % 128;
			if (i % 2 == 0) {
				Object obj = null;
				obj.hashCode();
			}
			return null;
		}

		@Override
		public final boolean isAppInForeground() {
			int i = stepB + 75;
			stepA = i % 128;
			List<android.app.ActivityManager.RunningAppProcessInfo> list;
			if (i % 2 != 0) {
				ActivityManager activitymanager1 = (ActivityManager) context
						.getSystemService(decryptIndexed(92, null, null, "")
								.intern());
				list = activitymanager1.getRunningAppProcesses();
			} else {
				ActivityManager activitymanager = (ActivityManager) context
						.getSystemService(decryptIndexed(127, null, null, "")
								.intern());
				list = activitymanager.getRunningAppProcesses();
			}
			boolean flag = list == null;
			if (flag) {
				int j = stepB + 11;
				stepA = j % 128;
				return j % 2 != 0;
			}
			String s = context.getPackageName();
			Iterator<android.app.ActivityManager.RunningAppProcessInfo> iterator = list.iterator();
			while (iterator.hasNext()) {
				int i1 = stepB + 17;
				stepA = i1 % 128;
				int j1 = i1 % 2;
				android.app.ActivityManager.RunningAppProcessInfo runningappprocessinfo = iterator
						.next();
				if (runningappprocessinfo.importance == 100) {
					int k1 = stepA + 101;
					stepB = k1 % 128;
					int j2 = k1 % 2;
					// Matches the default process name, which equals the package name; processes
					// named with a colon suffix do not match.
					if (runningappprocessinfo.processName.equals(s)) {
						return true;
					}
				}
				int k2 = stepA + 61;
				stepB = k2 % 128;
				int l2 = k2 % 2;
			}
			return false;
		}

	}
}
