// Stand-in for the MobPush SDK (not served): reads the push payload a notification click put in the
// launch intent (string extra "pluginExtra", a JSON array).
package com.mob.pushsdk;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

public class MobPushUtils {

    public static final String EXTRA_PLUGIN = "pluginExtra";

    /**
     * Null when the intent did not come from a push notification.
     */
    public static JSONArray parseMainPluginPushIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        String extra = intent.getStringExtra(EXTRA_PLUGIN);
        if (extra == null) {
            return null;
        }
        try {
            return new JSONArray(extra);
        } catch (JSONException e) {
            return null;
        }
    }
}
