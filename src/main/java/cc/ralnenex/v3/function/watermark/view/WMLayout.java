/*
 * Renders a RelativeLayoutItem as an Android RelativeLayout. Construction stores the photo
 * dimensions, then walks the item's children and creates a WaterTextView, WaterLinearLayout or
 * WaterImageView for each. Each child's fractional size, margins and gravity become
 * RelativeLayout.LayoutParams. The first getAllTextView call collects and caches every
 * WaterTextView in the tree, and animCubeBox and updateTextCity act on that cached list.
 */
package cc.ralnenex.v3.function.watermark.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cc.ralnenex.v3.function.watermark.entity.ImageItem;
import cc.ralnenex.v3.function.watermark.entity.Item;
import cc.ralnenex.v3.function.watermark.entity.LinearLayoutItem;
import cc.ralnenex.v3.function.watermark.entity.RelativeLayoutItem;
import cc.ralnenex.v3.function.watermark.entity.TextItem;

import java.util.ArrayList;
import java.util.List;

public class WMLayout extends RelativeLayout {
    /**
     * Reference size in pixels; item sizes and margins are fractions scaled by photoWidth. The
     * value 640 stays when the two-argument constructor is used.
     */
    public int photoWidth = 640;
    public int photoHeight = 640;

    /**
     * photoWidth and photoHeight are assigned before init because init reads photoWidth when
     * sizing children.
     */
    public WMLayout(Context context, RelativeLayoutItem relativeLayoutItem, int photoWidth, int photoHeight) {
        super(context);
        this.photoWidth = photoWidth;
        this.photoHeight = photoHeight;
        init(relativeLayoutItem);
    }

    public WMLayout(Context context, RelativeLayoutItem relativeLayoutItem, int photoSize) {
        super(context);
        this.photoHeight = photoSize;
        this.photoWidth = photoSize;
        init(relativeLayoutItem);
    }

    public WMLayout(Context context, RelativeLayoutItem relativeLayoutItem) {
        super(context);
        init(relativeLayoutItem);
    }

    /**
     * Builds one child view per text, linear-layout or image item, in list order. A null or empty
     * list adds nothing, and items of any other class add no view.
     */
    private void init(RelativeLayoutItem relativeLayoutItem) {
        List<Item> childitems = relativeLayoutItem.getItems();
        if (childitems != null && childitems.size() > 0) {
            for (int i = 0; i < childitems.size(); i++) {
                Item child = childitems.get(i);
                if (child instanceof TextItem) {
                    TextItem childTextItem = (TextItem) child;
                    // photoWidth is passed down as the photo size; WaterLinearLayout scales its
                    // own children by it.
                    WaterTextView textView = new WaterTextView(getContext(), childTextItem, photoWidth);
                    this.addView(textView, getLayoutParams(childTextItem));
                } else if (child instanceof LinearLayoutItem) {
                    LinearLayoutItem childLinearLayItem = (LinearLayoutItem) child;
                    WaterLinearLayout linearLayout = new WaterLinearLayout(getContext(), childLinearLayItem, photoWidth);
                    this.addView(linearLayout, getLayoutParams(childLinearLayItem));
                } else if (child instanceof ImageItem) {
                    ImageItem imageItem = (ImageItem) child;
                    WaterImageView imageView = new WaterImageView(getContext(), imageItem);
                    this.addView(imageView, getLayoutParams(imageItem));
                }
            }
        }
    }

    //解析gravity 转换LayoutParams 的Rule
    private LayoutParams getLayoutParams(Item item) {
        // Width, height and margins are each the item's fraction times photoWidth, truncated by
        // the int cast. With photoWidth 640, a width of 0.3 gives 192 px and a height of 0.1 gives
        // 64 px.
        LayoutParams layoutParams = new LayoutParams((int) (item.getWidth() * photoWidth), (int) (item.getHeight() * photoWidth));
        //处理linearLayout 和textView 的layoutgravity 到addRule的转化
        if (item.getLayout_gravity() == Gravity.BOTTOM || item.getLayout_gravity() == (Gravity.BOTTOM | Gravity.LEFT) || item.getLayout_gravity() == (Gravity.BOTTOM | Gravity.RIGHT) || item.getLayout_gravity() == (Gravity.CENTER_HORIZONTAL + Gravity.BOTTOM)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        }
        if (item.getLayout_gravity() == Gravity.TOP || item.getLayout_gravity() == (Gravity.TOP | Gravity.LEFT) || item.getLayout_gravity() == (Gravity.TOP | Gravity.RIGHT) || item.getLayout_gravity() == (Gravity.TOP + Gravity.CENTER_HORIZONTAL)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        }
        if (item.getLayout_gravity() == Gravity.LEFT || item.getLayout_gravity() == (Gravity.TOP | Gravity.LEFT) || item.getLayout_gravity() == (Gravity.BOTTOM | Gravity.LEFT) || item.getLayout_gravity() == (Gravity.LEFT + Gravity.CENTER_VERTICAL)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        }
        if (item.getLayout_gravity() == Gravity.RIGHT || item.getLayout_gravity() == (Gravity.TOP | Gravity.RIGHT) || item.getLayout_gravity() == (Gravity.BOTTOM | Gravity.RIGHT) || item.getLayout_gravity() == (Gravity.RIGHT + Gravity.CENTER_VERTICAL)) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        }
        // CENTER_HORIZONTAL combined with TOP or BOTTOM also matched a check above, so the view is
        // pinned to that edge and centered across it.
        if (item.getLayout_gravity() == Gravity.CENTER_HORIZONTAL || item.getLayout_gravity() == (Gravity.CENTER_HORIZONTAL + Gravity.BOTTOM) || item.getLayout_gravity() == (Gravity.CENTER_HORIZONTAL + Gravity.TOP) || item.getLayout_gravity() == Gravity.CENTER) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        }
        if (item.getLayout_gravity() == Gravity.CENTER_VERTICAL || item.getLayout_gravity() == (Gravity.CENTER_VERTICAL + Gravity.LEFT) || item.getLayout_gravity() == (Gravity.CENTER_VERTICAL + Gravity.RIGHT) || item.getLayout_gravity() == Gravity.CENTER) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        }
        // By this point Gravity.CENTER has already added CENTER_HORIZONTAL and CENTER_VERTICAL;
        // CENTER_IN_PARENT is added on top.
        if (item.getLayout_gravity() == Gravity.CENTER) {
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        }
        layoutParams.setMargins((int) (item.getLeft() * photoWidth), (int) (item.getTop() * photoWidth), (int) (item.getRight() * photoWidth), (int) (item.getBottom() * photoWidth));
        return layoutParams;
    }

    /**
     * Calls anim on every WaterTextView in the cached list.
     */
    public void animCubeBox() {
        ArrayList<WaterTextView> textViews = getAllTextView();
        for (WaterTextView textview : textViews) {
            textview.anim();
        }
    }


    /**
     * Only text views whose key is "city" change. The model item is updated as well, and
     * requestLayout lets the view resize for the new text.
     */
    public void updateTextCity(String cityName) {
        ArrayList<WaterTextView> textViews = getAllTextView();
        for (WaterTextView textview : textViews) {
            if ("city".equals(textview.getTextKey())) {
                textview.textItem.setText(cityName);
                textview.setText(cityName);
                textview.requestLayout();
            }
        }
    }

    /**
     * Cache of the WaterTextViews in the tree; it stays null until getAllTextView first runs.
     */
    private ArrayList<WaterTextView> childTextViews;

    /**
     * Walks the tree once and caches the result, so views added after the first call are not
     * included.
     */
    public ArrayList<WaterTextView> getAllTextView() {
        if (childTextViews == null) {
            childTextViews = getAllTextView(this);
        }
        return childTextViews;
    }

    /**
     * Depth-first, in child order. A non-group view yields itself if it is a WaterTextView, and a
     * group yields the text views of all its descendants.
     */
    private ArrayList<WaterTextView> getAllTextView(View view) {
        if (!(view instanceof ViewGroup)) {
            ArrayList<WaterTextView> result = new ArrayList<>();
            if (view instanceof WaterTextView) {
                result.add((WaterTextView) view);
            }
            return result;
        }
        ArrayList<WaterTextView> result = new ArrayList<>();
        ViewGroup parent = (ViewGroup) view;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ArrayList<WaterTextView> listTemp = new ArrayList<>();
            listTemp.addAll(getAllTextView(child));
            result.addAll(listTemp);
        }
        return result;
    }

}
