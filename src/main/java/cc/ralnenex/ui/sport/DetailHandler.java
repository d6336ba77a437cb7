/*
 * A Handler that adds nothing to the default message handling.
 */
package cc.ralnenex.ui.sport;

import android.os.Handler;
import android.os.Message;

final class DetailHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
    }
}
