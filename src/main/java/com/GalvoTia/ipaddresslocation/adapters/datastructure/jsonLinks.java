/*
 * Reads a whole stream, Base64-decodes it and parses the UTF-8 JSON into jsonLinkItem entries kept
 * in a synchronized list. parse expects an object with a js array and adds one item holding all
 * its strings. parseApps expects an array of objects and adds one item per valid object. Both
 * append to items, so callers clear it first when replacing the contents.
 */
package com.GalvoTia.ipaddresslocation.adapters.datastructure;

import android.util.Base64;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class jsonLinks {
    public List<jsonLinkItem> items;

    public jsonLinks(){
        items = Collections.synchronizedList(new ArrayList<jsonLinkItem>());
    }

    private String convertStreamToString(InputStream is) {
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token. An empty stream gives an empty result.
        Scanner s = new Scanner(is, "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    public boolean parse(InputStream is){
        String json;
        try {
            // Malformed Base64 makes decode throw IllegalArgumentException. The broad catch turns
            // that into false without touching items.
            byte bytes[] = Base64.decode(convertStreamToString(is), Base64.DEFAULT);
            json = new String(bytes, "UTF-8");
        } catch (Exception ex) {
            return false;
        }

        JSONObject obj;
        try {
            obj = new JSONObject(json);
        } catch (JSONException je) {
            return false;
        }
        // The item is added only after the whole js array is read. A missing js key or a bad
        // element returns false and leaves items unchanged.
        jsonLinkItem item = new jsonLinkItem();

        try {
            JSONArray scripts = obj.getJSONArray("js");
            for (int j = 0; j < scripts.length(); j++) {
                String script = scripts.getString(j);
                item.javascript.add(script);
            }
            items.add(item);
        } catch (JSONException je) {
            return false;
        }

        return true;
    }

    public boolean parseApps(InputStream is){
        String json;
        try {
            byte bytes[] = Base64.decode(convertStreamToString(is), Base64.DEFAULT);
            json = new String(bytes, "UTF-8");
        } catch (Exception ex) {
            return false;
        }

        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(json);
        } catch (JSONException je) {
            return false;
        }

        // Objects missing any of n, g, d or u are skipped silently, so the method still returns
        // true. For example, an empty array [] returns true and adds nothing.
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonLinkItem item = new jsonLinkItem();
            try {
                JSONObject jsonobject = jsonArray.getJSONObject(i);
                item.name = jsonobject.getString("n");
                item.pack = jsonobject.getString("g");
                item.desc = jsonobject.getString("d");
                item.img = jsonobject.getString("u");
                items.add(item);
            } catch (JSONException ex) {

            }
        }

        return true;
    }

    /**
     * Empties the list in place, so an adapter holding this same list object sees the change.
     */
    public void clearItems(){
        items.clear();
    }
}
