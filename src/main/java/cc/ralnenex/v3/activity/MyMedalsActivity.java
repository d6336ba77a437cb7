/*
 * Shows the signed-in user's medals. It fetches them from the server and splits them into usable
 * and expired ones, which fill a two-column grid. The usable ones also fill a detail pager with
 * dot indicators. Tapping a usable grid cell opens the detail overlay on the pager. When an unread
 * medal is opened or paged to, a streamer effect plays and the medal is reported as read, which
 * triggers loadData again. The use button sets the current medal as the user's title and also
 * reloads. State shared across reloads: data (grid list), data_use (pager list), medalsindex
 * (pager position) and medalsCount.
 */
package cc.ralnenex.v3.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.cache.SPUserUtils;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.FastBlur;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.adapter.MedalsPagerAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.rxjava.message.ChallengeEvent;
import cc.ralnenex.v3.function.rxjava.message.UserInfoEditMsg;
import cc.ralnenex.v3.function.streamer.DrawView;
import cc.ralnenex.v3.function.streamer.Streamer;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.MyMedal;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.view.DividerGridItemDecoration;
import cc.ralnenex.v3.widgets.MyToast;

import com.alibaba.fastjson.JSONObject;
import com.selrerix.fastadapter.FastAdapterHelper;
import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyMedalsActivity extends BaseActivity{
	private RecyclerView rvUsableMedals;
	private ViewPager vp_madal;
	private TextView tv_usebtn;
	private ImageView vCloseDetailBtn;
	private DrawView dvStreamer;
	private TextView tvNone;
	private RelativeLayout rlMedalDetail;
	private LinearLayout ll_indicator;
	/**
	 * Raw server list for the latest response; it is emptied at the end of every response, since
	 * dealData copies its items into new lists.
	 */
	private List<MyMedal> myMedals=new ArrayList<MyMedal>();
	/**
	 * Grid contents in order: usable medals, an optional blank padding cell, then expired medals.
	 */
	private List<MyMedal> data = new ArrayList<MyMedal>();
	/**
	 * Usable medals only, backing the detail pager; dealData appends to it, so it must be emptied
	 * before each refill.
	 */
	private List<MyMedal> data_use = new ArrayList<MyMedal>();
	/**
	 * The adapter's only item layout; getType returns 0 for every position, so every cell,
	 * including blank padding, inflates it.
	 */
	private List<Integer> layouts=new ArrayList<>();
	private MedalsPagerAdapter medalsAdapter;
	private Streamer streamer;
	private MedalAdapter usableAdapter;
	/**
	 * Index in data of the last usable cell (padding included), passed to the divider; stays -100
	 * until a load contains a usable medal.
	 */
	private int lastUsableIndex = -100;
	/**
	 * Only ever set to true in dealData, so once true they stay true across reloads.
	 */
	private boolean hasUsable,hasUnusable;
	/**
	 * Current pager page, clamped in initMedal and stored before a reload so the pager returns to
	 * the same medal.
	 */
	public int medalsindex = 0;
	/**
	 * Number of pager pages, used as the modulus when picking the selected indicator dot.
	 */
	private int medalsCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView runs before loadData because the response callback writes straight into the
		// views it looks up.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymedals);
		initView();
		loadData();
	}

	private void initView() {
		findViewById(R.id.nav_leftbtn).setOnClickListener(v -> finish());
		((TextView) findViewById(R.id.tv_navtitle)).setText(R.string.medal);
		findViewById(R.id.nav_rightbtn).setVisibility(View.GONE);

		rlMedalDetail = (RelativeLayout)findViewById(R.id.rlMedalDetail);
		tv_usebtn = (TextView)findViewById(R.id.tv_usebtn);
		// Looks up the medal in data at the pager's current page index and posts it as the
		// selected title.
		tv_usebtn.setOnClickListener(v -> postSelectedTitle(data.get(vp_madal.getCurrentItem())));
		tvNone = (TextView)findViewById(R.id.tv_none);
		vCloseDetailBtn = (ImageView)findViewById(R.id.vCloseDetailBtn);
		// Closing sets INVISIBLE while the back key sets GONE; both paths test for VISIBLE, so
		// either one counts as closed.
		vCloseDetailBtn.setOnClickListener(v -> rlMedalDetail.setVisibility(View.INVISIBLE));
		// swallow clicks so they don't reach the list below the detail overlay
		rlMedalDetail.setOnClickListener(v -> {

		});
		layouts.add(R.layout.v3_item_availablemedal);
		rvUsableMedals = (RecyclerView) findViewById(R.id.rvUsableMedals);

		vp_madal = (ViewPager)findViewById(R.id.vp_madal);
		ll_indicator = (LinearLayout) findViewById(R.id.ll_indicator);

		dvStreamer = (DrawView)findViewById(R.id.dvStreamer);
	}

	private void loadData() {
		// Runs at start, after a title is set, and after a medal is reported read; Retrofit on
		// Android delivers these callbacks on the main thread, so views are touched directly.
		RetrofitHttp.getObject().getMyMetals(User.single.getId()).enqueue(new Callback<Result<List<MyMedal>>>() {
			@Override
			public void onResponse(Call<Result<List<MyMedal>>> call, Response<Result<List<MyMedal>>> response) {
				if (response.body() != null && response.body().isSuccess()) {
					Log.e("CZJ", "my medals onResponse success");
					if (myMedals.size() > 0) myMedals.clear();
					myMedals = response.body().getData();
					// A null payload becomes an empty list, so the empty-state check and the final
					// clear do not throw.
					if (myMedals == null) myMedals = new ArrayList<MyMedal>();

					// Emptied first because dealData appends to data_use; skipping this would
					// duplicate pager pages on every reload.
					if(data_use != null && data_use.size() > 0){
						data_use.clear();
					}
					data = dealData(myMedals);
					// Unread state is computed from usable medals only and broadcast in two bus
					// events.
					boolean hasUnread = hasUnreadMetal(data_use);
					IrBus.getInstance().post(new UserInfoEditMsg(13,hasUnread));
					IrBus.getInstance().post(new ChallengeEvent(0,hasUnread));
					initMedal(data_use);

					// Adapter and two-column grid manager are rebuilt on every load rather than
					// updated.
					usableAdapter = new MedalAdapter(MyMedalsActivity.this,layouts,data);
					rvUsableMedals.setLayoutManager(new GridLayoutManager(MyMedalsActivity.this, 2));
					rvUsableMedals.setAdapter(usableAdapter);
					// The previous decoration is removed before a new one is added so dividers do
					// not stack across reloads.
					if(divider!=null) rvUsableMedals.removeItemDecoration(divider);

					divider =new DividerGridItemDecoration(MyMedalsActivity.this,R.drawable.shape_divider_bg);
					divider.setInsertSpecialIndex(lastUsableIndex);
					divider.setHasUnusable(hasUnusable);
					divider.setHasUsable(hasUsable);
					rvUsableMedals.addItemDecoration(divider);

					// An empty list hides the grid and shows the none text instead.
					if(myMedals==null||myMedals.size()==0){
						tvNone.setVisibility(View.VISIBLE);
						rvUsableMedals.setVisibility(View.GONE);
					}else{
						tvNone.setVisibility(View.GONE);
						rvUsableMedals.setVisibility(View.VISIBLE);
					}
				}
				// Runs whether or not the response succeeded.
				myMedals.clear();
			}

			@Override
			public void onFailure(Call<Result<List<MyMedal>>> call, Throwable t) {
				MyToast.initIconSuccessToast(MyMedalsActivity.this,getString(R.string.load_data_error), R.drawable.icon_toast_fail);
			}
		});
	}

	/**
	 * Returns true at the first medal whose read flag is not 1; null or empty input gives false.
	 */
	boolean hasUnreadMetal(List<MyMedal> medals){
		boolean hasUnread = false;
		if(medals != null && medals.size()>0) {
			for(MyMedal myMedal: medals) {
				if(myMedal.getRead() != 1) {
					hasUnread = true;
					break;
				}
			}
		}
		return hasUnread;
	}

	/**
	 * Fills the medal pager and its page indicator.
	 */
	void initMedal(List<MyMedal> data_medal){
		// Null or empty input does nothing, so the pager and indicators keep whatever an earlier
		// load set.
		if(data_medal != null && data_medal.size()>0){
			medalsAdapter = new MedalsPagerAdapter(this, data_medal).setInfiniteLoop(false);
			vp_madal.setAdapter(medalsAdapter);
			vp_madal.addOnPageChangeListener(new PageChangeListener());

			// One 8dp dot per medal with an 8dp gap before each dot except the first; old dots are
			// removed so reloads do not accumulate them.
			ll_indicator.removeAllViews();
			for (int i = 0; i < data_medal.size() ; i++) {
				ImageView iv = new ImageView(RalnenexApplication.getAppContext());
				ll_indicator.addView(iv);
				// Read after addView because the parent LinearLayout supplies these params; before
				// being added, the view has none.
				LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) iv.getLayoutParams();
				ll.width = DensityUtil.dip2px(8f);
				ll.height = DensityUtil.dip2px(8f);
				ll.leftMargin = i == 0 ? 0 : DensityUtil.dip2px(8f);
				iv.setLayoutParams(ll);

				iv.setImageResource(R.drawable.slt_indicator_medal);
			}
			medalsCount = data_medal.size();
			// Clamps the saved page into range: with 3 medals a saved 5 becomes 2 and a negative
			// value becomes 0.
			if(medalsindex > medalsCount -1) medalsindex = medalsCount - 1;
			else if(medalsindex < 0) medalsindex = 0;

			// Sets the button only for the first usable medal; onPageSelected sets it for
			// whichever page the pager moves to.
			if(data_use.get(0).getSelected()==1){
				tv_usebtn.setText(R.string.useed);
				tv_usebtn.setBackgroundColor(Color.parseColor("#e0e0e0"));
				tv_usebtn.setClickable(false);
			}
			vp_madal.setCurrentItem(medalsindex);
			// Marks the dot for the restored page.
			ImageView iv = (ImageView) ll_indicator.getChildAt(medalsindex);
			iv.setSelected(true);
		}
	}

	/**
	 * Splits the medals into usable ones (also collected into data_use) followed by expired ones.
	 */
	private List<MyMedal> dealData(List<MyMedal> items) {
		// Keeps server order within each group and skips null items.
		List<MyMedal> data_usable = new ArrayList<MyMedal>();
		List<MyMedal> data_useNo = new ArrayList<MyMedal>();

		if(items != null && items.size()>0){
			for(int i=0;i<items.size();i++){
				MyMedal item = items.get(i);
				if(item!=null) {
					// An is_deadline of 0 means usable; usable items go into both the grid list
					// and data_use.
					if(item.getIs_deadline() == 0){
						hasUsable= true;
						data_usable.add(items.get(i));
						data_use.add(items.get(i));
					}else{
						hasUnusable = true;
						data_useNo.add(items.get(i));
					}
				}
			}

			// pad to an even count so expired medals start on a new grid row
			if (data_usable.size() % 2 == 1) {
				// Example: 3 usable and 2 expired give cells 0–2 usable, a blank at 3,
				// lastUsableIndex 3, and expired at 4–5.
				MyMedal blang=new MyMedal();
				blang.setBlank(true);
				data_usable.add(blang);
			}
			if(data_usable.size() > 0) lastUsableIndex = data_usable.size() -1;
			if(data_useNo.size() > 0) data_usable.addAll(data_useNo);
		}
		// Null or empty input returns an empty list and leaves lastUsableIndex unchanged.
		return data_usable; 
	}


	/**
	 * Back closes the medal detail overlay first.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first event of a held key is handled; if the overlay is showing, the press
		// closes it and is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if( rlMedalDetail.getVisibility() == View.VISIBLE){
				rlMedalDetail.setVisibility(View.GONE);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sets a blurred, scaled-down copy of the bitmap as the view's background.
	 */
	private void blur(Bitmap bkg, View view) {

		// Example: a 1080×1920 capture gives a 135×240 overlay; translating by the view's offset
		// divided by 8 puts the area behind the view at the origin after the 1/8 scale.
		Bitmap overlay = Bitmap.createBitmap((int) (bkg.getWidth() / 8f),
				(int) (bkg.getHeight() / 8f), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(overlay);
		canvas.translate(-view.getLeft() / 8f, -view.getTop() / 8f);
		canvas.scale(1 / 8f, 1 / 8f);
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bkg, 0, 0, paint);

		// Washes the reduced capture with a translucent colour before blurring it.
		canvas.drawColor(Color.parseColor("#80FFFFFF"));
		overlay = FastBlur.doBlur(overlay, (int) 20f, true);
		BitmapDrawable drawable = new BitmapDrawable(getResources(), overlay);
		view.setBackgroundDrawable(drawable);
	}

	/**
	 * Captures the current screen and uses it as the blurred detail background.
	 */
	private void GetandSaveCurrentImage() {
		// Captures the first child of the content frame.
		View currentView = ((ViewGroup) findViewById(android.R.id.content))
				.getChildAt(0);
		currentView.setDrawingCacheEnabled(true);
		// The drawing cache is enabled only for the capture; blur draws it into its own overlay
		// bitmap before the cache is disabled again.
		Bitmap bkg = currentView.getDrawingCache();
		blur(bkg, rlMedalDetail);
		currentView.setDrawingCacheEnabled(false);
	}

	DividerGridItemDecoration divider;
	/**
	 * Grid adapter for data; clicks on usable cells drive the detail pager and read reporting.
	 */
	private class MedalAdapter extends FastMultiAdapter<MyMedal> {

		Context context;
		Typeface typeFace;

		public MedalAdapter(Context pContext, List<Integer> layouts,List<MyMedal> datas) {
			super(pContext, layouts, datas);
			context = pContext;
			typeFace = Utils.getTypeFace(1);
		}

		@Override
		protected void convert(final FastAdapterHelper helper, final MyMedal s,final int position) {
			// Position of the item within datas, captured for the click handler.
			final int indexOf=datas.indexOf(s);
			if (position != 0) return;

			if (s.isBlank()) {
				// INVISIBLE rather than GONE, so the blank padding cell still holds its grid slot.
				helper.getView(R.id.rlMain).setVisibility(View.INVISIBLE);
			} else {
				helper.getView(R.id.rlMain).setVisibility(View.VISIBLE);
				helper.getView().setOnClickListener(v -> {
					// Only usable medals react to taps; expired ones are shown faded and do
					// nothing.
					if(s.getIs_deadline() == 0){
						medalsindex = indexOf;
						rlMedalDetail.setVisibility(View.VISIBLE);
						vp_madal.setCurrentItem(indexOf);

						// unread medal: play the streamer effect and report it as read
						if(s.getRead() == 0 && vp_madal != null){
							// Posting runs the effect and the read report later on the UI thread,
							// after the overlay and page change are processed.
							vp_madal.post(() -> {
								streamer = new Streamer(dvStreamer);
								streamer.start(1000);
								putHasReadToServer(s.getId());
							});
						}
					}
				});
			}
			TextView tvIsNew = (TextView) helper.getView(R.id.tvIsNew);
			// The new tag shows for any read value other than 1.
			if(s.getRead() == 1) {
				tvIsNew.setVisibility(View.GONE);
			} else	tvIsNew.setVisibility(View.VISIBLE);

			ImageView ivLogo = (ImageView) helper.getView(R.id.ivLogo);
			if (s.getImage_path() != null) {
				PhotoTool.loadFit(ivLogo, s.getImage_path());
			}
			TextView tvName = (TextView) helper.getView(R.id.tvName);
			TextView tvDesc = (TextView) helper.getView(R.id.tvDesc);
			if(s.getName()!=null){
				tvName.setText(s.getName());
			}

			if(s.getRemark()!=null){
				tvDesc.setText(s.getRemark());
			}

			// Expired logos are half transparent; the explicit 1.0 resets cells the RecyclerView
			// reuses for usable medals.
			if(s.getIs_deadline() == 1){
				ivLogo.setAlpha(0.5f);
			}else {
				ivLogo.setAlpha(1.0f);
			}
		}

		@Override
		protected int getType(int position) {
			return 0;
		}
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			// Recorded so a reload triggered from the detail view returns to this page.
			medalsindex = position;
			if(ll_indicator != null){
				int count = 0;
				try {
					count = ll_indicator.getChildCount();
				} catch (Exception e) {
					e.printStackTrace();
					ll_indicator.setVisibility(View.GONE);
				}

				// With zero or one dots the indicator row is hidden.
				if (count <= 1) {
					ll_indicator.setVisibility(View.GONE);
				} else {
					ll_indicator.setVisibility(View.VISIBLE);
					for (int i = 0; i < count; i++) {
						ImageView img = (ImageView) ll_indicator.getChildAt(i);
						// The pager does not loop, so the position is already below medalsCount
						// and the modulus leaves it unchanged: page 2 of 4 selects dot 2.
						if (i == position % medalsCount) {
							img.setSelected(true);
						} else {
							img.setSelected(false);
						}
					}
				}
			}

			// A selected flag of 1 means the medal is already the user's title, so the button is
			// disabled and shown as used.
			if(data_use.get(position).getSelected()==1){
				tv_usebtn.setText(R.string.useed);
				tv_usebtn.setBackgroundColor(Color.parseColor("#e0e0e0"));
				tv_usebtn.setClickable(false);
			}else{
				tv_usebtn.setText(R.string.usethistitle);
				tv_usebtn.setBackgroundColor(ResUtils.getColor(R.color.v4_text_common));
				tv_usebtn.setClickable(true);
			}

			// paging to an unread medal while the detail is shown marks it as read
			if(rlMedalDetail.getVisibility() == View.VISIBLE &&
					data_use.get(position).getRead() != 1){
				// The local flag is set before the server call so that returning to this page
				// before the reload finishes does not report it again.
				data_use.get(position).setRead(1);
				new Streamer(dvStreamer).start(1000);
				putHasReadToServer(data_use.get(position).getId());
			}
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int selected) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

	// sets the medal as the user's displayed title
	private void postSelectedTitle(MyMedal medal) {
		// Sends the medal id as the selected title; every failure path, null response included,
		// shows the same failure toast.
		RetrofitHttp.getObject().setMySelectedTitle(medal.getId()).enqueue(new Callback<Result<JSONObject>>() {
			@Override
			public void onResponse(Call<Result<JSONObject>> call, Response<Result<JSONObject>> response) {
				if (response==null||response.body()==null) {
						ToastUtil.show(R.string.setfailed);
				} else if (response.body().isSuccess()) {
					// The current page is saved before loadData so the rebuilt pager reopens on
					// it.
					medalsindex = vp_madal.getCurrentItem();
					loadData();
					tv_usebtn.setText(R.string.useed);
					tv_usebtn.setBackgroundColor(Color.parseColor("#e0e0e0"));
					ToastUtil.show(R.string.setok);
					// The title name is cached locally and broadcast so other screens can show the
					// new title.
					SPUserUtils.saveString("cache_mytitle_name", medal.getName());
					IrBus.getInstance().post(new UserInfoEditMsg(3,medal.getName()));
				} else {
					ToastUtil.show(R.string.setfailed);
				}
			}

			@Override
			public void onFailure(Call<Result<JSONObject>> call, Throwable t) {
				ToastUtil.show(R.string.setfailed);
			}
		});
	}

	// reports the medal as read, then reloads the list
	private void putHasReadToServer(int medalId) {
		// Reloads only when the server confirms; a failure is only logged, so the medal still
		// comes back as unread on the next load.
		RetrofitHttp.getObject().setMyMedalHasRead(medalId).enqueue(new Callback<Result<JSONObject>>() {
			@Override
			public void onResponse(Call<Result<JSONObject>> call, Response<Result<JSONObject>> response) {
				if(response.body()!=null&&response.body().isSuccess()){
					Log.i("CZJ", "has_read_medal: success");
					loadData();
				}
			}

			@Override
			public void onFailure(Call<Result<JSONObject>> call, Throwable t) {
				Log.i("CZJ", "has_read_medal: put failed");
			}
		});
	}
}
