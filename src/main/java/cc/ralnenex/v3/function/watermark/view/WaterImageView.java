/*
 * Image view for an ImageItem. The constructor applies the background and starts loading the URL.
 * For imgKey "route" it prepares a stroke paint, and for "avator" it loads the application user's
 * avatar. For "route" items, each size change draws the current route into a bitmap: the records
 * are projected into a path fitted to the view, then rotated so that latitude runs up and
 * longitude runs right.
 */
package cc.ralnenex.v3.function.watermark.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.Record;
import cc.ralnenex.entity.Route;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.function.sport.StaticMapUtils;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.function.watermark.entity.ImageItem;

import java.util.List;

public class WaterImageView extends AsynImageView {
    ImageItem mitem;
    Paint paint;
    Path path;

    public WaterImageView(Context context, ImageItem item) {
        super(context);
        paint=new Paint();
        path=new Path();
        mitem = item;
        // Colors whose string starts with "#00" are not applied; in the eight-digit #AARRGGBB
        // form, that prefix is a zero alpha.
        if(!(mitem.getBackgroundColor().startsWith("#00"))) {
            setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
        }
        if (item.getImgUrl() != null) {
            PhotoTool.loadPermanent(item.getImgUrl(), this);
        }
        // White, anti-aliased stroke of 2.67 dp that getBitmap uses to trace the route.
        if("route".equals(item.getImgKey())){
             paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2.67f));


        }
        if("avator".equals(item.getImgKey())){
            RalnenexApplication application=((RalnenexApplication) context.getApplicationContext());
            if(application.getUser_2()!=null&&application.getUser_2().getUseravatar()!=null) {
                PhotoTool.loadWaterMarkRoundAvator(this,application.getUser_2().getUseravatar());
            }
        }
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The route bitmap depends on the view size, so it is built here, where the size is known,
        // and rebuilt on every size change.
        if("route".equals(mitem.getImgKey())) {
           setImageBitmap(getBitmap(w,h));
        }

    }
    /**
     * Returns a w-by-h ARGB_8888 bitmap. It stays blank unless the route index is positive and not
     * Integer.MAX_VALUE and at least two records come back.
     */
    public Bitmap getBitmap(int w,int h){

        Bitmap resultBitmap = Bitmap.createBitmap(w, h,
                Bitmap.Config.ARGB_8888);
        Canvas canvas= new Canvas(resultBitmap);
        RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        Route route=new Route();
        route.setId(Sport.getRouteIndex());
        if (Sport.getRouteIndex() != Integer.MAX_VALUE &&Sport.getRouteIndex() > 0) {
            List<Record> records  =StaticMapUtils.getInstance().getRecords(route,240);
            if (records != null && records.size() > 1) {
                // Height and width are passed in swapped order, so the path is built in an h-wide,
                // w-tall frame centered at (h/2, w/2).
                path = phrashDatas2Path(records, canvas.getHeight(), canvas.getWidth(), 0.2f);
                // Moves that center to (w/2, h/2). With w 200 and h 100, the center (50, 100)
                // shifts by (50, -50) to (100, 50).
                path.offset((w - h) / 2f, (h - w) / 2f);
                canvas.save();
                // Rotating -90 degrees about the center turns the path's +x (rising latitude) to
                // point up and its +y (rising longitude) to point right.
                canvas.rotate(-90,w/2,h/2);
                canvas.drawPath(path,paint);
            }

        }

        return  resultBitmap;
    }
    /**
     * Maps latitude to x and longitude to y around the bounding-box center, using one
     * pixels-per-degree scale for both axes; records must be non-empty. offsetrattio is the share
     * of each dimension left free in total, so 0.2 leaves 80% for the route.
     */
    private Path phrashDatas2Path(List<Record> records, float width, float height, float offsetrattio) {
        float padding_left_right = width * offsetrattio;
        float padding_top_bottom = height * offsetrattio;

        Record lefttop = new Record();
        lefttop.setLatitude(records.get(0).getLatitude());
        lefttop.setLongitude(records.get(0).getLongitude());

        Record rightbottom = new Record();
        rightbottom.setLatitude(records.get(0).getLatitude());
        rightbottom.setLongitude(records.get(0).getLongitude());

        // After the loop, lefttop holds the minimum latitude and longitude and rightbottom holds
        // the maximum.
        for (Record record : records) {
            if (record.getLatitude() < lefttop.getLatitude()) {
                lefttop.setLatitude(record.getLatitude());
            }

            if (record.getLongitude() < lefttop.getLongitude()) {
                lefttop.setLongitude(record.getLongitude());
            }
            if (record.getLatitude() > rightbottom.getLatitude()) {
                rightbottom.setLatitude(record.getLatitude());
            }

            if (record.getLongitude() > rightbottom.getLongitude()) {
                rightbottom.setLongitude(record.getLongitude());
            }
        }
        double Latitude =rightbottom.getLatitude() - lefttop.getLatitude();
        double Longitude =rightbottom.getLongitude() - lefttop.getLongitude();

        Record center =new Record();
        center.setLatitude((rightbottom.getLatitude() + lefttop.getLatitude()) / 2);
        center.setLongitude((rightbottom.getLongitude() + lefttop.getLongitude()) / 2);

        double ratio = 1.0;

        float x=width/2;
        float y=height/2;
        float viewwidth_availiable=(width-padding_left_right)*(float)ratio;
        float viewheight_availiable=(height-padding_top_bottom)*(float)ratio;

        // Takes the scale from the tighter axis. With 80 by 160 available and both spans 0.01, 0.5
        // is not above 1, so ratio becomes 80 / 0.01 = 8000 px per degree and the route fills 80
        // by 80.
        if ((viewwidth_availiable / viewheight_availiable) > (ratio * (Latitude / Longitude))) {
            ratio = viewheight_availiable * ratio / Longitude;
        } else {
            ratio = viewwidth_availiable / Latitude;
        }
        Path path=null;
        for (Record record : records) {
            float rotatex = (float) (x + (record.getLatitude() - center.getLatitude()) * ratio);
            float rotatey = (float) (y + (record.getLongitude() - center.getLongitude()) * ratio);

            if (path == null) {
                path = new Path();
                path.moveTo(rotatex, rotatey);
            } else {
                path.lineTo(rotatex, rotatey);
            }

        }
        return  path;
    }


}
