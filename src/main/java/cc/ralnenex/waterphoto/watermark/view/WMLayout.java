/*
 * Builds a RelativeLayout from a RelativeLayoutItem for a photo of a given pixel size. Each text,
 * linear-layout or image child item becomes a view, and any other item kind is skipped. Item sizes
 * and margins are fractions multiplied by photoWidth, and each item's gravity is turned into
 * RelativeLayout alignment rules. Once built, getAllTextView walks the view tree and caches every
 * WaterTextView, which animCubeBox and updateTextCity then act on.
 */
package cc.ralnenex.waterphoto.watermark.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cc.ralnenex.waterphoto.watermark.entity.ImageItem;
import cc.ralnenex.waterphoto.watermark.entity.Item;
import cc.ralnenex.waterphoto.watermark.entity.LinearLayoutItem;
import cc.ralnenex.waterphoto.watermark.entity.RelativeLayoutItem;
import cc.ralnenex.waterphoto.watermark.entity.TextItem;

import java.util.ArrayList;
import java.util.List;

public class WMLayout extends RelativeLayout {
	
	/**
	 * Filled on the first getAllTextView call and never rebuilt, so text views added after that
	 * call are not included.
	 */
	private ArrayList<WaterTextView> childTextViews;
	
	/**
	 * Both sizes stay at 640 when the constructor without a size is used.
	 */
	public int photoWidth = 640;
	public int photoHeight = 640;
	
	public WMLayout(Context context, RelativeLayoutItem item) {
		super(context);
		init(item);
	}
	
	public WMLayout(Context context, RelativeLayoutItem item, int width) {
		super(context);
		// A single size gives a square photo: both dimensions take the width.
		this.photoHeight = width;
		this.photoWidth = photoHeight;
		init(item);
	}
	
	public WMLayout(Context context, RelativeLayoutItem item, int width, int height) {
		super(context);
		this.photoWidth = width;
		this.photoHeight = height;
		// init must run after the size fields are set, because getLayoutParams and the child views
		// read photoWidth.
		init(item);
	}
	
	private void init(RelativeLayoutItem item) {
		List<Item> items = item.getItems();
		// A null or empty item list leaves the layout with no children.
		if (items == null || items.size() <= 0)
			return;
		for (int i = 0; i < items.size(); i++) {
			Item child = items.get(i);
			if (child instanceof TextItem) {
				TextItem textItem = (TextItem) child;
				// The child text view gets photoWidth too, so its own sizes use the same scale as
				// this layout.
				addView(new WaterTextView(getContext(),
						textItem, photoWidth), getLayoutParams(textItem));
			} else if (child instanceof LinearLayoutItem) {
				LinearLayoutItem linearLayout = (LinearLayoutItem) child;
				addView(new WaterLinearLayout(getContext(),
						linearLayout, photoWidth),
						getLayoutParams(linearLayout));
			} else if (child instanceof ImageItem) {
				ImageItem imageItem = (ImageItem) child;
				addView(new WaterImageView(getContext(), imageItem),
						getLayoutParams(imageItem));
			}
		}
	}
	
	private LayoutParams getLayoutParams(Item item) {
		// Width and height both scale by photoWidth; an item 0.5 by 0.1 on a 640-wide photo
		// becomes 320 by 64 pixels.
		LayoutParams layout = new LayoutParams((int) (item.getWidth() * photoWidth), (int) (item.getHeight() * photoWidth));

		// Gravity is compared by exact value, not by bit tests, so only the listed combinations
		// add rules; for example, BOTTOM|RIGHT adds ALIGN_PARENT_BOTTOM here and
		// ALIGN_PARENT_RIGHT below.
		if (item.getLayout_gravity() == Gravity.BOTTOM
				|| item.getLayout_gravity() == (Gravity.BOTTOM | Gravity.LEFT)
				|| item.getLayout_gravity() == (Gravity.BOTTOM | Gravity.RIGHT)
				|| item.getLayout_gravity() == (Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)) {
			layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		}

		if (item.getLayout_gravity() == Gravity.TOP
				|| item.getLayout_gravity() == (Gravity.TOP | Gravity.LEFT)
				|| item.getLayout_gravity() == (Gravity.TOP | Gravity.RIGHT)
				|| item.getLayout_gravity() == (Gravity.CENTER_HORIZONTAL | Gravity.TOP)) {
			layout.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		}

		if (item.getLayout_gravity() == Gravity.LEFT
				|| item.getLayout_gravity() == (Gravity.TOP | Gravity.LEFT)
				|| item.getLayout_gravity() == (Gravity.BOTTOM | Gravity.LEFT)
				|| item.getLayout_gravity() == (Gravity.CENTER_VERTICAL | Gravity.LEFT)) {
			layout.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		}

		if (item.getLayout_gravity() == Gravity.RIGHT
				|| item.getLayout_gravity() == (Gravity.TOP | Gravity.RIGHT)
				|| item.getLayout_gravity() == (Gravity.BOTTOM | Gravity.RIGHT)
				|| item.getLayout_gravity() == (Gravity.CENTER_VERTICAL | Gravity.RIGHT)) {
			layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		}

		// CENTER equals CENTER_HORIZONTAL|CENTER_VERTICAL, so it adds both centring rules and also
		// CENTER_IN_PARENT below.
		if (item.getLayout_gravity() == Gravity.CENTER_HORIZONTAL
				|| item.getLayout_gravity() == (Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM)
				|| item.getLayout_gravity() == (Gravity.CENTER_HORIZONTAL | Gravity.TOP)
				|| item.getLayout_gravity() == (Gravity.CENTER)) {
			layout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		}

		if (item.getLayout_gravity() == Gravity.CENTER_VERTICAL
				|| item.getLayout_gravity() == (Gravity.CENTER_VERTICAL | Gravity.LEFT)
				|| item.getLayout_gravity() == (Gravity.CENTER_VERTICAL | Gravity.RIGHT)
				|| item.getLayout_gravity() == (Gravity.CENTER)) {
			layout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		}

		if (item.getLayout_gravity() == Gravity.CENTER) {
			layout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		}
		
		// Margins also scale by photoWidth and the casts truncate; a left value of 0.05 on 640
		// gives 32 pixels.
		layout.setMargins((int) (item.getLeft() * photoWidth), (int) (item.getTop() * photoWidth), (int) (item.getRight() * photoWidth), (int) (item.getBottom() * photoWidth));
		return layout;
	}
	
	public void animCubeBox() {
		for (WaterTextView textview : getAllTextView()) {
			textview.anim();
		}
	}
	
	public void updateTextCity(String city) {
		for (WaterTextView textView : getAllTextView()) {
			// Both the item model and the shown text are updated; requestLayout follows because
			// the new text may need a different size.
			if ("city".equals(textView.getTextKey())) {
				textView.textItem.setText(city);
				textView.setText(city);
				textView.requestLayout();
			}
		}
	}
	
	public ArrayList<WaterTextView> getAllTextView() {
		if (childTextViews ==null) {
			childTextViews = getAllTextView(this);
		}
		return childTextViews;
	}
	
	/**
	 * Depth-first in child order: a view that is not a ViewGroup yields itself if it is a
	 * WaterTextView, and a group yields its children's results in order. Text views nested inside
	 * WaterLinearLayout children are included.
	 */
	private ArrayList<WaterTextView> getAllTextView(View parentView) {
		ArrayList<WaterTextView> textViews;
		if (!(parentView instanceof ViewGroup)) {
			textViews = new ArrayList<WaterTextView>();
			if (parentView instanceof WaterTextView) {
				textViews.add((WaterTextView) parentView);
			}
		} else {
			textViews = new ArrayList<WaterTextView>();
			ViewGroup viewGroup = (ViewGroup) parentView;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				View child = viewGroup.getChildAt(i);

				ArrayList<WaterTextView> childTextViews = new ArrayList<WaterTextView>();
				childTextViews.addAll(getAllTextView(child));
				textViews.addAll(childTextViews);
			}
		}
		return textViews;
	}
}
