/*
 * One row of the topic list. It shows a FindTopic's name and content. A tap hands the topic name
 * back to the hosting activity as its RESULT_OK result under the key "subject_name", then finishes
 * that activity.
 */
package cc.ralnenex.v3.activity.live.sujectslt.item;

import android.app.Activity;
import android.content.Intent;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemLivesujectlistBinding;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.model.FindTopic;

import java.util.List;

public class LiveSubjectItem extends BaseItem<ItemLivesujectlistBinding> {


    /**
     * Activity that receives the result and is finished when the row is tapped.
     */
    Activity activity;
    FindTopic data;

    public LiveSubjectItem(Activity activity, FindTopic data) {
        this.activity = activity;
        this.data = data;
    }

    public FindTopic getData() {
        return data;
    }

    @Override
    public void bindView(BaseItem<ItemLivesujectlistBinding>.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        ItemLivesujectlistBinding binding = holder.binding;
        binding.tvTitle.setText(data.getName());
        binding.tvDesc.setText(data.getContent());
        // The listener is set again on every bind and always reports this item's own data, not
        // whichever row the holder last showed.
        binding.getRoot().setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("subject_name", data.getName());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_livesujectlist;
    }
}
