package cc.ralnenex.mobile2;

import android.content.Context;

import cc.ralnenex.db.entity.Device;
import cc.ralnenex.mobile.R;

import com.selrerix.fastadapter.FastAdapter;
import com.selrerix.fastadapter.FastAdapterHelper;

import java.util.List;

/**
 * Saved (connected) sensors, one per type.
 */
class ConnectedDeviceAdapter extends FastAdapter<Device> {
    final SearchBleActivity activity;

    ConnectedDeviceAdapter(Context context, SearchBleActivity activity, int layoutId, List<Device> devices) {
        super(context, layoutId, devices);
        this.activity = activity;
    }

    @Override
    protected void convert(FastAdapterHelper helper, final Device device) {
        helper.setText(R.id.tv_name, device.getName());
    }
}
