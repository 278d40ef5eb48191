/*
 * Reads one top-level value out of a JSON object string by key; if parsing fails or the key is
 * absent, the JSONException is printed and null is returned.
 */
package com.dalvinia.common.conversion;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser{
    public static Object  parseOneObject(String json,String name){
        JSONObject jsonObj;
        Object o = null;
        try{
             jsonObj = new JSONObject(json);
            o = jsonObj.get(name);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return o;
    }
}
