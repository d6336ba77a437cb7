/*
 * Shows the stored sport display modes for the current sport type as swipeable pages, and lets the
 * user add, edit, delete or pick one as the default. initViewPager reloads every mode from
 * SportUiMode and keeps those whose type matches sportType. It builds one page per kept mode and
 * records in uimodeIndexList which stored index each page stands for. Every later action
 * translates the pager's current position through that list before calling SportUiMode or starting
 * an editor. Editors return the edited stored index, which onActivityResult and onResume use to
 * reopen on that page after the pager is rebuilt.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.entity.gson.UiMode;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.GuideUtils;
import cc.ralnenex.utils.SportUiMode;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.transform.ZoomOutPageTransformer;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.adapter.MenuPagerAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.SportUiModeMsg;
import cc.ralnenex.v3.function.sportuimode.SportDataPlateView;
import cc.ralnenex.v3.view.NavigationView;
import cc.ralnenex.v3.view.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class SportUiModeActivity extends BaseActivity {
    private PopupWindow popupWindow;
    private ViewPager mSportUiPager;
    private List<View> mSportUiViews = new ArrayList<>();
    /**
     * Request code shared by both editor screens and by the add flow; onActivityResult reacts only
     * to this code together with RESULT_OK.
     */
    private final int REQUESTEDIT = 111;//编辑请求码
    /**
     * Stored mode index returned by an editor, kept until onResume has rebuilt the pager and moved
     * to its page; -1 means nothing is pending.
     */
    private int resultUiIndex = -1;

    /**
     * Each style array holds a text color, a text size and a font entry in that order, one array
     * per line of a data cell: title, value and, for the bottom row, unit.
     */
    Object[] title_main = new Object[]{Color.rgb(171, 171, 171), 12f, ""};
    /**
     * The main value color is read from resources through the application context when the
     * activity object is created.
     */
    Object[] data_main = new Object[]{RalnenexApplication.getContext().getResources().getColor(R.color.v4_text_common), 75.33f, "AkzidenzGrotConBQ-Bold.otf"};
    Object[] title_center = new Object[]{Color.rgb(171, 171, 171), 12f, ""};
    Object[] data_center = new Object[]{Color.BLACK, 22f, "AkzidenzGrotConBQ-Bold.otf"};
    Object[] title_bottom = new Object[]{Color.rgb(171, 171, 171), 12f, ""};
    Object[] data_bottom = new Object[]{Color.BLACK, 22f, "AkzidenzGrotConBQ-Bold.otf"};
    Object[] unit_bottom = new Object[]{Color.rgb(171, 171, 171), 10f, ""};
    /**
     * Chooses which mode types become pages: "ride" admits ride, r1 and ef1 modes, and "run"
     * admits run modes.
     */
    String sportType = "ride";
    List<UiMode> sportuimodes = null;//UI集合
    /**
     * Maps pager position to stored index; e.g. stored modes [ride, run, r1] with sportType "ride"
     * give [0, 2], so page 1 is stored mode 2.
     */
    List<Integer> uimodeIndexList = new ArrayList<>();//根据当前运动类型，得到的UI在全部UI集合中的索引集合
    TextView tvGuide;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sportui_mode);
        initNav();
        // tvGuide must be found before setGuideView, which reads it.
        tvGuide = findViewById(R.id.tvGuide);
        setGuideView();
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here picks up changes saved by other screens, but it resets the page to the
        // selected mode, so a pending edited index is reapplied afterwards.
        initViewPager();
        if (resultUiIndex >= 0) {
            // indexOf works because the list holds stored indices; it gives -1 when the edited
            // mode has no page for this sport type, and the page is then left as is.
            int page = uimodeIndexList.indexOf(resultUiIndex);
            if (page >= 0) mSportUiPager.setCurrentItem(page);
            resultUiIndex = -1;
        }
    }

    protected void initPopuptWindow() {
        View contentView = getLayoutInflater().inflate(
                R.layout.pop_sportui_add, new LinearLayout(this), false);
        // Focusable popup sized to its content; setting a background drawable lets touches outside
        // it dismiss it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        // Sport type 0 shows only the bike entry and 1 only the run entry; any other value leaves
        // both as the layout defines them.
        if (Sport.getSportype() == 0){
            contentView.findViewById(R.id.tv_bike).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_run).setVisibility(View.GONE);
        }else if (Sport.getSportype() == 1){
            contentView.findViewById(R.id.tv_bike).setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_run).setVisibility(View.VISIBLE);
        }

        // Both entries only dismiss the popup.
        contentView.findViewById(R.id.tv_bike).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_run).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    //添加新的运动界面
    private void addNewSPortUi() {
        // The count covers pages of the current sport type only, so the limit of 8 applies per
        // type.
        if (mSportUiViews.size() == 8) {
            ToastUtil.show(R.string.less8);
        } else {
            // With REQUESTEDIT, onActivityResult rebuilds the pager after a mode is
            // added.
            startActivityForResult(new Intent(this, SportUiEditActivity.class).putExtra("ui_index", 0).putExtra("add_mode", true), REQUESTEDIT);
        }
    }

    private void initNav() {
        NavigationView nav = findViewById(R.id.nav);
        nav.setTitle(getString(R.string.mabiaomodel));
        // The right navigation button starts the add flow.
        nav.setOnRightBtnClick(v -> addNewSPortUi());
    }

    private void initViewPager() {
        // Modes are fetched fresh so the pages mirror stored state after any edit or delete.
        sportuimodes = SportUiMode.getAllSportUIMode();
        mSportUiPager = (ViewPager) findViewById(R.id.id_viewpager);
        // Both the view list and the index list are cleared so that rebuilt pages and their stored
        // indices stay aligned position by position.
        mSportUiViews.clear();//清空历史View
        mSportUiPager.setVisibility(View.VISIBLE);

        if (uimodeIndexList.size()>0){
            uimodeIndexList.clear();
        }
        Log.i("LZH", "码表 码表个数为 === " + sportuimodes.size());
        View view = null;
        // view is reset on each pass; a mode of an unmatched type leaves it null and gets neither
        // a page nor an index entry.
        for (int i = 0; i < sportuimodes.size(); i++) {
            view = null;
            UiMode uimode = sportuimodes.get(i);
            if (sportType.equals("ride")) {
                if ("ride".equals(uimode.getType())) {
                    view = initSportTypePageItem(uimode);
                    uimodeIndexList.add(i);
                } else if ("r1".equals(uimode.getType())) {
                    //R1码表
                    view = LayoutInflater.from(this).inflate(R.layout.layout_sportui_r1, mSportUiPager, false);

                    // The first data entry decides the main plate, so an R1 mode needs at least
                    // one entry here.
                    String mainType = uimode.getDatas().get(0).getType();
                    SportDataPlateView sportDataPlateView = view.findViewById(R.id.main_data);
                    sportDataPlateView.updateView(true, mainType);
                    initR1Data(uimode.getDatas(), view);//赋值
                    // The stored index is looked up from the pager's current page at click time.
                    view.setOnClickListener((v) -> {
                        updateGuide();
                        startActivityForResult(new Intent(this, R1SportUiEditActivity.class).putExtra("ui_index", uimodeIndexList.get(mSportUiPager.getCurrentItem())), REQUESTEDIT);
                    });
                    uimodeIndexList.add(i);
                } else if ("ef1".equals(uimode.getType())){
                    view = initSportTypePageItem(uimode);
                    uimodeIndexList.add(i);
                }
            } else if (sportType.equals("run")) {
                if ("run".equals(uimode.getType())) {
                    //添加跑步运动界面
                    view = initSportTypePageItem(uimode);
                    uimodeIndexList.add(i);
                }
            }
            // Every page layout is expected to contain iv_delete; the button acts on the pager's
            // current page rather than on this mode.
            if (view != null) {
                view.findViewById(R.id.iv_delete).setOnClickListener(v -> deleteUiMode());
                mSportUiViews.add(view);
            }
        }
        Log.i("LZH", "uimodeIndexList个数为 === " + uimodeIndexList.size());


        mSportUiPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Keeps up to five pages on each side of the current one alive.
        mSportUiPager.setOffscreenPageLimit(5);
        mSportUiPager.setAdapter(new MenuPagerAdapter(mSportUiViews));
        // Opens on the first page whose mode has selected == 1, or on page 0 if none has.
        int index = 0;
        for (int i = 0; i < uimodeIndexList.size(); i++) {
            if (sportuimodes.get(uimodeIndexList.get(i)).getSelected() == 1) {
                index = i;
                break;
            }
        }
        mSportUiPager.setCurrentItem(index);

        // The indicator is bound again on every rebuild so its dots follow the new adapter.
        CirclePageIndicator indicator = findViewById(R.id.indicator);
        indicator.setFillColor(getResources().getColor(R.color.v4_text_common));
        indicator.setViewPager(mSportUiPager);
    }

    /**
     * 是否第一次引导
     */
    private void updateGuide() {
        // The hint shows only until the first tap into an editor; marking it then and refreshing
        // hides it on later visits.
        if (!GuideUtils.isGuideShown("to_sport_ui_edit")) {
            GuideUtils.markGuideShown("to_sport_ui_edit");
            setGuideView();
        }
    }

    /**
     * 初始化每个运动界面（带title）
     */
    private View initSportTypePageItem(UiMode uiMode) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_sportui, mSportUiPager, false);

        // The first data entry's type picks the background art; other types keep the layout's
        // default image, and a mode needs at least one entry.
        String mainType = uiMode.getDatas().get(0).getType();
        ImageView mIvMainBg = view.findViewById(R.id.iv_mainbg);
        if ("distance".equals(mainType)) {
            mIvMainBg.setImageResource(R.drawable.ic_sportui_mode_distance);
        } else if ("cadence".equals(mainType)) {
            mIvMainBg.setImageResource(R.drawable.ic_sportui_mode_cadence);
        } else if ("heartRate".equals(mainType)) {
            mIvMainBg.setImageResource(R.drawable.ic_sportui_mode_hr);
        } else if ("pace".equals(mainType)) {
            mIvMainBg.setImageResource(R.drawable.ic_sportui_mode_pace);
        } else if ("sportTime".equals(mainType) || "datetime".equals(mainType)) {
            mIvMainBg.setImageResource(R.drawable.ic_sportui_mode_time);
            // Time modes get a larger image, sized in dp and converted to pixels; the cast assumes
            // the image sits in a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIvMainBg.getLayoutParams();
            layoutParams.height = DensityUtil.dip2px(SportUiModeActivity.this, 183.68001f);
            layoutParams.width = DensityUtil.dip2px(SportUiModeActivity.this, 213.92f);
            mIvMainBg.setLayoutParams(layoutParams);
        }

        TextView mTvTitle = view.findViewById(cc.ralnenex.mobile.R.id.tv_title);
        mTvTitle.setText(uiMode.getTitle());
        // The title is in selected state only for run modes.
        mTvTitle.setSelected("run".equals(uiMode.getType()));
        initData(uiMode.getDatas(), view);//赋值
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateGuide();
                // As with R1 pages, the stored index comes from whichever page is current when
                // tapped.
                startActivityForResult(new Intent(SportUiModeActivity.this, SportUiEditActivity.class).putExtra("ui_index", uimodeIndexList.get(mSportUiPager.getCurrentItem())), REQUESTEDIT);
            }
        });
        return view;
    }

    /**
     * 删除码表
     */
    private void deleteUiMode() {
        //判断是不是只有一个码表
        if (mSportUiViews.size() == 1) {
            // Only pages of the current sport type are counted, so the last page of a type is kept
            // even when other types still have modes.
            ToastUtil.show(R.string.only_one_mode_cant_delete);
            return;
        }
        // Translates to the stored index before checking the type; r1 modes are refused, and other
        // modes ask for confirmation first.
        int index = uimodeIndexList.get(mSportUiPager.getCurrentItem());
        if (sportuimodes.get(index).getType().equals("r1")) {
            //如果是R1特殊码表，则不能删除
            ToastUtil.show(R.string.special_mode_cant_delete);
            return;
        }
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setMessage(R.string.if_delete_current_mode)
                .setTitle(R.string.hint)
                .setPositiveButton(getString(R.string.delete), (dialog, which) -> deleteMode())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }



    private void deleteMode() {
        // Pager position is captured before the asynchronous delete and used both for the stored
        // index and to choose the page shown afterwards.
        int ui_index = mSportUiPager.getCurrentItem();
        // deleteUiMode emits whether the removal succeeded; results are handled on the main thread
        // because they touch views.
        SportUiMode.deleteUiMode(uimodeIndexList.get(ui_index))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error and a false result both show the failure toast and leave the
                        // pages unchanged.
                        ToastUtil.show(R.string.delete_fail);
                    }

                    @Override
                    public void onNext(Boolean deleteSuccess) {
                        if (deleteSuccess) {
                            ToastUtil.show(R.string.delete_success);
                            mSportUiViews.remove(ui_index);
                            mSportUiPager.setAdapter(new MenuPagerAdapter(mSportUiViews));
                            // initViewPager rebuilds pages and indices from storage, so pages
                            // after the deleted one shift down by one position.
                            initViewPager();
                            // Moves to the page before the deleted one: deleting page 3 shows page
                            // 2, and deleting page 1 or 0 shows page 0.
                            int index = ui_index > 1 ? ui_index - 1 : 0;
                            mSportUiPager.setCurrentItem(index, true);
                            // Message code 0 is posted after a successful deletion; code 3 is used
                            // when a default is chosen.
                            IrBus.getInstance().post(new SportUiModeMsg(0));
                        } else {
                            ToastUtil.show(R.string.delete_fail);
                        }
                    }
                });
    }

    /**
     * 填充普通样式的数据
     */
    private void initData(List<UiData> datas, View view) {
        // Entries are placed by position: 0 in the main area, 1 and 2 in the first row, 3 to 5 in
        // the second row; entries past index 5 are ignored.
        if (datas == null || datas.size() == 0) return;
        for (int i = 0; i < datas.size(); i++) {
            UiData uiData = datas.get(i);
            switch (i) {
                // Title and value are joined by a newline and passed with one style array per
                // part.
                case 0:
                    //主要区域
                    StringHelper.setFormatText(SportUiModeActivity.this, view, R.id.main_data, uiData.getTitle() + "\n" + uiData.getValue(), title_main, data_main);
                    break;
                case 1:
                    //第一行左
                    StringHelper.setFormatText(SportUiModeActivity.this, view, R.id.data_center_left, uiData.getTitle() + "\n" + uiData.getValue(), title_center, data_center);
                    break;
                case 2:
                    //第一行右
                    StringHelper.setFormatText(SportUiModeActivity.this, view, R.id.data_center_right, uiData.getTitle() + "\n" + uiData.getValue(), title_center, data_center);
                    break;
                // Bottom cells add the unit as a third line with its own style.
                case 3:
                    //第二行左
                    StringHelper.setFormatText(SportUiModeActivity.this, view, R.id.data_bottom_left, uiData.getTitle() + "\n" + uiData.getValue() + "\n" + uiData.getUnit(), title_bottom, data_bottom, unit_bottom);
                    break;
                case 4:
                    //第二行中
                    StringHelper.setFormatText(SportUiModeActivity.this, view, R.id.data_bottom_center, uiData.getTitle() + "\n" + uiData.getValue() + "\n" + uiData.getUnit(), title_bottom, data_bottom, unit_bottom);
                    break;
                case 5:
                    //第二行右
                    StringHelper.setFormatText(SportUiModeActivity.this, view, R.id.data_bottom_right, uiData.getTitle() + "\n" + uiData.getValue() + "\n" + uiData.getUnit(), title_bottom, data_bottom, unit_bottom);
                    break;
            }
        }
    }

    /**
     * 填充R1样式的数据
     */
    private void initR1Data(List<UiData> datas, View view) {
        // Entry 0 is drawn by the caller as the main plate, so this fills only entries 1 to 4;
        // with one entry or none nothing happens.
        if (datas == null || datas.size() <= 1) return;
        for (int i = 1; i < datas.size(); i++) {
            UiData uiData = datas.get(i);
            String type = uiData.getType();
            SportDataPlateView sportDataPlateView = null;
            switch (i) {
                case 1:
                    //第一行左
                    sportDataPlateView = view.findViewById(R.id.data_center_left);
                    break;
                case 2:
                    //第一行右
                    sportDataPlateView = view.findViewById(R.id.data_center_right);
                    break;
                case 3:
                    //第二行左
                    sportDataPlateView = view.findViewById(R.id.data_bottom_left);
                    break;
                case 4:
                    //第二行右
                    sportDataPlateView = view.findViewById(R.id.data_bottom_right);
                    break;
            }
            // Positions past 4 find no plate and are skipped; only the data type is passed, with
            // false here where the main plate gets true.
            if (sportDataPlateView != null) sportDataPlateView.updateView(false, type);
        }
    }

    /**
     * 选择使用码表
     */
    public void onChooseDefaultUi(View view) {
        // Marks the current page's stored mode as default, publishes all modes, posts message code
        // 3 and closes the screen.
        SportUiMode.setDefaultUIModeByType(uimodeIndexList.get(mSportUiPager.getCurrentItem()));
        SportUiMode.postAllModes();
        IrBus.getInstance().post(new SportUiModeMsg(3));
        finish();
    }

    //编辑返回刷新
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the pager untouched.
        if (requestCode == REQUESTEDIT && resultCode == RESULT_OK) {
            sportuimodes = SportUiMode.getAllSportUIMode();
            initViewPager();
            if (data != null) {
                // A missing extra defaults to 0; the index is also kept for onResume, whose
                // rebuild would otherwise move the pager back to the selected mode.
                resultUiIndex = data.getIntExtra("ui_index", 0);
                // Moves to the page whose stored index matches the returned one; with no match the
                // default page stays.
                for (int i = 0; i < uimodeIndexList.size(); i++) {
                    if (uimodeIndexList.get(i) == data.getIntExtra("ui_index", 0)) {
                        mSportUiPager.setCurrentItem(i);
                    }
                }
            }
        }
    }

    /**
     * 设置引导view
     */
    public void setGuideView() {
        // INVISIBLE rather than GONE keeps the hint's space in the layout once it is hidden.
        if (!GuideUtils.isGuideShown("to_sport_ui_edit")) {
            tvGuide.setVisibility(View.VISIBLE);
        } else {
            tvGuide.setVisibility(View.INVISIBLE);
        }
    }

    public List<UiMode> loadData() {
        return null;
    }
}
