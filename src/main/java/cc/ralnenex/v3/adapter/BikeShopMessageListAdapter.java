/*
 * Feeds a ListView with shop messages held as JSONObjects, one row per object, showing its
 * "content" and "post_time". getView reuses recycled rows through a ViewHolder stored in the
 * view's tag.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BikeShopMessageListAdapter extends BaseAdapter {
    Context mContent = null;
    List<JSONObject> listdataArray = null;
    RalnenexApplication appState;

    public BikeShopMessageListAdapter(Context context, List<JSONObject> datasArray) {
        super();
        mContent = context;
        listdataArray = datasArray;
        // The cast requires the application object to be a RalnenexApplication; any other type
        // throws ClassCastException when the adapter is constructed.
        appState = (RalnenexApplication) mContent.getApplicationContext();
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

        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view. Later calls get their holder
        // back from the tag, so the findViewById lookups run once per row view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContent).inflate(
                    R.layout.shopmessage_list_item, null);
            viewHolder.message = (TextView) convertView
                    .findViewById(R.id.txtMessage);
            viewHolder.time = (TextView) convertView.findViewById(R.id.txtTime);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        JSONObject messageObject = listdataArray.get(position);
        try {
            viewHolder.message.setText(messageObject.getString("content"));
            // The last two characters of post_time are dropped, so a 10-character value shows its
            // first 8. The value needs at least two characters, because substring throws
            // StringIndexOutOfBoundsException for shorter ones and only JSONException is caught.
            viewHolder.time.setText(messageObject.getString("post_time").substring(0,
                    messageObject.getString("post_time").length() - 2));
        } catch (JSONException e) {
            // If "content" or "post_time" is missing, the row keeps whatever text the reused view
            // already showed.
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {
        TextView message, time;

    }

}
