/*
 * FrameLayout that hosts a whole watermark. addWaterMark turns each top-level item into an image
 * view, a linear layout or a WMLayout. Each one is sized and placed by fractions of the given
 * display width, and the item's gravity is passed straight to the frame.
 */
package cc.ralnenex.waterphoto.watermark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cc.ralnenex.waterphoto.watermark.entity.ImageItem;
import cc.ralnenex.waterphoto.watermark.entity.Item;
import cc.ralnenex.waterphoto.watermark.entity.LinearLayoutItem;
import cc.ralnenex.waterphoto.watermark.entity.RelativeLayoutItem;
import cc.ralnenex.waterphoto.watermark.entity.WaterMark;

import java.util.List;

public class WaterFrameLayout extends FrameLayout {

	public WaterFrameLayout(Context context) {
		super(context);
	}

	public WaterFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WaterFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void addWaterMark(WaterMark waterMark, int size) {
		List<Item> items = waterMark.getItems();
		// Top-level items must be images, linear layouts or relative layouts: any other kind
		// reaches the RelativeLayoutItem cast and throws ClassCastException.
		for(Item item:items){
			if (item instanceof ImageItem) {
				addView(new WaterImageView(getContext(),
						(ImageItem) item), getLayoutParams(item, size));
			} else if (item instanceof LinearLayoutItem) {
				addView(new WaterLinearLayout(getContext(),
						(LinearLayoutItem) item , size), getLayoutParams(item, size));
			} else {
				addView(new WMLayout(getContext(),
						(RelativeLayoutItem) item,size), getLayoutParams(item, size));
			}
		}
	}

	private LayoutParams getLayoutParams(Item item, int show_width) {
		// Positive fractions scale by show_width; zero and negative values pass through unchanged,
		// so -1 and -2 keep their MATCH_PARENT and WRAP_CONTENT meanings.
		LayoutParams layout = new LayoutParams(item.getWidth() > 0 ? (int) (item.getWidth() * show_width): (int)item.getWidth(), (item.getHeight() > 0 ? (int) (item.getHeight() * show_width) : (int)item.getHeight()));
		// FrameLayout applies the gravity bits directly, unlike WMLayout, which converts them to
		// rules.
		layout.gravity = item.getLayout_gravity();
		layout.setMargins((int) (item.getLeft() * show_width), (int) (item.getTop() * show_width), (int) (item.getRight() * show_width), (int) (item.getBottom() * show_width));
		return layout;
	}
}
