package cc.ralnenex.event;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the event's link in the browser; "http://" is added when the link has no scheme.
 */
class UrlClickListener implements View.OnClickListener {
    private final EventMoreDetailActivity activity;

    UrlClickListener(EventMoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = activity.event.getUrl();
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
