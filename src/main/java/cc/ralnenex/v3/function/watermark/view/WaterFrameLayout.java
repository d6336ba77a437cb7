/*
 * Hosts a complete watermark in a FrameLayout. addWaterMark turns each top-level item of a
 * WaterMark into a view. getLayoutParams scales the item's fractional size and margins by one
 * photo size and passes the item's gravity straight to FrameLayout.
 */
package cc.ralnenex.v3.function.watermark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cc.ralnenex.v3.function.watermark.entity.ImageItem;
import cc.ralnenex.v3.function.watermark.entity.Item;
import cc.ralnenex.v3.function.watermark.entity.LinearLayoutItem;
import cc.ralnenex.v3.function.watermark.entity.RelativeLayoutItem;
import cc.ralnenex.v3.function.watermark.entity.WaterMark;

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

    /**
     * Appends views without removing earlier ones, so a second call stacks another copy. Top-level
     * items must be image, linear-layout or relative-layout items; anything else fails the cast in
     * the last branch.
     */
    public void addWaterMark(WaterMark waterMark, int photoSize) {
        for (Item item : waterMark.getItems()) {
            if (item instanceof ImageItem) {
                WaterImageView imageView = new WaterImageView(getContext(), (ImageItem) item);

                addView(imageView, getLayoutParams(item, photoSize));
            } else if (item instanceof LinearLayoutItem) {
                WaterLinearLayout linearLayout = new WaterLinearLayout(getContext(), (LinearLayoutItem) item, photoSize);
                addView(linearLayout, getLayoutParams(item, photoSize));
            } else {
                RelativeLayoutItem relativeLayoutItem = (RelativeLayoutItem) item;
                WMLayout wmlayout = new WMLayout(getContext(), relativeLayoutItem, photoSize);
                addView(wmlayout, getLayoutParams(item, photoSize));
            }

        }
    }

    private LayoutParams getLayoutParams(Item item, int photoSize) {
        // Only positive sizes are scaled: 0.5 with photoSize 1080 gives 540 px. Zero and negative
        // values pass through, so -1 and -2 keep their MATCH_PARENT and WRAP_CONTENT meanings.
        LayoutParams layoutParams = new LayoutParams((int) (item.getWidth() > 0 ? item.getWidth() * photoSize : item.getWidth()), (int) (item.getHeight() > 0 ? item.getHeight() * photoSize : item.getHeight()));
        layoutParams.gravity = item.getLayout_gravity();
        layoutParams.setMargins((int) (item.getLeft() * photoSize), (int) (item.getTop() * photoSize), (int) (item.getRight() * photoSize), (int) (item.getBottom() * photoSize));
        return layoutParams;
    }
}
