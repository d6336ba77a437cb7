/*
 * Binds SmartAccessoryModel items to rows of the item_smart_accessory layout through
 * BaseQuickAdapter; convert looks up the name view for each row.
 */
package cc.ralnenex.v3.adapter;

import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.SmartAccessoryModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SmartAccessoryAdapter extends BaseQuickAdapter<SmartAccessoryModel, BaseViewHolder> {
    public SmartAccessoryAdapter() {
        // No data list is given here, so items are supplied later through the base adapter.
        super(R.layout.item_smart_accessory);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SmartAccessoryModel model) {
        TextView nameTv=baseViewHolder.getView(R.id.name_tv);
    }
}
