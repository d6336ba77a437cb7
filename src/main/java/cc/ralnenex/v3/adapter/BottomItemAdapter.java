/*
 * Shows a list of strings as bottom menu rows, one name_tv per string.
 */
package cc.ralnenex.v3.adapter;

import cc.ralnenex.mobile.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class BottomItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BottomItemAdapter(List<String> list) {
        super(R.layout.bottom_item_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String str) {
        helper.setText(R.id.name_tv, str);
    }
}
