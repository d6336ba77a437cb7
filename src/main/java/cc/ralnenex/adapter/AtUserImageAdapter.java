/*
 * Backs a grid of user avatars with small type badges, drawn from a list of maps. The cell count
 * is padded up to a multiple of nine, and cells past the data become invisible placeholders. Each
 * data cell loads its avatar from "avatar_path" and picks its badge either from the image type
 * fixed at construction or from the map's "type" entry.
 */
package cc.ralnenex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;

import java.util.List;
import java.util.Map;

public class AtUserImageAdapter extends BaseAdapter {
    // 定义Context
    private Context mContext;
    /**
     * Read in getCount and getView with no null check, so after the one-argument constructor
     * setPraiseListArrayData must be called before use.
     */
    private List<Map<String, Object>> praiseListArrayData;
    /**
     * 0 picks the badge from each map's "type"; 1 shows the badge without setting its image; 2
     * always uses the atsina drawable.
     */
    private int imgType = 0;

    // 定义构造器
    public AtUserImageAdapter(Context c) {
        mContext = c;
    }
    public AtUserImageAdapter(Context c, List<Map<String, Object>> praiseListArrayData) {
        mContext = c;
        this.praiseListArrayData = praiseListArrayData;
    }
    public AtUserImageAdapter(Context c, List<Map<String, Object>> praiseListArrayData , int type) {
        mContext = c;
        this.praiseListArrayData = praiseListArrayData;
        this.imgType = type;
    }
    public List<Map<String, Object>> getPraiseListArrayData() {
        return praiseListArrayData;
    }

    public void setPraiseListArrayData(List<Map<String, Object>> praiseListArrayData) {
        this.praiseListArrayData = praiseListArrayData;
    }
    @Override
    public int getCount() {
        // Integer division counts whole rows of nine and one more row is added, so 0 items give 9
        // cells, 9 give 18 and 10 give 18; there is always at least one blank cell.
        int s = (praiseListArrayData.size() / 9 +1)*9;
        return s;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not a map, since cells may lie beyond the data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveViewHolder holder;
        if (convertView == null) {
            holder = new LiveViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.items_atlist, null);
            holder.iv_avator = (AsynImageView)convertView.findViewById(R.id.imgitems);
            holder.iv_type = (ImageView) convertView.findViewById(R.id.iv_attype);
            convertView.setTag(holder);
        } else {
            holder = (LiveViewHolder) convertView.getTag();
        }
        if (position < praiseListArrayData.size()) {
            Map<String, Object> map = praiseListArrayData.get(position);
            Log.i("Alarm", map.toString()+"");
            // The default avatar goes in as background, and the cell is made visible again in case
            // it was a hidden placeholder before being recycled.
            holder.iv_avator.setBackgroundResource(R.drawable.avator);
            holder.iv_avator.setVisibility(View.VISIBLE);
            if (map.get("avatar_path") != null) {
                String imageString = map.get("avatar_path").toString();
                holder.iv_avator.loadFromUrl(imageString);
                holder.iv_avator.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            if (this.imgType == 1) {
                holder.iv_type.setVisibility(View.VISIBLE);
            } else if (this.imgType == 2) {
                holder.iv_type.setVisibility(View.VISIBLE);
                holder.iv_type.setBackgroundResource(R.drawable.atsina);
            } else if (map.containsKey("type")) {
                holder.iv_type.setVisibility(View.VISIBLE);
                if (map.get("type").toString().equals("sina")) {
                    holder.iv_type.setBackgroundResource(R.drawable.atsina);
                } else if (map.get("type").toString().equals("tencent")) {
                    holder.iv_type.setBackgroundResource(R.drawable.atqq);
                }
            }
        } else {
            // INVISIBLE rather than GONE, so the placeholder cell still takes its space in the
            // grid.
            holder.iv_avator.setVisibility(View.INVISIBLE);
            holder.iv_type.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
    class LiveViewHolder {
        AsynImageView iv_avator;
        ImageView iv_type;
    }
}
