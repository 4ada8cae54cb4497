/*
 * Parses a server reply string into a ResultObject, always reading code and msg and converting the
 * data field only when code is 0. The data becomes a Map for a JSON object, a list for a JSON
 * array, or stays a String. Any parse failure is printed and returns null.
 */
package common.net;

import android.util.Log;

import common.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Result {
	public static ResultObject getResult(String msg) {
		try {
			Log.e("Result", msg);
			JSONObject o = new JSONObject(msg.replaceAll("\r|\n", " "));
			ResultObject result = new ResultObject();
			result.setCode(o.getInt("code"));
			result.setMsg(o.optString("msg"));
			// A nonzero code returns at once with only code and msg set.
			if (result.getCode() != 0) {
				return result;
			}
			Object json = o.opt("data");
			// A missing data field, or the text "null" or "{}", leaves data unset.
			if (json == null || "null".equals(json) || "{}".equals(json)) {
				Log.e("Result", "==================data返回为空==================");
				return result;
			}
			if (json instanceof JSONObject) {
				result.setData(JsonUtil.json2Map(o.getJSONObject("data")));

			} else if (json instanceof JSONArray) {
				try {
					result.setData(JsonUtil.jsonArray2List(o.getJSONArray("data")));

				} catch (Exception e) {
					// When jsonArray2List throws, the string at index i becomes the one-entry map
					// {"i": string}, so ["a","b"] gives [{"0":"a"},{"1":"b"}].
					List<String> listStr = JsonUtil.jsonArray2ListString(o.getJSONArray("data"));
					List<Map<String, Object>> listMap = new ArrayList<Map<String, Object>>();
					for (int i = 0; i < listStr.size(); i++) {
						Map<String, Object> map = new HashMap<String, Object>();
						map.put(i + "", listStr.get(i));
						listMap.add(map);
					}
					result.setData(listMap);
				}
			} else if (json instanceof String) {
				result.setData(o.getString("data"));
			} else {
				Log.e("Result", "=============data返回格式错误===============");
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
