/*
 * Binds notice items into one layout: a title picked from the object type, a creation time trimmed
 * at its last colon, the content text and an unread dot. Row margins depend on position, which
 * gives the list extra space above the first row and below the last. deleteByPosition and
 * isReadAll work on the same data list the rows are bound from.
 */
package cc.ralnenex.v3.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.NoticeCategoryResponse;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class NoticeAdapter extends BaseQuickAdapter<NoticeCategoryResponse.ItemsBean,BaseViewHolder> {
    public NoticeAdapter(){
        super(R.layout.notice_item);
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, NoticeCategoryResponse.ItemsBean item) {
        RecyclerView.LayoutParams lp= (RecyclerView.LayoutParams) baseViewHolder.getView(R.id.notice_ll).getLayoutParams();
        TextView noticeTitleTv= baseViewHolder.getView(R.id.notice_title_tv);
        TextView noticeTimeTv= baseViewHolder.getView(R.id.notice_time_tv);
        TextView noticeContentTv= baseViewHolder.getView(R.id.notice_content_tv);
        ImageView unreadIv=baseViewHolder.getView(R.id.unread_iv);
        // Only these four object types set a title. No title text is set for any other type.
        if ("maintenance".equals(item.getObjectType())){
            noticeTitleTv.setText(R.string.maintenance_reminder);
        }else if ("upgrade".equals(item.getObjectType())){
            noticeTitleTv.setText(R.string.upgrade_reminder);
        }else if ("charge".equals(item.getObjectType())){
            noticeTitleTv.setText(R.string.charging_reminder);
        }else if ("fully_charged".equals(item.getObjectType())){
            noticeTitleTv.setText(R.string.full_battery_reminder);
        }
        try {
            // Keeps createTime up to its last colon, so "12:30:45" shows as "12:30". A null value,
            // or one with no colon (index -1), throws inside the try, and the raw value is shown
            // instead (empty when null).
            noticeTimeTv.setText(item.getCreateTime().substring(0,item.getCreateTime().lastIndexOf(":")));
        }catch (Exception e){
            e.printStackTrace();
            noticeTimeTv.setText(item.getCreateTime());
        }
        noticeContentTv.setText(item.getContent());
        // Flag "0" marks an unread notice. Any other value, including null, hides the dot.
        if ("0".equals(item.getFlag())){
            unreadIv.setVisibility(View.VISIBLE);
        }else {
            unreadIv.setVisibility(View.GONE);
        }

        // Every branch sets both margins because holders are reused. With a single item, position
        // 0 wins, so that item gets the 8dp top margin but not the 30dp bottom margin.
        if (baseViewHolder.getAbsoluteAdapterPosition()==0){
            lp.topMargin = ConvertUtils.dp2px(8);
            lp.bottomMargin = 0;
        }else if (baseViewHolder.getAbsoluteAdapterPosition()==getData().size()-1){
            lp.topMargin = 0;
            lp.bottomMargin = ConvertUtils.dp2px(30);
        }else {
            lp.topMargin = 0;
            lp.bottomMargin = 0;
        }

    }
    /**
     * Removes the item and redraws the whole list. The position must be inside the list, or remove
     * throws.
     */
    public void deleteByPosition(int position){
        getData().remove(position);
        notifyDataSetChanged();
    }
    /**
     * Returns false at the first flag "0". An empty list counts as all read.
     */
    public boolean isReadAll(){
        for (int i=0;i<getData().size();i++){
            if ("0".equals(getData().get(i).getFlag()))
            return false;
        }
        return true;
    }
}
