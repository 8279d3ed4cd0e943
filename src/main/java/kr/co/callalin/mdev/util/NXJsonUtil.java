package kr.co.callalin.mdev.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson conversions. Null fields are left out of the JSON, and an empty string parses to null.
 */
public class NXJsonUtil {

	public static String toJsonString(Object object) {
		return new Gson().toJson(object);
	}

	public static <T> T fromObject(String json, Class<T> classOfT) {
		return new Gson().fromJson(json, classOfT);
	}

	/**
	 * For generic types, e.g. new TypeToken&lt;ArrayList&lt;X&gt;&gt;() {}.getType().
	 */
	public static <T> T fromObject(String json, Type typeOfT) {
		return new Gson().fromJson(json, typeOfT);
	}
}
