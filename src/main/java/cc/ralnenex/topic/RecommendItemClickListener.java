package cc.ralnenex.topic;

import android.view.View;
import android.widget.AdapterView;
import cc.ralnenex.entity.TagEntity;

/**
 * Tapping one of the other tags chooses it.
 */
class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    private final TagSelectActivity activity;

    RecommendItemClickListener(TagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= activity.recommendTags.size()) {
            return;
        }
        TagEntity tag = activity.recommendTags.remove(position);
        tag.setSelected(true);
        activity.selectedTags.add(tag);
        activity.recommendAdapter.notifyDataSetChanged();
        activity.selectedAdapter.notifyDataSetChanged();
    }
}
