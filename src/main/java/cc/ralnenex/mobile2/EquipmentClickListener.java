package cc.ralnenex.mobile2;

import android.content.Intent;
import android.view.View;

class EquipmentClickListener implements View.OnClickListener {
    final EquipMentActivity activity;

    EquipmentClickListener(EquipMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, EquipMentChooseActivity.class));
    }
}
