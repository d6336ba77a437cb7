package cc.ralnenex.bug;

import android.view.View;
import android.widget.AdapterView;
import cc.ralnenex.photos.PhotoStore;

class ReplyPhotoItemClickListener implements AdapterView.OnItemClickListener {
    final BugReplyActivity activity;

    ReplyPhotoItemClickListener(BugReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        activity.showPhotoMenu(PhotoStore.photos.get(position));
    }
}
