/*
 * Lists one user's bikes through the shared paging base class. onCreateView copies the user id,
 * the owner flag and the header and footer switches from the arguments that newInstance builds.
 * loadData requests one page through RetrofitHttp, and onResult moves "R1" models to the front
 * before the base class receives the page.
 */
package cc.ralnenex.v3.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cc.ralnenex.config.S;
import cc.ralnenex.db.entity.DbBike;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.BikeAdapter;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Result;

import com.selrerix.fastadapter.mutiadapter.FastMultiAdapter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Callback;

public class FragmentUserEquipmentsPage extends AutoLoadMultiLayoutFragment<DbBike> {
    /**
     * Defaults to 1 when the arguments carry no "user_id".
     */
    int user_id = 1;
    boolean isMyself;
    /**
     * The two switches control whether getHeadView and getFootView return a view; both default to
     * true.
     */
    boolean needHeadView = true,needFoodView = true;

    public boolean isNeedHeadView() {
        return needHeadView;
    }

    public void setNeedHeadView(boolean needHeadView) {
        this.needHeadView = needHeadView;
    }

    public boolean isNeedFoodView() {
        return needFoodView;
    }

    public void setNeedFoodView(boolean needFoodView) {
        this.needFoodView = needFoodView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each key is read only if present, so missing arguments leave the field defaults. This
        // happens before super.onCreateView runs.
        if (getArguments() != null && getArguments().containsKey("user_id")) {
            user_id = getArguments().getInt("user_id");
        }
        if (getArguments() != null && getArguments().containsKey("isMyself")) {
            isMyself = getArguments().getBoolean("isMyself");
        }
        if (getArguments() != null && getArguments().containsKey("needHeadView")) {
            needHeadView = getArguments().getBoolean("needHeadView");
        }
        if (getArguments() != null && getArguments().containsKey("needFoodView")) {
            needFoodView = getArguments().getBoolean("needFoodView");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * needNav is not stored anywhere, so fragments from this factory keep both the header and the
     * footer.
     */
    public static Fragment newInstance(int user_id, boolean needNav, boolean isMyself) {
        FragmentUserEquipmentsPage fragment = new FragmentUserEquipmentsPage();

        Bundle args = new Bundle();
        args.putInt("user_id", user_id);
        args.putBoolean("isMyself", isMyself);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * needHeadView and needFoodView are set on the instance and also kept in the arguments
     * Bundle, so a fragment recreated from its arguments keeps both.
     */
    public static Fragment newInstance(int user_id, boolean isMyself,boolean needHeadView,boolean needFoodView) {
        FragmentUserEquipmentsPage fragment = new FragmentUserEquipmentsPage();

        Bundle args = new Bundle();
        args.putInt("user_id", user_id);
        args.putBoolean("isMyself", isMyself);
        args.putBoolean("needHeadView", needHeadView);
        args.putBoolean("needFoodView", needFoodView);
        fragment.setArguments(args);
        fragment.setNeedHeadView(needHeadView);
        fragment.setNeedFoodView(needFoodView);
        return fragment;
    }
    @Override
    FastMultiAdapter<DbBike> getFastAdapter(List<DbBike> data) {
        // isMyself goes to the adapter together with the two item layouts, in this order.
        return new BikeAdapter(getActivity(),
                isMyself
                , Arrays.asList(R.layout.item_per_equipment,R.layout.item_per_equipment_qi), data);
    }
    @Override
    View getHeadView() {
        // Returning null means no header view is supplied.
        if (!isNeedHeadView()){
            return null;
        }
        return getActivity().getLayoutInflater().inflate(R.layout.v3_item_headview, null);
    }
    @Override
    View getFootView() {
        if (!isNeedFoodView()){
            return null;
        }
        return getActivity().getLayoutInflater().inflate(R.layout.v3_item_blank, null);
    }

    @Override
    void loadData(Callback<Result<List<DbBike>>> callback) {
        Log.e("AutoLoadFragment","加载路书");
        // Sends the inherited page and rows with S.serial and a fixed version string; the response
        // goes straight to the base callback.
        RetrofitHttp.getOldObject().getUserEquipments(user_id, page, rows, S.serial, "3.0.0-31318").enqueue(callback);
    }

    @Override
    protected void onResult(List<DbBike> results) {
        // sort R1 bikes to the front
        if(results!=null&&results.size()>0){
            // Sorts the list passed in, in place, before the base class sees it. The comparator
            // puts bikes whose model is "R1" before the others and returns 0 for two of a kind.
            Collections.sort(results, new Comparator<DbBike>() {
                @Override
                public int compare(DbBike o1, DbBike o2) {
                    // Runs on every comparison, so a page of n bikes logs many times.
                    Log.i("轮周", ""+o2.getRear_wheel_perimeter());
                    boolean r1First = "R1".equals(o1.getModel());
                    boolean r1Second = "R1".equals(o2.getModel());
                    // Collections.sort is stable, so bikes that tie keep their order. For example,
                    // [A, R1, B] becomes [R1, A, B].
                    if (r1First == r1Second)
                        return 0;
                    return r1First ? -1 : 1;
                }
            });
        }


        // Called even for a null or empty page, which is passed through unsorted.
        super.onResult(results);
    }
}
