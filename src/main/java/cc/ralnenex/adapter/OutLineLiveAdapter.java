/*
 * Binds a list of OutLineLive entries to list rows, showing a time, an optional text and either a
 * thumbnail or a placeholder chosen by the entry. Rows are recycled through a holder kept as the
 * view's tag, so each bind resets visibility and then applies the current entry's state. Delete
 * and upload taps are not handled here. They become Message objects sent to the owner's Handler,
 * with what 1 carrying the entry id in arg1 and what 2 carrying the entry itself in obj.
 */
package cc.ralnenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.OutLineLive;
import cc.ralnenex.entity.OutLineLive.LiveType;
import cc.ralnenex.mobile.PhotoActivity;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.BitmapDeal;

import java.util.List;

/**
 * OutLineLive列表的Adapter
 */
public class OutLineLiveAdapter extends BaseAdapter {
	private Context mContext;
	private List<OutLineLive> outlinelivelist;
	/**
	 * Receives the delete and upload messages, so it must be set before any button in a row can be
	 * tapped.
	 */
	private Handler handler;
	private RecordDBClient dbClient;

	public OutLineLiveAdapter(Context c) {
		mContext = c;
	}

	public OutLineLiveAdapter(Context c, List<OutLineLive> outlinelivelist,
			RecordDBClient dbClient, Handler handler) {
		mContext = c;
		this.outlinelivelist = outlinelivelist;
		this.dbClient = dbClient;
		this.handler = handler;// 用于传递OutLineLiveAdapter中的消息
	}

	/**
	 * The count comes straight from the backing list, so the list must be supplied through the
	 * four-argument constructor before the adapter is attached.
	 */
	@Override
	public int getCount() {
		return outlinelivelist.size();
	}

	/**
	 * Returns the position rather than the entry, so callers that need the entry read the list
	 * directly.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OutLineLiveViewHolder holder;
		// A row is inflated only when no recycled view is offered, and its child views are looked
		// up once and cached in the holder tag.
		if (convertView == null) {
			holder = new OutLineLiveViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_offlinelive, null);
			holder.iv_outlinelive_img = (ImageView) convertView
					.findViewById(R.id.items_outlinelive_img);
			holder.tv_outlinelive_content = (TextView) convertView
					.findViewById(R.id.items_outlinelive_content);
			holder.tv_outlinelive_time = (TextView) convertView
					.findViewById(R.id.items_outlinelive_time);
			holder.btnDelete = (Button) convertView
					.findViewById(R.id.outlinelive_delete);
			holder.btnUpLoad = (Button)convertView.findViewById(R.id.outlinelive_up);
			convertView.setTag(holder);
			convertView.setOnClickListener(headClickHandler);

		} else {
			holder = (OutLineLiveViewHolder) convertView.getTag();
		}
		// 如果有图文则显示图文，否则显示骑行数据
		// 默认图文全显示
		holder.iv_outlinelive_img.setVisibility(View.VISIBLE);
		// An earlier bind of this recycled row may have hidden these views, so both are made
		// visible again before the branches below hide what this entry lacks.
		holder.tv_outlinelive_content.setVisibility(View.VISIBLE);

		// Listeners are replaced on every bind so they capture the current position. Delete sends
		// only the id in arg1, while upload hands over the whole entry in obj.
		holder.btnDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 1;
			    msg.arg1 = outlinelivelist.get(position).getId();
				handler.sendMessage(msg);
			}
		});
		holder.btnUpLoad.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				Message msg = new Message();
				msg.what = 2;
				msg.obj = outlinelivelist.get(position);
				handler.sendMessage(msg);
			}
		});
		// The formatted time is set first because the non-image branches below append a suffix to
		// whatever text is already shown.
		holder.tv_outlinelive_time.setText(cc.ralnenex.utils.Utils.DateStringToString(outlinelivelist.get(position).getLive_time()));
		// The stored image path has no extension, so ".png" is appended. The thumbnail comes from
		// BitmapDeal.convertToBitmapSmall with 100 as its size argument, called during the bind.
		if (outlinelivelist.get(position).getImage_path() != null) {
			final String imageStringBig = outlinelivelist.get(position)
					.getImage_path() + ".png";
			Bitmap bitmap = BitmapDeal.convertToBitmapSmall(imageStringBig, 100);
			holder.iv_outlinelive_img.setImageBitmap(bitmap);
			holder.btnDelete.setVisibility(View.VISIBLE);
			holder.iv_outlinelive_img.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The Context must be an Activity, because it is cast to one for the slide-in
					// transition right after the launch.
					Intent in = new Intent(mContext, PhotoActivity.class);
					Bundle b = new Bundle();
					b.putString("file", imageStringBig);
					in.putExtras(b);
					mContext.startActivity(in);
					((Activity) mContext).overridePendingTransition(
							R.anim.push_left_in, R.anim.push_left_out);
				}
			});
		} else {
			// 如果没有图片，判断是不是骑行数据是的话只显示骑行数据
			holder.btnDelete.setVisibility(View.VISIBLE);
			// With no image, a routestart entry shows the offline map drawable and drops any
			// bitmap or click listener left by a recycled image row. It also hides delete and gets
			// a "start riding" suffix. Any other type gets a "publish live" suffix and hides the
			// image. Entries with no type just hide the image.
			if (outlinelivelist.get(position).getLivetype() != null) {
				if (outlinelivelist.get(position).getLivetype()
						.equals(LiveType.routestart)) {
					holder.iv_outlinelive_img
							.setBackgroundResource(R.drawable.offline_map);
					holder.iv_outlinelive_img.setImageBitmap(null);
					holder.iv_outlinelive_img.setOnClickListener(null);
					holder.btnDelete.setVisibility(View.INVISIBLE);
					holder.tv_outlinelive_time
							.setText(holder.tv_outlinelive_time.getText()
									+ "(开始骑行)");
				} else {
					holder.tv_outlinelive_time
							.setText(holder.tv_outlinelive_time.getText()
									+ "(发布直播)");
					holder.iv_outlinelive_img.setVisibility(View.GONE);
					holder.btnDelete.setVisibility(View.VISIBLE);
				}

			} else {
				holder.iv_outlinelive_img.setVisibility(View.GONE);
				holder.btnDelete.setVisibility(View.VISIBLE);
			}
		}
		// When the content is null the text view is cleared.
		if (outlinelivelist.get(position).getLive_content() != null) {
			holder.tv_outlinelive_content.setText(outlinelivelist.get(position)
					.getLive_content());
		} else {
			holder.tv_outlinelive_content.setText("");
		}

		return convertView;
	}

	/**
	 * Caches a row's child views so recycled rows skip the findViewById lookups.
	 */
	class OutLineLiveViewHolder {
		ImageView iv_outlinelive_img;
		TextView tv_outlinelive_content;
		TextView tv_outlinelive_time;
		Button btnDelete;
		Button btnUpLoad;
	}

	// 点击Item
	private OnClickListener headClickHandler = new OnClickListener() {
		// Attached to every inflated row with an empty body, so a tap on the row outside its
		// buttons and image has no effect.
		@Override
		public void onClick(View view) {

		}
	};

}
