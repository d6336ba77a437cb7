/*
 * Fills a grid with image cells whose size is computed from the screen width minus the side
 * paddings. Type 1 shows one full-width image; types 2 and 3 show square cells, three to a row.
 * Each row's data is the GridViewItem stored under the key "item". The image comes from a URL path
 * or from raw photo bytes, chosen by dataType. The third cell also carries a "+N" label giving how
 * many images lie beyond the first three.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.view.GridViewItem;
import cc.ralnenex.view.ItemImageView;

import java.util.HashMap;
import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private List<HashMap<String, GridViewItem>> list;
    private Context context;
    /**
     * Chooses the cell layout and size in getView; only 1, 2 and 3 are handled.
     */
    private int TYPE = 3;

    /**
     * These are pixel values, converted from dp once when the adapter is created; the setters take
     * pixels too.
     */
    private int paddingLeft = DensityUtil.dip2px(16);
    private int paddingRight = DensityUtil.dip2px(16);
    private int horizontalSpacing = DensityUtil.dip2px(4);

    private int dataType = 0;//0:image path,1:photo bytes

    public MyGridViewAdapter(Context context, List<HashMap<String, GridViewItem>> list, int type) {
        this.list = list;
        this.context = context;
        TYPE = type;
        layoutInflater = LayoutInflater.from(context);
    }

    public MyGridViewAdapter(Context context, List<HashMap<String, GridViewItem>> list, int type, int dataType) {
        this.list = list;
        this.context = context;
        TYPE = type;
        layoutInflater = LayoutInflater.from(context);
        this.dataType = dataType;
    }

    public void setData(List<HashMap<String, GridViewItem>> list) {
        this.list = list;
    }

    public void setType(int type) {
        TYPE = type;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reused across getView calls; it holds the item of the cell bound last.
     */
    private GridViewItem tempGridViewItem;

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View result = null;
        if (layoutInflater != null) {
            // Type 1 makes the image as wide as the screen minus both side paddings.
            if (TYPE == 1) {
                if (v == null) { //复用
                    v = layoutInflater.inflate(R.layout.activity_gridview_item1, parent, false);
                }
                View layout = v.findViewById(R.id.imageView);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
                params.width = DensityUtil.getScreenW() - paddingLeft - paddingRight;
                layout.setLayoutParams(params);
                result = v;
            } else if (TYPE == 2) {
                if (v == null) { //复用
                    v = layoutInflater.inflate(R.layout.activity_gridview_item4, parent, false);
                }
                View layout = v.findViewById(R.id.imageView);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                // Two spacings separate three cells in a row. Example: with 1080 px screen width,
                // 48 px paddings and 12 px spacing, (1080 - 48 - 48 - 24) / 3 = 320 px.
                params.width = (DensityUtil.getScreenW() - paddingLeft - paddingRight - horizontalSpacing * 2) / 3;
                // Height equals width, so each cell is square.
                params.height = params.width;
                layout.setLayoutParams(params);
                result = v;
            } else if (TYPE == 3) {
                if (v == null) { //复用
                    v = layoutInflater.inflate(R.layout.activity_gridview_item4, parent, false);
                }
                View layout = v.findViewById(R.id.imageView);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
                params.width = (DensityUtil.getScreenW() - paddingLeft - paddingRight - horizontalSpacing * 2) / 3;
                params.height = params.width;
                layout.setLayoutParams(params);
                result = v;
            }
            ItemImageView img = (ItemImageView) result.findViewById(R.id.imageView);
            TextView tvRlable = (TextView) result.findViewById(R.id.tv_Rlable);
            // The label is hidden first so a reused cell does not keep a "+N" from another
            // position.
            tvRlable.setVisibility(View.GONE);
            // A semi-transparent black (alpha 100 of 255) behind the label.
            tvRlable.setBackgroundColor(Color.argb(100, 0, 0, 0));
            HashMap<String, GridViewItem> map = list.get(position);
            tempGridViewItem = map.get("item");
            // Images beyond the first three. Example: Image_size 5 gives 5 - 3 = 2, shown as "+2";
            // 3 or fewer gives nothing.
            int moreConunt = tempGridViewItem.Image_size - 3;
            // Only the third cell carries the label.
            if (position == 2) {
                if (dataType == 0)
                    PhotoTool.load(img, Utils.dealImageUrl(tempGridViewItem.Image_path));
                else if (dataType == 1) {

                    // In byte mode the bitmap is decoded from the whole photo array each time the
                    // cell is bound.
                    img.setImageBitmap(BitmapFactory.decodeByteArray(tempGridViewItem.photo, 0, tempGridViewItem.photo.length));
                }
                if (moreConunt > 0) {
                    tvRlable.setVisibility(View.VISIBLE);
                    tvRlable.setText("+" + moreConunt);
                }
            } else {
                if (dataType == 0)
                    PhotoTool.load(img, Utils.dealImageUrl(tempGridViewItem.Image_path));
                else if (dataType == 1) {

                    img.setImageBitmap(BitmapFactory.decodeByteArray(tempGridViewItem.photo, 0, tempGridViewItem.photo.length));
                }
            }

        }
        return result;
    }
}
