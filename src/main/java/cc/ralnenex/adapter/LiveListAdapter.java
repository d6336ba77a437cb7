/*
 * Binds a timeline of posts, each held as a map, into rows. A row shows the user, the formatted
 * post time, the text, praise and comment counts, a praise icon, an optional main image and an
 * optional quoted post ("liveref") with its own image. Images with known dimensions are sized
 * against one third of the screen width read from the application object. Tapping an image opens
 * PhotoActivity with a slide-in transition, so the context passed in must be an Activity. Every
 * binding resets visibilities and defaults first, because rows are recycled.
 */
package cc.ralnenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.mobile.PhotoActivity;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.Utils;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveListAdapter extends BaseAdapter {

	Context mContent = null;
	RalnenexApplication appState;
	List<Map<String, Object>> listdataArray = null;

	public LiveListAdapter(Context mContext,
			List<Map<String, Object>> listdataArray) {
		this.mContent = mContext;
		this.listdataArray = listdataArray;
		// The application context must be a RalnenexApplication; it supplies the screen width used
		// for image sizing and the timeline offset.
		appState = (RalnenexApplication) mContext.getApplicationContext();
	}

	class LiveViewHolder {
		TextView tv1, tv2, tv3, tv_mailsum, tv_praisesum, ref_user;
		ImageView iv_timeline, iv_praisesum;
		AsynImageView av, useravator, ref_img;
		LinearLayout ll_ref;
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		LiveViewHolder holder;

		if (convertView == null) {
			holder = new LiveViewHolder();
			convertView = LayoutInflater.from(mContent).inflate(
					R.layout.livelistitem, null);
			holder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			holder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			holder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			holder.av = ((AsynImageView) convertView.findViewById(R.id.liveimg));
			holder.useravator = (AsynImageView) convertView
					.findViewById(R.id.livelist_useravator);
			holder.iv_timeline = (ImageView) convertView
					.findViewById(R.id.livelisttimeline);
			holder.tv_mailsum = (TextView) convertView
					.findViewById(R.id.live_mailsum);
			holder.tv_praisesum = (TextView) convertView
					.findViewById(R.id.live_praisesum);
			holder.iv_praisesum = (ImageView) convertView
					.findViewById(R.id.live_praisebtn);
			holder.ll_ref = (LinearLayout)convertView.findViewById(R.id.livedetail_reflayout);
			holder.ref_user = (TextView) convertView.findViewById(R.id.livedetail_refuser);
			holder.ref_img = (AsynImageView) convertView.findViewById(R.id.livedetail_refcontentimg);

			// The background and the crop scale type are set only at inflation, since recycled
			// views keep them.
			convertView.setTag(holder);
			convertView.setBackgroundResource(R.drawable.slt_listitem_click);
			holder.av.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.ref_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			holder = (LiveViewHolder) convertView.getTag();
		}

		Map<String, Object> map = listdataArray.get(position);
		
		// Visibility is restored before each bind because a recycled row may have hidden the quote
		// block.
		holder.ll_ref.setVisibility(View.VISIBLE);
		if(map.get("liveref")!=null){
			// The "liveref" value must be a JSONObject with a "username"; "content" is optional.
			JSONObject jref =(JSONObject) listdataArray.get(position).get("liveref");
			try {
				if(jref.has("content")){
					holder.ref_user.setText("@"+jref.getString("username")+":"+jref.getString("content"));
				}else{
					holder.ref_user.setText("@"+jref.getString("username")+":");
				}
				
				holder.ref_img.setVisibility(View.VISIBLE);
				holder.ref_img.setImageResource(R.drawable.pic_loading);
				if (jref.has("thumbnail_path")){
					final String imageString = jref.getString("thumbnail_path");
					holder.ref_img.loadFromUrl(imageString);
					if(jref.has("thumbnailHeight")&&jref.has("thumbnailWidth")){
						LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)holder.ref_img.getLayoutParams();
						// Example with constint 360 from a 1080 screen: a height of 800 and width
						// of 600 exceed the bound and the image is taller, giving height 360 and
						// width 600*360/800 = 270. A smaller image of height 200 and width 100
						// takes the else branch: width 360, height 200*360/100 = 720.
						int constint =appState.getDmwidthPixels()/3;
						
						int thumbnailHeight = Integer.parseInt(jref.getString("thumbnailHeight"));
						int thumbnailWidth = Integer.parseInt(jref.getString("thumbnailWidth"));
						
						if(thumbnailHeight>constint||thumbnailWidth>constint){
							if(thumbnailHeight>thumbnailWidth){
								linearParams.height = constint;
								linearParams.width = thumbnailWidth*constint/thumbnailHeight;
							}else{
								linearParams.width = constint;
								linearParams.height =thumbnailHeight*constint/thumbnailWidth;
							}
						}else{
							linearParams.height = thumbnailHeight*constint/thumbnailWidth;
							linearParams.width = constint;
						}	
						holder.ref_img.setLayoutParams(linearParams);
						holder.ref_img.setColour(0xFFFFFFFF);
					    holder.ref_img.setBorderWidth(5);
					}
						
						// For the quote, the thumbnail URL itself is what opens in PhotoActivity.
						holder.ref_img.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent in = new Intent(mContent, PhotoActivity.class);
								Bundle b = new Bundle();
								b.putString("url", imageString);
								in.putExtras(b);	
								mContent.startActivity(in);
								((Activity)mContent).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							}
						});
					
				}else{
					holder.ref_img.setVisibility(View.GONE);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}else{
			holder.ll_ref.setVisibility(View.GONE);
		}
		
		// The timeline bar is a 5-pixel-wide, full-height strip centered in the row.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(5,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		lp.topMargin = 0;
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		holder.iv_timeline.setLayoutParams(lp);
		if (position == 0 && appState.getDmwidthPixels() > 0) {
			// Only the first row shifts the bar down. The division happens first in integer
			// arithmetic: a width of 1080 gives 1080/160 = 6, then times 10 = 60 pixels.
			lp.topMargin = appState.getDmwidthPixels() / 160 * 10;
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			holder.iv_timeline.setLayoutParams(lp);

		}
		// "username" and "post_time" must be present, since toString is called on both directly.
		holder.tv1.setText(map.get("username").toString());
		holder.tv2.setText(Utils.DateStringToString(map.get("post_time")
				.toString()));
		holder.tv3.setText("");
		holder.tv3.setVisibility(View.VISIBLE);
		// The text view is hidden when "content" is missing or empty.
		if (map.get("content") != null) {
			if (!map.get("content").toString().equals("")) {
				holder.tv3.setText(map.get("content").toString());
			} else {
				holder.tv3.setVisibility(View.GONE);
			}
		} else {
			holder.tv3.setVisibility(View.GONE);
		}

		// Counts default to "0" so a recycled row never shows the previous post's numbers.
		holder.tv_praisesum.setText("0");
		holder.tv_mailsum.setText("0");
		if (map.get("praiseCount") != null) {
			holder.tv_praisesum.setText(map.get("praiseCount").toString());
		}
		if (map.get("commentCount") != null) {
			holder.tv_mailsum.setText(map.get("commentCount").toString());
		}
		// The icon is reset to the plain finger and switches to finger_ed only when "isPraise" is
		// "1".
		holder.iv_praisesum.setImageResource(R.drawable.finger);
		if (map.get("isPraise") != null
				&& map.get("isPraise").toString().equals("1")) {
			holder.iv_praisesum.setImageResource(R.drawable.finger_ed);
		}
		holder.av.setVisibility(View.VISIBLE);
		holder.av.setImageResource(R.drawable.pic_loading);
		// The row shows the thumbnail when one exists, while a tap opens image_path when one
		// exists. With both keys present, the thumbnail is displayed and the full image is opened.
		if (map.get("thumbnail_path") != null || map.get("image_path") != null) {

			String imageString;
			if (map.get("thumbnail_path") != null) {
				imageString = map.get("thumbnail_path").toString();
			} else {
				imageString = map.get("image_path").toString();
			}
			final String s;
			if (map.get("image_path") != null) {
				s = map.get("image_path").toString();
			} else {
				s = map.get("thumbnail_path").toString();
			}
			holder.av.loadFromUrl(imageString);
			// Because && binds tighter than ||, either the thumbnail pair or the plain height and
			// width pair allows sizing. The thumbnail pair is preferred below.
			if (map.get("thumbnailHeight") != null
					&& map.get("thumbnailWidth") != null
					|| map.get("height") != null && map.get("width") != null) {
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.av
						.getLayoutParams();
				int constint = appState.getDmwidthPixels() / 3;

				int thumbnailHeight = 0, thumbnailWidth = 0;
				if (map.get("thumbnailHeight") != null) {
					thumbnailHeight = Integer.parseInt(map
							.get("thumbnailHeight").toString());
					thumbnailWidth = Integer.parseInt(map.get("thumbnailWidth")
							.toString());
				} else {
					thumbnailHeight = Integer.parseInt(map.get("height")
							.toString());
					thumbnailWidth = Integer.parseInt(map.get("width")
							.toString());
				}

				// This uses the same fitting rule as the quoted image: larger images have their
				// longer side fitted to constint, and smaller ones are stretched to constint wide.
				if (thumbnailHeight > constint || thumbnailWidth > constint) {
					if (thumbnailHeight > thumbnailWidth) {
						linearParams.height = constint;
						linearParams.width = thumbnailWidth * constint
								/ thumbnailHeight;
					} else {
						linearParams.width = constint;
						linearParams.height = thumbnailHeight * constint
								/ thumbnailWidth;
					}
				} else {
					linearParams.height = thumbnailHeight * constint
							/ thumbnailWidth;
					linearParams.width = constint;
				}
				holder.av.setLayoutParams(linearParams);
				// The white colour and border width of 5 are applied only when the image was sized
				// from known dimensions.
				holder.av.setColour(0xFFFFFFFF);
			    holder.av.setBorderWidth(5);
			}
				holder.av.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent in = new Intent(mContent, PhotoActivity.class);
						Bundle b = new Bundle();
						b.putString("url", s);
						in.putExtras(b);
						mContent.startActivity(in);
						((Activity)mContent).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
					}
				});
		} else {
			holder.av.setVisibility(View.GONE);
		}
		// The avatar is reset to the placeholder before any remote load, and FIT_XY is applied
		// only when an "avatar_path" is present.
		holder.useravator.setImageResource(R.drawable.avator);
		if (map.get("avatar_path") != null) {

			String imageString = map.get("avatar_path").toString();

			holder.useravator.loadFromUrl(imageString);
			holder.useravator.setScaleType(ImageView.ScaleType.FIT_XY);
		}

		return convertView;
	}

}
