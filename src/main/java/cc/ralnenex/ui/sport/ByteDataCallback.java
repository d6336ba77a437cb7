/*
 * Turns an HTTP byte-array response into a GetByteResult call. Only status 200 with a non-null
 * body reports success with the bytes. Any other status, a null body or an exception reports
 * failure with null. key labels the data in the log, the error report and the failure toast.
 */
package cc.ralnenex.ui.sport;

import android.util.Log;
import android.widget.Toast;

import cc.ralnenex.http.ByteArrayHttpCallback;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ErrorReporter;

class ByteDataCallback extends ByteArrayHttpCallback {
    final RunDetailActivity activity;
    final String key;
    final RunDetailActivity.GetByteResult getResult;

    ByteDataCallback(RunDetailActivity activity, String key, RunDetailActivity.GetByteResult getResult) {
        this.activity = activity;
        this.key = key;
        this.getResult = getResult;
    }

    @Override
    public void getByteArray(int statusCode, byte[] bb) {
        Log.i("cmh", "load " + key + " result: " + statusCode);
        if (statusCode == 200) {
            if (bb != null) {
                getResult.onResult(true, bb);
            } else {
                getResult.onResult(false, null);
            }
        } else {
            getResult.onResult(false, null);
        }
    }

    @Override
    public void getException(Exception e) {
        ErrorReporter.report(e, "RunDetail_load " + key + " data error.");
        getResult.onResult(false, null);
        // The toast text is key followed by the shared string RunDetailActivity_48.
        Toast.makeText(activity, key + activity.getResources().getString(R.string.RunDetailActivity_48), Toast.LENGTH_LONG).show();
    }
}
