package cc.ralnenex.bug;

import android.content.Intent;
import android.view.View;

class PickImageClickListener implements View.OnClickListener {
    final BugPublishActivity activity;

    PickImageClickListener(BugPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result comes back to onActivityResult under request code 1111.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1111);
    }
}
