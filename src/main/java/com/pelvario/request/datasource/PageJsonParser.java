package com.pelvario.request.datasource;

import android.util.Log;

import com.pelvario.request.result.PageResult;
import com.pelvario.request.result.ResultBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public abstract class PageJsonParser extends StringJsonParser {

	// Returns the first field declared as ArrayList or List, or null if there is none
	private Field filterArrayField(Object obj) {
		Class<? extends Object> kClass = obj.getClass();
		kClass.getDeclaredMethods();
		Field[] fields = kClass.getDeclaredFields();
		for (Field field : fields) {
			field.getName();
			if ((field.getType().getSimpleName()).equals(ArrayList.class
					.getSimpleName())
					|| (field.getType().getSimpleName())
					.equals(List.class.getSimpleName())) {
				Log.d(getClass().getSimpleName(), field.getName() + "  "
						+ field.getType().getName());
				return field;
			}
		}
		return null;
	}

	protected void fieldArrayParser(JSONArray kArray, PageResult result) {

		filterArrayField(result);
		Log.d(getClass().getSimpleName(), Field.class.getName());


		try {
			for (int i = 0; i < kArray.length(); i++) {
				kArray.getJSONObject(i);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	protected abstract void parseArray(JSONArray kArray);

	/**
	 * array must be a JSONArray or null. Null sets codeSuccess to NO_DATA; otherwise it is set to
	 * SUCCESS before parseArray, and a NumberFormatException from parseArray leaves it at SUCCESS.
	 * The result bean must already be installed.
	 */
	@Override
	protected void parseResult(Object array) {
		JSONArray jsonArray = (JSONArray) array;
		if (jsonArray == null) {
			getkResult().codeSuccess = ResultBean.NO_DATA;
			Log.i("debug", "0 : " + jsonArray);
		} else {
			getkResult().codeSuccess = ResultBean.SUCCESS;
			try {
				parseArray(jsonArray);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

	}

}
