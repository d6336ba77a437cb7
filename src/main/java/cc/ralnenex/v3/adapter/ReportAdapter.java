/*
 * Lists report reasons as text rows and keeps one row selected by index, marking it through the
 * text view's selected state.
 */
package cc.ralnenex.v3.adapter;

import android.widget.TextView;

import cc.ralnenex.mobile.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row starts selected; it is not adjusted when the data changes.
     */
    private int currentSelectedIndex;

    public ReportAdapter(List<String> dataList) {
        super(R.layout.listview_report, dataList);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        TextView content_tv = holder.getView(R.id.content_tv);
        content_tv.setText(item);

        if (currentSelectedIndex == holder.getAbsoluteAdapterPosition()) { //是否被选中
            content_tv.setSelected(true);
        } else {
            content_tv.setSelected(false);
        }
    }

    public String getSelectType() {
        // Returns the selected row's text, and throws if the index lies outside the current list.
        return getData().get(currentSelectedIndex);
    }

    public void selectByPosition(int position) {
        currentSelectedIndex = position;
        // Rebinds every row, so both the old and the new selection update their selected state.
        notifyDataSetChanged();
    }

}
