package cc.ralnenex.mobile2;

import android.view.MotionEvent;
import android.view.View;
import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.view.TouchView;

class ItemTouchListener implements TouchView.OnTouchEvent {
    final SportUiEditActivity activity;
    final TouchView itemView;

    ItemTouchListener(SportUiEditActivity activity, TouchView itemView) {
        this.activity = activity;
        this.itemView = itemView;
    }

    @Override
    public void onStartEvent(MotionEvent event) {
        activity.updateSelection(event);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        // While dragging, the slot under the finger is highlighted; on release the dragged data goes
        // into that slot (slot 0 title style, 1-2 double, 3-5 triple).
        if (event.getAction() != MotionEvent.ACTION_UP) {
            activity.updateSelection(event);
            return;
        }
        int index = activity.selectedIndex;
        if (index < 0) {
            return;
        }
        View slot = activity.itemViews.get(index);
        slot.setSelected(false);
        UiData data = itemView.getUidata();
        slot.setTag(R.id.tag_iiii, data);
        if (index == 0) {
            activity.bindTitleItem(slot.getId(), data);
        } else if (index == 1 || index == 2) {
            activity.bindDoubleItem(slot.getId(), data);
        } else {
            activity.bindTripleItem(slot.getId(), data);
        }
        activity.modified = true;
        activity.selectedIndex = -1;
    }
}
