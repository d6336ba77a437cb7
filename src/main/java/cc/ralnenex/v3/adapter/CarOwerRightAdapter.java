/*
 * Lists CarOwerRightEntity items by name and expiry date; it starts with no data.
 */
package cc.ralnenex.v3.adapter;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.CarOwerRightEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CarOwerRightAdapter extends BaseQuickAdapter<CarOwerRightEntity.ItemsBean, BaseViewHolder> {

    public CarOwerRightAdapter() {
        super(R.layout.component_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarOwerRightEntity.ItemsBean item) {
        helper.setText(R.id.component_name_tv, item.getName());
        helper.setText(R.id.time_tv, item.getExpiredDate());
    }
}
