/*
 * Binds notice detail messages, each showing a creation time trimmed at its last colon and the
 * content. The first row is set apart by extra top space.
 */
package cc.ralnenex.v3.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.NoticeResponse;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NoticeMsgDetailAdapter extends BaseQuickAdapter<NoticeResponse.ItemsBean,BaseViewHolder> {
    public NoticeMsgDetailAdapter(){
        super(R.layout.item_notice_msg_detail);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, NoticeResponse.ItemsBean item) {
        // The row root's layout params are changed in place, and the new margins take effect when
        // the row is laid out.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) baseViewHolder.getView(R.id.notice_msg_ll).getLayoutParams();
        TextView timeTv=baseViewHolder.getView(R.id.create_time_tv);
        TextView contentTv=baseViewHolder.getView(R.id.notice_content_tv);
        try {
            // Same trimming as the notice list: the text up to the last colon, with failures
            // caught and the untrimmed text shown.
            timeTv.setText(item.getCreateTime().substring(0,item.getCreateTime().lastIndexOf(":")));
        }catch (Exception e){
            e.printStackTrace();
            timeTv.setText(item.getCreateTime());
        }

        contentTv.setText(item.getContent());
        // Every row gets a 17dp bottom margin, and only the first row adds 16dp on top. Both
        // values are written each time because holders are reused.
        if (baseViewHolder.getAbsoluteAdapterPosition() == 0) {
            lp.topMargin = ConvertUtils.dp2px(16);
            lp.bottomMargin = ConvertUtils.dp2px(17);
        } else {
            lp.topMargin = 0;
            lp.bottomMargin = ConvertUtils.dp2px(17);
        }
    }
}
