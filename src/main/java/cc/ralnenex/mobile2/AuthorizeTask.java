package cc.ralnenex.mobile2;

import android.os.AsyncTask;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;

class AuthorizeTask extends AsyncTask<Void, Void, Object> {
    final SearchBleActivity activity;
    final XiaomiOAuthFuture<?> request;

    AuthorizeTask(SearchBleActivity activity, XiaomiOAuthFuture<?> request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    protected Object doInBackground(Void... params) {
        // Waits for the Xiaomi sign-in; a failure or cancellation gives null.
        try {
            return request.getResult();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        // Only an authorised band is saved; otherwise it stays in the found list.
        if (result instanceof XiaomiOAuthResults && !((XiaomiOAuthResults) result).hasError()
                && activity.selectedDevice != null) {
            activity.replaceDevice(activity.selectedDevice);
        } else {
            ToastUtil.show(R.string.BlueToothAutoBikeSelectActivity_10);
        }
    }
}
