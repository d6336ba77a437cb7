/*
 * Builds a LinearLayout view tree from a LinearLayoutItem description and turns each child item
 * into a matching view. Nested linear layouts recurse through the same constructor, and relative
 * layouts are handed to WMLayout. The same photoSize multiplier reaches every descendant, so sizes
 * and margins across the tree scale together. Only the item constructor adds children; the other
 * two leave the layout empty.
 */
package cc.ralnenex.waterphoto.watermark.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cc.ralnenex.waterphoto.watermark.entity.ImageItem;
import cc.ralnenex.waterphoto.watermark.entity.Item;
import cc.ralnenex.waterphoto.watermark.entity.LinearLayoutItem;
import cc.ralnenex.waterphoto.watermark.entity.RelativeLayoutItem;
import cc.ralnenex.waterphoto.watermark.entity.TextItem;

public class WaterLinearLayout extends LinearLayout {
    public WaterLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This is the only constructor that populates the layout. The framework uses the AttributeSet
     * one when inflating from XML.
     */
    public WaterLinearLayout(Context context, LinearLayoutItem linearLayoutItem, int photoSize) {
        super(context);
        init(linearLayoutItem, photoSize);
    }

    public WaterLinearLayout(Context context) {
        super(context);
    }

    /**
     * Orientation and gravity are copied from the item, and children are added in list order.
     */
    private void init(LinearLayoutItem linearLayoutItem, int photoSize) {
        setOrientation(linearLayoutItem.orientation);
        setGravity(linearLayoutItem.gravity);
        // Unlike WMLayout, this also renders nested relative layouts. Unknown item types are
        // skipped.
        for (int i = 0; i < linearLayoutItem.getItems().size(); i++) {
            if (linearLayoutItem.getItems().get(i) instanceof TextItem) {
                TextItem childTextItem = (TextItem) linearLayoutItem.getItems().get(i);
                WaterTextView textView = new WaterTextView(getContext(), childTextItem, photoSize);
                addView(textView, getLayoutParams(childTextItem, photoSize));
            } else if (linearLayoutItem.getItems().get(i) instanceof LinearLayoutItem) {
                LinearLayoutItem childLinearLayItem = (LinearLayoutItem) linearLayoutItem.getItems().get(i);
                // The nested layout builds its whole subtree inside its own constructor before it
                // is added here.
                WaterLinearLayout linearLayout = new WaterLinearLayout(getContext(), childLinearLayItem, photoSize);
                addView(linearLayout, getLayoutParams(childLinearLayItem, photoSize));
            } else if (linearLayoutItem.getItems().get(i) instanceof ImageItem) {
                ImageItem imageItem = (ImageItem) linearLayoutItem.getItems().get(i);
                // The image view gets no photoSize; only its layout params below are scaled.
                WaterImageView imageView = new WaterImageView(getContext(), imageItem);
                addView(imageView, getLayoutParams(imageItem, photoSize));
            } else if (linearLayoutItem.getItems().get(i) instanceof RelativeLayoutItem) {
                RelativeLayoutItem relativeLayoutItem = (RelativeLayoutItem) linearLayoutItem.getItems().get(i);
                WMLayout wmlayout = new WMLayout(getContext(), relativeLayoutItem, photoSize);
                addView(wmlayout, getLayoutParams(relativeLayoutItem, photoSize));
            }
        }
    }

    private LayoutParams getLayoutParams(Item item, int photoSize) {
        // Only positive sizes are scaled by photoSize. Zero or negative values stay as
        // MATCH_PARENT and WRAP_CONTENT constants. The item's layout gravity is not applied to
        // children.
        LayoutParams layoutParams = new LayoutParams((int) (item.getWidth() > 0 ? item.getWidth() * photoSize : item.getWidth()), (int) (item.getHeight() > 0 ? item.getHeight() * photoSize : item.getHeight()));
        // Margins are scaled without a sign check. For example, 0.0125 × 1080 = 13.5 truncates to
        // a 13 px margin.
        layoutParams.setMargins((int) (item.getLeft() * photoSize), (int) (item.getTop() * photoSize), (int) (item.getRight() * photoSize), (int) (item.getBottom() * photoSize));
        return layoutParams;
    }
}
