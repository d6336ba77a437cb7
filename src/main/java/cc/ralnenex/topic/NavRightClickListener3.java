package cc.ralnenex.topic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the chosen tags: their ids as "tags" and their names joined by spaces as "s_tagnames".
 */
class NavRightClickListener3 implements View.OnClickListener {
    private final TagSelectActivity activity;

    NavRightClickListener3(TagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int[] ids = new int[activity.selectedTags.size()];
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = activity.selectedTags.get(i).getId();
            if (i > 0) {
                names.append(' ');
            }
            names.append(activity.selectedTags.get(i).getName());
        }
        Intent data = new Intent();
        if (ids.length > 0) {
            data.putExtra("tags", ids);
            data.putExtra("s_tagnames", names.toString());
        }
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
