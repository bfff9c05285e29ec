/*
 * Base for request parameters: objectToMap turns a subclass's own declared fields into a
 * name-to-value map, and getJsonParam stamps the current time, serialises such a map to JSON,
 * encrypts it with DesUtils and wraps it with the app key and timestamp. mapToObject fills a new
 * instance of a class from a map, and toString lists field values through getters found by
 * reflection. Each getJsonParam call overwrites body and timestamp.
 */
package com.pelvario.request.param;

import android.annotation.SuppressLint;
import android.util.Log;

import com.pelvario.request.utils.DesUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/** @descr 请求参数基类 */
public class ParamBean {
	private String appKey = "YOUR_APP_KEY";
	private String body;
	/**
	 * Milliseconds since the epoch set by getJsonParam; the same value goes to the cipher call and
	 * into the wrapper.
	 */
	private long timestamp;
	/**
	 * 根据属性名获取属性值
	 */
	@SuppressLint("DefaultLocale")
	private Object getFieldValueByName(String fieldName, Object o) {
		// Builds the getter name as get plus the capitalised field name, e.g. "uuid" gives
		// getUuid; a missing getter or failing call is logged and yields null.
		try {
			String firstLetter = fieldName.substring(0, 1).toUpperCase();
			String getter = "get" + firstLetter + fieldName.substring(1);
			Method method = o.getClass().getMethod(getter);
			return method.invoke(o);
		} catch (Exception e) {
			Log.e("" ,e.getMessage());
			return null;
		}
	}
	/**
	 * Same getter-name rule, e.g. "mobile" gives "getMobile"; null or empty input gives null.
	 */
	public static  String pareGetName(String str){
		if (str == null||"".equals(str)) return null;
		str = "get"+str.substring(0, 1).toUpperCase()+str.substring(1);
		return str;
	}
	public String getAppKey() {
		return appKey;
	}

	public String getBody() {
		return body;
	}

	public JSONObject getJsonParam(HashMap<String, Object> params) {
		Log.e("zll", "getJsonParam : "+params.keySet().toString());
		// Drops a "$change" entry that objectToMap picks up along with the declared fields, so it
		// never reaches the JSON body.
		if (params.containsKey("$change")) {
			params.remove("$change");
		}
		JSONObject result = null;
		try {
			setTimestamp(System.currentTimeMillis());
			JSONObject contentObject = new JSONObject(params);
			// The body field keeps the plaintext JSON; only the wrapper carries the encrypted
			// form.
			setBody(contentObject.toString());
			// JSONObject writes each slash as "\/"; that escape is undone before encryption, e.g.
			// {"u":"a\/b"} -> {"u":"a/b"}. Other escapes stay, so the body is still valid JSON.
			body = body.replace("\\/", "/");
			String encryptData = DesUtils.dxEncryptV3("YOUR_SECRET_KEY", getTimestamp(), body);
			HashMap<String, Object> paramMap = new HashMap<>();
			paramMap.put("appkey", appKey);
			paramMap.put("body", encryptData);
			paramMap.put("timestamp", timestamp);
			result = new JSONObject(paramMap);
			Log.e("zll", ParamBean.class.getSimpleName()+"   "+result.toString().replace("\\", ""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Null when encryption throws UnsupportedEncodingException; other exceptions propagate to
		// the caller.
		return result;
	}
	public long getTimestamp() {
		return timestamp;
	}
	
	/**
	 * Map-->Object
	 * 跳过静态和final属性
	 */
	public Object mapToObject(Map<String, Object> map, Class<?> clz) throws Exception {
		if (map == null) {
			return null;
		}
		
		// Needs an accessible no-argument constructor on clz; only fields clz itself declares are
		// filled, not inherited ones.
		Object obj = clz.newInstance();
		
		Field[] declareFields = obj.getClass().getDeclaredFields();
		for(Field field : declareFields) {
			
			int mod = field.getModifiers();
			if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
				continue;
			}
			
			field.setAccessible(true);
			// A key absent from the map sets null, which Field.set rejects with
			// IllegalArgumentException for primitive fields such as int.
			field.set(obj, map.get(field.getName()));
		}
		
		return obj;
	}
	
	
	/**
	 * 子类声明的属性 --> Map
	 */
	public HashMap<String, Object> objectToMap() {
		HashMap<String, Object> params = new HashMap<String, Object>();

		try {
			// getClass() is the runtime subclass, so inherited appKey, body and timestamp are left
			// out; a failing read stops the loop and keeps the entries gathered so far.
			for (Field field : getClass().getDeclaredFields()) {
				field.setAccessible(true);
				params.put(field.getName(), field.get(this));
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		Log.d(getClass().getSimpleName(), params.keySet().toString());

		return params;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	public void setBody(String body) {
		this.body = body;
	}
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	/**
	 * 打印属性名和属性值
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		Field[] field = getClass().getDeclaredFields();
		String[] fieldNames = new String[field.length];
		/*
		 * 获取属性名 getFiled类会取到$change 则去除
		 */
		for (int j = 0; j < fieldNames.length; j++) {
			fieldNames[j] = field[j].getName();
			// Skips the outer reference this$0 and names containing "array" or "$change"; a field
			// without a getter prints null.
			if(fieldNames[j].equals("this$0")||fieldNames[j].contains("array")||fieldNames[j].contains("$change"))continue;
			builder.append(fieldNames[j] + " : "
					+ getFieldValueByName(fieldNames[j], this) + "\n");
		}
		Log.w("zll", getClass().getName() + " 的属性和属性值如下 \n");
		return builder.toString();
	}
}
