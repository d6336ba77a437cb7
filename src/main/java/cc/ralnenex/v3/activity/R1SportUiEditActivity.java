/*
 * Lets the user rearrange the five data slots of one sport UI layout by dragging items from a
 * horizontal strip onto them, and rename the layout. onCreate loads the mode named by "ui_index"
 * and shows its five entries in the slots. It then builds one draggable TouchView for each
 * available UiData. A drag moves a floating copy of the item (tv_choose_ui) and hit-tests the
 * slots against screen positions cached in onWindowFocusChanged. Releasing over a slot stores the
 * item in that slot's tag_iiii tag and redraws the slot. SaveEdit rebuilds the mode's data list
 * from those tags in slot order and posts it.
 */
package cc.ralnenex.v3.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.entity.gson.UiMode;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.SportUiMode;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.sportuimode.SportDataView;
import cc.ralnenex.v3.view.TouchView;

import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class R1SportUiEditActivity extends BaseActivity {

    /**
     * The five slot views in the fixed order set by loadData; an index here matches the position
     * in uimode's data list, and each view keeps its screen top in its default tag and its left
     * edge in tag_i.
     */
    public List<View> dataViews = new ArrayList<View>();
    /**
     * Index in dataViews of the slot under the dragged item, or -1 when there is none;
     * checkOverlay sets it and ACTION_UP reads it.
     */
    public int touchIndex = -1;
    Object[] data = {0xFF000000, 43.3f, "AkzidenzGrotConBQ-Bold.otf"};
    EditText edit_title;
    /**
     * Cleared when the loaded mode's type is "run"; otherwise it stays true.
     */
    boolean cycling_type = true;
    List<UiData> uidatas;
    LinearLayout ll_content;
    private HorizontalScrollView hs_view;
    private TextView tv_choose_ui;
    private TextView tv_user_guide;
    /**
     * Distance from the finger to the floating label's translation at drag start, so the label
     * keeps the same offset from the finger while moving.
     */
    private float dealtX;
    private float dealtY;
    private final String KEY_GUIDE = "sportUIModeEdit";
    private UiMode uimode;
    /**
     * Set by any slot change or title change; it makes the back key ask whether to save.
     */
    boolean hasedit;
    /**
     * Stays empty until a title is confirmed; SaveEdit renames the mode only when this is
     * non-empty.
     */
    String sportui_title = "";
    /**
     * Blocks a second post while one is pending; both result callbacks clear it.
     */
    boolean saving = false;
    private ValueAnimator guideAnimator;

    /**
     * Position of the edited mode in SportUiMode's list; defaults to 0 when the extra is absent
     * and is returned in the result intent.
     */
    int ui_index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sportui_r1_edit);

        // load the ui mode and judge its type
        if (getIntent() != null) {
            ui_index = getIntent().getIntExtra("ui_index", 0);
            uimode = SportUiMode.getUIMode(ui_index);
            if (uimode.getType().equals("run")) cycling_type = false;
        }
        initNav();
        // Must run before initDefaultSetting, which reads dataViews by index.
        loadData();

        // Looked up before setGuideView, which changes this view's visibility and alpha.
        tv_user_guide = (TextView) findViewById(R.id.tv_user_guide);
        setGuideView();

        initDefaultSetting();
        uidatas = SportUiMode.getAllUiDatas("r1");
        hs_view = (HorizontalScrollView) findViewById(R.id.hs_view);
        tv_choose_ui = (TextView) findViewById(R.id.tv_choose_ui);
        // The floating drag label starts hidden with placeholder content; onStartEvent replaces
        // its text and icon on each drag.
        tv_choose_ui.setText(R.string.altitude);
        tv_choose_ui.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.ic_sportui_altitude), null, null);
        initTextViewStyle(tv_choose_ui);
        tv_choose_ui.setVisibility(View.INVISIBLE);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        for (UiData uiData : uidatas) {
            TouchView textView = new TouchView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // The icon is found by name, e.g. type "Speed" gives ic_sportui_speed; getIdentifier
            // returns 0 when no drawable matches, so the altitude icon is the fallback.
            int resId = getResources().getIdentifier("ic_sportui_" + uiData.getType().toLowerCase(), "drawable",
                    "cc.ralnenex.mobile");
            // Stored even when 0, so onStartEvent can apply the same fallback to the floating
            // label.
            textView.setResourceId(resId);
            if (resId > 0)
                textView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(resId), null, null);
            else
                textView.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.ic_sportui_altitude), null, null);
            textView.setLayoutParams(params);
            textView.setText(uiData.getTitle());
            initTextViewStyle(textView);

            textView.setUidata(uiData);
            textView.setOnViewTouchEvent(new TouchView.OnTouchEvent() {
                @Override
                public void onTouchEvent(MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            // The first drag movement marks the guide as shown for good and hides
                            // the hint.
                            if (!isGuided(KEY_GUIDE)) {
                                setGuided(KEY_GUIDE);
                                setGuideView();
                            }
                            // Example: a drag that starts at rawX 300 with offset 120 gives dealtX
                            // 180; at rawX 350 the label's translationX is 170, so it moves 50 px
                            // with the finger.
                            ViewHelper.setTranslationX(tv_choose_ui, event.getRawX() - dealtX);
                            ViewHelper.setTranslationY(tv_choose_ui, event.getRawY() - dealtY);
                            tv_choose_ui.setVisibility(View.VISIBLE);
                            checkOverlay(event);
                            break;
                        case MotionEvent.ACTION_UP:
                            // change ui
                            if (touchIndex >= 0) {
                                hasedit = true;
                                UiData uiData = textView.getUidata();
                                dataViews.get(touchIndex).setSelected(false);
                                // SaveEdit reads this tag; the changeDataUi calls below only
                                // redraw.
                                dataViews.get(touchIndex).setTag(R.id.tag_iiii, uiData);
                                int id = dataViews.get(touchIndex).getId();
                                // The top slot redraws in its large form, as in
                                // initDefaultSetting; view1 to view4 use the one-argument update.
                                switch (id) {
                                    case R.id.top_data:
                                        changeDataUiTop(id, uiData);
                                        break;
                                    case R.id.view1:
                                    case R.id.view2:
                                        changeDataUiCenter(id, uiData);
                                        break;
                                    case R.id.view3:
                                    case R.id.view4:
                                        changeDataUiBottom(id, uiData);
                                        break;
                                }
                            }
                            // Reset so the next drag starts with no target.
                            touchIndex = -1;
                            if (Build.VERSION.SDK_INT <= 11) {
                                tv_choose_ui.getAnimation().setFillAfter(false);
                                tv_choose_ui.getAnimation().reset();
                            }
                            tv_choose_ui.setVisibility(View.INVISIBLE);
                            break;
                    }
                }

                @Override
                public void onStartEvent(MotionEvent event) {
                    // The item's left edge relative to the visible part of the scrolled strip, so
                    // the label appears right over the touched item.
                    float offset = textView.getLeft() - hs_view.getScrollX();
                    tv_choose_ui.setText(textView.getText());
                    tv_choose_ui.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(textView.getResourceId() > 0 ? textView.getResourceId()
                                    : R.drawable.ic_sportui_altitude), null, null);
                    ViewHelper.setTranslationX(tv_choose_ui, offset);
                    ViewHelper.setTranslationY(tv_choose_ui, hs_view.getTop());
                    dealtX = event.getRawX() - offset;
                    dealtY = event.getRawY() - hs_view.getTop();

                    tv_choose_ui.setVisibility(View.VISIBLE);
                }
            });
            ll_content.addView(textView);
        }

    }

    /**
     * Hit-tests the raw finger position against each slot's cached screen rectangle and updates
     * every slot's highlight. This relies on onWindowFocusChanged having stored the coordinates.
     * Bounds are strict: with left 100 and width 200, only rawX 101 to 299 hits. If slots
     * overlapped, the lowest index among them would win, because the loop runs downward and
     * overwrites.
     */
    private void checkOverlay(MotionEvent event) {
        float rawX = event.getRawX(), rawY = event.getRawY();
        touchIndex = -1;
        for (int i = dataViews.size() - 1; i >= 0; i--) {
            View view = dataViews.get(i);
            int top = (Integer) view.getTag(), left = (Integer) view.getTag(R.id.tag_i);

            if (rawX > left && rawY > top && rawX - left < view.getWidth() && rawY - top < view.getHeight()) {
                touchIndex = i;
                view.setSelected(true);
            } else view.setSelected(false);

        }
    }

    /**
     * Gives the strip items and the floating label the same look.
     */
    private void initTextViewStyle(TextView textView) {
        textView.setCompoundDrawablePadding(DensityUtil.dip2px(this, 12));
        textView.setTextSize(10.67f);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setPadding(DensityUtil.dip2px(this, 8), DensityUtil.dip2px(this, 16), DensityUtil.dip2px(this, 8), 0);
        textView.setTextColor(Color.parseColor("#C9C9C9"));
    }

    private void loadData() {
        // This order fixes the slot-to-data mapping that initDefaultSetting and SaveEdit rely on.
        int[] drawables = {R.id.top_data, R.id.view1, R.id.view2, R.id.view3, R.id.view4};
        for (int i = 0; i < 5; i++) {
            dataViews.add(findViewById(drawables[i]));
        }
    }

    private void initDefaultSetting() {
        ((TextView) findViewById(R.id.tv_title)).setText(uimode.getTitle());
        ((EditText) findViewById(R.id.edit_title)).setText(uimode.getTitle());
        // Needs at least five entries; slot 0 is drawn in its top form and the others in the
        // normal form.
        List<UiData> uiDatas = uimode.getDatas();
        for (int i = 0; i < 5; i++) {
            UiData uiData = uiDatas.get(i);
            View view = dataViews.get(i);

            view.setTag(R.id.tag_iiii, uiData);
            if (i == 0) {
                ((SportDataView) findViewById(view.getId())).updateView(true, uiData.getType());
            } else {
                ((SportDataView) findViewById(view.getId())).updateView(false, uiData.getType());
            }
        }
    }

    private void initNav() {
        edit_title = (EditText) findViewById(R.id.edit_title);
        // Tapping the title opens the inline edit bar and shows the keyboard; afterTitleEdit
        // closes it.
        findViewById(R.id.tv_title).setOnClickListener(v -> {
            findViewById(R.id.nav_edit).setVisibility(View.VISIBLE);
            edit_title.requestFocus();
            edit_title.setFocusable(true);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edit_title, 0);
        });
        findViewById(R.id.left_btn).setOnClickListener(v -> {
            onBackPressed();
        });
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes a dialog asks first; the save choice finishes only once the post
        // succeeds.
        if (hasedit) {
            new AlertDialog.Builder(this, R.style.AlertDialogTheme).setMessage(R.string.edit_save)
                    .setTitle(R.string.prompt)
                    // 设置取消按钮
                    .setNegativeButton(R.string.dont_save, (dialog, which) -> finish())
                    // 设置确定按钮
                    .setPositiveButton(R.string.save, (dialog, which) -> {
                        SaveEdit(null);
                    }).show();
        } else super.onBackPressed();
    }

    /**
     * Puts the typed title into the header and sportui_title but not into uimode; the mode is
     * renamed only in SaveEdit, and empty text keeps the old title.
     */
    public void afterTitleEdit(View v) {
        hasedit = true;
        sportui_title = edit_title.getText().toString();
        ((TextView) findViewById(R.id.tv_title)).setText(sportui_title);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_title.getWindowToken(), 0);
        findViewById(R.id.nav_edit).setVisibility(View.GONE);
    }

    /**
     * Replaces the mode's data with each slot's tagged UiData in slot order, then posts it and
     * handles the result on the main thread. On success it returns ui_index as RESULT_OK and
     * finishes. On failure or error it stays open and clears saving so the user can retry.
     */
    public void SaveEdit(View v) {
        if (saving) return;
        saving = true;
        uimode.getDatas().clear();
        for (View view : dataViews) {
            UiData uiData = (UiData) view.getTag(R.id.tag_iiii);
            uimode.getDatas().add(uiData);
        }

        if (!sportui_title.equals("")) uimode.setTitle(sportui_title);
        SportUiMode.postEditModes(uimode, ui_index, false).observeOn(AndroidSchedulers.mainThread()).subscribe(flag -> {
            saving = false;
            if (flag) {
                Log.i("LZH", "R1SportUiEditActivity保存");
                ToastUtil.show(R.string.save_ok);
                setResult(Activity.RESULT_OK, new Intent().putExtra("ui_index", ui_index));
                finish();
            } else {
                ToastUtil.show(R.string.save_failed);
            }
        }, throwable -> {
            saving = false;
            LogUtil.e(throwable);
            ToastUtil.show(R.string.save_failed);
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Positions are cached only once the window has focus, when the layout is done, and are
        // refreshed on every later focus gain.
        if (hasFocus) {
            for (View view : dataViews) {
                int[] ints = new int[2];
                view.getLocationOnScreen(ints);
                view.setTag(ints[1]);
                view.setTag(R.id.tag_i, ints[0]);
            }
        }
    }


    // change views
    private void changeDataUiTop(int id, UiData d) {
        // Only redraws; the caller has already stored the slot's new data in its tag.
        SportDataView sportDataView = (SportDataView) findViewById(id);
        sportDataView.updateView(true, d.getType());
    }

    private void changeDataUiBottom(int id, UiData d) {
        // Same one-argument redraw as changeDataUiCenter.
        SportDataView sportDataView = (SportDataView) findViewById(id);
        sportDataView.updateView(d.getType());
    }

    private void changeDataUiCenter(int id, UiData d) {
        SportDataView sportDataView = (SportDataView) findViewById(id);
        sportDataView.updateView(d.getType());
    }

    /**
     * 是否显示过引导页面
     */
    public boolean isGuided(String key) {
        // Reads an app-wide "guide" preferences file; a key never set counts as not shown.
        SharedPreferences sp = RalnenexApplication.getAppContext().getSharedPreferences("guide", Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public void setGuided(String key) {
        SharedPreferences sp = RalnenexApplication.getAppContext().getSharedPreferences("guide", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, true);
        // commit writes synchronously, so the setGuideView call that follows already sees the
        // flag.
        editor.commit();
    }

    /**
     * Shows and pulses the hint until the guide is marked shown; after that it hides the hint and
     * cancels any running animator. It runs at creation and again on the first drag.
     */
    public void setGuideView() {
        if (!isGuided(KEY_GUIDE)) {
            tv_user_guide.setVisibility(View.VISIBLE);

            // Below API 11 the hint is shown without the pulse.
            if (Build.VERSION.SDK_INT >= 11) {
                // Alpha pulses 1.0 → 0.5 → 1.0 every 2500 ms and repeats Integer.MAX_VALUE times,
                // until the hint is hidden or the activity is destroyed.
                ValueAnimator animation = ValueAnimator.ofFloat(1.0f, 0.5f, 1.0f);
                animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animator) {
                        float value = (Float) animator.getAnimatedValue();
                        ViewHelper.setAlpha(tv_user_guide, value);
                    }
                });
                animation.setRepeatCount(Integer.MAX_VALUE);
                animation.setDuration(2500);
                animation.start();
                // Kept so setGuideView and onDestroy can cancel it.
                guideAnimator = animation;
            }
        } else {
            tv_user_guide.setVisibility(View.GONE);
            if (guideAnimator != null) {
                guideAnimator.cancel();
                guideAnimator = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the near-endless pulse so it no longer updates the hint view after destruction.
        if (guideAnimator != null) {
            guideAnimator.cancel();
            guideAnimator = null;
        }
        super.onDestroy();
    }
}
