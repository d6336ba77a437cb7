/*
 * Screen for editing a route line's title and visibility: onCreate reads the id, title and
 * visibility from the Intent, then wires the navigation bar and the three-way visibility selector.
 * The right nav button validates the title and calls sendEdit, which posts the change on an IO
 * thread and handles the JSON reply on the main thread. EditContent holds the state that the click
 * handlers, the selector animation and the request share. On success it updates the stored
 * route-book name if this route is in use, broadcasts a RouteBookEvent and closes.
 */
package cc.ralnenex.v3.module.routeline.detail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityRundetaileditBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.config.UserProfile;
import cc.ralnenex.v3.function.rxjava.message.RouteBookEvent;
import cc.ralnenex.v3.http.RetrofitHttp;

import com.alibaba.fastjson.JSONObject;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RouteLineEditActivity extends BaseActivity {
    private ActivityRundetaileditBinding binding;
    private EditContent editContent = new EditContent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivityRundetaileditBinding) DataBindingUtil.setContentView(this, R.layout.activity_rundetailedit);
        this.initData();
        this.initNav();
        this.initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("id")) editContent.routeLineId = intent.getIntExtra("id", -1);
            if (intent.hasExtra("title")) editContent.title = intent.getStringExtra("title");
            if (intent.hasExtra("visibleType")) {
                editContent.visibleType = intent.getIntExtra("visibleType", 0);
                Log.i("RLD", "visibleType=" + editContent.visibleType);
            }
        }

        // Without a positive id in the Intent, routeLineId stays 0 and the screen closes. finish
        // only schedules closing, so initNav and initView still run afterwards.
        if (editContent.routeLineId <= 0) {
            this.finish();
        }
    }

    private void initNav() {
        this.binding.navLeftBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RouteLineEditActivity.this.finish();
            }
        });
        this.binding.navTitle.setText(R.string.edit_detail);
        this.binding.navRightBtn.setVisibility(View.VISIBLE);
        this.binding.navRightBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // isSending blocks a second request while one is in flight, and isFastDoubleClick
                // filters rapid taps; a blank title shows a toast and sends nothing.
                if (!editContent.isSending && !Utils.isFastDoubleClick()) {
                    editContent.title = binding.etTitle.getText()
                            .toString();
                    if (editContent.title == null || "".equals(editContent.title.trim())) {
                        ToastUtil.show(RouteLineEditActivity.this, RouteLineEditActivity.this.getString(R.string.title_cant_null));
                        return;
                    }
                    RouteLineEditActivity.this.sendEdit();
                }
            }
        });
    }

    public void sendEdit() {
        editContent.isSending = true;
        RetrofitHttp.getRxJSON()
                .editRouteLine(this.editContent.routeLineId, this.editContent.title, this.editContent.visibleType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JSONObject>() {
            public void onCompleted() {
            }

            public void onError(Throwable e) {
                // Resetting isSending on both error and reply re-enables the save button after any
                // outcome.
                RouteLineEditActivity.this.editContent.isSending = false;
                RouteLineEditActivity.this.showMsg(false);
            }

            public void onNext(JSONObject jsonObject) {
                RouteLineEditActivity.this.editContent.isSending = false;
                if (jsonObject != null) {
                    // Success requires a "success" key whose value is true; otherwise the server's
                    // "message" is shown when present, or the generic failure text.
                    if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                        RouteLineEditActivity.this.showMsg(true);
                        // Keeps the stored name of the route book in use in step with the new
                        // title.
                        if (UserProfile.getRouteBookeId() == RouteLineEditActivity.this.editContent.routeLineId) {
                            UserProfile.saveRouteBookeName(RouteLineEditActivity.this.editContent.title);

                        }

                        // Other screens learn of the edit through the IrBus event, which carries
                        // type 1, the id and the new title.
                        IrBus.getInstance().post(new RouteBookEvent(1, RouteLineEditActivity.this.editContent.routeLineId, RouteLineEditActivity.this.editContent.title));
                        RouteLineEditActivity.this.finish();
                    } else {
                        if (jsonObject.containsKey("message")) {
                            ToastUtil.show(RouteLineEditActivity.this, jsonObject.getString("message"));
                        } else {
                            RouteLineEditActivity.this.showMsg(false);
                        }
                    }
                } else {
                    RouteLineEditActivity.this.showMsg(false);
                }

            }
        });
    }

    private void initView() {
        this.binding.etTitle.setText(this.editContent.title);

        // Sport type, description and the visibility row are hidden, so only the title editor
        // remains visible.
        this.binding.rlSporttype.setVisibility(View.GONE);
        this.binding.rlDesc.setVisibility(View.GONE);
        this.binding.rlVisible.setVisibility(View.GONE);

        final List<View> list_privates = new ArrayList<>();
        list_privates.add(this.binding.ivOpen);
        list_privates.add(this.binding.ivFriend);
        list_privates.add(this.binding.ivMy);
        // visibleType indexes this list, so it must be 0, 1 or 2; other values throw.
        list_privates.get(editContent.visibleType).setSelected(true);

        for (final View view : list_privates) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    int index1 = list_privates.indexOf(view1);

                    if (editContent.visibleType == index1) {
                        return;
                    }

                    list_privates.get(editContent.visibleType).setSelected(false);
                    view1.setSelected(true);

                    final int div = index1 - editContent.visibleType;
                    final float startCX = ViewHelper.getTranslationX(binding.ivCursor);
                    // The cursor step is the left offset of the middle icon, which assumes evenly
                    // spaced icons with the first at 0. Moving from index 0 to 2 with the middle
                    // icon at 200 px animates the cursor by 400 px over 200 ms.
                    final float length = list_privates.get(1).getLeft() - 0;

                    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                    valueAnimator.setDuration(200);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator valueAnimator) {
                            float f1 = valueAnimator.getAnimatedFraction();
                            float length1 = length * f1 * div;
                            ViewHelper.setTranslationX(binding.ivCursor, startCX + length1);
                        }
                    });
                    valueAnimator.start();

                    // visibleType changes immediately, not when the animation ends, so a quick
                    // second tap computes its step from the new index and the cursor's current
                    // translation.
                    editContent.visibleType = index1;
                }
            });
        }

        // The initial cursor position is set by a layout rule rather than by translation; type 0
        // keeps the layout's default position.
        if (editContent.visibleType == 1) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.ivCursor.getLayoutParams();
            ((RelativeLayout.LayoutParams) binding.ivCursor.getLayoutParams()).addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_friend);
            binding.ivCursor.setLayoutParams(lp);
        } else if (editContent.visibleType == 2) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.ivCursor.getLayoutParams();
            ((RelativeLayout.LayoutParams) binding.ivCursor.getLayoutParams()).addRule(RelativeLayout.ALIGN_LEFT, R.id.iv_my);
            binding.ivCursor.setLayoutParams(lp);
        }

    }

    private void showMsg(boolean isSuccess) {
        ToastUtil.show(this, this.getResources().getString(isSuccess ? R.string.edit_success : R.string.edit_failed));
    }

    class EditContent {
        public String title;
        public int visibleType;
        public int routeLineId;
        public boolean isSending = false;
    }
}
