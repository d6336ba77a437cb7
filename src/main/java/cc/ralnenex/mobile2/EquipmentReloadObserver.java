package cc.ralnenex.mobile2;

import java.util.Observable;
import java.util.Observer;

class EquipmentReloadObserver implements Observer {
    final EquipMentActivity activity;

    EquipmentReloadObserver(EquipMentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void update(Observable observable, Object data) {
        activity.loadEquipments();
    }
}
