/*
 * Declares the view references for the detail screen's data binding; subclasses supply every view
 * through the one constructor, which stores each as a final field. The header is itself a binding,
 * from an included title-bar layout, and is registered as a child of this one. The only bindable
 * state is the protected view field, which subclasses set.
 */
package cc.ralnenex.mobile.databinding;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.v3.base.BaseMapView;

import com.selrerix.helper.view.ButtonTextView;

/**
 * Abstract, so only a concrete subclass can be created; that subclass locates the views and passes
 * them to the constructor.
 */
public abstract class ActivityDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final EditText inputTitle;
    @NonNull
    public final EditText inputContent;
    /**
     * Holds the included title bar's own binding rather than a plain view, so its views are
     * reached through header's fields.
     */
    @NonNull
    public final TitleBarBinding header;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final AsynImageView photoView;
    @NonNull
    public final ButtonTextView actionButton;
    @NonNull
    public final ImageView imageFirst;
    @NonNull
    public final ImageView imageSecond;
    @NonNull
    public final ImageView imageThird;
    @NonNull
    public final ImageView imageFourth;
    @NonNull
    public final ImageView imageFifth;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final View dividerLeft;
    @NonNull
    public final View dividerRight;
    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final LinearLayout layoutMiddle;
    @NonNull
    public final LinearLayout layoutBottom;
    @NonNull
    public final RelativeLayout layoutBody;
    @NonNull
    public final LinearLayout layoutImages;
    @NonNull
    public final WebView webView;
    @NonNull
    public final BaseMapView mapView;
    @NonNull
    public final RelativeLayout panelFirst;
    @NonNull
    public final RelativeLayout panelSecond;
    @NonNull
    public final RelativeLayout panelThird;
    @NonNull
    public final RelativeLayout panelFourth;
    @NonNull
    public final TextView valueOne;
    @NonNull
    public final TextView valueTwo;
    @NonNull
    public final TextView valueThree;
    @NonNull
    public final TextView valueFour;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelSix;
    @NonNull
    public final TextView labelSeven;
    @NonNull
    public final TextView labelEight;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerEnd;
    @Bindable
    protected View view;

    /**
     * Takes views in a fixed order after the three library arguments; a subclass that swaps two
     * arguments of the same type, such as imageFirst and imageSecond, compiles but binds the wrong
     * views.
     */
    protected ActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, ImageView iconImage, TextView subtitleText, EditText inputTitle,
        EditText inputContent, TitleBarBinding header, ImageView avatarImage, ImageView thumbImage,
        AsynImageView photoView, ButtonTextView actionButton, ImageView imageFirst,
        ImageView imageSecond, ImageView imageThird, ImageView imageFourth, ImageView imageFifth,
        View dividerTop, View dividerLeft, View dividerRight, LinearLayout layoutTop,
        LinearLayout layoutMiddle, LinearLayout layoutBottom, RelativeLayout layoutBody,
        LinearLayout layoutImages, WebView webView, BaseMapView mapView,
        RelativeLayout panelFirst, RelativeLayout panelSecond, RelativeLayout panelThird,
        RelativeLayout panelFourth, TextView valueOne, TextView valueTwo, TextView valueThree,
        TextView valueFour, TextView labelOne, TextView labelTwo, TextView labelThree,
        TextView labelFour, TextView labelFive, TextView labelSix, TextView labelSeven,
        TextView labelEight, View dividerBottom, View dividerEnd) {
        // Must run first, because the base class records the binding component, the root view and
        // the number of observed fields before any view field is used.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.inputTitle = inputTitle;
        this.inputContent = inputContent;
        this.header = header;
        // Makes this binding the container of the header binding, so the header's pending bindings
        // run as part of this binding's pass instead of separately.
        setContainedBinding(this.header);
        this.avatarImage = avatarImage;
        this.thumbImage = thumbImage;
        this.photoView = photoView;
        this.actionButton = actionButton;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.imageFifth = imageFifth;
        this.dividerTop = dividerTop;
        this.dividerLeft = dividerLeft;
        this.dividerRight = dividerRight;
        this.layoutTop = layoutTop;
        this.layoutMiddle = layoutMiddle;
        this.layoutBottom = layoutBottom;
        this.layoutBody = layoutBody;
        this.layoutImages = layoutImages;
        this.webView = webView;
        this.mapView = mapView;
        this.panelFirst = panelFirst;
        this.panelSecond = panelSecond;
        this.panelThird = panelThird;
        this.panelFourth = panelFourth;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.dividerBottom = dividerBottom;
        this.dividerEnd = dividerEnd;
    }
}
