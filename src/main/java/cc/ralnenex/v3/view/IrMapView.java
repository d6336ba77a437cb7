/*
 * Wraps one map implementation, reached through MapController, in a FrameLayout. A stored
 * preference picks an AMap-based view or a GMapView when the view is built, and the map is added
 * to fill this view. Its initialize, destroy, pause, resume and saveState calls follow this view's
 * attach, detach, window focus and state saving. MapCallback events set the ready and load flags
 * and are passed to an optional OnMapListener. setAutoCreateMap can only affect what happens on
 * attach, because the constructor's check runs before any setter.
 */
package cc.ralnenex.v3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cc.ralnenex.mapmodule.AMapView;
import cc.ralnenex.mapmodule.AMapTextureView;
import cc.ralnenex.mapmodule.GMapView;
import cc.ralnenex.mapmodule.MapCallback;
import cc.ralnenex.mapmodule.MapController;
import cc.ralnenex.mobile.R;

import app.prefs.RecordStore;

public class IrMapView extends FrameLayout {
    public static final String TAG = "CustomMapView";
    /**
     * Set once per initMap call and used by every lifecycle method below; getMap hands out this
     * same instance.
     */
    public MapController mMap;
    public Context mContext;
    /**
     * Starts true for both AMap variants as soon as they are created; for GMapView it turns true
     * only on onMapReady.
     */
    boolean mIsMapReady = false;
    boolean mIsMapLoad = false;
    boolean mIsTextureMap = false;
    private boolean mAutoCreateMap = true;
    /**
     * Set on every detach and cleared once the map is created again on attach. It lets a GMapView,
     * already initialized in the constructor, be initialized again only after it was destroyed.
     */
    private boolean mIsMapDestroyed = false;
    public MapController getMap(){
        return mMap;
    }
    public IrMapView(Context context) {
        super(context);
        // Without attributes the texture flag stays false, so the AMapTextureView branch is taken
        // when the preference is on.
        initMap(context,null);
    }

    public IrMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IrMapView);
        initMap(context,a);
        // Safe to recycle here because initMap reads the attribute synchronously and keeps no
        // reference to the array.
        a.recycle();
    }

    public IrMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IrMapView, defStyleAttr, 0);
        initMap(context,a);
        a.recycle();
    }
    /**
     * Each call builds a new map, adds it as another child and replaces mMap, so the constructors
     * call it exactly once.
     */
    public void initMap(Context context, TypedArray a) {
        if(a != null){
            // Index 0 of the IrMapView styleable selects AMapView over AMapTextureView. Without
            // attributes it is false.
            mIsTextureMap = a.getBoolean(0, false);
        }
        // The AMap variants count as ready at once. GMapView becomes ready only through the
        // onMapReady callback.
        if (RecordStore.getBooleanOrTrue("GaoDeMap")) {
            if (mIsTextureMap) {
                mMap = new AMapView(getContext());
            } else {
                mMap = new AMapTextureView(getContext());
            }
            mIsMapReady = true;
        } else {
            mMap = new GMapView(getContext());
        }
        // The handlers read mOnMapListener when the event arrives, so a listener set after
        // construction still gets later events; earlier events only show up in the flags.
        mMap.setOnMapChange(new MapCallback() {
            @Override
            public void onMapLoaded() {
                super.onMapLoaded();
                mIsMapLoad = true;
                if(mOnMapListener != null) {
                    mOnMapListener.onMapLoaded();
                }
            }
            @Override
            public void onMapReady() {
                super.onMapReady();
                mIsMapReady = true;
                if(mOnMapListener != null) {
                    mOnMapListener.onMapReady();
                }
            }
        });
        // -1 is MATCH_PARENT, so the map fills this layout in both directions.
        addView((View) mMap, new ViewGroup.LayoutParams(-1, -1));
        // The field initializer has already set mAutoCreateMap to true here, so a GMapView is
        // always initialized in the constructor. AMapTextureView waits for attach, and AMapView is never
        // initialized by this class: the screens that ask for it (isTextureMap) create it themselves.
        if(mAutoCreateMap && (mMap instanceof GMapView)){
            onMapCreate();
        }
    }
    public boolean isMapLoad() {
        return mIsMapLoad;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Read as auto-create and (texture map, or destroyed GMapView). For example, on first
        // attach an AMapTextureView is initialized, while a GMapView is skipped because the
        // constructor already did it; after a detach and re-attach both are initialized again.
        if(mAutoCreateMap && (mMap instanceof AMapTextureView
                || (mIsMapDestroyed && mMap instanceof GMapView))) {
            onMapCreate();
            mIsMapDestroyed = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The map is destroyed on every detach. An AMapTextureView or GMapView is initialized again
        // on re-attach only if auto-create is still on.
        onMapDestroy();
        // Recorded after destroy so the next attach knows a GMapView must be initialized again.
        mIsMapDestroyed = true;
        super.onDetachedFromWindow();
    }

    protected void onMapCreate() {
        Log.i("CZJ", "IrMapView_onMapCreate()");
        // initMap always sets mMap, so in practice the check does not skip the call.
        if(mMap != null) {
            mMap.initialize(null, getContext());
        }
    }

    protected void onMapDestroy() {
        Log.i("CZJ", "IrMapView_onMapDestroy()");
        if(mMap != null) {
            mMap.destroy();
        }
    }

    /**
     * Any exception from pause is printed and swallowed, so a failing map cannot break the focus
     * callback that calls this.
     */
    protected final void onMapPause() {
        Log.i("CZJ", "IrMapView_onMapPause()");
        if(mMap != null) {
            try {
                mMap.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected final void onMapResume() {
        Log.i("CZJ", "IrMapView_onMapResume()");
        if(mMap != null) {
            try {
                mMap.resume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        if(mMap != null) {
            // Passes null, so no map state goes into the returned Parcelable; only the
            // FrameLayout's own state is saved.
            mMap.saveState(null);
        }
        return super.onSaveInstanceState();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Pause and resume follow window focus, not the activity lifecycle. For example, a dialog
        // that takes focus pauses the map until the window gets focus back.
        if (hasWindowFocus) {
            onMapResume();
        } else {
            onMapPause();
        }
    }
    public void setAutoCreateMap(boolean a) {
        mAutoCreateMap = a;
    }
    /**
     * May be null; both callback handlers check for null before using it.
     */
    public OnMapListener mOnMapListener;
    public void setOnMapListener(OnMapListener l){
        mOnMapListener = l;
    }
    public interface OnMapListener {
        public void onMapLoaded();
        public void onMapReady();
    }
}
