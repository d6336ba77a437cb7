/*
 * Edits a recorded route's title, remark, privacy, commute prefix and bike, sends the changes
 * through a Retrofit call, and mirrors them into the local database when the route is stored
 * there. onCreate inflates the binding, init reads the Intent extras and sets up the toolbar,
 * initListener wires buttons and the remark counter, and initData copies the fields into the
 * views, so init must precede initData. With source 1 the remark row and Save button are hidden
 * and each privacy choice submits at once. A successful save returns the edited values in the
 * result Intent and posts EventMessage 1003.
 */
package cc.ralnenex.v3.activity.sport.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.Route;
import cc.ralnenex.eventbus.EventMessage;
import cc.ralnenex.eventbus.EventUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityRundetaileditV4Binding;
import cc.ralnenex.utils.ErrorTipsUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.ResultMsg;
import cc.ralnenex.v3.widgets.BottomItemDialog;

import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RunDetailEditV4Activity extends MyBaseActivity {

    private ActivityRundetaileditV4Binding mBinding;

    private String title;
    private String route_remark;
    private String sportType = "0";//0:骑行   1:跑步
    private String equipment_name;
    private String bikeDescription;
    private String bikeImage_path;
    /**
     * The bike fields are read from the launching Intent or a bike-picker result and handed back
     * in the save result; equipment_id is also sent to the server and stored locally.
     */
    private double bikeDistance;
    private int visibleType = 0;
    private int equipment_id;
    /**
     * When 1, the saved title is prefixed with the tongqin_split string; the flag itself is sent
     * and stored unchanged.
     */
    private int is_commute = 0;
    /**
     * 0 means the screen finishes after a successful save; 1 hides the remark row, shows no Save
     * button and submits after each privacy choice.
     */
    private int source;
    private RecordDBClient dbClient = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
    /**
     * routeIndex keys the local row and routeId the server record; any value not above zero blocks
     * the local write or the request respectively.
     */
    private Integer routeIndex = -1;// 记录的id
    private Integer routeId = -1;
    private boolean isSend = false;// 是否在提交请求中

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_rundetailedit_v4, null, false);
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void init() {
        setTitle(R.string.edit_sport);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("route_index")) {
                routeIndex = intent.getIntExtra("route_index", -1);
            }

            if (intent.hasExtra("route_id")) {
                routeId = intent.getIntExtra("route_id", -1);
            }

            if (intent.hasExtra("equipment_name")) {
                equipment_name = intent.getStringExtra("equipment_name");
                // Name and description both start from the same extra; onActivityResult can later
                // set them to different values.
                bikeDescription = intent.getStringExtra("equipment_name");
            }

            if (intent.hasExtra("bikeImage_path")) {
                bikeImage_path = intent.getStringExtra("bikeImage_path");
            }

            if (intent.hasExtra("bikeDistance")) {
                bikeDistance = intent.getDoubleExtra("bikeDistance", 0);
            }

            if (intent.hasExtra("title")) {
                title = intent.getStringExtra("title");
            }
            if (intent.hasExtra("route_remark")) {
                route_remark = intent.getStringExtra("route_remark");
            }

            if (intent.hasExtra("sport_type")) {
                sportType = intent.getStringExtra("sport_type");
            }
            if (intent.hasExtra("visible_Type")) {
                visibleType = intent.getIntExtra("visible_Type", 0);
                Log.i("CZJ", "visibleType=" + visibleType);
            }
            if (intent.hasExtra("is_commute")) {
                is_commute = intent.getIntExtra("is_commute", 0);
                Log.i("popo", "is_commute=" + is_commute);
            }
            if (intent.hasExtra("equipment_id")) {
                equipment_id = intent.getIntExtra("equipment_id", 0);
                Log.i("popo", "equipment_id=" + equipment_id);
            }
        }
        setToolBarBackground(android.R.color.transparent);
        setToolRightTitleColor(R.color.title_sub_text_color);
        hideBackButton();
        showLeftTxt();
        setLeftTitle(getString(R.string.cancel));
        // Defaults to 0, the Save-button flow, when the extra is absent.
        source = intent.getIntExtra("source", 0);
        if (source == 1) {
            mBinding.remarkLl.setVisibility(View.GONE);
            mBinding.remarkLine.setVisibility(View.GONE);
        } else {
            showRightTxt();
            setRightTitle(R.string.save);
        }
    }

    @Override
    protected void initListener() {
        // Cancel closes without a server request; any privacy choice made earlier has already been
        // written locally by showPermissionDialog.
        setLeftTitleOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                finish();
            }
        });
        setRightTitleOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                submitData();
            }
        });
        mBinding.etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against the 32-character limit set in
                // initData and switches colour above 32; the clear icon is shown only while there
                // is text.
                mBinding.characterCountTv.setText(s.length() + "/32");
                if (s.length() > 0) {
                    mBinding.clearTextIv.setVisibility(View.VISIBLE);
                } else {
                    mBinding.clearTextIv.setVisibility(View.GONE);
                }

                if (s.length() > 32) {
                    mBinding.characterCountTv.setTextColor(ContextCompat.getColor(RunDetailEditV4Activity.this, R.color.toast_text_color));
                } else {
                    mBinding.characterCountTv.setTextColor(ContextCompat.getColor(RunDetailEditV4Activity.this, R.color.text_color_gray));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mBinding.clearTextIv.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                mBinding.etDesc.getText().clear();
            }
        });
    }

    @Override
    protected void initData() {
        String[] strings = {getString(R.string.open), getString(R.string.only_friends), getString(R.string.only_myself)};
        mBinding.etTitle.setText(title);
        mBinding.etDesc.setText(route_remark);
        mBinding.tvBikename.setText(equipment_name);
        // visibleType indexes the three labels here, so it has to be 0, 1 or 2.
        mBinding.tvPrivateName.setText(strings[visibleType]);
        // The bike row is hidden only for runs (sportType "1") and shown for every other value.
        mBinding.rlSportbike.setVisibility(sportType.equals("1") ? View.GONE : View.VISIBLE);

        mBinding.rlSportbike.setOnClickListener(v -> {
        });
        mBinding.rlVisible.setOnClickListener(v -> showPermissionDialog());

        mBinding.etDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
    }

    public void submitData() {
        // isSend blocks a second request while one is pending, and Utils.isFastDoubleClick filters
        // rapid repeat taps.
        if (!isSend && !Utils.isFastDoubleClick()) {
            title = mBinding.etTitle.getText().toString();
            route_remark = mBinding.etDesc.getText().toString();
            // Emptiness is checked on the raw text, before any commute prefix is added.
            if (title == null || "".equals(title)) {
                ToastUtil.show(R.string.title_cant_null);
                return;
            }
            // Re-reading the edit text instead of the title field keeps the prefix from stacking
            // when submitData runs again, as it does after each privacy choice with source 1.
            // Example: with is_commute 1 and the text "Morning", title becomes the tongqin_split
            // string followed by "Morning".
            title = (is_commute == 1 ? getString(R.string.tongqin_split) : "") + mBinding.etTitle.getText().toString();
            if (routeId > 0) {
                isSend = true;
                // Arguments in order: server id, prefixed title, sport type, visibility, remark,
                // commute flag, bike id.
                RetrofitHttp.getObject().editRouteData(routeId, title, sportType, visibleType, route_remark, is_commute, equipment_id).enqueue(new Callback<ResultMsg>() {
                    @Override
                    public void onResponse(Call<ResultMsg> call, Response<ResultMsg> response) {
                        isSend = false;
                        // Success needs an HTTP success code, a non-null body and the body's own
                        // success flag; anything else shows the fixed failure toast.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            if (routeIndex > 0) saveToLocal();// 如果路线存在本地,则同时更新本地的数据
                            toastWithIconSuccess(R.string.save_ok);
                            // The bike extras use the same keys that onActivityResult reads from
                            // the bike picker, followed by the edited route fields.
                            Intent intent = new Intent();
                            intent.putExtra("bikeId", equipment_id);
                            intent.putExtra("bikeName", equipment_name);
                            intent.putExtra("bikeDescription", bikeDescription);
                            intent.putExtra("bikeImage_path", bikeImage_path);
                            intent.putExtra("bikeDistance", bikeDistance);
                            intent.putExtra("title", title);
                            intent.putExtra("sportType", sportType);
                            intent.putExtra("visibleType", visibleType);
                            intent.putExtra("route_remark", route_remark);
                            intent.putExtra("is_commute", is_commute);
                            setResult(RESULT_OK, intent);

                            EventUtils.post(new EventMessage<>(1003));//修改成功通知其它activity和fragment
                            // With source 1 the screen stays open, so further privacy changes can
                            // still be submitted from it.
                            if (source == 0) {
                                finish();
                            }
                        } else {
                            toastWithIconfail("保存失败,请稍候重试!");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultMsg> call, Throwable t) {
                        isSend = false;
                        LogUtil.e(t, getPackageName() + ":send fail ");
                        Log.i("CZJ", t.toString() + "  message: " + (t.getMessage() != null ? t.getMessage() : ""));
                        // ErrorTipsUtils chooses the message shown to the user; isSend is already
                        // cleared, so a retry can go through.
                        ErrorTipsUtils.errorTips(t);
                    }
                });
            } else {
                toastWithIconfail(R.string.save_failed);
            }
        }
    }

    /**
     * 权限设置
     */
    public void showPermissionDialog() {
        // Positions 0 to 2 map to open, friends only and only myself, and the tapped position
        // becomes visibleType directly.
        String[] strings = {getString(R.string.open), getString(R.string.only_friends), getString(R.string.only_myself)};

        final BottomItemDialog bottomItemDialog = new BottomItemDialog(this, strings, R.style.ActionSheetDialogStyle);
        bottomItemDialog.show();
        bottomItemDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                bottomItemDialog.dismiss();
                visibleType = position;
                // The local visibility is written at once, before and apart from any server save;
                // with source 1 the new value is then submitted straight away.
                dbClient.updateRouteVisibleFlag(dbClient.getSQLiteDatabase(), routeIndex, visibleType);
                mBinding.tvPrivateName.setText(strings[position]);
                if (source == 1) {
                    submitData();
                }
            }
        });
    }

    /**
     * 更新到本地
     */
    public boolean saveToLocal() {
        // Writes the edited fields to the local row keyed by routeIndex, with title already
        // carrying any commute prefix. Returns true only when the update reports a count above
        // zero; with no local id it returns false without touching the database.
        int result = 0;
        if (routeIndex > 0) {
            Route route = new Route();
            route.setId(routeIndex);
            route.setName(title);
            route.setSport_type(sportType);
            route.setVisibleType(visibleType);
            route.setIs_commute(is_commute);
            route.setRoute_remark(route_remark);
            route.setEquipment_id(equipment_id);
            result = dbClient.updateRouteFromUserEdit(route);
        }
        return result > 0;
    }

    /**
     * Trims incoming text so the field never holds more than mMax chars, without splitting a
     * surrogate pair.
     */
    class MyLengthFilter implements InputFilter {
        private final int mMax;
        private Context context;

        public MyLengthFilter(int max, Context context) {
            mMax = max;
            this.context = context;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // keep is the room left once the replaced range dstart to dend is taken out of dest.
            // Example: mMax 32, dest holding 30 chars, nothing selected, 5 chars typed: keep is 2,
            // so only the first two typed chars are inserted.
            int keep = mMax - (dest.length() - (dend - dstart));

            // No room left, so the whole insertion is dropped.
            if (keep <= 0) {
                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                keep += start;
                // If the cut would end just after a high surrogate, step back one so half a pair
                // is never inserted; if that leaves nothing, insert nothing.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }

        public int getMax() {
            return mMax;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with RESULT_OK replaces the bike fields; the label then shows the
        // description, not the name.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                equipment_id = data.getIntExtra("bikeId", 0);
                equipment_name = data.getStringExtra("bikeName");
                bikeDescription = data.getStringExtra("bikeDescription");
                bikeImage_path = data.getStringExtra("bikeImage_path");
                bikeDistance = data.getDoubleExtra("bikeDistance", 0);
                mBinding.tvBikename.setText(bikeDescription);
            }
        }
    }
}
