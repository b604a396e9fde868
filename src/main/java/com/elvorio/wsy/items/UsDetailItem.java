/*
 * Filled from one JSON object; optString leaves an empty string, not null, for a missing key.
 */
package com.elvorio.wsy.items;

import org.json.JSONObject;

// one entry of the server's about-us list
public class UsDetailItem {

    public String title;
    public String toUrl;

    public void setPropertys(JSONObject item) {
        title = item.optString("title");
        toUrl = item.optString("toUrl");
    }
}
