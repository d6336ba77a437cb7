/*
 * Abstract binding for a layout with a single image view and a bindable bike model. A subclass
 * passes the found image view into the constructor and supplies the binding behaviour.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import cc.ralnenex.v3.module.sportmain.BikeModel;

public abstract class BikeImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bikeImage;

    /**
     * Protected so that a subclass setter can store the model it binds.
     */
    @Bindable
    protected BikeModel mBikeModel;

    protected BikeImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               ImageView bikeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bikeImage = bikeImage;
    }

}
