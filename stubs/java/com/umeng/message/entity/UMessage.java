/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves here: a plain
 * replacement that lets the app's push code run, with only the members the app calls, under the names it calls.
 */
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A push message: {"body":{"title","text","ticker","custom","builder_id"},"extra":{...}}.
 * Fields under the names the app reads: n title, o text, m ticker, u custom, A builder id, B extra.
 */
public class UMessage {

    public String n;
    public String o;
    public String m;
    public String u;
    public int A;
    public Map<String, String> B;

    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        n = body.optString("title");
        o = body.optString("text");
        m = body.optString("ticker");
        u = body.optString("custom");
        A = body.optInt("builder_id");
        JSONObject extra = json.optJSONObject("extra");
        if (extra != null) {
            B = new HashMap<String, String>();
            Iterator<String> keys = extra.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                B.put(key, extra.optString(key));
            }
        }
    }
}
