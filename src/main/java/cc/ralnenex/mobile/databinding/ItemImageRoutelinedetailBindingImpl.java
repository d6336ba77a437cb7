/*
 * Binds an ImageViewModel to a row showing a small route-line image and an upload progress bar.
 * setRoutelineimage registers the model as observable slot 0, so its property-change callbacks
 * reach onFieldChange, which maps each property to its own dirty bit. executeBindings then reloads
 * the image only when the path or the whole model changed, and updates the progress bar only when
 * the loading state or the model changed. The view and click variables are just stored and are not
 * read during binding.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ItemImageRoutelinedetailBindingImpl extends ItemImageRoutelinedetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only vShadow and tvNum are found by id; the root, the image and the progress bar take
        // slots 0, 1 and 2 through their binding tags.
        sViewsWithIds.put(R.id.vShadow, 3);
        sViewsWithIds.put(R.id.tvNum, 4);
    }

    public ItemImageRoutelinedetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemImageRoutelinedetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the image model, registered in slot 0 by setRoutelineimage.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[3]
            );
        this.ivImage.setTag(null);
        this.pbUploading.setTag(null);
        this.rlImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidate bit; both masks in executeBindings include it, so
                // the image and the progress bar are both refreshed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setRoutelineimage((cc.ralnenex.v3.module.routeline.detail.ImageViewModel) variable);
        }
        else if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else if (20 == variableId) {
            setClick((cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRoutelineimage(@Nullable cc.ralnenex.v3.module.routeline.detail.ImageViewModel Routelineimage) {
        // Moves the property-change listener from any previous model to this one, so events from
        // an old model no longer mark this row dirty.
        updateRegistration(0, Routelineimage);
        this.mRoutelineimage = Routelineimage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    public void setView(@Nullable android.view.View View) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mView = View;
    }
    public void setClick(@Nullable cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity.Click Click) {
        this.mClick = Click;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRoutelineimage((cc.ralnenex.v3.module.routeline.detail.ImageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRoutelineimage(cc.ralnenex.v3.module.routeline.detail.ImageViewModel Routelineimage, int fieldId) {
        // Field id 0 means every property changed, so it reuses bit 0x1, which triggers both the
        // image and the progress bar updates.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    // Id 53 sets 0x8, which only the image-path mask 0x29 includes; id 60 below
                    // sets 0x10, which only the loading mask 0x31 includes.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other property id returns false and leaves the bindings untouched.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cc.ralnenex.v3.module.routeline.detail.ImageViewModel routelineimage = mRoutelineimage;
        boolean routelineimageIsLoading = false;
        int pbUploadingVisibility = 0;
        java.lang.String routelineimageImagePath = null;

        // 0x39 is the union of the two masks below, so the model is not read when no relevant bit
        // is set.
        if ((dirtyFlags & 0x39L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // A null model leaves isLoading false, which hides the progress bar, and
                    // leaves the image path null.
                    if (routelineimage != null) {
                        // read routelineimage.isLoading
                        routelineimageIsLoading = routelineimage.getIsLoading();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(routelineimageIsLoading) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read routelineimage.isLoading ? View.VISIBLE : View.GONE
                    pbUploadingVisibility = ((routelineimageIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (routelineimage != null) {
                        // read routelineimage.imagePath
                        routelineimageImagePath = routelineimage.getImagePath();
                    }
            }
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Hands image loading to the model's static helper with the current path, which is
            // null when no model is set.
            cc.ralnenex.v3.module.routeline.detail.ImageViewModel.bindRouteLineSmallImage(this.ivImage, routelineimageImagePath);
        }
        // Example: when only the loading state changes (0x10), this branch runs but the image
        // branch above does not, so the picture is not reloaded.
        if ((dirtyFlags & 0x31L) != 0) {

            this.pbUploading.setVisibility(pbUploadingVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
