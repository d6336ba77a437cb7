package cc.ralnenex.mobile2;

import android.view.View;

class EquipmentAddBackListener implements View.OnClickListener {
    final EquipMentAddActivity activity;

    EquipmentAddBackListener(EquipMentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
