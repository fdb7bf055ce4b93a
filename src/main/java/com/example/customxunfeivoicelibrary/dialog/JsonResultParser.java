/*
 * Joins one speech recognition JSON result into plain text by taking, for each ws entry, the w
 * string of its first cw candidate. A parse failure is printed, and the text built so far is
 * returned.
 */
package com.example.customxunfeivoicelibrary.dialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonResultParser {

	public static String parseResult(String json) {
		StringBuffer ret = new StringBuffer();
		try
		{
			JSONTokener tokener = new JSONTokener(json);
			JSONObject joResult = new JSONObject(tokener);

			JSONArray words = joResult.getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				// 转写结果词，默认使用第一个结果
				JSONArray items = words.getJSONObject(i).getJSONArray("cw");
				JSONObject obj = items.getJSONObject(0);
				ret.append(obj.getString("w"));
			}
		}
		catch(Exception e){
			// Malformed input therefore yields a partial or empty string, never null.
			e.printStackTrace();
		}

		return ret.toString();
	}
}
