package cc.ralnenex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The choosable portal covers: one full-width picture per drawable id, in list order.
 */
public class PortalCoverAdapter extends BaseAdapter {
    private final Context context;
    private final List<Integer> coverIds;

    public PortalCoverAdapter(Context context, List<Integer> coverIds) {
        this.context = context;
        this.coverIds = coverIds;
    }

    @Override
    public int getCount() {
        return coverIds.size();
    }

    @Override
    public Object getItem(int position) {
        return coverIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return coverIds.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cover = (ImageView) convertView;
        if (cover == null) {
            cover = new ImageView(context);
            cover.setAdjustViewBounds(true);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cover.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        cover.setImageResource(coverIds.get(position));
        return cover;
    }
}
