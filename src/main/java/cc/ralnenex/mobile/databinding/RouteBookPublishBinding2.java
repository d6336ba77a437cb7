/*
 * Binds a route-publishing layout. It maps its views into the fields of RouteBookPublishBinding
 * and gives six buttons one click listener each. Each listener carries an id from 1 to 6 that
 * matches a case in onItemClick, and that case calls one method of the click-event object set
 * through setClickEvent. The listeners are attached only when executeBindings sees the full-rebind
 * bit 0x8. invalidateAll sets that bit, and the constructor calls invalidateAll. onItemClick reads
 * this.clickEvent at click time, so a click event set later takes effect without reattaching
 * listeners.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.click.PositionClickListener;
import cc.ralnenex.v3.base.BaseMapView;
import cc.ralnenex.v3.module.routeline.publish.MapViewModel;
import cc.ralnenex.v3.module.routeline.publish.RouteBookPublishActivity;

public class RouteBookPublishBinding2 extends RouteBookPublishBinding implements PositionClickListener.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 7 to 14 hold views found by id. Slots 0 to 6 have no entry here and are located by
        // mapBindings through their tags, which the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav, 7);
        sViewsWithIds.put(R.id.mapView, 8);
        sViewsWithIds.put(R.id.rl_icon, 9);
        sViewsWithIds.put(R.id.ivCenter, 10);
        sViewsWithIds.put(R.id.linearLayout1, 11);
        sViewsWithIds.put(R.id.tvDistance, 12);
        sViewsWithIds.put(R.id.rl_market_detail, 13);
        sViewsWithIds.put(R.id.iv_tx_bg, 14);
    }

    /**
     * Each listener is created once in the constructor and never replaced. The id it is given
     * selects its case in onItemClick.
     */
    @Nullable
    private final View.OnClickListener mStartListener;
    @Nullable
    private final View.OnClickListener mCreateListener;
    @Nullable
    private final View.OnClickListener mMyPositionListener;

    @Nullable
    private final View.OnClickListener mMidWayListener;

    @Nullable
    private final View.OnClickListener mPublishListener;

    @Nullable
    private final View.OnClickListener mEndListener;

    // Pending rebind flags: 0x4 click event changed, 0x8 full rebind.
    private long mDirtyFlags = -1L;

    public RouteBookPublishBinding2(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root and tagged views in 0 to 6, plus the eight ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private RouteBookPublishBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (Button) bindings[1]
            , (ImageView) bindings[10]
            , (ImageView) bindings[4]
            , (ImageView) bindings[14]
            , (LinearLayout) bindings[11]
            , (BaseMapView) bindings[8]
            , (View) bindings[7]
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // Clearing these tags after mapping frees each view's tag; setRootTag then stores this
        // binding on root.
        this.endButton.setTag(null);
        this.midWayButton.setTag(null);
        this.startButton.setTag(null);
        this.myPositionButton.setTag(null);
        this.rlRoot.setTag(null);
        this.publishButton.setTag(null);
        this.createButton.setTag(null);
        setRootTag(root);
        // Ids: 1 start, 2 mid-way, 3 end, 4 my position, 5 create, 6 publish. Each one equals the
        // onItemClick case that calls the matching click-event method.
        mStartListener = new PositionClickListener(this, 1);
        mCreateListener = new PositionClickListener(this, 5);
        mMyPositionListener = new PositionClickListener(this, 4);
        mMidWayListener = new PositionClickListener(this, 2);
        mPublishListener = new PositionClickListener(this, 6);
        mEndListener = new PositionClickListener(this, 3);
        // Sets bit 0x8 and schedules the first rebind, which is the pass that attaches the six
        // listeners.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x4 bit is replaced by 0x8.
                mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 27, 120 and 20 go to the three setters. Any other id returns false, so the caller
        // knows this binding did not take it.
        if (27 == variableId) {
            setMapViewModel((MapViewModel) variable);
        } else if (120 == variableId) {
            setNavView((View) variable);
        } else if (20 == variableId) {
            setClickEvent((RouteBookPublishActivity.ClickEvent) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setMapViewModel(@Nullable MapViewModel mapViewModel) {
    }

    @Override
    public void setClickEvent(@Nullable RouteBookPublishActivity.ClickEvent clickEvent) {
        // Stored before anything else, so the next click already reaches the new object. Bit 0x4
        // records the change, and 20 is the same id that setVariable routes to this setter.
        // requestRebind then schedules executeBindings.
        this.clickEvent = clickEvent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setNavView(@Nullable View view) {
        // Only stores the view; no dirty bit is set and no rebind is requested.
        this.view = view;
    }

    @Override
    public final void onItemClick(int v, View view) {
        // v is one of the ids given to the listeners in the constructor. An id outside 1 to 6
        // matches no case and does nothing.
        switch(v) {
            case 1: {
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                RouteBookPublishActivity.ClickEvent clickEvent = this.clickEvent;
                // clickEvent != null
                clickEventJavaLangObjectNull = (clickEvent) != (null);
                // A click that arrives before setClickEvent, or after it is set to null, is
                // ignored instead of throwing.
                if (clickEventJavaLangObjectNull) {
                    clickEvent.onStartClick();
                }
                break;
            }
            case 2: {
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                RouteBookPublishActivity.ClickEvent clickEvent = this.clickEvent;
                // clickEvent != null
                clickEventJavaLangObjectNull = (clickEvent) != (null);
                if (clickEventJavaLangObjectNull) {
                    clickEvent.onMidWayClick();
                }
                break;
            }
            case 3: {
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                RouteBookPublishActivity.ClickEvent clickEvent = this.clickEvent;
                // clickEvent != null
                clickEventJavaLangObjectNull = (clickEvent) != (null);
                if (clickEventJavaLangObjectNull) {
                    clickEvent.onEndClick();
                }
                break;
            }
            case 4: {
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                RouteBookPublishActivity.ClickEvent clickEvent = this.clickEvent;
                // clickEvent != null
                clickEventJavaLangObjectNull = (clickEvent) != (null);
                if (clickEventJavaLangObjectNull) {
                    // Case 4 moves to the user's position, and cases 5 and 6 below create and
                    // publish; each follows the same null check.
                    clickEvent.moveToMyPosition();
                }
                break;
            }
            case 5: {
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                RouteBookPublishActivity.ClickEvent clickEvent = this.clickEvent;
                // clickEvent != null
                clickEventJavaLangObjectNull = (clickEvent) != (null);
                if (clickEventJavaLangObjectNull) {
                    clickEvent.createRouteBook();
                }
                break;
            }
            case 6: {
                // clickEvent != null
                boolean clickEventJavaLangObjectNull = false;
                // clickEvent
                RouteBookPublishActivity.ClickEvent clickEvent = this.clickEvent;
                // clickEvent != null
                clickEventJavaLangObjectNull = (clickEvent) != (null);
                if (clickEventJavaLangObjectNull) {
                    clickEvent.publishRouteBook();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during this pass
            // then sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listeners. Because the listener fields are final,
        // attaching them once is enough, and later rebinds without 0x8 leave them in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.endButton.setOnClickListener(mEndListener);
            this.midWayButton.setOnClickListener(mMidWayListener);
            this.startButton.setOnClickListener(mStartListener);
            this.myPositionButton.setOnClickListener(mMyPositionListener);
            this.publishButton.setOnClickListener(mPublishListener);
            this.createButton.setOnClickListener(mCreateListener);
        }
    }
}
