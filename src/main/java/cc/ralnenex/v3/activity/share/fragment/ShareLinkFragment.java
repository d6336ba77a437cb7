/*
 * Shows a preview card of the route, with its name, a stats line and a track map, and shares the
 * route's web page. Tapping the content or the map background opens getShareUrl in WebActivity.
 * The share button and share(type) both send TYPE_LINK with that URL. The map is not created with
 * the view: createMap, from IShareMap, sets the ready callback, creates the map and runs initMap
 * with a speed gradient. The map view follows the fragment's resume, pause and destroy calls.
 */
package cc.ralnenex.v3.activity.share.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cc.ralnenex.mapmodule.SAutoZoom;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentShareLinkBinding;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.IRSDK;
import cc.ralnenex.v3.activity.WebActivity;
import cc.ralnenex.v3.biz.SportDetailBiz;

public class ShareLinkFragment extends ShareBaseFragment<FragmentShareLinkBinding> implements IShareMap {
    @Override
    public void afterOnCreate(View view) {
        super.afterOnCreate(view);
        // Turns off automatic map creation so the map is created only in createMap, after the
        // points are set.
        mDataBinding.mapView.setAutoCreateMap(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDataBinding.tvTitle.setText(getRoute().getName());
        // Sport time in hours becomes whole minutes by truncation, for example 1.51 h gives 90.6,
        // shown as 90.
        mDataBinding.tvContent.setText(getString(R.string.tv_run_detail_share_link_content_format, getRoute().getTotalDistance_km(), (int) (route.getSportTime_h() * 60), getRoute().getAvaSpeed()));
        mDataBinding.clContent.setOnClickListener(v -> {
            Log.e("TAG", "getShareUrl():" + getShareUrl());
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("url", getShareUrl());
            // FLAG_ACTIVITY_NEW_TASK starts WebActivity in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        });
        mDataBinding.mapViewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("share", "" + getShareUrl());
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", getShareUrl());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        mDataBinding.btnShareLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SportDetailBiz.showShareDialog(getContext(), new SportDetailBiz.ShareDialogListener() {
                    @Override
                    public void onClick(IRSDK.IRType type) {
                        share(type, TYPE_LINK, getShareUrl());
                    }
                });
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        mDataBinding.mapView.getMap().onMapResume();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // super has already passed the result to one handler by request code; here both handlers
        // get every result as well.
        IRSDK.handleSinaShareNewIntent(data);
        IRSDK.handleTencentShareActivityResult(requestCode, resultCode, data);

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
        share(type, TYPE_LINK, getShareUrl());
    }

    @Override
    public void onScroll(float offset) {
        if (mDataBinding == null || mDataBinding.getRoot() == null) return;
        // Cubing makes the fade slow at first: offset 0.5 gives alpha 0.125, and offset 1 gives
        // full opacity.
        float v = offset * offset * offset;

        mDataBinding.tvPreviewHint.setAlpha(v);
        mDataBinding.ivPreviewHintIcon.setAlpha(v);


        mDataBinding.ivFriend.setAlpha(v);
        mDataBinding.ivWechat.setAlpha(v);
        mDataBinding.ivWeibo.setAlpha(v);
        mDataBinding.ivQq.setAlpha(v);
        mDataBinding.ivQzone.setAlpha(v);


    }

    @Override
    public void createMap(Callback callback) {
        // The ready callback goes to the helper before the map is created, so the helper can
        // report when it is ready.
        getShareMapHelper().setReadyCallback(callback);

        mDataBinding.mapView.mMap.onMapCreate(null, getContext());
        // The zoom callback reads the map view's width and height when the helper calls it, not
        // when createMap runs.
        initMap(mDataBinding.mapView, () -> {
            int screenW = mDataBinding.mapView.getWidth();
            int screenH = mDataBinding.mapView.getHeight();
            //让轨迹走缩放因子，往上偏移10dp
            SAutoZoom autoZoom = new SAutoZoom(screenW, screenH).setMoveDistanceY(DensityUtil.dip2px(-10))
                    .setNeedAnimate(false);
            return autoZoom;
        }, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_link;
    }
}
