package cc.ralnenex.mobile2;

import android.content.Context;
import android.view.View;

import cc.ralnenex.db.entity.Device;
import cc.ralnenex.mobile.R;

import com.selrerix.fastadapter.FastAdapter;
import com.selrerix.fastadapter.FastAdapterHelper;

import java.util.List;

/**
 * Found sensors; tapping one connects it (saves it, asking for the wheel size or a sign-in first where needed).
 */
class FoundDeviceAdapter extends FastAdapter<Device> {
    final SearchBleActivity activity;

    FoundDeviceAdapter(Context context, SearchBleActivity activity, int layoutId, List<Device> devices) {
        super(context, layoutId, devices);
        this.activity = activity;
    }

    @Override
    protected void convert(FastAdapterHelper helper, final Device device) {
        helper.setText(R.id.tv_name, device.getName());
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onDeviceFound(device);
            }
        });
    }
}
