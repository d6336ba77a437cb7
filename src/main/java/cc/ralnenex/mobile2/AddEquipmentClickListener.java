package cc.ralnenex.mobile2;

import android.content.Intent;
import android.view.View;

class AddEquipmentClickListener implements View.OnClickListener {
    final EquipMentActivity activity;

    AddEquipmentClickListener(EquipMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Picking a new item goes through the choose screen.
        activity.startActivity(new Intent(activity, EquipMentChooseActivity.class));
    }
}
