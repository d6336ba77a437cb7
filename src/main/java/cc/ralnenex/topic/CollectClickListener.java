package cc.ralnenex.topic;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import cc.ralnenex.mobile.R;

/**
 * The button is selected when the viewer wrote the topic; the author may delete it after confirming.
 */
class CollectClickListener implements View.OnClickListener {
    private final TopicDetailActivity activity;

    CollectClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!v.isSelected()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.TopicDetailActivity_6)
                .setMessage(R.string.TopicDetailActivity_7)
                .setNegativeButton(R.string.TopicDetailActivity_5, null)
                .setPositiveButton(R.string.TopicDetailActivity_8, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                activity.deleteTopic();
            }
        }).create().show();
    }
}
