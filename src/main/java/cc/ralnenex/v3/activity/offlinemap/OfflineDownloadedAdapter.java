package cc.ralnenex.v3.activity.offlinemap;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.amap.api.maps.offlinemap.OfflineMapCity;
import com.amap.api.maps.offlinemap.OfflineMapManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded-maps page: one OfflineChildNew row per city the map manager holds on the device.
 * notifyDataChange reloads the list from the manager.
 */
public class OfflineDownloadedAdapter extends BaseAdapter {
    private Context mContext;
    private OfflineMapManager amapManager;
    private List<OfflineMapCity> cityList = new ArrayList<OfflineMapCity>();

    public OfflineDownloadedAdapter(Context context, OfflineMapManager amapManager) {
        this.mContext = context;
        this.amapManager = amapManager;
        initCityList();
    }

    private void initCityList() {
        cityList.clear();
        if (amapManager != null && amapManager.getDownloadOfflineMapCityList() != null) {
            cityList.addAll(amapManager.getDownloadOfflineMapCityList());
        }
    }

    public void notifyDataChange() {
        initCityList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfflineChildNew child;
        if (convertView != null) {
            child = (OfflineChildNew) convertView.getTag();
        } else {
            child = new OfflineChildNew(mContext, amapManager);
            convertView = child.getOffLineChildView();
            convertView.setTag(child);
        }
        child.setIsUserCity(false);
        child.setHasUserCity(false);
        child.setProvince(false);
        child.setOffLineCity(cityList.get(position));
        return convertView;
    }
}
