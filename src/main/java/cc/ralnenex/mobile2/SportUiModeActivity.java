/*
 * Shows each saved sport display mode as a page in a swipeable pager and lets the user add, edit,
 * delete or pick the default mode. Modes come from SportUiUtils, and initViewPager inflates one
 * page per mode, rebuilding all of them whenever the editor returns RESULT_OK. Adding a mode or
 * tapping a page opens SportUiEditActivity with the mode's index as "ui_index". The pager's
 * current position is used as the mode index for editing, deleting and selecting, so page order
 * must match the order of SportUiUtils.getModes().
 */
package cc.ralnenex.mobile2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.adapter.MenuPagerAdapter;
import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.entity.gson.UiMode;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.R;
import cc.ralnenex.transform.ZoomOutPageTransformer;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.SpanUtil;
import cc.ralnenex.utils.SportUiUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.view.NavigationView;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class SportUiModeActivity extends BaseActivity {
	List<View> pageViews = new ArrayList<View>();
	ViewPager viewPager;
	/**
	 * Request code that onActivityResult checks before reloading the modes; both the add popup and
	 * a page tap launch the editor with it.
	 */
	private final int editRequestCode = 111;
	/**
	 * Each style array holds a color, a text size and a font file name, with an empty name for the
	 * plain parts; bindModeData passes them in the same order as the title, value and unit parts
	 * of the text it builds.
	 */
	Object[] mainTitleStyle = new Object[] { Color.rgb(171, 171, 171), 12f,
			"" };
	Object[] mainValueStyle = new Object[] { Color.rgb(51, 204, 101), 75.33f,
			"AkzidenzGrotConBQ-Bold.otf" };
	Object[] centerTitleStyle = new Object[] { Color.rgb(171, 171, 171), 12f,
			"" };
	Object[] centerValueStyle = new Object[] { Color.BLACK, 22f,
			"AkzidenzGrotConBQ-Bold.otf" };

	Object[] bottomTitleStyle = new Object[] { Color.rgb(171, 171, 171), 12f,
			"" };
	Object[] bottomValueStyle = new Object[] { Color.BLACK, 22f,
			"AkzidenzGrotConBQ-Bold.otf" };
	Object[] bottomUnitStyle = new Object[] { Color.rgb(171, 171, 171), 10f,
			"" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sportui_mode);
		initNavigation();
		initViewPager();
		initAddPopup();
	}

	/**
	 * Built once by initAddPopup in onCreate, before the navigation button can show it.
	 */
	PopupWindow addPopup;

	protected void initAddPopup() {
		View layout = getLayoutInflater().inflate(R.layout.pop_sportui_add,
				new LinearLayout(this), false);
		addPopup = new PopupWindow(layout, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// A non-null background lets a PopupWindow close on an outside touch or the back key on
		// older Android versions.
		addPopup.setBackgroundDrawable(new ColorDrawable());

		layout.findViewById(R.id.tv_bike).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onAddModeClicked(v);
					}
				});
		layout.findViewById(R.id.tv_run).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onAddModeClicked(v);
					}
				});
	}

	final void onAddModeClicked(View view) {
		// At most eight modes are allowed; at eight pages the request is refused before
		// SportUiUtils creates another mode.
		if (pageViews.size() == 8) {
			ToastUtil.show("最多只能创建8个码表!");
			return;
		}
		int index;
		// The run entry adds a run mode and any other view (the bike entry) adds a bike mode; the
		// index SportUiUtils returns is sent to the editor so it opens the new mode.
		if (view.getId() == R.id.tv_run)
			index = SportUiUtils.addRunMode();
		else
			index = SportUiUtils.addBikeMode();
		Intent go = new Intent(this, SportUiEditActivity.class).putExtra(
				"ui_index", index);
		startActivityForResult(go, editRequestCode);
		addPopup.dismiss();
	}

	private void initNavigation() {
		NavigationView nav = (NavigationView) findViewById(R.id.nav);
		nav.setTitle("码表模式");
		nav.setOnRightBtnClick(new View.OnClickListener() {
			@Override
			public void onClick(View btn) {
				addPopup.showAsDropDown(btn);
			}
		});
	}

	List<UiMode> modes = null;

	private void initViewPager() {
		this.modes = SportUiUtils.getModes();
		viewPager = (ViewPager) findViewById(R.id.id_viewpager);
		pageViews.clear();
		viewPager.setVisibility(View.VISIBLE);

		for (UiMode mode : modes) {
			View view = LayoutInflater.from(this).inflate(
					R.layout.layout_sportui, viewPager, false);
			// The first data item's type picks the background, and types not listed keep the
			// layout's own image; every mode needs at least one data item here, since get(0) is
			// read unconditionally.
			String type = mode.getDatas().get(0).getType();

			// 设置背景图片
			ImageView iv = (ImageView) view.findViewById(R.id.iv_mainbg);
			if ("distance".equals(type))// 距离
				iv.setImageResource(R.drawable.ic_sportui_mode_distance);
			else if ("cadence".equals(type))// 踏频
				iv.setImageResource(R.drawable.ic_sportui_mode_cadence);
			else if ("heartRate".equals(type))// 心率
				iv.setImageResource(R.drawable.ic_sportui_mode_hr);
			else if ("pace".equals(type))// 配速
				iv.setImageResource(R.drawable.ic_sportui_mode_pace);
			else if ("sportTime".equals(type)|| "datetime".equals(type)) {// 时间
				iv.setImageResource(R.drawable.ic_sportui_mode_time);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
				// Time modes also resize the image to 183.68 dp high and 213.92 dp wide, converted
				// to pixels for the screen density.
				params.height = DensityUtil.dip2px(this, 183.68f);
				params.width = DensityUtil.dip2px(this, 213.92f);
				iv.setLayoutParams(params);
			}

			((TextView) view.findViewById(R.id.tv_title)).setText(mode
					.getTitle());// 设置模式标题
			view.findViewById(R.id.tv_title).setSelected(
					"run".equals(mode.getType()));
			bindModeData(mode.getDatas(), view);// 绑定数据

			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the pager's current item at tap time, so the editor gets the index of
					// whichever page is showing.
					startActivityForResult(new Intent(SportUiModeActivity.this,
							SportUiEditActivity.class).putExtra("ui_index",
							viewPager.getCurrentItem()), editRequestCode);
				}
			});
			// 删除事件
			view.findViewById(R.id.iv_delete).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View deleteButton) {
							showDeleteConfirm();
						}
					});

			pageViews.add(view);
		}

		viewPager
				.setPageTransformer(true, new ZoomOutPageTransformer());// 切换动画
		
		  // Keeps up to five pages on each side of the current one in memory; with the eight-mode
		  // limit, most pages stay inflated.
		  viewPager.setOffscreenPageLimit(5);// 缓存
		 
		viewPager.setAdapter(new MenuPagerAdapter(pageViews));
		// Starts on the first mode whose selected flag is 1, or on page 0 if no mode has it.
		int index = 0;
		for (int i = 0; i < modes.size(); i++) {
			if (modes.get(i).getSelected() == 1) {
				index = i;
				break;
			}
		}
		viewPager.setCurrentItem(index);

		// 设置指示器
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);

	}

	/*
	 * 删除事件
	 */
	final void showDeleteConfirm() {
		if (pageViews.size() == 1)
			ToastUtil.show("只有一个码表,不能删除!");
		else
			new AlertDialog.Builder(this)
					.setMessage("是否删除当前码表?")// 设置内容
					.setTitle("提示")
					.setPositiveButton("删除", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The same pager index is removed from the stored modes and from the
							// page list, and a new adapter is set so the pager drops the removed
							// view.
							SportUiUtils.deleteMode(viewPager.getCurrentItem());
							pageViews.remove(viewPager.getCurrentItem());
							viewPager.setAdapter(new MenuPagerAdapter(pageViews));
							if (pageViews.size() == 1)
								viewPager.setCurrentItem(0);
						}
					}).setNegativeButton("取消", null).show();// 创建按钮并显示
	}

	/**
	 * 绑定数据 最多6个数据
	 * 
	 * @param datas
	 * @param onView
	 */
	private void bindModeData(List<UiData> datas, View onView) {
		// A mode with no data leaves the page's text views as they were inflated.
		if (datas == null || datas.size() == 0)
			return;
		// Slots follow list order: item 0 fills the main area, items 1 and 2 the center pair, and
		// items 3 to 5 the bottom row with an extra unit line; items past the sixth are ignored.
		// For example, a bottom item becomes title, newline, value, newline, unit.
		for (int i = 0; i < datas.size(); i++) {
			UiData data = datas.get(i);
			switch (i) {
			case 0:
				SpanUtil.setStyledText(this, onView, R.id.main_data,
						data.getTitle() + "\n" + data.getValue(),
						mainTitleStyle,
						mainValueStyle);

				break;

			case 1:
				SpanUtil.setStyledText(this, onView, R.id.data_center_left,
						data.getTitle() + "\n" + data.getValue(),
						centerTitleStyle,
						centerValueStyle);
				break;
			case 2:
				SpanUtil.setStyledText(this, onView, R.id.data_center_right,
						data.getTitle() + "\n" + data.getValue(),
						centerTitleStyle,
						centerValueStyle);
				break;

			case 3:
				SpanUtil.setStyledText(this, onView, R.id.data_bottom_left,
						data.getTitle() + "\n" + data.getValue() + "\n"
								+ data.getUnit(), bottomTitleStyle,
								bottomValueStyle, bottomUnitStyle);
				break;
			case 4:
				SpanUtil.setStyledText(this, onView, R.id.data_bottom_center,
						data.getTitle() + "\n" + data.getValue() + "\n"
								+ data.getUnit(), bottomTitleStyle,
								bottomValueStyle, bottomUnitStyle);
				break;
			case 5:
				SpanUtil.setStyledText(this, onView, R.id.data_bottom_right,
						data.getTitle() + "\n" + data.getValue() + "\n"
								+ data.getUnit(), bottomTitleStyle,
								bottomValueStyle, bottomUnitStyle);

				break;
			}

		}
	}

	public void onChooseDefaultUi(View sender) {
		// Marks the page being shown as the default mode and saves; result -1 is
		// Activity.RESULT_OK for the caller.
		SportUiUtils.setSelected(viewPager.getCurrentItem());
		SportUiUtils.save();
		setResult(-1);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply to the editor request reloads; initViewPager clears and rebuilds
		// every page, then the pager jumps to the returned ui_index, or to 0 when that extra is
		// absent.
		if (requestCode == editRequestCode && resultCode == -1) {
			this.modes = SportUiUtils.getModes();
			initViewPager();
			if (data != null)
				viewPager.setCurrentItem(data.getIntExtra("ui_index", 0));
		}
	}
}
