/*
 * Lets the user rearrange the data fields of one stored sport display mode. Six fixed slots (one
 * top, two center, three bottom) show the mode's items, and a horizontal strip below lists every
 * item available for the mode's type. Dragging a strip item floats a label under the finger,
 * hit-tests it against the slots' cached screen positions and drops a copy into the slot it lands
 * on. Long-pressing a filled slot shows a delete icon that marks its item hidden. Slot contents
 * live as view tags, and saveEdit gathers them in slot order into the mode and posts it through
 * SportUiMode. init must run initIntent before loadData and initDefaultSetting, and slot positions
 * exist only after onWindowFocusChanged has run.
 */
package cc.ralnenex.v3.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.entity.gson.UiMode;
import cc.ralnenex.mobile.R;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.SportUiMode;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.view.ArcSeekBar;
import cc.ralnenex.v3.view.TouchView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SportUiEditActivity extends MyBaseActivity {
    @BindView(R.id.view0)
    RelativeLayout view0;
    @BindView(R.id.view_topdata)
    LinearLayout viewTopdata;
    private TextView tv_user_guide;
    /**
     * Slot views in the fixed order top_data, view1 to view5; an index into this list is also an
     * index into the mode's data list and the value range of touchIndex.
     */
    public List<View> dataViews = new ArrayList<>();
    /**
     * Id of the slot last long-pressed for deletion, or 0 when none; tapping a slot or the
     * background, or starting a drag, clears its selection and hides delete_iv.
     */
    private int mLastSelectViewId;

    private ImageView delete_iv;
    private HorizontalScrollView hs_view;
    private TextView tv_choose_ui;
    /**
     * Offset between the finger's raw position and the floating label's translation at drag start,
     * so the label keeps the same grip while it follows the finger.
     */
    private float dealtX;
    private float dealtY;
    /**
     * Index in dataViews of the slot under the dragged item, or -1 when the finger is over no
     * slot.
     */
    public int touchIndex = -1;
    /**
     * Each style array is {color, text size in sp, extra}; StringHelper.setFormatText receives one
     * array per newline-separated line of slot text, so array order must match line order.
     */
    Object[] title0 = new Object[]{Color.parseColor("#7fffffff"), 15f, ""};
    Object[] data0 = new Object[]{Color.parseColor("#ffffff"), 70f, ""};//顶部数据
    Object[] title = new Object[]{Color.parseColor("#7fffffff"), 15f, ""};
    Object[] data = new Object[]{Color.parseColor("#ffffff"), 30f, ""};//数值
    Object[] unit = new Object[]{Color.parseColor("#7fffffff"), 14f, ""};//单位
    Object[] data_1 = new Object[]{Color.parseColor("#ffffff"), 25f, ""};
    /**
     * Set by deletions and, outside add mode, by drops; when true, back asks whether to save.
     */
    boolean hasedit;
    boolean isAddMode;
    int ui_index = -1;
    List<UiData> uidatas;
    /**
     * Field-by-field copies of the mode's items taken at start; deletions change the live UiData
     * objects in place, so back-without-saving and a failed save restore from these copies.
     */
    private List<UiData> originalDatas;
    private UiMode uimode;
    private ArcSeekBar seekbar;
    /**
     * Becomes false when the mode type is "run".
     */
    boolean cycling_type = true;
    LinearLayout ll_content;
    private final String KEY_GUIDE = "sportUIModeEdit";
    /**
     * Applied as the mode title on every save, since it is never empty.
     */
    String sportui_title = "自定义码表";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStatusBarLightMode(this, false);
        setContentView(R.layout.activity_sportui_edit);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void init() {
        hasedit = false;
        isAddMode = false;
        setTitle(R.string.stopwatch_setting);
        showRightTxt();
        setRightTitle(R.string.save);
        initIntent();
        // A negative index closed the screen in initIntent: there is no mode to show.
        if (isFinishing()) {
            return;
        }
        // Must precede initDefaultSetting, which binds the mode's items to dataViews by index.
        loadData();

        //set guide view
        tv_user_guide = (TextView) findViewById(R.id.tv_user_guide);
        seekbar = (ArcSeekBar) findViewById(R.id.seekbar);
        setGuideView();

        // Binds each item of the mode to the slot with the same index; a mode with more than six
        // items would run past dataViews.
        initDefaultSetting();

        // Every item offered for this mode's type; one draggable strip entry is built per item.
        uidatas = SportUiMode.getAllUiDatas(uimode.getType());
        hs_view = (HorizontalScrollView) findViewById(R.id.hs_view);
        delete_iv = (ImageView) findViewById(R.id.delete_iv);
        tv_choose_ui = (TextView) findViewById(R.id.tv_choose_ui);
        tv_choose_ui.setText(R.string.haiba);
        tv_choose_ui.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_sportui_altitude), null, null);
        initBottomTextViewStyle(tv_choose_ui);
        // The floating drag label stays hidden until a drag starts.
        tv_choose_ui.setVisibility(View.INVISIBLE);

        ll_content = (LinearLayout) findViewById(cc.ralnenex.mobile.R.id.ll_content);
        for (UiData uidata : uidatas) {
            TouchView attint = new TouchView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The icon is looked up by name, so type "avgSpeed" looks for drawable
            // ic_sportui_avgspeed; getIdentifier returns 0 when none exists, and the altitude icon
            // is used instead.
            int resId = getResources().getIdentifier("ic_sportui_" + uidata.getType().toLowerCase(), "drawable",
                    "cc.ralnenex.mobile");
            attint.setResourceId(resId);
            if (resId > 0) {
                attint.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(resId),
                        null, null);
            } else {
                attint.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.drawable.ic_sportui_altitude),
                        null, null);
            }
            attint.setLayoutParams(layoutParams);
            attint.setText(uidata.getTitle());

            initBottomTextViewStyle(attint);
            attint.setUidata(uidata);
            attint.setOnViewTouchEvent(new TouchView.OnTouchEvent() {
                @Override
                public void onTouchEvent(MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            // Dropped over a slot: a fresh copy of the strip item, forced visible,
                            // replaces the slot's item, so the strip's own UiData is never shared
                            // with a slot.
                            if (touchIndex >= 0) {
                                if (!isAddMode) {
                                    // In add mode drops leave hasedit unset, so back leaves
                                    // without the save prompt unless something was deleted.
                                    hasedit = true;
                                }
                                UiData source = attint.getUidata();
                                UiData uidata = new UiData();
                                uidata.setTitle(source.getTitle());
                                uidata.setType(source.getType());
                                uidata.setHaveChinese(source.getHaveChinese());
                                uidata.setUseType(source.getUseType());
                                uidata.setUnit(source.getUnit());
                                uidata.setValue(source.getValue());
                                uidata.setIsHidden("false");
                                dataViews.get(touchIndex).setSelected(false);
                                dataViews.get(touchIndex).setTag(R.id.tag_iiii, uidata);
                                int viewId = dataViews.get(touchIndex).getId();
                                // Each slot group lays out the item its own way: top with the
                                // large value plus the speed-arc check, center with value above
                                // title, bottom with title, value and unit.
                                switch (viewId) {
                                    case R.id.top_data:
                                        changeDataUiTop(viewId, uidata);
                                        break;
                                    case R.id.view1:
                                    case R.id.view2:
                                        changeDataUiCenter(viewId, uidata);
                                        break;
                                    case R.id.view3:
                                    case R.id.view4:
                                    case R.id.view5:
                                        changeDataUiBottom(viewId, uidata);
                                        break;
                                }
                            }
                            // Reset for the next drag whether or not the drop landed on a slot.
                            touchIndex = -1;
                            // On API level 11 and below the label's animation fill is cleared
                            // before it is hidden.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.HONEYCOMB) {
                                tv_choose_ui.getAnimation().setFillAfter(false);
                                tv_choose_ui.getAnimation().reset();

                            }

                            tv_choose_ui.setVisibility(View.INVISIBLE);
                            break;
                        case MotionEvent.ACTION_MOVE:

                            // Starting a drag cancels any pending long-press selection.
                            if (mLastSelectViewId != 0) {
                                findViewById(mLastSelectViewId).setSelected(false);
                                if (delete_iv.getVisibility() == View.VISIBLE) {
                                    delete_iv.setVisibility(View.GONE);
                                }
                            }


                            // The first drag records the guide as seen, under the same key as
                            // KEY_GUIDE.
                            if (!isGuided("sportUIModeEdit")) {
                                setGuided("sportUIModeEdit");
                                setGuideView();

                            }
                            // Raw position minus the grip offset: finger at raw x 400 with dealtX
                            // 150 puts the label at translationX 250.
                            tv_choose_ui.setTranslationX(event.getRawX() - dealtX);
                            tv_choose_ui.setTranslationY(event.getRawY() - dealtY);
                            tv_choose_ui.setVisibility(View.VISIBLE);
                            // Updates touchIndex and highlights the slot under the finger.
                            checkOverlay(event);

                            break;
                        case MotionEvent.ACTION_DOWN:
                            break;
                    }
                }

                @Override
                public void onStartEvent(MotionEvent event) {
                    // Left edge of the strip entry in visible coordinates: entry left 600 with the
                    // strip scrolled by 450 gives 150.
                    float dd = attint.getLeft() - hs_view.getScrollX();
                    tv_choose_ui.setText(attint.getText());
                    tv_choose_ui.setCompoundDrawablesWithIntrinsicBounds(null,
                            getResources().getDrawable(attint.getResourceId() > 0 ? attint.getResourceId() : R.drawable.ic_sportui_altitude),
                            null, null);
                    tv_choose_ui.setTranslationX(dd);
                    tv_choose_ui.setTranslationY(hs_view.getTop());
                    // Grip offsets read back on every move, so the label does not jump to the
                    // finger's position.
                    dealtX = event.getRawX() - dd;
                    dealtY = event.getRawY() - hs_view.getTop();
                    tv_choose_ui.setVisibility(View.VISIBLE);
                }
            });
            ll_content.addView(attint);
        }
    }

    @Override
    protected void initListener() {
        // delete_iv is assigned after init's early return, so it is null here when the screen is
        // already finishing.
        if (isFinishing()) {
            return;
        }
        setBackOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Debounced so rapid taps do not start several saves.
        setRightTitleOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                saveEdit();
            }
        });

        // Tapping the background cancels a pending delete selection.
        findViewById(R.id.main_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastSelectViewId != 0) {
                    findViewById(mLastSelectViewId).setSelected(false);
                    if (delete_iv.getVisibility() == View.VISIBLE) {
                        delete_iv.setVisibility(View.GONE);
                    }
                }
            }
        });


        delete_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLastSelectViewId != 0) {
                    TextView tv = (TextView) findViewById(mLastSelectViewId);
                    // The untagged value is the slot's cached screen top from
                    // onWindowFocusChanged; the item itself sits under tag_iiii.
                    if (tv.getTag() != null) {
                        UiData uidata = (UiData) tv.getTag(R.id.tag_iiii);
                        // Marks the item hidden in place instead of removing it, so the slot keeps
                        // its list position; saveEdit then refuses to save until the slot is
                        // refilled.
                        uidata.setIsHidden("true");
                        tv.setText("");
                        tv.setSelected(false);
                        delete_iv.setVisibility(View.GONE);
                        hasedit = true;
                        // The speed arc belongs to the top slot only, so it goes when the top item
                        // is deleted.
                        if(mLastSelectViewId == R.id.top_data&&seekbar.getVisibility() == View.VISIBLE){
                            seekbar.setVisibility(View.GONE);
                        }
                    }
                }

            }
        });
    }

    /**
     * Reads the add_mode flag and ui_index extra, loads the mode at that index and snapshots its
     * items; a negative index finishes the screen, which init checks.
     */
    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("add_mode")) {
                // isAddMode stays false when the extra is absent or false.
                boolean ismode = intent.getBooleanExtra("add_mode", true);
                if (ismode) {
                    Log.i("LZH", "添加新码表");
                    isAddMode = true;
                }
            }
            // A missing ui_index means mode 0.
            ui_index = intent.getIntExtra("ui_index", 0);
            if (ui_index >= 0) {
                // Called ahead of getUIMode; its return value is unused here.
                SportUiMode.getAllSportUIMode();
                uimode = SportUiMode.getUIMode(ui_index);
                originalDatas = new ArrayList<>();
                for (int i = 0; i < uimode.getDatas().size(); i++) {
                    UiData originalData = new UiData();
                    originalData.setIsHidden(uimode.getDatas().get(i).getIsHidden());
                    originalData.setTitle(uimode.getDatas().get(i).getTitle());
                    originalData.setType(uimode.getDatas().get(i).getType());
                    originalData.setHaveChinese(uimode.getDatas().get(i).getHaveChinese());
                    originalData.setUseType(uimode.getDatas().get(i).getUseType());
                    originalData.setUnit(uimode.getDatas().get(i).getUnit());
                    originalData.setValue(uimode.getDatas().get(i).getValue());
                    originalDatas.add(originalData);
                    MyLogger.d("stop_watch", uimode.getDatas().get(i).toString());
                }
            } else {
                finish();
                return;
            }
            if (uimode.getType().equals("run")) {
                cycling_type = false;
            }
        }

    }

    /**
     * Hit-tests the raw finger point against each slot's cached screen rectangle. Every slot
     * containing the point is highlighted, and since the loop runs downward touchIndex ends at the
     * lowest matching index. Example: point (120, 900) against left 100, top 850, size 200x150
     * gives 20 < 200 and 50 < 150, a hit; the exact left and top edges do not count.
     */
    private void checkOverlay(MotionEvent event) {
        float x = event.getRawX();
        float y = event.getRawY();
        touchIndex = -1;
        for (int i = dataViews.size() - 1; i >= 0; i--) {
            View view = dataViews.get(i);
            // Unboxing needs onWindowFocusChanged to have stored the positions first.
            int top = (int) view.getTag();
            int left = (int) view.getTag(R.id.tag_i);
            if (x > left && y > top && (x - left < view.getWidth()) && (y - top < view.getHeight())) {
                touchIndex = i;
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }


    /**
     * Styles a strip entry or the drag label: icon above text, 12sp, centered, in the muted color.
     */
    private void initBottomTextViewStyle(TextView attint) {
        attint.setCompoundDrawablePadding(DensityUtil.dip2px(this, 6f));
        attint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // set alignment
        attint.setGravity(Gravity.CENTER_HORIZONTAL);
        attint.setPadding(DensityUtil.dip2px(this, 8),
                DensityUtil.dip2px(this, 12),
                DensityUtil.dip2px(this, 8),
                0);
        attint.setTextColor(Color.parseColor("#7fffffff"));
    }

    /**
     * Shows the speed arc only when the top slot holds speed, avgSpeed or maxSpeed.
     */
    private void initBackGround(String type) {
        if ("speed".equals(type) || "avgSpeed".equals(type) || "maxSpeed".equals(type)) {
            seekbar.setVisibility(View.VISIBLE);
        } else {
            seekbar.setVisibility(View.GONE);
        }

    }

    private void loadData() {
        // This order fixes the slot indices used throughout.
        int[] viewids = new int[]{ R.id.top_data, R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.view5};
        for (int i = 0; i < viewids.length; i++) {
            View viewById = findViewById(viewids[i]);
            dataViews.add(viewById);
        }
    }

    /**
     * Tags each slot with the mode's item at the same index (the same object, not a copy), wires
     * long-press to offer deletion and tap to deselect, and renders the item in the slot's layout,
     * or blank when hidden.
     */
    private void initDefaultSetting() {
        List<UiData> datas = uimode.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            UiData uiData = datas.get(i);
            final View tmpView = dataViews.get(i);
            tmpView.setTag(R.id.tag_iiii, uiData);
            tmpView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    MyLogger.d("erght", v.getWidth() + "");
                    // Empty slots have nothing to delete, so the long-press is ignored but still
                    // consumed.
                    if (!TextUtils.isEmpty(((TextView) v).getText())) {
                        if (mLastSelectViewId != 0) {
                            findViewById(mLastSelectViewId).setSelected(false);
                        }
                        delete_iv.setTranslationX(v.getWidth());
                        // Delete icon placement: x from container geometry per slot, y from the
                        // slot's cached screen top minus the toolbar height. Example: view4 300 px
                        // wide with 28 dp = 84 px at density 3 gives x = 600 - 84 = 516.
                        if (v.getId() == R.id.top_data) {
                            delete_iv.setTranslationX(view0.getWidth() + view0.getLeft() - ConvertUtils.dp2px(25));
                            delete_iv.setTranslationY((int) tmpView.getTag() - getToolbar().getHeight());
                        } else if (v.getId() == R.id.view1) {
                            delete_iv.setTranslationX(viewTopdata.getLeft() + viewTopdata.getWidth() / 2 - ConvertUtils.dp2px(25));
                            delete_iv.setTranslationY((int) tmpView.getTag() - getToolbar().getHeight());
                        } else if (v.getId() == R.id.view2) {
                            delete_iv.setTranslationX(viewTopdata.getLeft() + viewTopdata.getWidth() - ConvertUtils.dp2px(25));
                            delete_iv.setTranslationY((int) tmpView.getTag() - getToolbar().getHeight());
                        } else if (v.getId() == R.id.view3) {
                            delete_iv.setTranslationX(v.getWidth() - ConvertUtils.dp2px(28));
                            delete_iv.setTranslationY((int) tmpView.getTag() - getToolbar().getHeight());
                        } else if (v.getId() == R.id.view4) {
                            delete_iv.setTranslationX(v.getWidth() * 2 - ConvertUtils.dp2px(28));
                            delete_iv.setTranslationY((int) tmpView.getTag() - getToolbar().getHeight());
                        } else if (v.getId() == R.id.view5) {
                            delete_iv.setTranslationX(v.getWidth() * 3 - ConvertUtils.dp2px(38));
                            delete_iv.setTranslationY((int) tmpView.getTag() - getToolbar().getHeight());
                        }
                        delete_iv.setVisibility(View.VISIBLE);
                        v.setSelected(true);
                        mLastSelectViewId = v.getId();
                    }

                    return true;
                }
            });

            tmpView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLastSelectViewId != 0) {
                        findViewById(mLastSelectViewId).setSelected(false);
                        if (delete_iv.getVisibility() == View.VISIBLE) {
                            delete_iv.setVisibility(View.GONE);
                        }
                    }
                }
            });

            if (i == 0) {
                initBackGround(uiData.getType());
                // parseBoolean yields false for null or any text but "true" (ignoring case), so
                // such items are shown.
                if (Boolean.parseBoolean(uiData.getIsHidden())) {
                    ((TextView) tmpView).setText("");
                } else {
                    StringHelper.setFormatText(SportUiEditActivity.this, tmpView.getId(), uiData.getTitle() + "\n" + uiData.getValue() + "\n" + uiData.getUnit(), new Object[][]{title0, data0, unit});
                }
            } else if (i == 1 || i == 2) {
                if (Boolean.parseBoolean(uiData.getIsHidden())) {
                    ((TextView) tmpView).setText("");
                } else {
                    StringHelper.setFormatText(SportUiEditActivity.this, tmpView.getId(), uiData.getValue() + "\n" + uiData.getTitle(), new Object[][]{data_1, title});
                }
            } else {
                if (Boolean.parseBoolean(uiData.getIsHidden())) {
                    ((TextView) tmpView).setText("");
                } else {
                    StringHelper.setFormatText(SportUiEditActivity.this, tmpView.getId(), uiData.getTitle() + "\n" + uiData.getValue() + "\n" + uiData.getUnit(), new Object[][]{title, data, unit});
                }
            }
        }

    }

    /**
     * With unsaved edits asks to save or discard; discarding puts the snapshot back into the live
     * mode list before finishing, since deletions changed the shared objects.
     */
    @Override
    public void onBackPressed() {
        if (hasedit) {
            new MaterialAlertDialogBuilder(this, R.style.myAppThemeDialog).setTitle(R.string.prompt).setMessage(R.string.uiedit_save).setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Saving from here sets the result but does not close the screen.
                    saveEdit();
                }
            }).setNegativeButton(R.string.notsave, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    uimode.getDatas().clear();
                    uimode.getDatas().addAll(originalDatas);
                    finish();
                }
            }).show();
        } else {
            super.onBackPressed();
        }
    }


    private void deleteNewAddMode() {
        SportUiMode.deleteLocalUiMode(ui_index);
    }

    /**
     * Collects each slot's tagged item, in slot order, as the mode's new list, and refuses to post
     * if any item is hidden, so only a complete mode is sent. The result arrives on the main
     * thread: success sets RESULT_OK (-1) with ui_index, failure restores the snapshot, and
     * hasedit is cleared either way.
     */
    public void saveEdit() {
        uimode.getDatas().clear();
        for (View view : dataViews) {
            UiData uiData = (UiData) view.getTag(R.id.tag_iiii);
            uimode.getDatas().add(uiData);
        }
        if(!sportui_title.equals("")){
            uimode.setTitle(sportui_title);
        }
        // True means some slot is empty, despite the name.
        boolean isFull = false;
        for(int i=0;i<uimode.getDatas().size();i++){
            if ("true".equals(uimode.getDatas().get(i).getIsHidden())){
                isFull = true;
                break;
            }
        }
        if(isFull){
            toastWithIconWarn("请将表盘中数据项填充完整");
            return;
        }
        showProcessDialog();
        SportUiMode.postEditModes(uimode, ui_index, isAddMode).observeOn(AndroidSchedulers.mainThread()).subscribe(aBoolean -> {
            hideProcessDialog();
            hasedit = false;
            if (aBoolean) {
                Log.i("LZH", "SportUiEditActivity保存");
                toastWithIconSuccess(R.string.save_ok);
                setResult(-1, new Intent().putExtra("ui_index", ui_index));
            } else {
                uimode.getDatas().clear();
                uimode.getDatas().addAll(originalDatas);
            }

        });
    }


    /**
     * Caches each slot's on-screen top-left every time the window gains focus, after layout, for
     * hit-testing and delete-icon placement; y goes in the untagged slot, x under tag_i.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            for (View view : dataViews) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                view.setTag(location[1]);
                view.setTag(R.id.tag_i, location[0]);
            }
        }
    }


    /**
     * Re-renders the top slot and shows or hides the speed arc for the new item's type.
     */
    private void changeDataUiTop(int viewId, UiData uiData) {
        StringHelper.setFormatText(SportUiEditActivity.this, viewId, uiData.getTitle() + "\n" + uiData.getValue() + "\n" + uiData.getUnit(), new Object[][]{title0, data0, unit});
        initBackGround(uiData.getType());

    }

    private void changeDataUiBottom(int viewId, UiData uiData) {
        StringHelper.setFormatText(SportUiEditActivity.this, viewId, uiData.getTitle() + "\n" + uiData.getValue() + "\n" + uiData.getUnit(), new Object[][]{title, data, unit});
    }

    /**
     * Center slots show the value above the title, with no unit line.
     */
    private void changeDataUiCenter(int viewId, UiData uiData) {
        StringHelper.setFormatText(SportUiEditActivity.this, viewId, uiData.getValue() + "\n" + uiData.getTitle(), new Object[][]{data_1, title});
    }

    /**
     * Reads a flag from the app-wide guide preferences; an unset key counts as not guided.
     */
    public boolean isGuided(String key) {
        SharedPreferences sp = RalnenexApplication.getAppContext().getSharedPreferences("guide", Context.MODE_PRIVATE);
        return sp.getBoolean(key, false);
    }

    public void setGuided(String key) {
        SharedPreferences.Editor sp = RalnenexApplication.getAppContext().getSharedPreferences("guide", Context.MODE_PRIVATE).edit();
        sp.putBoolean(key, true);
        // commit writes synchronously before returning.
        sp.commit();
    }

    public void setGuideView() {
        if (isGuided(KEY_GUIDE)) {
            return;
        }

    }
}
