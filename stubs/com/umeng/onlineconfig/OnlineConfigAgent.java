// Stand-in for the Umeng online config SDK (not served): there is no config server, so no
// parameter is ever fetched and every value reads "" (the SDK's answer for an unknown key).
package com.umeng.onlineconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class OnlineConfigAgent {

    private static final OnlineConfigAgent instance = new OnlineConfigAgent();

    private final Map<String, String> params = new HashMap<>();

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    public void updateOnlineConfig(Context context) {
    }

    public synchronized String getConfigParams(Context context, String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }
}
