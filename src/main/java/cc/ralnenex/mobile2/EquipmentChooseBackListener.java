package cc.ralnenex.mobile2;

import android.view.View;

class EquipmentChooseBackListener implements View.OnClickListener {
    final EquipMentChooseActivity activity;

    EquipmentChooseBackListener(EquipMentChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
