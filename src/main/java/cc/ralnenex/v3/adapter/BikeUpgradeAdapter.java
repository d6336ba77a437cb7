/*
 * Builds a plain TextView for each DbBike, showing the bike's name at 18 size with 80 left
 * padding.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.ralnenex.db.entity.DbBike;

import java.util.List;

public class BikeUpgradeAdapter extends BaseAdapter {
    private Context mContext;
    private List<DbBike> dbBikes;

    public BikeUpgradeAdapter(Context context, List<DbBike> dbBikes) {
        this.mContext = context;
        this.dbBikes = dbBikes;
    }

    @Override
    public int getCount() {
        return dbBikes.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is made on every call and convertView is never reused.
        TextView textView = new TextView(mContext);
        textView.setText(dbBikes.get(position).getName());
        textView.setTextSize(18);
        textView.setPadding(80, 20, 0, 20);
        return textView;
    }
}
