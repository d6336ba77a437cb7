/*
 * Gives typed access to a screenshot image view and its share button. The protected constructor
 * initialises ViewDataBinding, then stores both views in public final fields that never change
 * afterwards.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public abstract class ShareScreenshotBinding extends ViewDataBinding {
    @NonNull
    public final Button btnShareScreenshot;
    @NonNull
    public final ImageView ivScreenshot;
    protected ShareScreenshotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnShareScreenshot
        , ImageView ivScreenshot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShareScreenshot = btnShareScreenshot;
        this.ivScreenshot = ivScreenshot;
    }
}
