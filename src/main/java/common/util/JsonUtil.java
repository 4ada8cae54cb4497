/*
 * Converts org.json objects and arrays into Maps and Lists. The List methods build on json2Map, so
 * every element gets the same one-level conversion.
 */
package common.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title: JSON转换工具 <BR>
 * 只转换一层: 嵌套的对象仍是JSONObject, 嵌套的数组仍是JSONArray(toString()为JSON文本, 可再解析).
 */
public class JsonUtil {
	/** JSON对象转Map */
	public static Map<String, Object> json2Map(JSONObject json) throws JSONException {
		// LinkedHashMap keeps the order in which keys() returned the keys.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		Iterator<String> keys = json.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			// A JSON null is stored as JSONObject.NULL, not Java null.
			map.put(key, json.get(key));
		}
		return map;
	}

	/** JSON对象数组转List, 元素不是对象时抛出异常 */
	public static List<Map<String, Object>> jsonArray2List(JSONArray array) throws JSONException {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < array.length(); i++) {
			// An element that is not an object throws JSONException, and the partly built list is
			// dropped.
			list.add(json2Map(array.getJSONObject(i)));
		}
		return list;
	}

	/** JSON数组文本转List */
	public static List<Map<String, Object>> jsonArray2List(String json) throws JSONException {
		// Invalid JSON text throws JSONException from the JSONArray constructor.
		return jsonArray2List(new JSONArray(json));
	}

	/** JSON数组转字符串List */
	public static List<String> jsonArray2ListString(JSONArray array) throws JSONException {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++) {
			list.add(array.getString(i));
		}
		return list;
	}
}
