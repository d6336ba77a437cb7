/*
 * Turns a plugin access result into a yes or no: it returns true only for SUCCESS, and logs every
 * other result by name and returns false.
 */
package com.zenvovia.antbus;

import android.util.Log;

import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

public class AntUtil {
    static final String TAG = "AntUtil";

    public static boolean dealOnResultReceived(RequestAccessResult result) {
        boolean ret = false;
        // Switching on a null enum throws NullPointerException, so callers must pass a non-null
        // result.
        switch (result) {
            case SUCCESS:
                ret = true;
                break;
            case CHANNEL_NOT_AVAILABLE:
                Log.i(TAG, "CHANNEL_NOT_AVAILABLE");
                break;
            case ADAPTER_NOT_DETECTED:
                Log.i(TAG, "ADAPTER_NOT_DETECTED");
                break;
            case BAD_PARAMS:
                Log.i(TAG, "BAD_PARAMS");
                break;
            case OTHER_FAILURE:
                Log.i(TAG, "OTHER_FAILURE");
                break;
            case DEPENDENCY_NOT_INSTALLED:
                Log.i(TAG, "DEPENDENCY_NOT_INSTALLED");
                break;
            case USER_CANCELLED:
                Log.i(TAG, "USER_CANCELLED");
                break;
            case UNRECOGNIZED:
                Log.i(TAG, "UNRECOGNIZED");
                break;
            // Catches any result constant not listed above.
            default:
                Log.i(TAG, "Error. default");
                break;
        }

        return ret;
    }
}
