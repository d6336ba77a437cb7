package cc.ralnenex.mobile2;

import android.view.View;

class EquipmentBackListener implements View.OnClickListener {
    final EquipMentActivity activity;

    EquipmentBackListener(EquipMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
