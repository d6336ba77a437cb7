/*
 * Implements the route book publish binding. It locates the layout's fifteen views once, wires six
 * of them to click callbacks and forwards each click to the current ClickEvent handler. Views with
 * a binding tag fill slots 0 to 6 of the bindings array, and the views listed in sViewsWithIds
 * fill slots 7 to 14. A dirty-flag word guarded by synchronized(this) records pending work:
 * invalidateAll and setClick set bits and request a rebind, and executeBindings clears the word
 * and attaches listeners only on a full rebind. Listeners read mClick at click time, so replacing
 * the handler needs no new listeners.
 */
package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cc.ralnenex.mobile.R;

public class ActivityRoutebookPostBindingImpl extends ActivityRoutebookPostBinding implements cc.ralnenex.mobile.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slot in the bindings array; for example, R.id.mapView goes to
        // slot 8, which the constructor casts to BaseMapView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nav, 7);
        sViewsWithIds.put(R.id.mapView, 8);
        sViewsWithIds.put(R.id.rl_icon, 9);
        sViewsWithIds.put(R.id.ivCenter, 10);
        sViewsWithIds.put(R.id.linearLayout1, 11);
        sViewsWithIds.put(R.id.tvDistance, 12);
        sViewsWithIds.put(R.id.rl_market_detail, 13);
        sViewsWithIds.put(R.id.iv_tx_bg, 14);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * One listener per clickable view, each built with a fixed source id that
     * _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback24;

    public ActivityRoutebookPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 15-slot array, so the private constructor
        // can cast each slot without further lookups.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityRoutebookPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, matching onFieldChange, which reports no change for any field.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (cc.ralnenex.v3.base.BaseMapView) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to find these views, since they are only
        // needed while locating them.
        this.btnEnd.setTag(null);
        this.btnMidway.setTag(null);
        this.btnStart.setTag(null);
        this.ivMylocation.setTag(null);
        this.rlMain.setTag(null);
        this.tvSave.setTag(null);
        this.tvSave2.setTag(null);
        // setRootTag records this binding on the root view, so a later bind on the same view can
        // find it.
        setRootTag(root);
        // listeners
        mCallback27 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 5);
        mCallback25 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 3);
        mCallback23 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 1);
        mCallback28 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 6);
        mCallback26 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 4);
        mCallback24 = new cc.ralnenex.mobile.generated.callback.OnClickListener(this, 2);
        // Must follow the listener construction, because the first executeBindings attaches these
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; assigning rather than or-ing also drops the 0x4
                // click bit, which executeBindings never tests.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set; for example, after setClick, bit 0x4 stays set until the
            // next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Example: setVariable(20, handler) calls setClick and returns true; an unknown id such as
        // 5 leaves every field untouched and returns false.
        boolean variableSet = true;
        // variable ids: 27 data, 121 view, 20 click
        if (27 == variableId) {
            setData((cc.ralnenex.v3.module.routeline.publish.MapViewModel) variable);
        }
        else if (121 == variableId) {
            setView((android.view.View) variable);
        }
        else if (20 == variableId) {
            setClick((cc.ralnenex.v3.module.routeline.publish.RouteBookPublishActivity.ClickEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable cc.ralnenex.v3.module.routeline.publish.MapViewModel Data) {
        // Stored only: no dirty bit or rebind is requested, and executeBindings never reads mData.
        this.mData = Data;
    }
    @Override
    public void setView(@Nullable android.view.View View) {
        this.mView = View;
    }
    @Override
    public void setClick(@Nullable cc.ralnenex.v3.module.routeline.publish.RouteBookPublishActivity.ClickEvent Click) {
        // Stores first, then sets bit 0x4 under the lock, notifies observers of property 20 and
        // schedules a rebind.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot and resets under the lock, so flags set while binding runs are kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cc.ralnenex.v3.module.routeline.publish.RouteBookPublishActivity.ClickEvent click = mClick;
        // Listeners are attached only on a full rebind; a later setClick needs none because each
        // listener reads mClick when clicked.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnEnd.setOnClickListener(mCallback25);
            this.btnMidway.setOnClickListener(mCallback24);
            this.btnStart.setOnClickListener(mCallback23);
            this.ivMylocation.setOnClickListener(mCallback26);
            this.tvSave.setOnClickListener(mCallback28);
            this.tvSave2.setOnClickListener(mCallback27);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // click != null
        boolean clickJavaLangObjectNull = false;
        // click
        cc.ralnenex.v3.module.routeline.publish.RouteBookPublishActivity.ClickEvent click = mClick;



        // Source ids: 1 btnStart, 2 btnMidway, 3 btnEnd, 4 ivMylocation, 5 tvSave2, 6 tvSave; any
        // other id does nothing.
        switch(sourceId) {
            case 1: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                // A null handler turns the click into a no-op instead of throwing.
                if (clickJavaLangObjectNull) {




                    click.onStartClick();
                }
                break;
            }
            case 2: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onMidWayClick();
                }
                break;
            }
            case 3: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.onEndClick();
                }
                break;
            }
            case 4: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.moveToMyPosition();
                }
                break;
            }
            case 5: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    // tvSave2 (id 5) calls createRouteBook, while tvSave (id 6) calls
                    // publishRouteBook.
                    click.createRouteBook();
                }
                break;
            }
            case 6: {
                // click != null
                clickJavaLangObjectNull = (click) != (null);
                if (clickJavaLangObjectNull) {




                    click.publishRouteBook();
                }
                break;
            }
        }
    }
    // dirty flags: 0x4L click changed, 0x8L full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
