// Stand-in for the iFlytek speech SDK's RecognizerResult: recognised words as the SDK's JSON
// ({"ws":[{"cw":[{"w":"..."}]}]}).
package com.iflytek.cloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerResult {

    private final String resultString;

    /**
     * Fills only w and ls; real SDK results also carry sn, bg and ed.
     */
    RecognizerResult(String text, boolean isLast) {
        String json;
        try {
            JSONObject word = new JSONObject().put("w", text);
            JSONObject ws = new JSONObject().put("cw", new JSONArray().put(word));
            json = new JSONObject().put("ws", new JSONArray().put(ws)).put("ls", isLast).toString();
        } catch (JSONException e) {
            json = "{}";
        }
        this.resultString = json;
    }

    public String getResultString() {
        return resultString;
    }
}
