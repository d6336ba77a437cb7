/*
 * Shows the equipment brands fetched from the server and lets the user pick one, either to start
 * adding new equipment or to hand the choice back when editing. onCreate starts two independent
 * asynchronous requests. loadBikeGrand fills the shared jequipments array, moves the entry named
 * 自定义 into a footer row, adds an optional header of recommended brands and binds MyAdapter, whose
 * rows read jequipments by position. getFirmware fills the model list. A brand click builds an
 * Intent with initBikeIntent, and onActivityResult or onResume close this screen once a child
 * screen or the shared Utils.isAddBike flag reports success.
 */
package cc.ralnenex.v3.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.qijisearch.SearchEquipmentActivity;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.base.ModelType;
import cc.ralnenex.v3.activity.bike.editoradd.EquipMentAddActivity;
import cc.ralnenex.v3.base.MyBaseActivity;
import cc.ralnenex.v3.ec1.BlueServer;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.vo.Bike;
import cc.ralnenex.v3.view.IndexableListView;
import cc.ralnenex.v3.view.StringMatcher;

import com.blankj.utilcode.util.ClickUtils;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EquipMentChooseActivity extends MyBaseActivity implements BlueServer.OnDeviceConnectStateListener {


    /**
     * Set from the edit_bike_brand extra in init; when true, a brand click returns a Bike through
     * setResult instead of opening the add screen, and the title shows the edit text.
     */
    private boolean isEditBrand;
    /**
     * Read from the from_sportmain extra in init; stays false when the extra is absent.
     */
    private boolean isFromSportmain;

    public static final int CONNECT_OUT_TIME = 10000;
    private String TAG = "EquipMentChooseActivity";
    Logger log = Logger.getLogger("EquipMentChooseActivity");

    /**
     * Server brand list after filtering in loadBikeGrand; null until that response arrives, and
     * MyAdapter reads it by position on every call, so its contents and order are exactly what the
     * rows show.
     */
    private JSONArray jequipments;

    static final int REQUEST_ADD = 1001;
    static final int REQUEST_ADDR1 = 9998;
    private static final int REQUEST_ADD_QICYCLE = 9998;
    static final int REQUEST_SCANR1 = 9999;

    /**
     * Last device reported by ConnectState; being static, it is shared by every instance of this
     * activity and outlives it.
     */
    public static BleDevice deviceConnect;

    private IndexableListView _List;

    /**
     * One fast-scroll section per letter; getSections returns them in order and
     * getPositionForSection indexes into this string by section number.
     */
    private String mSections = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private byte[] o;

    private BlueServer blueServer = null;
    private byte[] o2;
    public String serviceUUID = "aa210001-2a75-43c8-9d6f-d757468c80e9";
    public String characterUUID = "aa210004-2a75-43c8-9d6f-d757468c80e9";
    public String sendFileUUID = "aa210003-2a75-43c8-9d6f-d757468c80e9";
    public String dfuServer = "0000fe59-0000-1000-8000-00805f9b34fb";//dfu UUID
    public String dfuIndicate = "8ec90003-f315-4F60-9FB8-838830daea50";
    private String macAddress;
    private String vin;
    private static final String DEVICE_NAME = "EC1L";
    private static final int CONNECT_SPACE = 500;
    private static final int MAX_CLIENT_BYTE = 500;
    private List<String> model = new ArrayList<>();

    /**
     * Caches a row's views on the recycled convertView tag so getView does not look them up on
     * every bind.
     */
    public final class ViewHolder {
        public ImageView aiv_logo;
        public TextView first_letter;
        public TextView equiqmentname;
    }

    private static final int CONNECT_OVER_TIME = 10*1000;

    private static final int CONNECT_AGAIN = 1;
    private String brandLogoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_choose);
        // Both calls are asynchronous and independent: the list appears only when this response
        // arrives, and the model list fills only when getFirmware's response does.
        loadBikeGrand();     
        getFirmware(89);
    }

    @Override
    protected void init() {
        // Each mode flag stays false when its extra is missing or there is no launching Intent.
        Intent intent=getIntent();
        if (intent!=null){
            if (intent.hasExtra("edit_bike_brand")){
                isEditBrand =intent.getBooleanExtra("edit_bike_brand",false);
            }
            if (intent.hasExtra("from_sportmain")){
                isFromSportmain = intent.getBooleanExtra("from_sportmain",false);
            }
        }
        setToolBarBackground(R.color.page_bg_color_gray2);
        setTitle(R.string.select_equipment_brand);

        if (isEditBrand){
            setTitle(R.string.edit_equipment);
        }else{
            setTitle(R.string.select_equipment_brand);
        }

        // loadBikeGrand's callback later adds the footer, header and adapter to this view.
        _List = findViewById(R.id.list_equipment);


    }

    @Override
    protected void initListener() {
        setBackOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                finish();
            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume");
        Log.e(TAG,"Utils.isAddBike:" + Utils.isAddBike);
        // The flag is cleared before acting so the redirect happens only once; the main screen's
        // pager and tab then switch to MainTabActivity.select_btn and this screen closes.
        if (Utils.isAddBike) {
            Utils.isAddBike = false;
            MainTabActivity.mBinding.viewPager.setCurrentItem(MainTabActivity.select_btn);
            MainTabActivity.setSelectTab(MainTabActivity.select_btn);
            finish();
        }

    }

    /**
     * Posts to the showmainequipment endpoint and keeps the data array only when the response has
     * success true. The loop manages its index by hand because entries are removed while it walks
     * the array. If anything remains, an optional header of recommended brands is built and
     * MyAdapter is bound; with a missing or empty array no adapter is set at all.
     */
    private void loadBikeGrand() {
        HTTPUtils.httpPost("services/mobile/user/showmainequipment.shtml", new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject obj) {
                Log.i("CZJ", "bike list=" + obj);
                if (!obj.optBoolean("success"))
                    return;
                jequipments = obj.optJSONArray("data");
                for (int i = 0; jequipments != null && i < jequipments.length(); i++) {
                    try {
                        if (jequipments.getJSONObject(i).getInt("id") == 89) { // 去除 id 为 89 的装备
                            jequipments.remove(i);
                            // Stepping back makes the next pass read the entry that slid into
                            // index i; e.g. with ids [89, 5], removing index 0 leaves [5] and i
                            // returns to 0.
                            i--;
                            continue;
                        }
                        if (jequipments.getJSONObject(i).getString("equipmentname").equals("自定义")) {  //自定义装备
                            addauto(jequipments.getJSONObject(i));
                            // RemoveJSONArray returns a new array, so jequipments is reassigned;
                            // the footer is built from the entry object before it is dropped.
                            jequipments = EquipMentChooseActivity.RemoveJSONArray(jequipments, i);
                            i--;

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (jequipments != null && jequipments.length() > 0) {
                    MyAdapter adapter = new MyAdapter(EquipMentChooseActivity.this);
                    _List.setFastScrollEnabled(true);
                    if(obj.has("recommend")){
                        final JSONArray jRecommends = obj.optJSONArray("recommend");
                        Log.e("添加装备","jRecommends:"+ jRecommends);
                        if(jRecommends != null && jRecommends.length() > 0){
                            View headView = getLayoutInflater().inflate(R.layout.r1_item_headview, null, false);
                            LinearLayout container = headView.findViewById(R.id.container);
                            // The loop index is stored as the view's tag so a click finds its
                            // entry in jRecommends at the same position; skipped id-89 entries
                            // leave gaps in the indices but never get a view.
                            for(int i = 0; i < jRecommends.length(); i++){
                                JSONObject recommend = jRecommends.optJSONObject(i);
                                try {
                                    if (recommend.getInt("id") == 89) { // 去除 id 为 89 的装备
                                        continue;
                                    }

                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
                                View view = getLayoutInflater().inflate(R.layout.item_recommend_chooseequipment, null, false);
                                ImageView aiv_logo = view.findViewById(R.id.head_logo);
                                TextView equiqmentname = view.findViewById(R.id.tv_head_quiqment);
                                PhotoTool.loadCenterInside(aiv_logo, recommend.optString("avatar_path"));
                                equiqmentname.setText(recommend.optString("equipmentname"));
                                view.setTag(R.id.tag_i, i);
                                view.setOnClickListener((v)-> {
                                    // -100 marks a failed tag or id lookup; a negative position or
                                    // missing id ends the click without navigating.
                                    int position = -100;
                                    String obj1 = null;
                                    try {
                                        position = (int) v.getTag(R.id.tag_i);
                                        obj1=  jRecommends.getJSONObject(position).getString("id");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if(position < 0 || obj1 == null){
                                        return;
                                    }
                                    try {
                                        if (isEditBrand){
                                            gotoEditEquipment(jRecommends.getJSONObject(position));
                                        }else {
                                            gotoAddEquipment(jRecommends.getJSONObject(position));
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                });
                                container.addView(view);
                            }
                            // The header is added before setAdapter below, which older ListView
                            // versions require.
                            _List.addHeaderView(headView);
                        }
                    }

                    _List.setAdapter(adapter);
                }

            }

            @Override
            public void getException(Exception e) {
                Log.i("Alarm", EquipMentChooseActivity.this.getString(R.string.EquipMentChooseActivity_2));
                super.getException(e);
            }
        });
    }

    /**
     * Builds one row from the 自定义 entry with its group letter hidden and adds it as a list footer;
     * clicking it takes the same edit or add choice as list rows. A missing avatar_path or
     * equipmentname throws before addFooterView, so no footer appears.
     */
    private void addauto(JSONObject job) {
        try {
            View v = getLayoutInflater().inflate(R.layout.item_equipment_choose, null);
            View line_first =  v.findViewById(R.id.tv_first);
            line_first.setVisibility(View.GONE);
            ImageView aiv_logo = v.findViewById(R.id.aiv_logo);
            TextView equiqmentname = v.findViewById(R.id.tv_equiqment);
            PhotoTool.load(aiv_logo, job.getString("avatar_path"));
            equiqmentname.setText(job.getString("equipmentname"));
            _List.addFooterView(v);
            v.setOnClickListener(v1 -> {
                if (isEditBrand){
                    gotoEditEquipment(job);
                }else{
                    gotoAddEquipment(job);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapts jequipments for the indexed list; getCount dereferences the array, so this adapter is
     * only created once loadBikeGrand has a non-null, non-empty array.
     */
    public class MyAdapter extends BaseAdapter implements SectionIndexer {
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            // Counts only jequipments entries; the header and the footer are managed by the
            // ListView itself.
            return jequipments.length();
        }

        @Override
        public Object getItem(int position) {
            Object o = null;
            try {
                o = jequipments.get(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return o;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so positions, not ids, identify entries.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_equipment_choose, null);
                holder = new ViewHolder();

                holder.aiv_logo = convertView.findViewById(R.id.aiv_logo);
                holder.first_letter = convertView.findViewById(R.id.tv_first);
                holder.equiqmentname = convertView.findViewById(R.id.tv_equiqment);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            try {
                JSONObject job = jequipments.getJSONObject(position);
                if(job.has("avatar_path")) {
                    PhotoTool.loadCenterInside(holder.aiv_logo, Utils.dealImageUrl(job.getString("avatar_path")));
         
                    holder.first_letter.setText(job.getString("first_letter"));
                    holder.equiqmentname.setText(job.getString("equipmentname"));
         
                    // 首字母与上一项不同时才显示分组字母
                    String first_letter = job.getString("first_letter");
                    // Starting with a single space makes the first row, which has no predecessor,
                    // show its letter. E.g. letters [A, A, B] show the group letter on rows 0 and
                    // 2 only.
                    String old = " ";
                    if (position - 1 >= 0) {
                        JSONObject job1 = jequipments.getJSONObject(position - 1);
                        old = job1.getString("first_letter");
                    }
                    if (!old.equals(first_letter)) {
                        holder.first_letter.setVisibility(View.VISIBLE);
                        holder.first_letter.setText(first_letter);
                    } else {
                        holder.first_letter.setVisibility(View.GONE);
                    }
                }
         
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The listener is reattached on every bind so a recycled view acts on its current
            // position. An entry whose id string is "89" opens SearchEquipmentActivity instead of
            // the add or edit flow.
            convertView.setOnClickListener((v)-> {

                try {
                    if ("89".equals(jequipments.getJSONObject(position).getString("id"))) {
                        Intent updateBikeBrand = new Intent(EquipMentChooseActivity.this, SearchEquipmentActivity.class);
                        startActivity(updateBikeBrand);
                    } else {
                        if (isEditBrand){
                            gotoEditEquipment(jequipments.getJSONObject(position));
                        }else{
                            gotoAddEquipment(jequipments.getJSONObject(position));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });


            return convertView;
        }

        /**
         * Builds one single-letter string per character of mSections, in order.
         */
        @Override
        public Object[] getSections() {
            String[] sections = new String[mSections.length()];
            for (int i = 0; i < mSections.length(); i++){
                sections[i] = String.valueOf(mSections.charAt(i));
            }
            return sections;
        }

        /**
         * Scans from the requested section downward. For section index 0 it returns the first
         * entry whose string form matches a digit 0 to 9 through StringMatcher. Otherwise it
         * returns one past the first entry whose first_letter matches mSections.charAt(section),
         * e.g. section 2 ('C') over letters [A, B, C] gives 3. It returns 0 when nothing matches.
         */
        @Override
        public int getPositionForSection(int section) {
            for (int i = section; i >= 0; i--){
                for (int j = 0; j < getCount(); j++){
                    if (i == 0){
                        for (int k = 0; k <= 9; k++){
                            if (StringMatcher.match(String.valueOf(getItem(j)), String.valueOf(k)))
                                return j;
                        }
                    }else{
                        JSONObject obj = (JSONObject) getItem(j);
                        String other_first_letter = "";
                        try {
                            other_first_letter = obj.getString("first_letter");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (StringMatcher.match(other_first_letter, String.valueOf(mSections.charAt(section)))) {
                            return j + 1;
                        }
                    }
                }
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int arg0) {
            // Always 0, so every position reports the first section.
            return 0;
        }

    }

    /**
     * In edit mode it packs the entry into a Bike parcel under the bike extra; otherwise it passes
     * the brand fields as separate string extras. Both forms target EquipMentAddActivity. A
     * missing equipmentname, types, id or avatar_path is logged and yields null.
     */
    private Intent initBikeIntent(JSONObject job) {
        if (isEditBrand){
                try {
                    Intent bikeEdit = new Intent(EquipMentChooseActivity.this, EquipMentAddActivity.class);
                    Bike bike = new Bike();
                    bike.setName(job.getString("equipmentname"));
                    bike.setDescription(job.getString("equipmentname"));
                    bike.setTypes(job.getString("types"));
                    bike.setBrand_id(Integer.valueOf(job.getString("id")));
                    bike.setBrand_image_path(job.getString("avatar_path"));
                    if (job.has("model")) {
                        bike.setModel(job.getString("model"));
                    }
                    if (job.has("wheel")) {
                        // In edit mode wheel is read as an int for the rear wheel perimeter, while
                        // the add branch below passes it as the string extra rear.
                        bike.setRear_wheel_perimeter(job.getInt("wheel"));
                    }

                    if(job.has("imei")){
                        bike.setImei(job.getString("imei"));
                    }

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bike", bike);
                    bikeEdit.putExtras(bundle);

                    return bikeEdit;


                } catch (JSONException e) {
                    LogUtil.e(e);
                }



            return null;
        }else{
            try {
                Intent intent = new Intent(EquipMentChooseActivity.this, EquipMentAddActivity.class);
                intent.putExtra("brand_id", job.getString("id"));
                intent.putExtra("brand_image_path", job.getString("avatar_path"));
                intent.putExtra("title", job.getString("equipmentname"));
                intent.putExtra("types", job.getString("types"));
                if (job.has("model")) {
                    intent.putExtra("model", job.getString("model"));
                }
                if (job.has("wheel")) {
                    intent.putExtra("rear", job.getString("wheel"));
                }
                return intent;
            } catch (JSONException e) {
                LogUtil.e(e);
            }
            return null;
        }
    }

    /**
     * Does nothing when initBikeIntent returns null; a successful add comes back through
     * onActivityResult with REQUEST_ADD.
     */
    public void gotoAddEquipment(JSONObject job) {
        Intent intent = initBikeIntent(job);
        if (intent != null) {
            startActivityForResult(intent, REQUEST_ADD);
        }
    }

    /**
     * Callers here invoke it only while isEditBrand is true, so the returned intent carries the
     * bike parcel; a null intent still returns RESULT_OK with no data.
     */
    public void gotoEditEquipment(JSONObject job) {
        Log.i("CZJ", "EquipMentChooseActivity_gotoEditEquipment(): equipment=" + job);
        setResult(RESULT_OK, initBikeIntent(job));
        finish();
    }

    @Override
    public void ConnectResult(String result) {

    }

    /**
     * Stores the device in the static field whatever the outcome. On success it builds a DbBike
     * from the device MAC, model EC1 and the current vin field, then opens BikeR1ConnectActivity
     * for REQUEST_ADD_QICYCLE; on failure it only shows an error toast.
     */
    @Override
    public void ConnectState(Boolean result, BleDevice deviceConnect) {
        EquipMentChooseActivity.deviceConnect = deviceConnect;
        if (result){
            toastWithIconSuccess(R.string.connect_success);
            DbBike bike = new DbBike();
            bike.setR1_ble_address(deviceConnect.getMac());
            bike.setModel("EC1");
            bike.setVin(vin);
            startActivityForResult(new Intent(this, BikeR1ConnectActivity.class).putExtra("bike", bike), REQUEST_ADD_QICYCLE);
        }else {

            toastWithIconfail(R.string.connect_error);

        }
    }


    /**
     * Any result other than RESULT_OK is ignored. REQUEST_ADD and REQUEST_ADD_QICYCLE close this
     * screen with RESULT_OK. REQUEST_SCANR1 forwards the returned intent, first replacing the
     * bike's brand image with brandLogoPath when both are present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(resultCode != RESULT_OK){
            return;
        }
        switch (requestCode) {
            case REQUEST_ADD:
                setResult(RESULT_OK);
                finish();
                break;
            case REQUEST_ADD_QICYCLE:
                log.info("车辆添加成功,返回我的装备页面");
                setResult(RESULT_OK);
                finish();
                break;
            case REQUEST_SCANR1:
                if(brandLogoPath != null && intent != null && intent.hasExtra("bike")){
                    Bike tmp = intent.getParcelableExtra("bike");
                    tmp.setBrand_image_path(brandLogoPath);

                    Bundle bundle = intent.getExtras();
                    bundle.putParcelable("bike", tmp);
                    intent.putExtras(bundle);
                }

                setResult(RESULT_OK, intent);
                finish();
                break;
            case 111:
                // Closes only when the returned result extra is true.
                if(intent.hasExtra("result") && intent.getBooleanExtra("result", false)){
                    setResult(RESULT_OK);
                    finish();
                }
            default:
                break;
        }
    }

    /**
     * Returns a new array holding every element except index pos and leaves the input untouched;
     * e.g. [a, b, c] with pos 1 gives [a, c], and an out-of-range pos copies every element.
     */
    public static JSONArray RemoveJSONArray(JSONArray jarray, int pos) {
        JSONArray Njarry = new JSONArray();
        try {
            for (int i = 0; i < jarray.length(); i++) {
                if (i != pos)
                    Njarry.put(jarray.get(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Njarry;
    }



    /**
     * Enqueues an asynchronous Retrofit call with the given value and the current user. A non-null
     * body with success true passes its data to getModelType; a null response or body is ignored,
     * and a failure is only logged.
     */
    private void getFirmware(int model){
        RetrofitHttp.getOldObject().getMobileBrand(model,RetrofitHttp.getUser()).enqueue(new Callback<Result<List<ModelType>>>() {
            @Override
            public void onResponse(Call<Result<List<ModelType>>> call, Response<Result<List<ModelType>>> response) {
                if (response!= null && response.body()!= null){
                    Log.e(TAG,"根据品牌获取车型配置-result：" + call.toString());
                    if (response.body().isSuccess()) {
                        Log.e(TAG,"根据品牌获取车型配置-result1111：" + response.body().getData().toString());
                        List<ModelType> modelTypes = response.body().getData();
                        getModelType(modelTypes);
                    }
                }

            }

            @Override
            public void onFailure(Call<Result<List<ModelType>>> call, Throwable t) {
                Log.e(TAG,"根据品牌获取车型配置-result2222：" + call.toString());
                Log.e(TAG,"根据品牌获取车型配置-result3333：" + t.toString());
            }
        });
    }

    /**
     * Appends each entry's model to the shared model list in order without clearing it first.
     */
    private void getModelType(List<ModelType> modelTypes){
        for (int i = 0;i<modelTypes.size();i++){
            Log.e(TAG,"model:" + modelTypes.get(i).getModel());
            model.add(modelTypes.get(i).getModel());
        }

    }
}
