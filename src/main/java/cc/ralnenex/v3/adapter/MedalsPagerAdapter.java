/*
 * Feeds a recycling pager with one medal card per page, showing each medal's image, name and
 * remark. When looping is switched on, the pager reports 1000 pages and every page index is folded
 * back onto the list with a modulo, so swiping seems endless. Each card's views are found once and
 * kept in a ViewHolder stored as the view's tag, so a reused page only has its content replaced.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.model.MyMedal;
import cc.ralnenex.v3.view.autoscrollview.ListUtils;
import cc.ralnenex.v3.view.autoscrollview.RecyclingPagerAdapter;

import java.util.List;

public class MedalsPagerAdapter extends RecyclingPagerAdapter {
    private Context context;
    private List<MyMedal> dataList;
    /**
     * Set in the constructor and refreshed from the list each time a page view is built.
     */
    private int size;
    private boolean isInfiniteLoop;

    public MedalsPagerAdapter(Context context, List<MyMedal> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.size = ListUtils.getSize(dataList);
        isInfiniteLoop = false;
    }

    /**
     * With looping on there are always 1000 pages unless the list is empty; otherwise there is one
     * page per medal.
     */
    @Override
    public int getCount() {
        // Infinite loop
        int count = ListUtils.getSize(dataList);
        return isInfiniteLoop && count > 0 ? 1000 : count;
    }

    /**
     * get really position
     */
    private int getPosition(int position) {
        // Folds a looping page index back into the list, e.g. page 7 of 3 medals maps to 7 % 3 =
        // 1, the second medal.
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(int position, View view, ViewGroup container) {
        ViewHolder holder;
        // Reading the size again here means a list changed after construction is still indexed
        // within bounds.
        size = ListUtils.getSize(dataList);
        // An empty list gives no view; this guard also keeps the modulo below from dividing by
        // zero.
        if(size<=0){
            return null;
        }
        // The modulo is applied whether or not looping is on; without looping the index is already
        // below size, so it is unchanged.
        MyMedal data = dataList.get(position % size);
        // A null view means nothing can be reused, so the layout is inflated and its child views
        // cached in a holder.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_medals, container, false);
            holder.iv_medal = (ImageView) view.findViewById(R.id.iv_medal);
            holder.tv_title = (TextView) view.findViewById(cc.ralnenex.mobile.R.id.tv_title);
            holder.tv_task = (TextView) view.findViewById(R.id.tv_task);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        PhotoTool.loadFit(holder.iv_medal,data.getImage_path());
        // A null name or remark leaves the text that was already on a reused view.
        if(data.getName()!=null){
            holder.tv_title.setText(data.getName());
        }
        if(data.getRemark()!=null){
            holder.tv_task.setText(data.getRemark());
        }
        return view;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns the adapter itself so the call can be chained after the constructor.
     */
    public MedalsPagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    public int getSize() {
        return size;
    }

    private static class ViewHolder {
        ImageView iv_medal;
        TextView tv_title;
        TextView tv_task;
    }


}
