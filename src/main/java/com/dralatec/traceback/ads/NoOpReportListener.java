/*
 * Implements the writer interface with empty bodies, so each put call returns at once without
 * reading or changing the JSON object or any argument. AbstractJsonReporter falls back to it
 * whenever no delegate has been set.
 */
package com.dralatec.traceback.ads;

import org.json.JSONObject;

// Default delegate that ignores every report
final class NoOpReportListener implements JsonValueWriter {
	/**
	 * Because the class implements the raw interface, every parameter is Object, so one instance
	 * can be assigned to a writer of any key and target types through an unchecked conversion.
	 */
	@Override
	public final void putValue(JSONObject jsonObject, Object key, Object target) {}

	@Override
	public final void putValueWithArg(JSONObject jsonObject, Object key, Object identifier, Object target) {}

	@Override
	public final void putArray(JSONObject jsonObject, Object key, Object target) {}

	@Override
	public final void putObject(JSONObject jsonObject, Object key, Object target) {}

	@Override
	public final void putObjectWithArg(JSONObject jsonObject, Object key, Object identifier, Object target) {}

	@Override
	public final void putList(JSONObject jsonObject, Object key, Object target) {}

	@Override
	public final void putListWithArg(JSONObject jsonObject, Object key, Object identifier, Object target) {}

	@Override
	public final void putNumber(JSONObject jsonObject, Object key, Object target) {}
}
