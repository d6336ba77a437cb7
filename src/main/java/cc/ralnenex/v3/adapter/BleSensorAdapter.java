/*
 * Lists BLE search results as rows showing each Device's name.
 */
package cc.ralnenex.v3.adapter;

import cc.ralnenex.db.entity.Device;
import cc.ralnenex.mobile.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class BleSensorAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

    public BleSensorAdapter() {
        super(R.layout.listitem_blesearch);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
