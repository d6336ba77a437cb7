/*
 * Supplies the banner pages for the event list header, one recycled view per event JSON object.
 * The item count is fixed in the constructor. When infinite is on, getCount reports 100, and
 * positions wrap around the real items by modulo. Each page is sized from the screen width and
 * shows the event's thumbnail, publisher name, a fixed event-type icon and a participant line. The
 * event object is stored on the view for the click listener.
 */
package cc.ralnenex.find;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AppUtils;
import cc.ralnenex.utils.AsynImageView;

import com.autoscrollview.RecyclingPagerAdapter;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ImagePagerAdapter extends RecyclingPagerAdapter {
	Context context;
	private List<JSONObject> infos;
	/**
	 * Size of infos when the adapter was made; getView wraps positions by this value, not by the
	 * list's current size.
	 */
	private int count;
	private boolean infinite;
	private final float ratio = 0.4826923f;

	public ImagePagerAdapter(Context context, List<JSONObject> infos) {
		this.context = context;
		this.infos = infos;
		this.count = com.autoscrollview.ListUtils.getSize(this.infos);
		this.infinite = false;
	}

	@Override
	public int getCount() {
		// With infinite on, 100 pages are reported whatever the list size.
		return infinite ? 100 : com.autoscrollview.ListUtils.getSize(this.infos);
	}

	@Override
	public View getView(int position, View view, ViewGroup container) {
		if (count <= 0)
			return null;
		// For example, count 3 and position 7 give item 1.
		int p = position % count;
		JSONObject info = infos.get(p);
		ImagePagerHolder imagePagerHolder = null;
		if (view == null) {
			imagePagerHolder = new ImagePagerHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.imagepager_eventlist_headview, container, false);
			view.setTag(imagePagerHolder);
		} else {
			imagePagerHolder = (ImagePagerHolder) view.getTag();
		}
		try {
			imagePagerHolder.photoView = (AsynImageView) view
					.findViewById(R.id.iv_photo);

			DisplayMetrics metrics = AppUtils.getDisplayMetrics(context);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imagePagerHolder.photoView
					.getLayoutParams();
			// The photo fills the screen width less 14dp, and ratio sets its height. On a 1080 px
			// screen where 14dp is 42 px, the photo is 1038 by (int)(1038 * 0.4826923) = 501 px.
			lp.width = metrics.widthPixels
					- AppUtils.dip2px(context, 14.0F);
			lp.height = (int) (lp.width * ratio);
			imagePagerHolder.photoView.setLayoutParams(lp);
			if (info.has("thumbnail_path")) {
				imagePagerHolder.photoView.loadFromUrl(
						info.getString("thumbnail_path"),
						new ImageLoadCallback(this, metrics));
			}
			imagePagerHolder.usernameView = (TextView) view.findViewById(R.id.tv_username);
				if (info.has("publisher_name")) {
					imagePagerHolder.usernameView.setText(info.getString("publisher_name"));
				}
			imagePagerHolder.pubTypeView = (ImageView) view.findViewById(R.id.iv_pubtype);
			imagePagerHolder.pubTypeView.setVisibility(View.VISIBLE);
			imagePagerHolder.pubTypeView.setImageResource(R.drawable.eventlist_eventtype_ralnenex);
			imagePagerHolder.countView = (TextView) view.findViewById(R.id.tv_count);
			// Without userCount, a general participation line is shown instead of a number.
			if (info.has("userCount")) {
				imagePagerHolder.countView
						.setText(RalnenexApplication.getAppContext()
								.getResources()
								.getString(R.string.Has)
								+ info.getString("userCount")
								+ RalnenexApplication.getAppContext()
										.getResources()
										.getString(
												R.string.Participants));
			} else {
				imagePagerHolder.countView
						.setText(RalnenexApplication.getAppContext()
								.getResources()
								.getString(
										R.string.HavePeople_participate));
			}

			// The event is kept under tag_i so the click listener can read it; the holder stays
			// under the default tag.
			view.setTag(R.id.tag_i, info);

			view.setOnClickListener(new ImageClickListener(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return view;
	}

	public ImagePagerAdapter setInfinite(boolean infinite) {
		this.infinite = infinite;
		return this;
	}
}
