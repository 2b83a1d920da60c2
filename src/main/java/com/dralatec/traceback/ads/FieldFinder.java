package com.dralatec.traceback.ads;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.VideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class FieldFinder {
	private static boolean useEncodedChars = true;
	private static boolean useKeyBytes = true;
	private static int shift = 29;
	private static char[] alphabet = {};

	private List<Field> cachedFields;
	private FieldFilter filter;
	private TraceConfig criteria;
	private Rect hitRect = new Rect();

	/**
	 * A filter for matching reflected {@link java.lang.reflect.Field fields}.
	 */
	class FieldFilter {
		private TraceConfig criteria;
		private int remaining;

		FieldFilter() {
		}

		/**
		 * Sets given {@link TraceConfig} to this filter.
		 * 
		 * @param paramCriteria
		 *            The definition for the filter
		 */
		public final void setCriteria(TraceConfig paramCriteria) {
			this.criteria = paramCriteria;
			this.remaining = this.criteria.getDepth();
		}

		public final TraceConfig getCriteria() {
			return this.criteria;
		}

		/**
		 * Check if given field matches the definition defined in
		 * {@link TraceConfig}. The first matching fields are skipped until the
		 * configured depth is used up.
		 * 
		 * @param field
		 *            The {@link java.lang.reflect.Field field} to check.
		 * @return true if the field matches.
		 */
		public boolean matches2(Field field) {
			if (this.criteria != null) {
				int currentModifiers = field.getModifiers();
				if ((currentModifiers & this.criteria.getVideoWidth()) == this.criteria.getVideoWidth()
						&& (currentModifiers & this.criteria.getVideoHeight()) == 0) {
					if (this.criteria.getClasses().contains(field.getType())) {
						return false;
					}
					boolean typeMatches;
					if (this.criteria.isEnabled()) {
						typeMatches = field.getType().equals(this.criteria.getTargetClass());
					} else {
						typeMatches = this.criteria.getTargetClass().isAssignableFrom(field.getType());
					}
					if (typeMatches) {
						if (this.remaining == 0) {
							return true;
						}
						this.remaining -= 1;
					}
				}
			}
			return false;
		}
	}

	/**
	 * Filter for matching the type name of a
	 * {@link java.lang.reflect.Field field} against a prefix, both converted
	 * using {@link String#toLowerCase()}.
	 */
	final class FieldNameMatcher extends FieldFilter {
		private String prefix;

		FieldNameMatcher(String prefix) {
			super();
			this.prefix = prefix;
		}

		@Override
		public final boolean matches2(Field paramField) {
			return paramField.getType().getName().toLowerCase().startsWith(this.prefix.toLowerCase());
		}
	}

	private static String decodeText(int offset, int[] cipher, String encodedStr, String key) {
		try {
			byte[] keyValues = key != null ? key.getBytes("ISO-8859-1") : null;
			char[] encoded = encodedStr != null ? encodedStr.toCharArray() : null;
			char[] charArray = alphabet;
			int shiftValue = shift;

			// The flags pick which of the three inputs holds the encoded text.
			if (useKeyBytes) {
				int length = keyValues.length;
				char[] decoded = new char[length];
				for (int i = 0; i < length; i++) {
					decoded[i] = (char) (charArray[keyValues[length - 1 - i] + offset] - shiftValue);
				}
				return new String(decoded);
			}
			if (useEncodedChars) {
				int length = encoded.length;
				char[] decoded = new char[length];
				for (int i = 0; i < length; i++) {
					decoded[i] = (char) (charArray[encoded[length - 1 - i] - offset] - shiftValue);
				}
				return new String(decoded);
			}
			int length = cipher.length;
			char[] decoded = new char[length];
			for (int i = 0; i < length; i++) {
				decoded[i] = (char) (charArray[cipher[length - 1 - i] - offset] - shiftValue);
			}
			return new String(decoded);
		} catch (Throwable thrown) {
			throw FieldFinder.<RuntimeException>rethrowUnchecked(thrown);
		}
	}

	/**
	 * Rethrows the given throwable without wrapping it, also when it is a
	 * checked exception.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}

	public static String getStaticStringField(Class clazz, String type) {
		String variable;
		variable = findStringField(null, clazz, type);
		return variable;
	}

	public static String getStringField(Object instance, String type) {
		String stringField = findStringField(instance, instance.getClass(), type);
		return stringField;
	}

	/**
	 * Returns the value of the first declared {@link String} field of the
	 * given class whose value matches the given regular expression.
	 */
	private static String findStringField(Object instance, Class clazz, String type) {
		for (Field currentField : clazz.getDeclaredFields()) {
			if ((currentField.getType().equals(String.class))) {
				currentField.setAccessible(true);
				try {
					String value = (String) currentField.get(instance);
					if ((value == null)) {
						continue;
					}
					if (Pattern.compile(type).matcher(value).matches()) {
						return value;
					}
				} catch (Exception e) {
					// the field is skipped
				}
			}
		}

		return null;
	}

	/**
	 * Finds the first field whose type name begins with the given
	 * {@code paramString}.
	 * 
	 * @param paramClass
	 *            The class to which the field belongs
	 * @param paramString
	 *            The type name prefix to match (both are converted using
	 *            {@link String#toLowerCase()}).
	 * @return The first field matching the given parameters or
	 *         {@code null} if no matches.
	 */
	public final Field findFieldByTypeName(Class paramClass, String paramString) {
		FieldNameMatcher localFieldNameMatcher = new FieldNameMatcher(paramString);
		Field field;
		synchronized (this) {
			if (this.cachedFields == null)
				this.cachedFields = new ArrayList<>();
			this.cachedFields.clear();
			addMatchingFields(paramClass, localFieldNameMatcher, this.cachedFields);
			if (this.cachedFields.isEmpty())
				return null;
			field = this.cachedFields.get(0);
		}
		return field;
	}

	/**
	 * Finds the first field matching the field definition built from the
	 * parameters.
	 * 
	 * @param paramClass
	 *            The class to which the field belongs.
	 * @param paramFieldType
	 *            The type of the matching field.
	 * @return The first field matching the given parameters. Or {@code null} if
	 *         no such field
	 */
	public final <T> Field findFieldByCriteria(Class paramClass, Class<T> paramFieldType, int paramRequiredModifiers,
			boolean paramEnabled, int paramDepth, int paramExcludedModifiers, boolean paramIsPrepared,
			int paramSeekPosition) {
		Field field;
		synchronized (ListenerLock.class) {
			if (this.criteria == null)
				this.criteria = new TraceConfig();
			this.criteria.configure(paramFieldType, paramDepth, paramEnabled, paramRequiredModifiers,
					paramExcludedModifiers, paramIsPrepared, paramSeekPosition);
			field = findFirstField(paramClass, this.criteria);
		}
		return field;
	}

	/**
	 * Finds the first field matching the given {@link TraceConfig}.
	 * 
	 * @param paramClass
	 *            The class to which the field belongs.
	 * @param paramSeekFieldDef
	 *            The definition of a field to seek.
	 * @return The first field that matches the criteria and <code>null</code>
	 *         otherwise.
	 */
	public final Field findFirstField(Class paramClass, TraceConfig paramSeekFieldDef) {
		Field field;
		synchronized (ListenerLock.class) {
			if (this.cachedFields == null)
				this.cachedFields = new ArrayList<>();
			this.cachedFields.clear();
			collectFields(paramClass, paramSeekFieldDef, this.cachedFields);
			if (this.cachedFields.isEmpty())
				return null;
			field = this.cachedFields.get(0);
		}
		return field;
	}

	/**
	 * Finds all the fields that match the given {@link TraceConfig}.
	 * 
	 * @param clazz
	 *            The class to which the field belongs to.
	 * @param seekDef
	 *            The definition of a field to seek.
	 * @return All the fields that match the criteria
	 */
	public final List<Field> findAllFields(Class clazz, TraceConfig seekDef) {

		ArrayList<Field> field = new ArrayList<>();
		collectFields(clazz, seekDef, field);

		return field;
	}

	private void collectFields(Class paramClass, TraceConfig paramSeekFieldDef, List<Field> paramList) {
		synchronized (ListenerLock.class) {
			if (this.filter == null) {
				this.filter = new FieldFilter();
			}
			this.filter.setCriteria(paramSeekFieldDef);
			addMatchingFields(paramClass, this.filter, paramList);
		}
	}

	/**
	 * Returns a new instance of {@link TraceConfig.Builder}.
	 * 
	 * @return instance of the Builder
	 */
	public static TraceConfig.Builder newCriteriaBuilder() {
		TraceConfig.Builder builder = new TraceConfig.Builder();
		return builder;
	}

	/**
	 * Checks whether the given view is visible on screen. This method loads the
	 * view's hit rectangle and checks the view with
	 * {@link android.view.View#getGlobalVisibleRect(android.graphics.Rect)}.
	 * 
	 * @param paramView
	 *            The view to check the visibility for.
	 * @return a boolean to indicate the whether the view is visible.
	 */
	public final boolean isVisibleOnScreen(View paramView) {
		paramView.getHitRect(this.hitRect);
		boolean isVisible = paramView.getGlobalVisibleRect(this.hitRect);
		return isVisible;
	}

	/**
	 * Replaces the {@link android.view.View.OnClickListener} of the given view
	 * with a {@link ClickWrapper} that in addition allows notifications of
	 * clicks outside the actual OnClickListener, unless it is already wrapped.
	 * 
	 * @param paramView
	 *            The view to set a listener on.
	 * @param paramViewClickListener
	 *            The listener notified of clicks.
	 */
	public static void wrapOnClickListener(View paramView, ClickWrapper.ClickCallback paramViewClickListener) {
		View.OnClickListener localOnClickListener = ViewReflector.getClickListener(paramView);
		if (!(localOnClickListener instanceof ClickWrapper)) {
			paramView.setOnClickListener(new ClickWrapper(localOnClickListener, paramViewClickListener));
		}
	}

	/**
	 * Replaces the {@link android.view.View.OnTouchListener} of the given view
	 * with a {@link TouchWrapper} that allows notifications of touches outside
	 * the actual OnTouchListener, unless it is already wrapped.
	 * 
	 * @param paramView
	 *            The view to set a listener on.
	 * @param paramViewTouchListener
	 *            The {@link TouchWrapper.TouchCallback} to notify.
	 */
	public static void wrapOnTouchListener(View paramView, TouchWrapper.TouchCallback paramViewTouchListener) {
		View.OnTouchListener localOnTouchListener = ViewReflector.getTouchListener(paramView);
		if ((localOnTouchListener instanceof TouchWrapper)) {
			return;
		}
		paramView.setOnTouchListener(new TouchWrapper(localOnTouchListener, paramViewTouchListener));
	}

	/**
	 * If a field of the given object holds a
	 * {@link android.media.MediaPlayer.OnCompletionListener} then it is
	 * replaced with a {@link CompletionListenerWrapper} that allows
	 * notifications of completion actions outside the actual OnCompletion
	 * listener.
	 * 
	 * @param paramClass
	 *            The class of the given object.
	 * @param paramObject
	 *            The object whose listener field is wrapped.
	 * @param paramOnCompletionListener
	 *            The listener notified of completions.
	 */
	public final void wrapCompletionListener(Class paramClass, Object paramObject,
			MediaPlayer.OnCompletionListener paramOnCompletionListener) {
		try {
			Field localField = findFieldByCriteria(paramClass, MediaPlayer.OnCompletionListener.class, 0, true, 0, 16,
					false, 0);
			if (localField == null) {
				return;
			}
			MediaPlayer.OnCompletionListener currentListener = (MediaPlayer.OnCompletionListener) localField
					.get(paramObject);
			if (currentListener instanceof CompletionListenerWrapper) {
				return;
			}
			localField.set(paramObject,
					new CompletionListenerWrapper(currentListener, new CompletionForwarder(paramOnCompletionListener)));
		} catch (Exception localException) {
			Logger2.logWarning(decodeText(127, null, null, "").intern(),
					decodeText(127, null, null, "").intern(), localException);
		}
	}

	/**
	 * Replaces the {@link android.media.MediaPlayer.OnPreparedListener} of the
	 * given video view with a {@link PreparedListenerWrapper} that also
	 * notifies the given listener, unless it is already wrapped.
	 */
	public final void wrapPreparedListener(View view, MediaPlayer.OnPreparedListener listener) {
		try {
			Field field = findFirstField(VideoView.class,
					new TraceConfig.Builder().setTargetClass(MediaPlayer.OnPreparedListener.class).build());
			if (field == null) {
				return;
			}
			MediaPlayer.OnPreparedListener currentListener = (MediaPlayer.OnPreparedListener) field.get(view);
			if ((currentListener instanceof PreparedListenerWrapper)) {
				return;
			}
			field.set(view, new PreparedListenerWrapper(currentListener, new PreparedForwarder(listener)));
		} catch (Exception localException) {
			Logger2.logWarning(decodeText(127, null, null, "").intern(),
					decodeText(127, null, null, "").intern(), localException);
		}
	}

	/**
	 * This method returns fields retrieved from the given {@link Class}.
	 * 
	 * @param paramClass
	 *            The class to retrieve the fields from.
	 * @param paramIsPrepared
	 *            Defines if super class fields are added.
	 * @param paramSeekPosition
	 *            The maximum number of super classes that are added.
	 * @param paramFields
	 *            Passed to {@link ReflectInvoker#isWhitelisted} when looking
	 *            for the first class to read from.
	 * @return The fields declared at the class or any of its super classes
	 *         depending on the given parameters.
	 */
	public static Field[] collectDeclaredFields(Class paramClass, boolean paramIsPrepared, int paramSeekPosition,
			List<String> paramFields) {
		Class clazz = paramClass;
		while ((clazz != null) && (!ReflectInvoker.isWhitelisted(clazz, paramFields))) {
			clazz = clazz.getSuperclass();
		}

		Field[] arrayOfField = new Field[0];
		if (clazz != null) {
			arrayOfField = ReflectInvoker.concatFields(clazz.getDeclaredFields(), clazz.getFields());
			if (paramIsPrepared) {
				Class localClass = clazz.getSuperclass();
				int i = 0;
				while ((localClass != null) && (i != paramSeekPosition)) {
					arrayOfField = ReflectInvoker.concatFields(
							ReflectInvoker.concatFields(arrayOfField, localClass.getDeclaredFields()), localClass.getFields());

					localClass = localClass.getSuperclass();
					i++;
				}
			}
		}

		return arrayOfField;
	}

	private static void addMatchingFields(Class paramClass, FieldFilter paramFieldFilter, List<Field> paramList) {
		Field[] localFields;
		TraceConfig localTraceConfig = paramFieldFilter.getCriteria();
		if (localTraceConfig != null && localTraceConfig.isPrepared()) {
			localFields = collectDeclaredFields(paramClass, localTraceConfig.isPrepared(),
					localTraceConfig.getSeekPosition(), null);
		} else {
			localFields = paramClass.getDeclaredFields();
		}
		for (Field localField : localFields) {
			if (paramFieldFilter.matches2(localField)) {
				localField.setAccessible(true);
				paramList.add(localField);
			}
		}
	}
}
