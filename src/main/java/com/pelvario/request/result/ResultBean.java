/*
 * Base for response beans: common public fields code, message, timestamp and islast, plus status
 * constants. toString lists each field the runtime class itself declares through its getter and
 * then appends the four common fields; objectToMap copies declared field values into a string map.
 * Both reflect on getClass(), so they cover only the subclass's own fields.
 */
package com.pelvario.request.result;

import android.annotation.SuppressLint;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;

/** @descr 返回结果基类 */
public class ResultBean {
	public static final int  FAILURE = 0;
	public static final int  SUCCESS = 1;
	public static final int  NO_DATA = 3;
	public static final String TAG = "ResultBean";
	public int codeSuccess;
	public int idResultBean;
	/**
	 * 根据属性名获取属性值
	 */
	@SuppressLint("DefaultLocale")
	private Object getFieldValueByName(String fieldName, Object o) {
		try {
			String firstLetter = fieldName.substring(0, 1).toUpperCase();
			String getter = "get" + firstLetter + fieldName.substring(1);
			// serialVersionUID is answered with null before any getter lookup is tried.
			if (getter.contains("getSerialVersionUID")) {
				return null;
			}
			Method method = o.getClass().getMethod(getter);
			return method.invoke(o);
		} catch (Exception e) {
			Log.e("",e.getMessage());
			return null;
		}
	}
	
	/**
	 * Turns a field name into its getter name, e.g. "code" becomes "getCode"; null or empty input
	 * gives null.
	 */
	public static  String pareGetName(String str){
		if (str == null||"".equals(str)) return null;
		str = "get"+str.substring(0, 1).toUpperCase()+str.substring(1);
		return str;
	}
	
	/**
	 * 子类声明的属性 --> Map，遇到serialVersionUID即停止
	 */
	public HashMap<String, String> objectToMap() {
		HashMap<String, String> params = new HashMap<String, String>();
		
		try {
			for (Field field : getClass().getDeclaredFields()) {
				field.setAccessible(true);
				// break, not continue: fields that come after serialVersionUID, in whatever order
				// getDeclaredFields gives, are left out.
				if(field.getName().contains("serialVersionUID")) break;
				params.put(field.getName(), (String)field.get(this));
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}

		Log.d(getClass().getSimpleName(), params.toString());

		return params;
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
			if(fieldNames[j].equals("this$0")||fieldNames[j].contains("array")||fieldNames[j].contains("$change"))continue;
			builder.append(fieldNames[j] + " : "
					+ getFieldValueByName(fieldNames[j], this) + "\n");
		}
		Log.w(TAG, TAG+getClass().getName() + " 的属性和属性值如下 \n");
		// The common fields print last, with message labelled codeMsg; these read ResultBean's own
		// fields even when a subclass hides them with same-named fields.
		return builder.append("code : "+code).append("\ncodeMsg : "+message).append("\ntimestamp : "+timestamp).append("\nislast : "+islast).toString();
	}
	public String code;
	public String message;
	public String timestamp;
	public String islast;
	
}
