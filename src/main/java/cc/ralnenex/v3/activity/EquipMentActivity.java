/*
 * Lists bikes either for the signed-in user or for another user whose id comes from the intent. In
 * picker mode, launched from a ride record, tapping a bike returns its details to the caller.
 * Otherwise a tap opens the bike editor, unless a ride is in progress. Bikes are fetched through
 * BikeBiz, sorted, and swapped into the adapter. The list reloads on bike events of types 0, 1 and
 * 4, and when the editor returns RESULT_OK.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.bike.add.AddBikeActivity;
import cc.ralnenex.v3.activity.sport.sporting.Sport;
import cc.ralnenex.v3.adapter.BikeAdapter;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.biz.BikeBiz;
import cc.ralnenex.v3.biz.HttpCallback;
import cc.ralnenex.v3.function.rxjava.message.BikeEvent;
import cc.ralnenex.v3.model.vo.Bike;

import com.selrerix.fastadapter.FastRecyclerView;

import java.util.ArrayList;
import java.util.List;

/*
我的装备
 */
public class EquipMentActivity extends BaseActivity {

    /**
     * The adapter is given the bikes list at construction. loadBikes later replaces its contents
     * through replaceAll.
     */
    BikeAdapter fastMultiAdapter;
    @BindView(cc.ralnenex.mobile.R.id.title)
            TextView tv_back;
    @BindView(R.id.right_btn) //右,新增车头
            ImageView img_add;
    @BindView(R.id.list_equipment) //车
            FastRecyclerView listEquipment;
    private int user_id; //其他人的车
    /**
     * Decides both whose bikes are fetched and what the adapter is told when it is built.
     */
    private boolean myEquipment = false; //是不是我的车
    private boolean RunDetailEdit = false; //是不是在骑行记录中进入的
    List<DbBike> bikes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment);
        ButterKnife.bind(this);
        // The picker flag is checked second and forces myEquipment to true, so picker mode always
        // shows the user's own bikes whatever the first extra says.
        if (getIntent().hasExtra("myEquipment")) {
            myEquipment = getIntent().getBooleanExtra("myEquipment", false);
        }
        if (getIntent().hasExtra("RunDetailEdit")) {
            RunDetailEdit = getIntent().getBooleanExtra("RunDetailEdit", false);
            myEquipment = true;
        }
        // -1 when the extra is absent. It is used only when myEquipment is false.
        user_id = getIntent().getIntExtra("user_id", -1);
        initNav();
        initBikes();
        addEventListner();

    }

    private void addEventListner() {
        // Events of any other type are ignored, and the empty error callback swallows failures
        // from the event stream.
        getEvent(BikeEvent.class).subscribe(o -> {
            switch (o.type) {
                case 0:
                    loadBikes();
                    break;
                case 1:
                    Log.i("ygb", "equip_edit");
                    loadBikes();
                    break;
                case 4:
                    loadBikes();
                    break;
            }
        }, e -> {

        });
    }

    /*
    初始化所有车的适配
     */
    void initBikes() {
        // Both row layouts go to the adapter together with the ownership flag. The adapter is
        // attached before the first load, so the list starts out empty.
        List<Integer> res = new ArrayList<>();
        res.add(R.layout.item_equipment);
        res.add(R.layout.item_equipment_qi);
        fastMultiAdapter = new BikeAdapter(this, myEquipment, res, bikes);
        fastMultiAdapter.setmOnItemClickListen(onItemClickListen);
        listEquipment.setAdapter(fastMultiAdapter);
        loadBikes();
    }

    /*
    监听器
     */
    BikeAdapter.OnItemClickListen onItemClickListen = new BikeAdapter.OnItemClickListen() {
        @Override
        public void onClick(DbBike bike) {
            // Picker mode hands the bike back to the caller, both as separate extras and as the
            // whole DbBike, and finishes. The return skips the editing path.
            if (RunDetailEdit) {
                int service_id = bike.getService_id();
                double distance = bike.getDistance();
                String image_path = bike.getImage_path();
                String name = bike.getName();
                String description = bike.getDescription();
                Intent intent = new Intent();
                intent.putExtra("bikeId", service_id);
                intent.putExtra("bikeName", name);
                intent.putExtra("bikeDescription", description);
                intent.putExtra("bikeImage_path", image_path);
                intent.putExtra("bikeDistance", distance);
                intent.putExtra("Dbbike", bike);
                setResult(RESULT_OK, intent);
                finish();
                return;
            }
            // While a ride is in progress, editing is blocked and a toast is shown instead.
            if (isOnSport()) return;
            jumpToAdd(bike);


        }
    };

    boolean isOnSport() {
        if (Sport.isOnSport()) {

            ToastUtil.show(getString(R.string.equipment_nono));
            return true;
        }
        return false;
    }

    void loadBikes() {
        BikeBiz.loadBikes(new HttpCallback<List<DbBike>>() {
            @Override
            public void OnSuccess(List<DbBike> dbBikes) {
                // The bikes are sorted in place before the visibility check and before they
                // replace the adapter's contents.
                BikeBiz.sortQicycleBike(dbBikes);
                // An emptied list is hidden: measured again with the rows it held last, its layout
                // manager would ask the adapter for a row it no longer holds.
                listEquipment.setVisibility(dbBikes.isEmpty() ? View.GONE : View.VISIBLE);
                fastMultiAdapter.replaceAll(dbBikes);
                fastMultiAdapter.notifyDataSetChanged();
            }

            @Override
            public void OnError(String message) {

            }
        }, myEquipment ? User.single.getId() : user_id);

    }

    /*
    返回按钮
     */
    private void initNav() {
        // Adding a bike is blocked during a ride in the same way as editing.
        img_add.setOnClickListener(view -> {
            if (isOnSport()) return;
            startActivity(new Intent(this, EquipMentChooseActivity.class)); //进入新增车的列表,车头列表
        });
        img_add.setVisibility(View.VISIBLE);
        // In picker mode the add button is hidden, because that screen is only for choosing an
        // existing bike.
        if (RunDetailEdit) {
            img_add.setVisibility(View.GONE);
        }
        tv_back.setText(R.string.My_equipment);
        findViewById(R.id.left_btn).setOnClickListener(view -> finish());
    }

    /*
    跳转到添加车头的activity
     */
    private void jumpToAdd(DbBike bike) {
        Intent intent = new Intent(this, AddBikeActivity.class);
        Bike bikeModel = new Bike();
        // The service id is turned into a string for the model. The second setDescription call
        // overwrites the name set just above.
        bikeModel.setServer_id(bike.getService_id() + "");
        bikeModel.setDescription(bike.getName());
        bikeModel.setVin(bike.getVin());
        bikeModel.setDescription(bike.getDescription());
        bikeModel.setType(bike.getType());
        bikeModel.setTypes(bike.getTypes());
        bikeModel.setBrand_id(bike.getBrand_id());
        // A null perimeter becomes 0. Any other value has to be a numeric string, because
        // Integer.valueOf throws on anything else.
        if (bike.getRear_wheel_perimeter() == null) {
            bikeModel.setRear_wheel_perimeter(0);
        } else {
            bikeModel.setRear_wheel_perimeter(Integer.valueOf(bike.getRear_wheel_perimeter()));
        }
        bikeModel.setBrand_image_path(bike.getImage_path());
        bikeModel.setModel(bike.getModel());
        if (!(bike.getImei() == null)) {
            bikeModel.setImei(bike.getImei());
        }
        Bundle bundle = new Bundle();
        bundle.putString("flag", "edit");
        bundle.putParcelable("bike", bikeModel);
        bundle.putParcelable("DBbike", bike);
        intent.putExtras(bundle);
        // Request code 2 is what onActivityResult checks before reloading.
        startActivityForResult(intent, 2);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an editor result of RESULT_OK triggers a reload. Cancelled edits leave the list as
        // it is.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            loadBikes();
        }
    }
}
