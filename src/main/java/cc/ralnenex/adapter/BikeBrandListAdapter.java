/*
 * Lists bike brands from maps, showing each brand's logo from "avatar_path" and a tick or empty
 * mark from its "sel" entry. Rows are recycled through a holder kept in the row's tag.
 */
package cc.ralnenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;

import java.util.List;
import java.util.Map;

public class BikeBrandListAdapter extends BaseAdapter {
    Context mContent = null;
    List<Map<String, Object>> listdataArray = null;

    public BikeBrandListAdapter(Context context,
            List<Map<String, Object>> listdataArray) {
        mContent = context;
        this.listdataArray = listdataArray;
    }

    @Override
    public int getCount() {
        return listdataArray.size();
    }

    @Override
    public Object getItem(int position) {
        return listdataArray.get(position);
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
            convertView = LayoutInflater.from(mContent).inflate(
                    R.layout.items_addmybike_radiobutton, null);
            holder.av = (AsynImageView) convertView
                    .findViewById(R.id.imgbikegrand);
            holder.iv_sel = (ImageView) convertView
                    .findViewById(R.id.ImageView);
            convertView.setTag(holder);
        } else {
            holder = (LiveViewHolder) convertView.getTag();
        }
        Map<String, Object> map = listdataArray.get(position);
        // Every map needs a "sel" entry: only the string "1" counts as selected, and a missing
        // entry throws a NullPointerException at toString.
        boolean issel = map.get("sel").toString().equals("1") ? true : false;
        if (issel) {
            holder.iv_sel.setImageResource(R.drawable.right);
        } else {
            holder.iv_sel.setImageResource(R.drawable.kong);
        }
        // The logo loads only when the key exists; a key present with a null value would still
        // throw at toString.
        if (map.containsKey("avatar_path")) {
            String path = map.get("avatar_path").toString();
            holder.av.loadFromUrl(path);
        }
        return convertView;
    }

    /**
     * Caches the two child views so findViewById runs only when a row is first inflated.
     */
    class LiveViewHolder {
        AsynImageView av;
        ImageView iv_sel;
    }
}
