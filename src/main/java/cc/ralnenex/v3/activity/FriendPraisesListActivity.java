/*
 * Lists the praises fetched for one user_id page by page and opens the praised topic or live
 * session on tap. startWithIntent sets the static user_id and praiseCount before the screen is
 * launched, and the hosted Fragment_Praises reads them. Its getHttpObservable requests each page
 * for that user_id, and its getData turns each page into list items.
 */
package cc.ralnenex.v3.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 陌友点赞列表
 */
public class FriendPraisesListActivity extends ContainerActivity<FriendPraisesListActivity.Fragment_Praises> {


    /**
     * Leaves user_id at the value from the last startWithIntent call, or -1 if that was never
     * called.
     */
    public static void start(Activity act) {
        Intent i = new Intent(act, FriendPraisesListActivity.class);
        act.startActivity(i);
    }

    private static int praiseCount = 0;
    private static int user_id = -1;

    /**
     * Has to run before the fragment loads, because getHttpObservable reads user_id. praise_count
     * falls back to 0 and id to -1 when missing, and the given intent is launched unchanged.
     */
    public static void startWithIntent(Activity act, Intent intent) {
        praiseCount = 0;
        if (intent.hasExtra("praise_count")) {
            praiseCount = intent.getIntExtra("praise_count", 0);
        }
        user_id = intent.getIntExtra("id", -1);
        act.startActivity(intent);
    }


    private static final String TAG = "FriendPraisesListActivity";

    public static class Fragment_Praises extends BaseListFastFragment<Praise, ActivityListBinding> {

        /**
         * Sets the slide-in animation and toolbar title, then loads the first page.
         */
        @Override
        public void afterOnCreate(View view) {
            super.afterOnCreate(view);
            getActivity().overridePendingTransition(R.anim.activity_in_toleft, R.anim.activity_out_toleft);
            initNav();
            reloadData();
        }

        @Override
        public void onPause() {
            super.onPause();
            // Sets the reverse slide animation on pause, so leaving the screen plays it.
            getActivity().overridePendingTransition(R.anim.activity_in_toright, R.anim.activity_out_toright);
        }

        @Override
        public RecyclerView.ItemDecoration getItemDecoration() {
            return new HorizontalDividerItemDecoration.Builder(getActivity()).color(Color.parseColor("#E4E4E4")).sizeResId(R.dimen.list_divider).build();
        }

        void initNav() {
            mDataBinding.toolbar.setTitle(R.string.dialog_title_praise);
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_list;
        }

        @Override
        public Observable<Result<List<Praise>>> getHttpObservable() {
            return RetrofitHttp.getRxHttp().getfriendPraises(user_id, page);
        }

        @Override
        public void getData(List<Praise> result) {
            // Each non-null page zeroes praiseCount, posts ReadMsgEvent(0) and refreshes notes, so
            // the read state is sent again for every page loaded; a null page adds nothing.
            if (result == null) {
                return;
            }

            Log.i("FriendPraises", "praiseCount=" + praiseCount);
            praiseCount = 0;
            IrBus.getInstance().post(new ReadMsgEvent(0));
            NoteUtil.updateNote();

            List<IItem> models = new ArrayList<>();

            for (Praise praise : result) {
                // Topic praises, and live praises whose getIsEndSportLive is "0", become
                // PraiseItem. Other live praises become RouteLiveItem, and any other object type
                // is left out of the list.
                if (praise.getObject_type().equals("topic")) {
                    // 帖子点赞
                    PraiseItem item = new PraiseItem(praise);
                    models.add(item);
                } else if (praise.getObject_type().equals("live")) {
                    // 直播点赞
                    if (praise.getContent().getIsEndSportLive().equals("0")) {
                        PraiseItem item = new PraiseItem(praise);
                        models.add(item);
                    } else {
                        RouteLiveItem item = new RouteLiveItem(praise);
                        models.add(item);
                    }
                }
            }
            addItem(models);

        }

        @Override
        public boolean onClick(View view, IAdapter adapter, IItem item, int position) {

            // A PraiseItem opens by its own type, topic to the article screen and live to live
            // detail, while a RouteLiveItem always opens live detail. Returning false leaves the
            // click unconsumed.
            if (item instanceof PraiseItem) {

                PraiseItem praiseItem = (PraiseItem) item;
                switch (praiseItem.getPraise().getObject_type()) {
                    case "topic":
                        // 帖子点赞
                        startTopicActivity(praiseItem.getPraise().getObject_id());
                        break;
                    case "live":
                        // 直播点赞
                        startLiveActivity(praiseItem.getPraise().getObject_id());
                        break;
                }
            } else if (item instanceof RouteLiveItem) {
                int liveId = ((RouteLiveItem) item).getPraise().getObject_id();
                startLiveActivity(liveId);
            }

            return false;
        }


        /**
         * 跳转到帖子详情页
         */
        void startTopicActivity(int topicId) {
            // isFastDoubleClick drops a rapid repeat tap; the id is sent as a string with an empty
            // board.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(getActivity(), ArticleActivity.class);
            intent.putExtra("board", "");
            intent.putExtra("id", "" + topicId);
            getActivity().startActivity(intent);
        }

        /**
         * 跳转到直播详情页
         */
        void startLiveActivity(int routeId) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("liveid", "" + routeId);
            intent.putExtras(bundle);
            // REORDER_TO_FRONT brings an existing LiveDetailActivity forward instead of stacking a
            // second one; the id travels as the string liveid.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            getActivity().startActivity(intent);
        }
    }
}
