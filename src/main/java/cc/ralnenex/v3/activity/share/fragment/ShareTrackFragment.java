/*
 * Draws the route track on a map card with calorie, distance and time figures. A checkbox hides or
 * shows the map, and share sends an image of the whole card. share sets isPrintScreen and redraws
 * the map, which changes the zoom height in createMap's callback. It then waits for the map
 * screenshot, swaps the live map for that bitmap and saves cvMap to the screenshot file.
 * Afterwards it restores the live map, redraws with the normal layout and shares the file as
 * TYPE_IMAGE. A layout listener keeps the checkbox between the scaled card and the share button.
 */
package cc.ralnenex.v3.activity.share.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cc.ralnenex.mapmodule.SAutoZoom;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentShareTrackBinding;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.FileUtils;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.biz.SportDetailBiz;

import java.text.MessageFormat;

public class ShareTrackFragment extends ShareBaseFragment<FragmentShareTrackBinding> implements IShareMap {

    /**
     * True only from the start of share until the map screenshot has been captured; the zoom
     * callback in createMap reads it.
     */
    private boolean isPrintScreen;

    @Override
    public void afterOnCreate(View view) {
        super.afterOnCreate(view);
        mDataBinding.mapView.setAutoCreateMap(false);
        // Example: card height 1000 with scaleY 0.8 gives 800, plus (1000 - 800) / 2 = 900, the
        // scaled card's bottom edge with the default centre pivot. If the button top is 1200 the
        // gap is 300, and a checkbox 60 high gets topMargin 900 + 120 - 30 = 990.
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            int sectionHeight = mDataBinding.cvMap.getMeasuredHeight();
            sectionHeight = (int) (sectionHeight * mDataBinding.cvMap.getScaleY());
            sectionHeight += (mDataBinding.cvMap.getMeasuredHeight() - sectionHeight) / 2;
            int btnHeight = mDataBinding.btnShareTrack.getTop() - sectionHeight;
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mDataBinding.cbMapVisibility.getLayoutParams();
            int top1 = (int) (sectionHeight + (btnHeight * 0.4f) - mDataBinding.cbMapVisibility.getMeasuredHeight() / 2);
            // Returning when the margin is unchanged stops setLayoutParams from asking for a fresh
            // layout pass on every layout change.
            if (layoutParams.topMargin == top1) return;
            layoutParams.topMargin = top1;
            mDataBinding.cbMapVisibility.setLayoutParams(layoutParams);
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calories are shown as a whole number and distance with one decimal, for example 12.34
        // becomes "12.3".
        mDataBinding.tvCalorie.setText(MessageFormat.format("{0,number,0}", getRoute().getCalorie()));
        mDataBinding.tvDistance.setText(MessageFormat.format("{0,number,0.0}", getRoute().getTotalDistance_km()));
        mDataBinding.tvTime.setText(Utils.formatHour(getRoute().getSportTime_h()));

        mDataBinding.cbMapVisibility.setOnClickListener(v -> {
            // On the first tap the whole map view becomes the map region. The listener uses the
            // field directly, which works because getShareMapHelper has already run below in
            // onViewCreated.
            if (mShareMapHelper.getMapRegionOnScreen() == null) {
                mShareMapHelper.setMapRegionOnScreen(new Rect(0, 0, mDataBinding.mapView.getWidth(), mDataBinding.mapView.getHeight()));
            }
            // The checked state is flipped by hand, and the map is visible while the box is
            // unchecked.
            mDataBinding.cbMapVisibility.setChecked(!mDataBinding.cbMapVisibility.isChecked());
            mShareMapHelper.setVisible(!mDataBinding.cbMapVisibility.isChecked());
        });
        // getShareMapHelper creates the helper here if needed, and the initial visibility follows
        // the checkbox.
        if ((getShareMapHelper() != null) && (mDataBinding.mapView != null)) {
            getShareMapHelper().setVisible(!mDataBinding.cbMapVisibility.isChecked());
        }

        mDataBinding.btnShareTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SportDetailBiz.showShareDialog(getContext(), new SportDetailBiz.ShareDialogListener() {
                    @Override
                    public void onClick(IRSDK.IRType type) {
                        share(type);
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        IRSDK.handleSinaShareNewIntent(data);
        IRSDK.handleTencentShareActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onResume() {
        super.onResume();
        mDataBinding.mapView.getMap().onMapResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDataBinding.mapView.getMap().onMapPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDataBinding.mapView.getMap().onMapDestroy();
    }

    @Override
    public void share(IRSDK.IRType type) {

        isPrintScreen = true;
        getShareMapHelper().drawMap().subscribe(() -> {
            // The screenshot listener is set only after the redraw with the print-screen zoom has
            // completed.
            mDataBinding.mapView.mMap.setOnMapScreenShotListener(bitmap -> {

                getShareMapHelper().drawMapMask();
                mDataBinding.mapView.setVisibility(View.INVISIBLE);
                // The bitmap is put in ivMapScreenshot and the live map hidden, so the capture of
                // cvMap contains the static map image.
                mDataBinding.ivMapScreenshot.setImageBitmap(bitmap);
                mDataBinding.ivMapScreenshot.setVisibility(View.VISIBLE);
                FileUtils.createScreenshot(mDataBinding.cvMap, FileUtils.getScreenshotFile());
                mDataBinding.ivMapScreenshot.setImageBitmap(null);
                mDataBinding.ivMapScreenshot.setVisibility(View.INVISIBLE);
                mDataBinding.mapView.setVisibility(View.VISIBLE);
                // The bitmap is recycled after the capture has been written and the image view
                // cleared, since nothing uses it after that.
                bitmap.recycle();
                isPrintScreen = false;
                // With isPrintScreen false again, this redraw puts the track back to the on-screen
                // zoom.
                getShareMapHelper().drawMap().subscribe();
                Log.i("share", "" + Uri.fromFile(FileUtils.getScreenshotFile()));
                // The file URI string has the file scheme, so the base class turns it back into a
                // path.
                share(type, TYPE_IMAGE, "" + Uri.fromFile(FileUtils.getScreenshotFile()));
            });
        });

    }

    @Override
    public void onScroll(float offset) {
        if (mDataBinding == null || mDataBinding.getRoot() == null) return;
        // Cubing makes the fade slow at first: offset 0.5 gives alpha 0.125.
        float v = offset * offset * offset;
        mDataBinding.cbMapVisibility.setAlpha(v);

    }

    @Override
    public void createMap(Callback callback) {
        getShareMapHelper().setReadyCallback(callback);
        mDataBinding.mapView.mMap.onMapCreate(null, getContext());
        initMap(mDataBinding.mapView, () -> {
            int screenW = mDataBinding.mapView.getWidth();

            // Half the info panel's height becomes the track's vertical offset.
            int clientH = mDataBinding.clInfo.getMeasuredHeight() / 2;            //给底部菜单预留的高度
            int autoDistanceY = clientH;

            int screenH;
            // When capturing, the height is the map height minus the panel and 30dp, for example
            // 1200 - 300 - 90 = 810 at 3 px per dp.
            if (isPrintScreen) {
                screenH = mDataBinding.mapView.getHeight() - mDataBinding.clInfo.getMeasuredHeight() - DensityUtil.dip2px(30);

            } else {
                // Otherwise the height scales with screen width, for example width 1080, panel 300
                // and 30dp = 90 give 1080 / 907 * 878, which truncates to 1045.
                screenH = (int) (DensityUtil.getScreenW() / 907f * (1088 - mDataBinding.clInfo.getMeasuredHeight() + DensityUtil.dip2px(30)));
            }
            SAutoZoom autoZoom = new SAutoZoom(screenW, screenH).setMoveDistanceY(autoDistanceY)
                    .setNeedAnimate(false);
            return autoZoom;
        }, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_track;
    }


}
