/*
 * Shows a paged list of praise notifications in a host activity that wraps Fragment_Praises. The
 * inherited list base calls getHttpObservable with the current page, then passes each page's
 * result to getData. getData marks the notifications read and turns each praise into a list item.
 * Clicks on those items open the praised topic or live record. start() is the entry point.
 */
package cc.ralnenex.v3.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityListBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.NoteUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.base.BaseListFastFragment;
import cc.ralnenex.v3.base.ContainerActivity;
import cc.ralnenex.v3.fragment.items.PraiseItem;
import cc.ralnenex.v3.fragment.items.RouteLiveItem;
import cc.ralnenex.v3.function.rxjava.message.ReadMsgEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Praise;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.view.LoadRecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class PraisesListActivity extends ContainerActivity<PraisesListActivity.Fragment_Praises> {

    private static final String TAG = "PraisesListActivity";
    /**
     * A static counter shared by every instance. The code here only logs it and resets it to zero
     * when data arrives.
     */
    private static int praiseCount;

    /**
     * 启动方法
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PraisesListActivity.class));
    }

    /**
     * Sets up the list screen: background colour, toolbar and slide transitions. It maps fetched
     * praises to items and routes item clicks.
     */
    public static class Fragment_Praises extends BaseListFastFragment<Praise, ActivityListBinding> {
        @Override
        public int getLayoutId() {
            return R.layout.activity_list;
        }

        @Override
        public void afterOnCreate(View view) {
            super.afterOnCreate(view);
            isFirst = true;
            LoadRecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            recyclerView.setBackgroundColor(ColorUtils.getColor(R.color.page_bg_color_gray2));
            // Slide-in animation on open. onPause sets the matching slide-out animation.
            getActivity().overridePendingTransition(R.anim.activity_in_toleft, R.anim.activity_out_toleft);
            initNav();
            // initNav runs before reloadData so the toolbar is set up before the first request
            // goes out.
            reloadData();
        }

        @Override
        public void onPause() {
            super.onPause();
            getActivity().overridePendingTransition(R.anim.activity_in_toright, R.anim.activity_out_toright);
        }


        void initNav(){
            mDataBinding.toolbar.setTitle(R.string.praise);
            mDataBinding.toolbar.setNavBackground(ColorUtils.getColor(R.color.page_bg_color_gray2));
            mDataBinding.toolbar.setLineVisibility(View.GONE);
        }

        @Override
        public Observable<Result<List<Praise>>> getHttpObservable() {
            // page is the base class's page counter, so each call fetches the page the base is
            // currently on.
            return RetrofitHttp.getRxHttp().getPraises(page);
        }

        @Override
        public void getData(List<Praise> datas) {
            if (datas == null) return;
            Log.i("ygb", "praiseCount=" + praiseCount);
            praiseCount = 0;
            // Every non-null page, including an empty one, marks praises as read: it posts
            // ReadMsgEvent(0) on the bus and refreshes the note state.
            IrBus.getInstance().post(new ReadMsgEvent(0));
            NoteUtil.updateNote();
            List<IItem> items = new ArrayList<>();
            // Picks an item type for each praise. "topic" becomes a PraiseItem. "live" becomes a
            // PraiseItem when getIsEndSportLive() is "0" and a RouteLiveItem otherwise. Any other
            // object type is dropped from the list.
            for (Praise data : datas) {
                if (data.getObject_type().equals("topic")) {
                    items.add(new PraiseItem(data));
                } else if (data.getObject_type().equals("live")) {
                    if (data.getContent().getIsEndSportLive().equals("0")) {
                        items.add(new PraiseItem(data));
                    } else {
                        items.add(new RouteLiveItem(data));
                    }
                }
            }
            addItem(items);
        }

        @Override
        public boolean onClick(View v, IAdapter adapter, IItem item, int position) {
            if (item instanceof PraiseItem) {
                PraiseItem praiseItem = (PraiseItem) item;
                switch (praiseItem.getPraise().getObject_type()){
                    case "topic":
                        startTopicActivity(praiseItem.getPraise().getObject_id());
                        break;
                    case "live":
                        startLiveActivity(praiseItem.getPraise().getObject_id());
                        break;
                }
            } else if (item instanceof RouteLiveItem) {
                startLiveActivity(((RouteLiveItem) item).getPraise().getObject_id());
            }
            return false;
        }

        void startTopicActivity(int topicid){
            // Ignores taps that isFastDoubleClick reports as too quick, so one tap cannot open two
            // screens.
            if(Utils.isFastDoubleClick()){
                return;
            }
            Intent intent = new Intent(getActivity(), ArticleActivity.class);
            intent.putExtra("board", "");
            intent.putExtra("id", "" + topicid);
            getActivity().startActivity(intent);
        }

        void startLiveActivity(int liveid){
            if(Utils.isFastDoubleClick()){
                return;
            }
            Intent intentOut = new Intent(getActivity(), LiveDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("liveid", "" + liveid);
            bundle.putBoolean("mylive", true);
            intentOut.putExtras(bundle);
            // If a LiveDetailActivity is already in this task, it is brought to the front instead
            // of a second copy being stacked.
            intentOut.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            getActivity().startActivity(intentOut);
        }

        @Override
        public RecyclerView.ItemDecoration getItemDecoration() {
            // Returns null, so no item decoration is supplied for this list.
            return null;
        }
    }

}
