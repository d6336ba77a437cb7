/*
 * Supplies banner pages to a recycling pager. Each page loads a banner image and, when tapped,
 * opens a screen chosen by the banner's object type. In infinite loop mode the adapter reports a
 * fixed large page count and maps every page back onto the list by modulo, so the pager can keep
 * scrolling in one direction. The loop flag is set through a chaining setter after construction.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.ChallengeDetailActivity;
import cc.ralnenex.v3.activity.LiveSubjectActivity;
import cc.ralnenex.v3.activity.WebActivity;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.model.BannerData;
import cc.ralnenex.v3.view.autoscrollview.ListUtils;
import cc.ralnenex.v3.view.autoscrollview.RecyclingPagerAdapter;

import java.util.List;

public class FindBannerPagerAdapter extends RecyclingPagerAdapter {
    private Context context;
    private List<BannerData> dataList;
    private int size;
    private boolean isInfiniteLoop;

    public FindBannerPagerAdapter(Context context, List<BannerData> dataList) {
        this.context = context;
        this.dataList = dataList;
        // size is captured here and read again from the list by getCount and getView, so later
        // changes to the list are picked up.
        this.size = ListUtils.getSize(this.dataList);
        this.isInfiniteLoop = false;
    }

    @Override
    public int getCount() {
        // In loop mode there are 1000 pages unless the list is empty. With 3 banners, page 7 shows
        // banner 7 % 3 = 1.
        size = ListUtils.getSize(this.dataList);
        return isInfiniteLoop && size > 0 ? 1000 : size;
    }

    /**
     * Returns the size cached by the most recent call to the constructor, getCount or getView.
     */
    public int getSize() {
        return size;
    }
    /**
     * get real position
     */
    private int getPosition(int position) {
        return isInfiniteLoop ? position % size : position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        size = ListUtils.getSize(this.dataList);
        // An empty list gives no view at all for the page.
        if (size <= 0) {
            return null;
        }
        // The modulo also applies outside loop mode, where the position is already below size and
        // so maps to itself.
        final BannerData data = dataList.get(position % size);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_headbanner_findframent,
                    container, false);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.aivBg = view.findViewById(R.id.aivBg);
        // The thumbnail path goes through Utils.dealImageUrl before PhotoTool loads it into the
        // view.
        PhotoTool.load(holder.aivBg, Utils.dealImageUrl(data.getThumbnail_path()));
        // A new listener is attached on every bind, capturing this page's banner, so a recycled
        // view opens the banner it currently shows.
        holder.aivBg.setOnClickListener(v -> {
            // A tap that Utils.isFastDoubleClick reports as a rapid repeat does nothing, which
            // stops one tap from opening two screens.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            // Any object type not matched below ignores the tap. For "url", the content field is
            // passed as the address to load.
            String objectType = data.getObject_type();
            if ("url".equals(objectType)) {//网页
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("title", data.getTitle());
                intent.putExtra("url", data.getContent());
                context.startActivity(intent);
            } else if ("topic".equals(objectType)) {//文章帖子
                Intent intent = new Intent(context, ArticleActivity.class);
                intent.putExtra("board", "");
                // The object id is turned into a String extra here and for events, but the
                // challenge branch passes the raw value from getObject_id, so each receiving
                // screen reads its extra with a different type.
                intent.putExtra("id", "" + data.getObject_id());
                context.startActivity(intent);
            } else if ("event".equals(objectType)) {//活动
                Intent intent = new Intent(context, EventDetailActivity.class);
                intent.putExtra("eventid", "" + data.getObject_id());
                context.startActivity(intent);
            } else if ("subject".equals(objectType)) {//专题
                Intent intent = new Intent(context, LiveSubjectActivity.class);
                intent.putExtra("subjectlive_name", data.getStr_name());
                context.startActivity(intent);
            } else if ("challenge".equals(objectType)){//挑战
                Intent intent = new Intent(context, ChallengeDetailActivity.class);
                intent.putExtra("id", data.getObject_id());
                context.startActivity(intent);
            }
        });
        return view;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns this so the call can be chained after the constructor. The new page count is
     * reported the next time getCount is called.
     */
    public FindBannerPagerAdapter setInfiniteLoop(boolean infiniteLoop) {
        isInfiniteLoop = infiniteLoop;
        return this;
    }

    private static class ViewHolder {
        ImageView aivBg;
    }

}
