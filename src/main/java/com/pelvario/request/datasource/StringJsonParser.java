package com.pelvario.request.datasource;

import android.util.Log;

import com.pelvario.request.result.ResultBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the server's text answer {"code":..,"message":..,"timestamp":..,"islast":..,"array":..}:
 * the common fields go into the installed result bean, and the "array" value (a JSONArray, a
 * JSONObject or null) is handed to parseResult.
 */
public abstract class StringJsonParser extends JsonParser {

	private static final String TAG = "StringJsonParser";

	/**
	 * Text that is null or no JSON object leaves code empty and codeSuccess FAILURE, so callers
	 * comparing code see no success.
	 */
	@Override
	public void setInputStreamString(String data) {
		ResultBean result = getkResult();
		result.code = "";
		result.codeSuccess = ResultBean.FAILURE;
		if (data == null) {
			Log.w(TAG, "no data");
			return;
		}
		try {
			JSONObject object = new JSONObject(data);
			result.code = object.optString("code", "");
			result.message = object.optString("message", null);
			result.timestamp = object.optString("timestamp", null);
			result.islast = object.optString("islast", null);
			Object array = object.opt("array");
			parseResult(array == JSONObject.NULL ? null : array);
		} catch (JSONException e) {
			Log.w(TAG, "not json : " + data, e);
		}
	}

	protected abstract void parseResult(Object array);

}
