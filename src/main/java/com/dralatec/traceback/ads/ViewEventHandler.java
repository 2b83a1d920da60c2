/*
 * Adapts the generic JsonValueWriter calls to typed hooks: each put method casts obj to View and
 * activity to Activity, then forwards them with the JSONObject to one handle method. The pairing
 * follows no naming pattern, for example putNumber goes to handleTouchView and putArray to
 * handleClickView. The WithArg variants pass their extra argument through uncast. Every hook here
 * is empty, so calls have no effect unless a subclass overrides the matching hook; arguments of
 * the wrong type fail the cast before any hook runs.
 */
package com.dralatec.traceback.ads;

import android.app.Activity;
import android.view.View;

import org.json.JSONObject;

/**
 * Base JsonValueWriter that casts its arguments to View and Activity and
 * forwards them to handlers that do nothing unless a subclass overrides them.
 */
public class ViewEventHandler implements JsonValueWriter{
	/**
	 * A null obj or activity passes the casts and reaches the hook as null.
	 */
	@Override
	public void putNumber(JSONObject metadataObj, Object obj, Object activity) {
		View view = (View) obj;
		handleTouchView(metadataObj, view, (Activity) activity);
	}
	
	@Override
	public void putList(JSONObject metadataObj, Object obj, Object activity) {
		View view = (View) obj;
		handleLongClickView(metadataObj, view, (Activity) activity);
	}
	
	@Override
	public void putObject(JSONObject metadataObj, Object obj, Object activity) {
		View view = (View) obj;
		handleItemSelectedView(metadataObj, view, (Activity) activity);
	}
	
	@Override
	public void putArray(JSONObject metadataObj, Object obj, Object activity) {
		View view = (View) obj;
		handleClickView(metadataObj, view, (Activity) activity);
	}
	
	@Override
	public void putValue(JSONObject metadataObj, Object obj, Object activity) {
		View view = (View) obj;
		handleFocusChangeView(metadataObj, view, (Activity) activity);
	}
	
	/**
	 * Routes to the focus-change hook despite the List name; editText is forwarded as a plain
	 * Object.
	 */
	@Override
	public void putListWithArg(JSONObject metadataObj, Object obj, Object editText, Object activity) {
		View view = (View) obj;
		handleFocusChangeViewWithArg(metadataObj, view, editText, (Activity) activity);
	}
	
	@Override
	public void putObjectWithArg(JSONObject metadataObj, Object obj, Object editText, Object activity) {
		View view = (View) obj;
		handleLongClickViewWithArg(metadataObj, view, editText, (Activity) activity);
	}
	
	@Override
	public void putValueWithArg(JSONObject metadataObj, Object obj, Object editText, Object activity) {
		View view = (View) obj;
		handleClickViewWithArg(metadataObj, view, editText, (Activity) activity);
	}
	
	/**
	 * Empty default; override to record touch data into eventJson.
	 */
	public void handleTouchView(JSONObject eventJson, View view, Activity activity) {

	}
	
	public void handleLongClickView(JSONObject eventJson, View view, Activity activity) {

	}
	
	public void handleItemSelectedView(JSONObject eventJson, View view, Activity activity) {

	}
	
	public void handleClickView(JSONObject eventJson, View view, Activity activity) {

	}
	
	public void handleFocusChangeView(JSONObject eventJson, View view, Activity activity) {

	}
	
	/**
	 * viewArg arrives exactly as passed to putListWithArg, with no cast applied.
	 */
	public void handleFocusChangeViewWithArg(JSONObject eventJson, View view, Object viewArg, Activity activity) {

	}
	
	public void handleLongClickViewWithArg(JSONObject eventJson, View view, Object viewArg, Activity activity) {

	}
	
	public void handleClickViewWithArg(JSONObject eventJson, View view, Object viewArg, Activity activity) {

	}

}
