package cc.ralnenex.topic;

import android.view.View;
import android.widget.AdapterView;
import cc.ralnenex.entity.TagEntity;

/**
 * Tapping a chosen tag moves it back to the other tags.
 */
class TagSelectItemClickListener implements AdapterView.OnItemClickListener {
    private final TagSelectActivity activity;

    TagSelectItemClickListener(TagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= activity.selectedTags.size()) {
            return;
        }
        TagEntity tag = activity.selectedTags.remove(position);
        tag.setSelected(false);
        activity.recommendTags.add(0, tag);
        activity.recommendAdapter.notifyDataSetChanged();
        activity.selectedAdapter.notifyDataSetChanged();
    }
}
