/*
 * Adds a new bike or edits an existing one, depending on whether the launching intent's "flag"
 * extra is "edit". init reads the intent extras, binds the views and builds the presenter, then
 * initView fills the rows and records the starting values. The name, type, wheel-perimeter and
 * brand rows open pickers or child activities, and onActivityResult writes their answers back into
 * shared fields such as type, mRearWheelPerimeter, brand_id and model. After each change,
 * checkComplete and checkChanged recompute the flags that saving and leaving depend on. Saving
 * either sends an HTTP PUT (edit) or calls the presenter (add, answered in onAddBikeResult), and
 * deleting sends an HTTP POST; each success posts a BikeEvent, with type 1 for edit, 4 for add and
 * 0 for delete.
 */
package cc.ralnenex.v3.activity.bike.editoradd;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.util.MyLogger;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.SportUiMode;
import cc.ralnenex.utils.ThrowableUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.EquipMentActivity;
import cc.ralnenex.v3.activity.EquipMentChooseActivity;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.WheelDiameterActivity;
import cc.ralnenex.v3.activity.personal.UsernameActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.biz.HttpCallback;
import cc.ralnenex.v3.function.rxjava.message.BikeEvent;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.adapter.BNVP;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPNewUtils;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.vo.Bike;
import cc.ralnenex.v3.model.vo.DevStatus;
import cc.ralnenex.v3.model.vo.QicycleXC650;
import cc.ralnenex.v3.repository.bike.BikeRepository;
import cc.ralnenex.v3.view.switchbutton.SwitchButton;
import cc.ralnenex.v3.widgets.BottomItemDialog;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 设备信息添加
 */
public class EquipMentAddActivity extends MyBaseActivity implements View.OnClickListener, EquipmentEditAddView {
    /**
     * View references assigned in bindView. They stay null until bindView runs, so anything init
     * calls before that point must not touch them.
     */
    private TextView mBike, mBikeBrand, tvType, mTvRearWheelPerimeter, tv_save, tvDelete;
    private SuperTextView mTvLight, mTvDefance;
    private SwitchButton swLight, swDefence;
    /**
     * Selected bike type code as a string, "1" to "4", matching the road, mountain, folding and
     * fixed-gear labels. It is sent as-is when editing and parsed to an int when adding, and
     * defaults to "2" until a preset, the type list or the user changes it.
     */
    private String type = "2";
    /**
     * isComplete is written by checkComplete and gates saveBike. isChanged is written by
     * checkChanged and decides whether back asks to save before leaving.
     */
    private boolean isComplete = false, isChanged = false;
    private ImageView ivBikebrand;
    /**
     * Request codes passed to startActivityForResult. onActivityResult matches on them to tell the
     * name, wheel and brand answers apart, so each value must stay distinct.
     */
    private static final int BIKE_NAME = 1, WHEEL_PERIMETER = 2, EDIT_BIKE_BRAND = 1234;
    /**
     * Allowed type codes parsed from a "types" string. An empty list means the type picker offers
     * all four codes, and a non-empty list both limits the picker and supplies the default type.
     */
    private List<Integer> typeList = new ArrayList<>();
    private String vin, model, brand_id, brand_image_path;
    /**
     * Rear wheel perimeter in millimetres. A value of 0 means unset, and addMyBikeGrand refuses to
     * save while it is 0.
     */
    private int mRearWheelPerimeter;
    /**
     * flag equal to "edit" switches every mode check in this class to edit mode. sel_id is the
     * server id of the bike being edited and is parsed to an int for delete and for the edit
     * event.
     */
    private String flag, sel_id, title, type_edit, description;
    /**
     * Snapshot of the first displayed name, type and perimeter texts and of brand_id, taken at the
     * end of initView so that checkChanged can compare against it.
     */
    private String oldTitle, oldType, oldWheelParam, oldBrandId;
    private boolean hasEditBrand = false;
    /**
     * When non-null, a newly added bike is built as a QicycleXC650 carrying this value. It is also
     * the key for the light and auto-defence requests.
     */
    private String imei = null;
	/**
	 * Created and subscribed in init, unsubscribed in onDestroy. It carries the add request and
	 * the light and auto-defence requests.
	 */
	private EquipmentEditAddPresent mPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_add);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void init() {
        // Extras are only assigned when present, so bike fields that were not passed stay null,
        // and the later null checks rely on that.
        Intent intent = getIntent();
        if (intent != null) {
            if(intent.hasExtra("vin")) vin = intent.getStringExtra("vin");
            if(intent.hasExtra("imei")) imei = intent.getStringExtra("imei");
            if (intent.hasExtra("brand_id")) brand_id = intent.getStringExtra("brand_id");
            if (intent.hasExtra("brand_image_path")) brand_image_path = intent.getStringExtra("brand_image_path");
            if (intent.hasExtra("model")) model = intent.getStringExtra("model");
            flag = intent.getStringExtra("flag");
            sel_id = intent.getStringExtra("id");
            title = intent.getStringExtra("title");
            // "rear" is parsed with Integer.parseInt, so a non-numeric value throws here. For
            // example, "2096" stores 2096 in mRearWheelPerimeter.
            String rear = intent.getStringExtra("rear");
            if (rear != null) {
                updateRearWheelPerimeter(Integer.parseInt(rear));
            }
            type_edit = intent.getStringExtra("type");
            description = intent.getStringExtra("description");
            // parseTypes returns an empty list for a missing or empty "types" extra, which leaves
            // the picker unrestricted.
            typeList = parseTypes(intent.getStringExtra("types"));
        } else {
            finish();
        }
        bindView();
        // Applies the stored perimeter again now that the label view exists, so a value from the
        // "rear" extra becomes visible.
        if (mRearWheelPerimeter != 0) updateRearWheelPerimeter(mRearWheelPerimeter);
        setToolBarBackground(android.R.color.transparent);
        // The delete button is shown only in edit mode; initView attaches its handler in the same
        // mode.
        if (flag != null && flag.equals("edit")) {
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }
        // The click listener is debounced, and saveBike also applies its own fast-double-click
        // guard.
        tv_save.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
			@Override
			public void onDebouncingClick(View v) {
				saveBike(tv_save);
			}
		});
		// The presenter must exist before initQicycleXC650 runs, since that method calls it.
		BikeRepository bikeRepository = ((RalnenexApplication) getApplication()).getBikeRepository();
		mPresent = new EquipmentEditAddPresent(this, bikeRepository);
		mPresent.subscribe();
        initView();

        initQicycleXC650();
    }

    @Override
    protected void initListener() {
        // The toolbar back button runs the same unsaved-change and missing-wheel prompts as the
        // hardware back key.
        setBackOnClickListener(new ClickUtils.OnDebouncingClickListener() {
			@Override
			public void onDebouncingClick(View v) {
				back();
			}
		});
    }

    void initQicycleXC650(){
		// Only the model string "AA500001" asks the presenter for the device state by imei. The
		// answer arrives in updateMountainBikeStateSuccess or updateMountainBikeStateFailed.
		if(!"AA500001".equals(model)) return;

		mPresent.requestMountainBikeState(imei);
    }

    @Override
    public void updateMountainBikeStateSuccess(DevStatus status) {
		// Initial switch states are set before any change listener is attached, so showing the
		// current state sends no update request.
		swLight.setCheckedImmediately(status.isLightOn());
		swDefence.setCheckedImmediately(status.isAutoDefense());

        mTvLight.setVisibility(View.VISIBLE);
        mTvDefance.setVisibility(View.VISIBLE);

        // The isPressed guard lets only a user touch send a request. The programmatic rollback in
        // onSetLightResult and onSetAutoDefenceResult therefore does not trigger another send.
        swLight.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
	        mPresent.updateLight(imei, swLight.isChecked());
        });
        swDefence.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!buttonView.isPressed()) return;
	        mPresent.autoDefance(imei, swDefence.isChecked());
        });
    }

	@Override
	public void updateMountainBikeStateFailed() {

	}

	/**
	 * 分割type字符串，分割符为逗号。并作数据评估处理
	 */
    private List<Integer> parseTypes(String types) {
        List<Integer> result=new ArrayList<Integer>();
        if (types != null && !types.equals("")) {
            String[] typeArr = types.split(",");
            if (typeArr != null) {
                for (int i = 0; i < typeArr.length; i++) {
                    int type = -1;
                    try {
                        type = Integer.valueOf(typeArr[i]);
                    } catch (Exception e) {
                        LogUtil.e(e, "#EquipMentAddActivity_dataParseException:srcStr="+ typeArr[i] + "#");
                    }
                    // -1 doubles as the "parse failed" marker, so an input piece of -1 is also
                    // skipped.
                    if (type != -1) {
                        result.add(type);
                    }
                }
            } else {
                int type = -1;
                try {
                    type = Integer.valueOf(types);
                } catch (Exception e) {
                    LogUtil.e(e, "#EquipMentAddActivity_dataParseException:srcStr="+ types + "#");
                }
                if(type != -1) {
                    result.add(type);
                }
            }
        }
        return result;
    }

    private void bindView() {
        tv_save = (TextView) findViewById(R.id.right_btn);
        mBike = (TextView) findViewById(R.id.tv_bikename);
        mBikeBrand = (TextView) findViewById(R.id.tv_bikebrand);
        ivBikebrand = (ImageView) findViewById(R.id.iv_bikebrand);
        tvType = (TextView) findViewById(R.id.tv_model);
        mTvRearWheelPerimeter = (TextView) findViewById(R.id.tv_lunjin);
        mTvLight = findViewById(R.id.tv_light);
        mTvDefance = findViewById(R.id.tv_defence);
        swLight = findViewById(R.id.sw_light);
        swDefence = findViewById(R.id.sw_defence);
        tvDelete = (TextView) findViewById(R.id.tvDelete);
    }

    /**
     * Fills the rows for edit or add mode, then snapshots the displayed values for checkChanged
     * and computes isComplete. It must run after bindView, because every branch writes to the
     * bound views.
     */
    private void initView() {

        // Taps on these rows are handled by onClick.
        findViewById(R.id.rl_name).setOnClickListener(this);
        findViewById(R.id.rl_model).setOnClickListener(this);
        findViewById(R.id.rl_lunjin).setOnClickListener(this);
        findViewById(R.id.rl_brand).setOnClickListener(this);

        if (flag != null && flag.equals("edit")) {
            // A non-empty description wins over title as the displayed bike name.
            if (this.description != null && this.description.length() > 0) {
                mBike.setText(this.description);
            } else {
                mBike.setText(title);
            }
            if (brand_image_path != null && brand_image_path.trim().length() > 0) {
                mBikeBrand.setVisibility(View.GONE);
                ivBikebrand.setVisibility(View.VISIBLE);
                // Once loaded, the logo's height is fixed at DensityUtil.dip2px(16) and its width
                // keeps the bitmap's aspect ratio. For example, a height of 48 with a 200x50
                // bitmap gives a width of 192.
                PhotoTool.load(ivBikebrand, brand_image_path, new PhotoTool.PhotoAdapter() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        // Zero-sized or null bitmaps are ignored, which also avoids dividing by a
                        // zero height.
                        if (bitmap != null && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBikebrand.getLayoutParams();
                            params.height = DensityUtil.dip2px(16);
                            params.width = (int) (1f*params.height*bitmap.getWidth()/bitmap.getHeight());
                            ivBikebrand.setLayoutParams(params);
                            ivBikebrand.setImageBitmap(bitmap);
                        }
                    }
                });
            } else {
                mBikeBrand.setVisibility(View.VISIBLE);
                ivBikebrand.setVisibility(View.GONE);
                mBikeBrand.setText(title);
            }
            // Codes "1" to "3" get their own label, and any other code falls through to the
            // fixed-gear label.
            type = type_edit;
            if (type.equals("1")) {
                tvType.setText(getString(R.string.choose_bike_roadbike));
            } else if (type_edit.equals("2")) {
                tvType.setText(getString(R.string.choose_bike_mountianbike));
            } else if (type_edit.equals("3")) {
                tvType.setText(getString(R.string.choose_bike_zhedie));
            } else {
                tvType.setText(getString(R.string.choose_bike_fixgear));
            }
            // The brand row arrow is shown and the row is clickable only in edit mode; add mode
            // hides and disables it further down.
            findViewById(R.id.iv_talk_arrow_brand).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_brand).setClickable(true);
            // The bike passed to delete carries only the service id and vin. Integer.valueOf
            // throws if sel_id is not numeric.
            tvDelete.setOnClickListener(v -> {
                DbBike bike = new DbBike();
                bike.setService_id(Integer.valueOf(sel_id));
                bike.setVin(vin);
                showDeleteEquip(bike);
            });
        } else {
            
            if (this.description != null && this.description.length() > 0) {
                mBike.setText(this.description);
            } else {
                mBike.setText(title);
            }

            // For brand id "97" the name is forced to "XC650", and tapping the name row offers a
            // two-choice list instead of the free-text editor.
            if(String.valueOf(97).equals(brand_id)){
                mBike.setText("XC650");
            }

            if (brand_image_path != null && brand_image_path.trim().length() > 0) {
                mBikeBrand.setVisibility(View.GONE);
                ivBikebrand.setVisibility(View.VISIBLE);
                PhotoTool.load(ivBikebrand, brand_image_path, new PhotoTool.PhotoAdapter() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {
                        if (bitmap != null && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBikebrand.getLayoutParams();
                            params.height = DensityUtil.dip2px(16);
                            params.width = (int) (1f*params.height*bitmap.getWidth()/bitmap.getHeight());
                            ivBikebrand.setLayoutParams(params);
                            ivBikebrand.setImageBitmap(bitmap);
                        }
                    }
                });
            } else {
                mBikeBrand.setVisibility(View.VISIBLE);
                ivBikebrand.setVisibility(View.GONE);
                mBikeBrand.setText(title);
            }
            
            // Known model strings preset the perimeter and type: "R1c" sets 2105 mm and type "1",
            // and "AA500001" sets 2140 mm and type "2".
            if (model != null) {
                if (model.equals("R1c")) {
                    TextView tvLunjin = (TextView) findViewById(R.id.tv_lunjin);
                    tvLunjin.setText("2105mm");
                    updateRearWheelPerimeter(2105);
                    mBike.setText(" 公路车 R1c");
                    type = "1";
                    tvType.setText(getString(R.string.choose_bike_roadbike));
                } else if(model.equals("AA500001")){
                    TextView tvLunjin = (TextView) findViewById(R.id.tv_lunjin);
                    tvLunjin.setText("2140mm");
                    updateRearWheelPerimeter(2140);
                    mBike.setText(title);
                    type = "2";
                    tvType.setText(getString(R.string.choose_bike_mountianbike));
                }
            }
            // setDefaultType runs after the model presets, so a non-empty typeList replaces the
            // preset type with its first entry.
            setDefaultType(typeList);

            findViewById(R.id.iv_talk_arrow_brand).setVisibility(View.INVISIBLE);
            findViewById(R.id.rl_brand).setClickable(false);
        }

        // The type row is hidden whenever a non-blank model is set, so in that case the type comes
        // from presets, extras or the type list.
        if (model != null && !model.trim().equals("")) {
            findViewById(R.id.rl_model).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_model).setVisibility(View.VISIBLE);
        }
        // The snapshot is taken after all presets have been applied, so only later user changes
        // count as changes.
        oldTitle = mBike.getText().toString().trim();
        oldType = tvType.getText().toString().trim();
        oldWheelParam = mTvRearWheelPerimeter.getText().toString().trim();
        oldBrandId = brand_id;
        checkComplete();
    }

    /**
     * 检测修改的数据是否有变化
     */
    private void checkChanged() {
        boolean titleChange = !mBike.getText().toString().trim().equals(oldTitle);
        boolean typeChange = !tvType.getText().toString().trim().equals(oldType);
        boolean wheelParamChange = !mTvRearWheelPerimeter.getText().toString().trim().equals(oldWheelParam);
        boolean brandIdChange = true;
        if (oldBrandId == null) {
            if (brand_id == null) {
                brandIdChange = false;
            } else {
                brandIdChange = true;
            }
        } else {
            if (brand_id == null || oldBrandId.equals(brand_id)) {
                brandIdChange = false;
            } else {
                brandIdChange = true;
            }
        }
        isChanged = titleChange || typeChange || wheelParamChange || brandIdChange;
    }

    /**
     * An incomplete form shows the message for the first missing field. A complete form goes to
     * editEquipment in edit mode and to addMyBikeGrand otherwise.
     */
    private void saveBike(View view) {
        if (Utils.isShortFastDoubleClick(view)) {
            return;
        }
        if (!isComplete) {
            toastWithIconfail(getUncompleteMsg());
        } else {
            if (flag != null && flag.equals("edit")) {
                editEquipment();
            } else {
                addMyBikeGrand();
            }
        }
		
    }

    /**
     * 点击添加，上传数据到后台
     */
    private void addMyBikeGrand() {
		// imei selects the bike class, and only the subclass carries it.
		Bike bike;
		if(imei != null){
			bike = new QicycleXC650();
			((QicycleXC650) bike).setImei(imei);
		}else{
			bike = new Bike();
		}
    	bike.setVin(vin);
	    // brand_id must be a numeric string here, because Integer.parseInt throws on null or
	    // non-digits.
	    bike.setBrand_id(Integer.parseInt(brand_id));
	    bike.setName(mBike.getText().toString());
	    // The perimeter check happens after the other fields are set. A 0 value shows a toast and
	    // stops before any request is made.
	    if(mRearWheelPerimeter == 0) {
		    toastWithIconfail(R.string.please_setting_wheel_data);
		    return;
	    }
	    bike.setRear_wheel_perimeter(mRearWheelPerimeter);
	    bike.setType(Integer.parseInt(type));
	    bike.setModel(model);
	    // The progress dialog shown here is hidden in onAddBikeResult.
	    showProcessDialog();
	    mPresent.save(bike);
    }

    /**
     * Picker items follow typeList order when the list is non-empty, otherwise the fixed order of
     * codes 1 to 4. For example, typeList [2, 4] shows mountain then fixed gear.
     */
    private void chooseType() {
		String[] items;
		if(typeList.size() > 0) {
			items = new String[typeList.size()];
			for (int i = 0; i < typeList.size(); i++) {
				switch (typeList.get(i)) {
					case 1:
						items[i] = getString(R.string.choose_bike_roadbike);
						break;
					case 2:
						items[i] = getString(R.string.choose_bike_mountianbike);
						break;
					case 3:
						items[i] = getString(R.string.choose_bike_zhedie);
						break;
					case 4:
						items[i] = getString(R.string.choose_bike_fixgear);
						break;
					default:
						break;
				}
			}
		} else {
			items = new String[]{
					getString(R.string.choose_bike_roadbike),
					getString(R.string.choose_bike_mountianbike),
					getString(R.string.choose_bike_zhedie),
					getString(R.string.choose_bike_fixgear)
			};
		}
		BottomItemDialog bottomItemDialog = new BottomItemDialog(EquipMentAddActivity.this, items, R.style.ActionSheetDialogStyle);
		bottomItemDialog.show();
		bottomItemDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
				// The tapped index maps back through typeList when it is non-empty, otherwise as
				// index + 1. With [2, 4], index 1 gives code 4 and type "4".
				int selType;
				if(typeList.size() > 0) {
					selType = typeList.get(index);
				} else {
					selType = index + 1;
				}
				switch (selType) {
					case 1:
						tvType.setText(R.string.EquipMentAddActivity_11);
						type = "1";
						break;
					case 2:
						tvType.setText(R.string.EquipMentAddActivity_10);
						type = "2";
						break;
					case 3:
						tvType.setText(R.string.EquipMentAddActivity_8);
						type = "3";
						break;
					case 4:
						tvType.setText(R.string.EquipMentAddActivity_9);
						type = "4";
						break;
					default:
						break;
				}
				// Flags are recomputed after each pick so the save button state and the back
				// prompt follow the new type.
				checkComplete();
				checkChanged();
				bottomItemDialog.dismiss();
			}
		});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_name:
                // Brand id "97" offers only the two names listed. Other brands open
                // UsernameActivity with the current name, and the result returns under BIKE_NAME
                // in the "KEY_USER" extra.
                if(String.valueOf(97).equals(brand_id)){
					final String[] items = {"XC650", "R1"};
					final BottomItemDialog bottomItemDialog = new BottomItemDialog(EquipMentAddActivity.this, items, R.style.ActionSheetDialogStyle);
					bottomItemDialog.show();
					bottomItemDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
							 mBike.setText(items[index]);
							bottomItemDialog.dismiss();
						}
					});

                } else {
					Intent intent = new Intent(this, UsernameActivity.class);
					intent.putExtra("username", mBike.getText().toString());
					intent.putExtra("flag", "bike");
					startActivityForResult(intent, BIKE_NAME);
                }
                break;
            case R.id.rl_model:
                chooseType();
                break;
            case R.id.rl_lunjin:
                chooseWheel();
                break;
            case R.id.rl_brand:
                chooseBrand();
                break;
            case R.id.nav_leftbtn:
                back();
                break;
        }
    }

    private void chooseBrand() {
        // The "edit_bike_brand" extra opens the brand chooser, and its answer returns under
        // EDIT_BIKE_BRAND.
        Intent intent = new Intent(EquipMentAddActivity.this, EquipMentChooseActivity.class);
        intent.putExtra("edit_bike_brand", true);
        startActivityForResult(intent, EDIT_BIKE_BRAND);
    }

    private void back() {
        // In edit mode, a perimeter label that still reads no_set produces a dialog to set the
        // wheel or leave without saving. The method returns at that point, so the unsaved-change
        // prompt below is not shown.
        if (flag != null && flag.equals("edit")) {
            String rear = mTvRearWheelPerimeter.getText().toString();
            if (rear.equals(getString(R.string.no_set))) {
                new MaterialAlertDialogBuilder(EquipMentAddActivity.this,R.style.myAppThemeDialog)
                        .setMessage(R.string.no_set_wheel)
                        .setPositiveButton(R.string.set, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            	dialog.dismiss();
                                chooseWheel();
                            }
                        })
                        .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
								finish();
                            }
                        })
                        .show();
                return;
            }
        }

        // With unsaved changes, Save goes through saveBike, which still applies its completeness
        // check and finishes only when a save succeeds. No changes means the screen closes at
        // once.
        if (isChanged) {
            new MaterialAlertDialogBuilder(EquipMentAddActivity.this,R.style.myAppThemeDialog)
                    .setMessage(R.string.equip_has_change_if_save )
                    .setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        	dialog.dismiss();
                            saveBike(tv_save);
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

							finish();
                        }
                    })
                    .show();
        } else {
            finish();
        }
    }

    private void editEquipment() {
        // Edit requests are form pairs. The perimeter is sent as the label's displayed text, model
        // and vin are sent as "" when blank, and brand_id is left out when blank.
        List<BNVP> pairs = new ArrayList<>();
        pairs.add(new BNVP("id", sel_id));
        pairs.add(new BNVP("name", mBike.getText().toString()));
        pairs.add(new BNVP("rear_wheel_perimeter", mTvRearWheelPerimeter.getText().toString()));
        pairs.add(new BNVP("type", type));
        if (brand_id != null && !brand_id.trim().equals("")) {
            pairs.add(new BNVP("brand_id", this.brand_id));
        }
        if (model != null && !model.trim().equals("")) {
            pairs.add(new BNVP("model", this.model));
        } else {
            pairs.add(new BNVP("model", ""));
        }
        if (vin != null && !vin.trim().equals("")) {
            pairs.add(new BNVP("vin", this.vin));
        } else {
            pairs.add(new BNVP("vin", ""));
        }

        HTTPNewUtils.httpPut("user/equipment", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject json) {
                // Success returns RESULT_OK and posts a type-1 BikeEvent with the id, model, type,
                // raw perimeter and name before finishing. A false "success" or an exception only
                // shows the failure toast and keeps the screen open.
                if (json.optBoolean("success")) {
                    toastWithIconSuccess(R.string.EquipMentActivity_9);
                    Intent data = new Intent();
                    setResult(RESULT_OK, data);
                    BikeEvent event = new BikeEvent();
                    event.id = Integer.parseInt(sel_id);
                    event.type = 1;
                    event.model = model;
                    event.bikeType = type;
                    event.wheelPerimeter = "" + mRearWheelPerimeter;
                    event.description = mBike.getText().toString();
                    IrBus.getInstance().post(event);
                    finish();
                } else {
                    toastWithIconfail(R.string.EquipMentActivity_12);
                }
            }
            
            @Override
            public void getException(Exception e) {
            	super.getException(e);
            	toastWithIconfail(R.string.EquipMentActivity_12);
            }
        }, pairs.toArray(new BNVP[pairs.size()]));
    }

    private void chooseWheel() {
        Intent intent = new Intent(EquipMentAddActivity.this, WheelDiameterActivity.class);
        // The current type is always passed to the wheel chooser. position, once a wheel has been
        // picked, is passed back too.
        if (position == null) {
            intent.putExtra("type", type);
            startActivityForResult(intent, WHEEL_PERIMETER);
        } else {
            intent.putExtra("position", position);
            intent.putExtra("type", type);
            startActivityForResult(intent, WHEEL_PERIMETER);
        }
    }

    /**
     * Null until the first WHEEL_PERIMETER result, after which it holds the chooser's last
     * "position" extra.
     */
    private String position;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same prompts as the toolbar back button. Every key code gets false
        // as the return value.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned name replaces the label, then both flags are recomputed.
        if (requestCode == BIKE_NAME && resultCode == Activity.RESULT_OK) {
            String bikeName = data.getStringExtra("KEY_USER");
            mBike.setText(bikeName);
            checkComplete();
            checkChanged();
        }
        // A brand answer carrying "model" applies model presets: "R1c" and "R1" set type "1" and
        // 2105 mm, "EF1" sets "3" and 1250 mm, and "AA500001" sets "2" and 2140 mm. The "type" and
        // "wheel" extras are read later, so they override these presets.
        if (requestCode == EDIT_BIKE_BRAND && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                hasEditBrand = true;
                if (data.hasExtra("model")) {
                    model = data.getStringExtra("model");
                    if (model.equals("R1c")) {
                        updateRearWheelPerimeter(2105);
                        type = "1";
                    } else if (model.equals("R1")) {
                        type = "1";
                        updateRearWheelPerimeter(2105);
                    } else if (model.equals("EF1")) {
                        type = "3";
                        updateRearWheelPerimeter(1250);
                    } else if(model.equals("AA500001")){
                        type = "2";
                        updateRearWheelPerimeter(2140);
                    }
                    if (data.hasExtra("brand_id")) {
                        brand_id = data.getStringExtra("brand_id");
                    }
                    if (data.hasExtra("vin")) {
                        vin = data.getStringExtra("vin");
                    }
                    if (data.hasExtra("title")) {
                        title = data.getStringExtra("title");
                        // For "R1c" the name is fixed to "R1c"; otherwise the returned title
                        // becomes the description and so the displayed name.
                        if (model.equals("R1c")) {
                            description = "R1c";
                        } else {
                            description = data.getStringExtra("title");
                        }
                    }
                    if (data.hasExtra("type")) {
                        type = data.getStringExtra("type");
                    }
                    if (data.hasExtra("types")) {
                        typeList = parseTypes(data.getStringExtra("types"));
                    }
                    if (data.hasExtra("wheel")) {
                        updateRearWheelPerimeter(Integer.parseInt(data.getStringExtra("wheel")));
                    }
                    if (data.hasExtra("brand_image_path")) {
                        brand_image_path = data.getStringExtra("brand_image_path");
                        PhotoTool.load(ivBikebrand, brand_image_path, new PhotoTool.PhotoAdapter() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap) {
                                if (bitmap != null && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBikebrand.getLayoutParams();
                                    params.height = DensityUtil.dip2px(16);
                                    params.width = (int) (1f * params.height * bitmap.getWidth() / bitmap.getHeight());
                                    ivBikebrand.setLayoutParams(params);
                                    ivBikebrand.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                    if (description != null && description.length() > 0) {
                        mBike.setText(description);
                    } else {
                        mBike.setText(title);
                    }
                    mBikeBrand.setText(title);
                    // resetType keeps the type string but shows no_set when the code is not in
                    // typeList, which makes checkComplete fail until a type is chosen.
                    resetType(type, typeList);
                    findViewById(R.id.rl_model).setVisibility(View.GONE);
                } else {
                    // A brand answer without "model" clears model and vin, takes the new brand
                    // fields and shows the type row so a type can be picked.
                    model = null;
                    vin = null;
                    brand_id = data.getStringExtra("brand_id");
                    title = data.getStringExtra("title");
                    typeList = parseTypes(data.getStringExtra("types"));
                    brand_image_path = data.getStringExtra("brand_image_path");

                    findViewById(R.id.rl_model).setVisibility(View.VISIBLE);
                    if (description != null && description.length() > 0) {
                        mBike.setText(description);
                    } else {
                        mBike.setText(title);
                    }
                    mBikeBrand.setText(title);

                    PhotoTool.load(ivBikebrand, brand_image_path, new PhotoTool.PhotoAdapter() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap) {
                            if (bitmap != null && bitmap.getHeight() > 0 && bitmap.getWidth() > 0) {
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivBikebrand.getLayoutParams();
                                params.height = DensityUtil.dip2px(16);
                                params.width = (int) (1f * params.height * bitmap.getWidth() / bitmap.getHeight());
                                ivBikebrand.setLayoutParams(params);
                                ivBikebrand.setImageBitmap(bitmap);
                            }
                        }
                    });
                    resetType(type, typeList);
                }
                // Both flags are recomputed after either brand branch, so the new brand id and
                // labels are compared with the snapshot.
                checkComplete();
                checkChanged();
            }
        }
        if (requestCode == WHEEL_PERIMETER && resultCode == Activity.RESULT_OK) {
            // "WHEEL" is parsed as an int, and "position" is stored so the next chooseWheel call
            // can pass it back.
            String wheel = data.getStringExtra("WHEEL");
            position = data.getStringExtra("position");
            updateRearWheelPerimeter(Integer.parseInt(wheel));
            checkComplete();
            checkChanged();
        }
    }

    /**
     * The first listed code becomes type. An empty list leaves type and its label unchanged, and a
     * code outside 1 to 4 changes type but not the label.
     */
    private void setDefaultType(List<Integer> typeList) {
        if (typeList.size() > 0) {
            int selType = typeList.get(0);
            type = String.valueOf(selType);
            if (selType == 1) {
                tvType.setText(getString(R.string.choose_bike_roadbike));
            } else if (selType == 2) {
                tvType.setText(getString(R.string.choose_bike_mountianbike));
            } else if (selType == 3) {
                tvType.setText(getString(R.string.choose_bike_zhedie));
            } else if (selType == 4) {
                tvType.setText(getString(R.string.choose_bike_fixgear));
            }
        }
    }

    /**
     * 确认初始化的车型是否在系统指定可选车型中
     */
    private void resetType(String type, List<Integer> typeList) {
        // A parse failure leaves -100, which hasThisType rejects as negative. For example, type
        // "3" with list [1, 3] shows the folding label, while any type with an empty list shows
        // no_set.
        if (type != null && !type.trim().equals("")) {
            int typeInt = -100;
            try {
                typeInt = Integer.parseInt(type);
            } catch (NumberFormatException e) {
                LogUtil.e(e, "EquipMentAddActivity_hasThisType() type="+type);
                tvType.setText(getString(R.string.no_set));
            }
            boolean has = hasThisType(typeInt, typeList);
            if(has) {
                switch (typeInt) {
                    case 1:
                        tvType.setText(getString(R.string.choose_bike_roadbike));
                        break;
                    case 2:
                        tvType.setText(getString(R.string.choose_bike_mountianbike));
                        break;
                    case 3:
                        tvType.setText(getString(R.string.choose_bike_zhedie));
                        break;
                    case 4:
                        tvType.setText(getString(R.string.choose_bike_fixgear));
                        break;
                    default:
                        tvType.setText(getString(R.string.no_set));
                        break;
                }
            } else {
                tvType.setText(getString(R.string.no_set));
            }
        } else {
            tvType.setText(getString(R.string.no_set));
        }
    }

    /**
     * Linear search for the code. It returns false for a negative code or a null or empty list.
     */
    private boolean hasThisType(int typeInt, List<Integer> typeList) {
        if(typeInt >= 0 && typeList != null && typeList.size() > 0) {
            for(int i = 0; i < typeList.size(); i++) {
                if(typeInt == typeList.get(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void checkComplete() {
        // The form is complete only when none of the name, type and perimeter labels is blank or
        // equal to no_set after trimming. The save button's selected state mirrors the result.
        if (mBike.getText().toString().trim().equals("") || mBike.getText().toString().trim().equals(getString(R.string.no_set))
                || tvType.getText().toString().trim().equals("") || tvType.getText().toString().trim().equals(getString(R.string.no_set))
                || mTvRearWheelPerimeter.getText().toString().trim().equals("") || mTvRearWheelPerimeter.getText().toString().trim().equals(getString(R.string.no_set))) {
            isComplete = false;
        } else {
            isComplete = true;
        }
        tv_save.setSelected(isComplete);
    }

    /**
     * Checks the same three labels in the same order as checkComplete and returns the message for
     * the first missing one, or "" when all are set.
     */
    private String getUncompleteMsg() {
        StringBuffer sb = new StringBuffer("");
        if (mBike.getText().toString().trim().equals("") || mBike.getText().toString().trim().equals(getString(R.string.no_set))) {
            return sb.append(getString(R.string.please_setting_carname)).toString();
        } else if (tvType.getText().toString().trim().equals("") || tvType.getText().toString().trim().equals(getString(R.string.no_set))) {
            return sb.append(getString(R.string.please_setting_cartype)).toString();
        } else if (mTvRearWheelPerimeter.getText().toString().trim().equals("") || mTvRearWheelPerimeter.getText().toString().trim().equals(getString(R.string.no_set))) {
            return sb.append(getString(R.string.please_setting_wheel)).toString();
        }
        return sb.toString();
    }

    private void showDeleteEquip(final DbBike bike) {
        // Deleting is refused while Sport.isOnSport() is true. Otherwise a confirmation dialog
        // runs the delete, and the negative button just closes the dialog.
        if (Sport.isOnSport()) {
            toastWithIconfail(R.string.cannot_delect_bike);
            return;
        }
        new MaterialAlertDialogBuilder(EquipMentAddActivity.this,R.style.myAppThemeDialog)
                .setMessage(R.string.EquipMentActivity_3)
                .setPositiveButton(R.string.EquipMentActivity_4, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteEquipment(bike);
                    }
                })
                .setNegativeButton(R.string.EquipMentActivity_5, null)
                .show();
    }

	/**
     * 删除装备
     */
    private void deleteEquipment(final DbBike tempBike) {
        // On success, the R1 or EF1 UI mode is cleared when no other bike of that kind remains in
        // the repository. A type-0 BikeEvent is then posted, the bike list reloaded, RESULT_OK set
        // and the screen finished.
        final int tempBikeServiceId = tempBike.getService_id();
        HTTPUtils.httpPost("services/mobile/user/deleteequipment.shtml", new ResultJSONListener() {
			@Override
			public void getJSON(JSONObject jsonObject) {
				if (jsonObject.optBoolean("success")) {
					if (needDeleteR1UIMode(tempBike)) {
						SportUiMode.deleteR1Mode();
					} else if (needDeleteEF1UIMode(tempBike)) {
						SportUiMode.deleteEF1Mode();
					}
					BikeEvent event = new BikeEvent();
					event.id = tempBikeServiceId;
					event.type = 0;
					IrBus.getInstance().post(event);
					toastWithIconSuccess(R.string.EquipMentActivity_6);
					loadBikes();
					if (tempBike.isEC1() || tempBike.isEF2()) {
						tempBike.setR1_ble_address(null);
					}
					setResult(Activity.RESULT_OK);
					finish();
				} else {
					toastWithIconfail(R.string.EquipMentActivity_7);
				}
			}

			@Override
			public void getException(Exception e) {
				toastWithIconfail(R.string.EquipMentActivity_7);
				super.getException(e);
			}
		}, new BasicNameValuePair("id", tempBike.getService_id() + ""));
	}

	/**
	 * Returns true only when the bike reports isEF1 and no other repository bike that reports
	 * isEF1 has a different service id. For example, EF1 bikes 5 and 8 with 5 being deleted give
	 * false, and bike 5 alone gives true.
	 */
	boolean needDeleteEF1UIMode(DbBike tempBike2) {
		boolean needDeleteEF1UIModeValue = false;
		if (tempBike2.isEF1()) {
			boolean isEF1UIModeValid = true;
			List<DbBike> bikeList = ((RalnenexApplication) getApplication()).getBikeRepository().getBikes();
			for (DbBike innerBike : bikeList) {
				if (innerBike.isEF1() && innerBike.getService_id() != tempBike2.getService_id()) {
					isEF1UIModeValid = false;
				}
			}
			if (isEF1UIModeValid) {
				needDeleteEF1UIModeValue = true;
			}
		}
		return needDeleteEF1UIModeValue;
	}

	/**
	 * Same rule as needDeleteEF1UIMode, applied to isR1. The repository list is read before
	 * loadBikes refreshes it, so the deleted bike may still be in it and is skipped by the id
	 * check.
	 */
	boolean needDeleteR1UIMode(DbBike tempBike2) {
		boolean needDeleteR1UIModeValue = false;
		if (tempBike2.isR1()) {
			boolean isR1UIModeValid = true;
			List<DbBike> bikeList = ((RalnenexApplication) getApplication()).getBikeRepository().getBikes();
			for (DbBike innerBike : bikeList) {
				if (innerBike.isR1() && innerBike.getService_id() != tempBike2.getService_id()) {
					isR1UIModeValid = false;
				}
			}
			if (isR1UIModeValid) {
				needDeleteR1UIModeValue = true;
			}
		}
		return needDeleteR1UIModeValue;
	}

	@Override
	public void updateRearWheelPerimeter(int wheelPerimeter) {
		// This overrides the view interface, so the presenter side can call it as well as this
		// class. The label is formatted through the R.string.mm pattern.
		this.mRearWheelPerimeter = wheelPerimeter;
		// This can run from init before bindView has found the view (see the "rear" extra). In
		// that case only mRearWheelPerimeter is stored, and init sets the label after bindView.
		if (mTvRearWheelPerimeter != null) mTvRearWheelPerimeter.setText(String.format(getString(R.string.mm), wheelPerimeter));
	}

	void loadBikes(){
		// Requests a bike list refresh for User.single's id. Both callbacks are empty, so nothing
		// here depends on the answer.
		BikeBiz.loadBikes(new HttpCallback<List<DbBike>>() {
			@Override
			public void OnSuccess(List<DbBike> dbBikes) {
			}

			@Override
			public void OnError(String msg) {
			}
		}, User.single.getId());
	}

	@Override
	public void onAddBikeResult(boolean success, Bike bike, Throwable error) {
		// Hides the progress dialog shown by addMyBikeGrand. Success posts a type-4 BikeEvent with
		// the server id parsed as an int and returns RESULT_OK with "result" true; failure shows
		// the message ThrowableUtil extracts from the error.
		hideProcessDialog();
		if (success) {
			toastWithIconSuccess(R.string.add_new_equipment_success);
			BikeEvent event = new BikeEvent();
			event.type = 4;
			event.id = Integer.parseInt(bike.getServer_id());
			MyLogger.d("my_ble", "添加设备成功:" + event.type + "    " + event.id);
			IrBus.getInstance().post(event);
			Intent intent = new Intent(EquipMentAddActivity.this, EquipMentActivity.class);
			intent.putExtra("result", true);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			toastWithIconfail(ThrowableUtil.parseThrowableMessage(error));
		}
	}

	@Override
	public void onSetLightResult(boolean success, String message) {
		// On failure the switch is flipped back to its previous state. Because setChecked is not a
		// press, the listener's isPressed guard keeps this from sending another request.
		if(!success) {
			swLight.setChecked(!swLight.isChecked());
			ToastUtil.show(R.string.set_light_failed);
		}
	}

	@Override
	public void onSetAutoDefenceResult(boolean success, String message) {
		if(!success) {
			swDefence.setChecked(!swDefence.isChecked());
			ToastUtil.show(R.string.set_auto_defence_failed);
		}
	}

	@Override
	protected void onDestroy() {
		// Unsubscribes the presenter subscribed in init before the base class tears the activity
		// down.
		mPresent.unsubscribe();
		super.onDestroy();
	}
}
