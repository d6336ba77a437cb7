/*
 * Image view for one watermark ImageItem: it sets a background colour and loads the image URL. For
 * two special keys it either draws the current riding route or loads the user's round avatar. For
 * "route", the constructor only prepares a white stroke paint. The drawing waits for
 * onSizeChanged, when the view has real dimensions: there getBitmap reads the current route's
 * points and draws them as a path centred in a bitmap of that size.
 */
package cc.ralnenex.waterphoto.watermark.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import cc.ralnenex.data.RouteDataManager;
import cc.ralnenex.entity.RouteInfo;
import cc.ralnenex.entity.RoutePoint;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.db.FailedPointStore;
import cc.ralnenex.ui.sport2.RidingStatus;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ScreenUtils;
import cc.ralnenex.waterphoto.watermark.entity.ImageItem;

import java.util.List;

public class WaterImageView extends AsynImageView {
	ImageItem imageItem;
	Paint paint = new Paint();
	Path path = new Path();

	public WaterImageView(Context context, ImageItem item) {
		super(context);
		imageItem = item;
		// Colours beginning with "#00" have zero alpha in the #AARRGGBB form, so they set no
		// background.
		if (!imageItem.getBackgroundColor().startsWith("#00")) {
			setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
		}
		// With a null URL nothing is loaded; for "route", the drawn bitmap replaces the image on
		// each size change.
		if (imageItem.getImgUrl() != null) {
			loadFromFullUrl(imageItem.getImgUrl());
		}
		if ("route".equals(imageItem.getImgKey())) {
			paint.setAntiAlias(true);
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.STROKE); // 非填充样式
			// A stroke of 2.67 dp, converted to pixels for the screen density.
			paint.setStrokeWidth(ScreenUtils.dp2px(getContext(), 2.67f));
		} else if ("avator".equals(imageItem.getImgKey())) {
			RalnenexApplication myApplication = (RalnenexApplication) context
					.getApplicationContext();
			// The avatar loads only when the application holds a user with a non-null avatar
			// value.
			if (myApplication.getUser_2() != null
					&& myApplication.getUser_2().getUseravatar() != null) {
				loadWaterMarkRoundAvator(myApplication.getUser_2()
						.getUseravatar());
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The route is redrawn on every size change because the bitmap must match the new width
		// and height.
		if ("route".equals(imageItem.getImgKey())) {
			Bitmap bitmap = getBitmap(w, h);
			setImageBitmap(bitmap);
		}
	}

	public Bitmap getBitmap(int w, int h) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		FailedPointStore.init(RalnenexApplication.getInstance(), "faildPoint");

		RouteInfo info = new RouteInfo();
		info.setRouteId(RidingStatus.getRouteId());

		// Integer.MAX_VALUE and non-positive ids are treated as no route, so a blank transparent
		// bitmap is returned.
		if (RidingStatus.getRouteId() == Integer.MAX_VALUE
				|| RidingStatus.getRouteId() <= 0)
			return bitmap;

		List<RoutePoint> datalist = RouteDataManager.getInstance().getRoutePoints(info, 240);

		// At least two points are needed to draw a line.
		if (datalist != null && datalist.size() > 1) {
			path = phrashDatas2Path(datalist, canvas.getWidth(),
					canvas.getHeight(), 0.2f);
			canvas.save();
			// The path puts latitude on x and longitude on y; rotating it 90° counterclockwise
			// about the centre moves north up and east to the right.
			canvas.rotate(-90f, w / 2, h / 2);
			canvas.drawPath(path, paint);
		}
		return bitmap;
	}

	private Path phrashDatas2Path(List<RoutePoint> poslist, float viewWidth,
			float viewHeight, float scale) {
		// A scale of 0.2 keeps 20% of each dimension free, so the route fills at most 80% of the
		// side that limits it.
		float viewscalex = viewWidth * scale;
		float viewscaley = viewHeight * scale;

		// 遍历数据得到最大纬度、最大经度，最小纬度、最小经度
		RoutePoint maxNorthEast = new RoutePoint();
		// Reads index 0 for the starting bounds, so the list must not be empty; getBitmap only
		// calls this with two or more points.
		maxNorthEast.setLatitude(poslist.get(0).getLatitude());
		maxNorthEast.setLongitude(poslist.get(0).getLongitude());
		RoutePoint maxSouthWest = new RoutePoint();
		maxSouthWest.setLatitude(poslist.get(0).getLatitude());
		maxSouthWest.setLongitude(poslist.get(0).getLongitude());
		for (RoutePoint point : poslist) {
			if (point.getLatitude() < maxSouthWest.getLatitude())
				maxSouthWest.setLatitude(point.getLatitude());
			if (point.getLongitude() < maxSouthWest.getLongitude())
				maxSouthWest.setLongitude(point.getLongitude());

			if (point.getLatitude() > maxNorthEast.getLatitude())
				maxNorthEast.setLatitude(point.getLatitude());
			if (point.getLongitude() > maxNorthEast.getLongitude())
				maxNorthEast.setLongitude(point.getLongitude());
		}
		double LatSpan = maxNorthEast.getLatitude() - maxSouthWest.getLatitude();
		double LngSpan = maxNorthEast.getLongitude() - maxSouthWest.getLongitude();

		RoutePoint c = new RoutePoint();
		c.setLatitude((maxNorthEast.getLatitude() + maxSouthWest.getLatitude()) / 2);
		c.setLongitude((maxNorthEast.getLongitude() + maxSouthWest.getLongitude()) / 2);

		// 地图区域按照视图比例矫正
		float p = 1f * (viewWidth - viewscalex) / (viewHeight - viewscaley);
		double dp = 1.0 * LatSpan / LngSpan;
		float viewcenterx = viewWidth / 2f, viewcentery = viewHeight / 2f;
		float x = 0.0f, y = 0.0f;
		double ratio = 1.0;
		
		// Latitude runs along x and longitude along y, so whichever axis is tighter sets the
		// ratio. For example, a 100×100 view with spans of 0.01 lat and 0.02 lng gives p = 1 > dp
		// = 0.5. The ratio is then 80/0.02 = 4000, so longitude spans 80 px and latitude 40 px.
		if (p > dp)
			ratio = 1f * (viewHeight - viewscaley) / LngSpan;
		else
			ratio = 1f * (viewWidth - viewscalex) / LatSpan;

		Path path = null;
		for (RoutePoint point : poslist) {
			// Offsets are measured from the box centre, so the route's centre lands on the view's
			// centre.
			x = (float) (viewcenterx + ((point.getLatitude() - c.getLatitude()) * ratio));
			y = (float) (viewcentery + ((point.getLongitude() - c.getLongitude()) * ratio));

			// The first point starts the path and each later point joins it with a straight line.
			if (path == null) {
				path = new Path();
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		return path;
	}
}
