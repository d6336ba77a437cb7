/*
 * Turns an HTTP byte response into a JSON object for a GetHttpResult. A 200 response is passed
 * through ByteUtils.decode, read as UTF-8, parsed and reported as success. Any other status, an
 * exception while decoding or parsing, or a transport exception is reported as failure with a null
 * object.
 */
package cc.ralnenex.ui.sport;

import android.util.Log;

import cc.ralnenex.http.ByteArrayHttpCallback;
import cc.ralnenex.utils.ByteUtils;
import cc.ralnenex.utils.ErrorReporter;

import org.json.JSONObject;

class GraphDataHttpCallback
        extends ByteArrayHttpCallback {
    final RunDetailNewActivity activity;
    final RunDetailNewActivity.GetHttpResult result;

    GraphDataHttpCallback(RunDetailNewActivity activity, RunDetailNewActivity.GetHttpResult result) {
        super();
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void getByteArray(int statusCode, byte[] data) {
        if (statusCode == 200) {
            try {
                Log.i("cmh", "resultBytes length=" + data.length);
                String str = new String(ByteUtils.decode(data), "UTF-8");
                JSONObject json = new JSONObject(str);
                // Every branch checks result for null, so a null result only drops the outcome
                // instead of throwing.
                if (result != null) {
                    result.onResult(true, json);
                }
            } catch (Exception e) {
                // Decode and parse errors go to ErrorReporter and become a failure rather than
                // escaping the callback.
                ErrorReporter.report(e);
                if (result != null) {
                    result.onResult(false, null);
                }
            }
        } else if (result != null) {
            result.onResult(false, null);
        }
    }

    @Override
    public void getException(Exception e) {
        // The base class handles the exception first, then the caller is told the request failed.
        super.getException(e);
        if (result != null) {
            result.onResult(false, null);
        }
    }
}
