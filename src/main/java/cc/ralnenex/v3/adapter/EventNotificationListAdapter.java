/*
 * Binds event notification rows to recycled views and asks an optional page delegate for more data
 * when the last row is bound. A row flagged with new items shows a fixed notice and an icon; other
 * rows show their comment count followed by a fixed suffix, with the icon kept invisible. Titles
 * are trimmed and shortened to fit.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.RalnenexApplication;

import java.util.List;
import java.util.Map;

public class EventNotificationListAdapter extends BaseAdapter {
	Context mContent = null;
	List<Map<String, Object>> data = null;
	/**
	 * Optional; when it is null no paging is requested.
	 */
	IPageDelegate pageDelegate = null;

	public EventNotificationListAdapter(Context context, List<Map<String, Object>> datalist, IPageDelegate delegate) {
		mContent = context;
		data = datalist;
		pageDelegate = delegate;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// nextPage runs every time getView binds the final position, so it can fire again when
		// that row is redrawn or scrolled back into view.
		if (pageDelegate != null && position == data.size()-1) {
			pageDelegate.nextPage();
		}

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContent).inflate(R.layout.list_eventnotificationitem, null);
			holder.txtNotify = convertView.findViewById(R.id.txtNotify);
			holder.txtEvent = convertView.findViewById(R.id.txtEvent);
			holder.imgNotify = convertView.findViewById(R.id.imgEvent);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Map<String,Object> item = data.get(position);
		
		// When present, "hasNews" must hold a Boolean: any other type fails the cast, and a null
		// value fails when it is unboxed in the test below.
		Boolean hasnew = false;
		if (item.containsKey("hasNews")) {
			hasnew = (Boolean)item.get("hasNews");
		}
		
		if (hasnew) {
			holder.txtNotify.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.EventNotificationListAdapter_1));
			holder.imgNotify.setVisibility(View.VISIBLE);
		}
		else {
			// The count is joined by string concatenation, so a row without "commentCount" shows
			// the word "null" in front of the suffix.
			holder.txtNotify.setText(item.get("commentCount") + RalnenexApplication.getAppContext().getResources().getString(R.string.EventNotificationListAdapter_2));
			// INVISIBLE keeps the icon's space in the layout, so the text does not shift between
			// rows.
			holder.imgNotify.setVisibility(View.INVISIBLE);
		}

		if (item.containsKey("title")) {
			String strtitle = item.get("title").toString().trim();
			
			// Trimmed titles of up to 18 characters are kept whole. A 20-character title becomes
			// its first 15 characters plus "...", which is 18 characters.
			if (strtitle.length() > 18) {
				strtitle = strtitle.substring(0, 15) + "...";
			}
			holder.txtEvent.setText(strtitle);
		}
		else {
			holder.txtEvent.setText("");
		}

		return convertView;
	}

	class ViewHolder {
		ImageView imgNotify;
		TextView txtNotify;
		TextView txtEvent;
	}
}
