package cc.ralnenex.mobile2;

import android.view.View;

class SubmitEquipmentClickListener implements View.OnClickListener {
    final EquipMentAddActivity activity;

    SubmitEquipmentClickListener(EquipMentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitEquipment();
    }
}
