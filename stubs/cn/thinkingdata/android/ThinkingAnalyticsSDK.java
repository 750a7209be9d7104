/* Stand-in for the ThinkingData analytics SDK: keeps the account, super properties, user
 * properties and tracked events in memory and sends nothing. */
package cn.thinkingdata.android;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsSDK {
    private static final Map<String, ThinkingAnalyticsSDK> instances = new HashMap<>();

    public final String appId;
    public final String serverUrl;
    public String accountId;
    public final JSONObject superProperties = new JSONObject();
    public final JSONObject userProperties = new JSONObject();
    /** Each tracked event: its name under "#event_name", then its properties over the super properties. */
    public final List<JSONObject> events = new ArrayList<>();

    private ThinkingAnalyticsSDK(String appId, String serverUrl) {
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(Context context, String appId, String serverUrl) {
        String key = appId + "@" + serverUrl;
        if (!instances.containsKey(key)) {
            instances.put(key, new ThinkingAnalyticsSDK(appId, serverUrl));
        }
        return instances.get(key);
    }

    public void login(String accountId) {
        this.accountId = accountId;
    }

    public void setSuperProperties(JSONObject properties) {
        copy(properties, superProperties);
    }

    /**
     * Events here get none of the real SDK's preset properties such as event time or device data,
     * and nothing is uploaded to serverUrl.
     */
    public void track(String eventName, JSONObject properties) {
        JSONObject event = new JSONObject();
        copy(superProperties, event);
        copy(properties, event);
        try {
            event.put("#event_name", eventName);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        events.add(event);
    }

    public void user_setOnce(JSONObject properties) {
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!userProperties.has(key)) {
                put(userProperties, key, properties.opt(key));
            }
        }
    }

    public void user_set(JSONObject properties) {
        copy(properties, userProperties);
    }

    /** Adds each number to the stored one; a value that is not a number is ignored. */
    public void user_add(JSONObject properties) {
        if (properties == null) {
            return;
        }
        for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
            String key = keys.next();
            double value = properties.optDouble(key);
            if (!Double.isNaN(value)) {
                // The running sum is kept locally, unlike the real SDK, which sends only the
                // increment and keeps the total on the server.
                put(userProperties, key, userProperties.optDouble(key, 0) + value);
            }
        }
    }

    private static void copy(JSONObject from, JSONObject to) {
        for (Iterator<String> keys = from.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(to, key, from.opt(key));
        }
    }

    private static void put(JSONObject to, String key, Object value) {
        try {
            to.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
