/*
 * Edits one dashboard layout, the UiMode selected by the "ui_index" extra. Six slot views show the
 * mode's data items in fixed text styles, and a horizontal strip lists every data item available
 * for the mode's type. Each strip item is a TouchView with its own ItemTouchListener, and
 * updateSelection hit-tests a touch against slot positions cached in onWindowFocusChanged.
 * SaveEdit rebuilds the mode's data list from the slot tags, stores it through DataManager and
 * returns ui_index with RESULT_OK. Back with unsaved changes opens a save-or-discard dialog, and a
 * looping guide animation runs until the guide is marked shown.
 */
package cc.ralnenex.mobile2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.entity.gson.UiData;
import cc.ralnenex.entity.gson.UiMode;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DataManager;
import cc.ralnenex.utils.ScreenUtils;
import cc.ralnenex.utils.TimeFormatter;
import cc.ralnenex.v3.view.TouchView;

import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class SportUiEditActivity extends BaseActivity {

	LinearLayout contentLayout;
	List<UiData> uiDatas;
	/**
	 * Position of the edited mode in DataManager. It is read from the intent with a default of 0
	 * and returned to the caller by SaveEdit.
	 */
	int uiIndex;

	private UiMode uiMode;

	TextView guideView; // 创建自定义码表引导View
	private ValueAnimator guideAnimator;
	/**
	 * The six slot views, in the fixed order top_data, view1 to view5. A slot's index equals the
	 * position of its data in the mode's list.
	 */
	public List<View> itemViews = new ArrayList<View>();
	EditText titleEdit;

	TextView chooseUiView; // 底下选项View示例
	HorizontalScrollView scrollView;

	/**
	 * onBackPressed checks this flag to decide whether to prompt. In this class only
	 * afterTitleEdit sets it.
	 */
	boolean modified; // The UI model has been modified.

	float lastX;
	float lastY;

	// 码表样式的预先定义
	// { ColorValue, SizeValue(Dpi) TypeFile }
	Object[] titleStyle = {
			Color.rgb(171, 171, 171),
			18.0F,
			"" };
	Object[] valueStyle = {
			Color.rgb(51, 204, 101),
			113.3F,
			"AkzidenzGrotConBQ-Bold.otf" };

	/**
	 * The small, large and medium arrays style slots 1 to 5, while titleStyle and valueStyle style
	 * slot 0. Each bind call passes one array per newline-separated line of text.
	 */
	Object[] smallLabelStyle = {
			Color.rgb(171, 171, 171),
			13.3F,
			"" };
	Object[] largeValueStyle = {
			Color.BLACK,
			43.3F,
			"AkzidenzGrotConBQ-Bold.otf" };
	Object[] smallUnitStyle = {
			Color.rgb(171, 171, 171),
			13.3F,
			"" };
	Object[] mediumValueStyle = {
			Color.BLACK,
			33.3F,
			"AkzidenzGrotConBQ-Bold.otf" };

	/**
	 * False only when the mode's type is "run".
	 */
	boolean isCycling = true;

	// 引导Key
	private final String guideKey = "sportUIModeEdit";
	/**
	 * Empty means the title was not edited, so SaveEdit keeps the mode's existing title.
	 */
	String editedTitle = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_sportui_edit);

		// 获取参数
		if (getIntent() != null) {
			// Falls back to mode 0 when the extra is missing.
			uiIndex = getIntent().getIntExtra("ui_index", 0);
			this.uiMode = DataManager.getUiMode(this.uiIndex);
			String sUIModelType = uiMode.getType();
			if (sUIModelType.equals("run")) {
				isCycling = false;
			}
		}

		// 初始化一些监听器
		initListeners();
		// Must run before bindUiData, which looks up slot views by index in itemViews.
		collectItemViews();

		// 播放引导动画
		guideView = (TextView) findViewById(R.id.tv_user_guide);

		playGuideAnimation();
		// 绑定当前码表主界面
		// 标题和样式
		this.bindUiData();

		// The strip offers the data set for true when the mode type is "run", and the set for
		// false otherwise.
		if (uiMode.getType().equals("run")) {
			uiDatas = DataManager.getUiDatas(true);
		} else {
			uiDatas = DataManager.getUiDatas(false);
		}

		// 选择码表界面
		scrollView = (HorizontalScrollView) findViewById(R.id.hs_view);
		chooseUiView = (TextView) findViewById(R.id.tv_choose_ui);

		chooseUiView.setText("海拔");
		chooseUiView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_sportui_altitude), null, null);

		styleChooseView(chooseUiView);
		
		// The sample view is styled but stays invisible. The visible strip items are the
		// TouchViews added below.
		chooseUiView.setVisibility(View.INVISIBLE);

		contentLayout = (LinearLayout) findViewById(R.id.ll_content);

		for (UiData uiData : uiDatas)
		{
			TouchView uiInfoText = new TouchView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT);

			// Finds the icon by name in the cc.ralnenex.mobile package, e.g. type "heartRate"
			// looks up ic_sportui_heartrate. getIdentifier returns 0 when no such drawable exists,
			// which falls back to the altitude icon; the id, possibly 0, is still stored on the
			// view.
			int sportUIResId = this.getResources()
					.getIdentifier(
							"ic_sportui_" + uiData.getType().toLowerCase(),
							"drawable",
							"cc.ralnenex.mobile");
			uiInfoText.setResourceId(sportUIResId);

			if (sportUIResId > 0)
				uiInfoText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(sportUIResId), null, null);
			else
				uiInfoText.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.ic_sportui_altitude), null, null);
			uiInfoText.setLayoutParams(params);
			uiInfoText.setText(uiData.getTitle());
			this.styleChooseView(uiInfoText);
			uiInfoText.setUidata(uiData);

			// Each strip view gets its own listener instance bound to that view.
			uiInfoText.setOnViewTouchEvent(new ItemTouchListener(this, uiInfoText));
			contentLayout.addView(uiInfoText);
		}

	}

	/**
	 * Needs the positions cached by onWindowFocusChanged: the default tag holds the top screen
	 * coordinate and tag_i the left one. An uncached tag is null, so intValue throws.
	 */
	void updateSelection(MotionEvent event) {

		float rawX = event.getRawX();
		float rawY = event.getRawY();

		selectedIndex = -1;

		// Every slot containing the point is marked selected, but the loop runs from last to
		// first, so selectedIndex ends at the lowest such index. For example, if slots 1 and 3
		// both contain the point, 3 is set first and then overwritten by 1. With no hit it stays
		// -1.
		for (int i = this.itemViews.size() - 1; i >= 0; i--)
		{
			View view = this.itemViews.get(i);

			int top = ((Integer) view.getTag()).intValue();
			int left = ((Integer) view.getTag(R.id.tag_i)).intValue();

			// Bounds are exclusive on all sides, so a point exactly on the left or top edge counts
			// as outside.
			boolean sel = (rawX > left) && (rawY > top)
					&& ((rawX - left) < view.getWidth())
					&& ((rawY - top) < view.getHeight());
			if (sel)
			{
				selectedIndex = i;
				view.setSelected(true);
			}
			else
				view.setSelected(false);
		}
	}

	private void styleChooseView(TextView uiInfoView)
	{
		uiInfoView.setCompoundDrawablePadding(ScreenUtils.dpToPx(this, 12));
		uiInfoView.setTextSize(10.67f);
		// 1 is Gravity.CENTER_HORIZONTAL.
		uiInfoView.setGravity(1);
		uiInfoView.setPadding(ScreenUtils.dpToPx(this, 8), ScreenUtils.dpToPx(this, 16), ScreenUtils.dpToPx(this, 8), 0);
		uiInfoView.setTextColor(Color.parseColor("#C9C9C9"));
	}

	private void setModeImage(String type)
	{
		// Picks the large image for slot 0's data type. Any type not listed gets the generic edit
		// image.
		ImageView view = (ImageView) this.findViewById(R.id.view0);
		if ("distance".equals(type))
			view.setImageResource(R.drawable.ic_sportui_mode_distance);
		else if ("cadence".equals(type))
			view.setImageResource(R.drawable.ic_sportui_mode_cadence);
		else if ("heartRate".equals(type))
			view.setImageResource(R.drawable.ic_sportui_mode_hr);
		else if ("pace".equals(type))
			view.setImageResource(R.drawable.ic_sportui_mode_pace);
		else if (("sportTime".equals(type)) || ("datetime".equals(type)))
		{
			view.setImageResource(R.drawable.ic_sportui_mode_time);

			// Only the two time types also resize the image, to 315.7 × 339.9 dp.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
			lp.height = ScreenUtils.dpToPx(this, 315.7f);
			lp.width = ScreenUtils.dpToPx(this, 339.9f);
			view.setLayoutParams(lp);
		}
		else
			view.setImageResource(R.drawable.ic_sportui_edit_main);
	}

	private void collectItemViews() {
		int[] resIds = { R.id.top_data, R.id.view1,
				R.id.view2, R.id.view3, R.id.view4, R.id.view5 };
		for (int i = 0; i < resIds.length; i++) {
			itemViews.add(findViewById(resIds[i]));
		}
	}

	/**
	 * 绑定UIMode的数据
	 */
	private void bindUiData() {
		((TextView) this.findViewById(R.id.tv_title)).setText(this.uiMode
				.getTitle());

		((EditText) this.findViewById(R.id.edit_title)).setText(this.uiMode
				.getTitle());

		// Slot i shows data item i. There are six slot views, so a mode with more than six items
		// makes itemViews.get throw, and slots past the data count get no data tag.
		List<UiData> uiDatas = this.uiMode.getDatas();

		for (int i = 0; i < uiDatas.size(); i++) {
			UiData uiData = uiDatas.get(i);
			View itemView = this.itemViews.get(i);
			// SaveEdit reads this tag back to rebuild the list in slot order. Slot 0 gets the
			// title style, slots 1–2 the two-line style and slots 3–5 the three-line style.
			itemView.setTag(R.id.tag_iiii, uiData);
			// bind style
			if (i == 0)
				this.bindTitleItem(itemView.getId(), uiData);
			else if ((i == 1) || (i == 2))
				this.bindDoubleItem(itemView.getId(), uiData);
			else
				this.bindTripleItem(itemView.getId(), uiData);
		}

	}

	private void initListeners() {
		titleEdit = (EditText) this.findViewById(R.id.edit_title);

		findViewById(R.id.tv_title).setOnClickListener(
				new TitleClickListener(this));
		findViewById(R.id.left_btn)
				.setOnClickListener(new SportUiBackListener(this));
	}

	@Override
	public void onBackPressed() {
		// DiscardListener and SaveListener handle the two answers of the prompt.
		if (this.modified)
		{
			new AlertDialog.Builder(this)
					.setMessage("当前码表已被修改,是否保存?")
					.setTitle("提示")
					.setNegativeButton("不保存", new DiscardListener(this))
					.setPositiveButton("保存", new SaveListener(this))
					.show();
		}
		else
		{
			super.onBackPressed();
		}
	}

	/**
	 * Marks the mode modified, mirrors the edited text into the title label, hides the soft
	 * keyboard and hides the nav_edit panel. The mode's own title changes only in SaveEdit.
	 */
	public void afterTitleEdit(View view) {
		this.modified = true;
		this.editedTitle = this.titleEdit.getText().toString();
		((TextView) this.findViewById(R.id.tv_title))
				.setText(this.editedTitle);

		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(this.titleEdit.getWindowToken(), 0);

		this.findViewById(R.id.nav_edit).setVisibility(View.GONE);
	}

	public void SaveEdit(View view) {

		// 重新排序
		this.uiMode.getDatas().clear();
		// Refills the mode's list from the slot tags in slot order and skips slots with no data.
		// An empty slot therefore shortens the list rather than leaving a gap.
		for (View item : this.itemViews)
		{
			UiData uiData = (UiData) item.getTag(R.id.tag_iiii);
			if (uiData != null)
				this.uiMode.getDatas().add(uiData);
		}

		// 新标题
		if (!this.editedTitle.equals(""))
			this.uiMode.setTitle(this.editedTitle);

		// 保存
		DataManager.setUiMode(this.uiMode, this.uiIndex);
		// Persists all modes after setUiMode has placed the edited mode at uiIndex.
		DataManager.saveUiModes();

		// -1 is Activity.RESULT_OK. The caller gets back the same ui_index it passed in.
		this.setResult(-1, new Intent().putExtra("ui_index", this.uiIndex));
		finish();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// 记录下每个tiem的位置信息
		if (hasFocus)
		{
			// Runs each time the window gains focus, e.g. after a dialog closes, so the cached
			// coordinates follow layout changes. updateSelection reads them.
			for (View view : this.itemViews)
			{
				int[] location = new int[2];
				view.getLocationOnScreen(location);
				view.setTag(Integer.valueOf(location[1]));
				view.setTag(R.id.tag_i, Integer.valueOf(location[0]));
			}
		}
	}

	final void bindTitleItem(int i, UiData uiData) {
		// Two lines, title and value, each with its own style. Slot 0 also picks the background
		// image from the data type.
		TimeFormatter.setStyledText(this, i, uiData.getTitle() + "\n" + uiData.getValue(), new Object[][] { this.titleStyle, this.valueStyle });
		setModeImage(uiData.getType());
	}

	final void bindTripleItem(int i, UiData uiData) {
		// Three lines (title, value, unit), each paired with the style array at the same position.
		TimeFormatter.setStyledText(this, i, uiData.getTitle() + "\n" + uiData.getValue()
				+ "\n" + uiData.getUnit(),
				new Object[][] { smallLabelStyle, largeValueStyle,
						smallUnitStyle });
	}

	final void bindDoubleItem(int i, UiData uiData) {
		TimeFormatter.setStyledText(this, i,
				uiData.getTitle() + "\n" + uiData.getValue(),
				new Object[][] { smallLabelStyle, mediumValueStyle });
	}

	public boolean isGuideShown(String guideKey) {
		// Mode 0 is Context.MODE_PRIVATE. A key that was never written reads as false, so the
		// guide shows on first use.
		SharedPreferences settings = RalnenexApplication.getAppContext()
				.getSharedPreferences("guide", 0);
		return settings.getBoolean(guideKey, false);

	}

	public void setGuideShown(String guideKey) {
		SharedPreferences settings = RalnenexApplication.getAppContext()
				.getSharedPreferences("guide", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(guideKey, true);
		// commit writes synchronously, so the flag is stored before the method returns.
		editor.commit();
	}

	/**
	 * Index of the slot under the last event passed to updateSelection, or -1 when no slot is hit.
	 */
	public int selectedIndex = -1;

	public void playGuideAnimation() {
		if (!isGuideShown(guideKey)) {
			guideView.setVisibility(View.VISIBLE);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// Animates 1 → 0.5 → 1 over 2500 ms, repeated Integer.MAX_VALUE times, so it keeps
				// going until onDestroy cancels it. Below Honeycomb the guide is shown without
				// animation.
				ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.5f, 1.0f);
				animator.addUpdateListener(new GuideAnimatorListener(this));
				animator.setRepeatCount(Integer.MAX_VALUE);
				animator.setDuration(2500L);
				animator.start();
				guideAnimator = animator;
			}

		} else
			guideView.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		// Cancels the looping animator so that it stops when the activity is destroyed.
		if (guideAnimator != null) {
			guideAnimator.cancel();
			guideAnimator = null;
		}
		super.onDestroy();
	}

}
