/*
 * Lists the comments the user has received. The host activity holds one fragment that pages Praise
 * records over Rx HTTP, turns them into list items and opens the related article or live page on
 * tap. The fragment's base class drives paging: getHttpObservable asks for the current page, and
 * getData turns each non-null result into items and appends them through addItem. Each delivered
 * page also posts a read-message event and calls NoteUtil.updateNote, which the existing note ties
 * to clearing the unread count. The static commentCount is shared by the launcher methods and the
 * fragment, and both reset it.
 */
package cc.ralnenex.v3.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
 * 我收到的评论
 */
public class CommentListActivity extends ContainerActivity<CommentListActivity.Fragment_Praises> {
    private static final String TAG = "PraisesListActivity";
    /**
     * Static, so it outlives any one activity instance. startWithIntent sets it from the launching
     * intent, and every non-null page of data sets it back to 0.
     */
    private static int commentCount;

    public static void start(Activity context) {
        Intent intent = new Intent(context, CommentListActivity.class);
        context.startActivity(intent);
    }

    public static void startWithIntent(Activity context, Intent intent) {
        // Reset before the extra is read, so a launch without "comment_count" does not carry a
        // count over from an earlier launch.
        commentCount = 0;
        if (intent.hasExtra("comment_count"))
            commentCount = intent.getIntExtra("comment_count", 0);
        // The caller's intent is started unchanged, so the caller chooses the target component and
        // any other extras.
        context.startActivity(intent);
    }

    public static class Fragment_Praises extends BaseListFastFragment<Praise, ActivityListBinding> {

        @Override
        public void afterOnCreate(View rootView) {
            super.afterOnCreate(rootView);
            // Slide-in transition on entry, paired with the opposite slide set in onPause for
            // leaving.
            getActivity().overridePendingTransition(R.anim.activity_in_toleft, R.anim.activity_out_toleft);
            initNav();
            reloadData();
        }


        @Override
        public void onPause() {
            super.onPause();

            getActivity().overridePendingTransition(R.anim.activity_in_toright, R.anim.activity_out_toright);

        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_list;
        }

        @Override
        public RecyclerView.ItemDecoration getItemDecoration() {
            return new HorizontalDividerItemDecoration.Builder(getActivity())
                    .color(Color.parseColor("#E4E4E4"))
                    .sizeResId(R.dimen.list_divider)
                    .build();
        }

        void initNav() {
            mDataBinding.toolbar.setTitle(R.string.comments_received);
        }

        @Override
        public Observable<Result<List<Praise>>> getHttpObservable() {
            // The base list's page counter picks which page of received comments this request
            // returns.
            return RetrofitHttp.getRxHttp().getComments(page);
        }


        @Override
        public void getData(List<Praise> datas) {
            // A null page returns here, before the unread-count reset and the read event, so those
            // run only when data arrives.
            if (datas == null) return;
            commentCount = 0;
            //消除未读消息数
            IrBus.getInstance().post(new ReadMsgEvent(1));
            NoteUtil.updateNote();
            List<IItem> list = new ArrayList<>();
            for (Praise model : datas) {
                final String type = model.getObject_type();
                switch (type) {
                    case "topic_reply":
                    case "topic_reply2"://文章评论的回复,文章id
                    {
                        PraiseItem item = new PraiseItem(model);
                        list.add(item);
                    }
                    break;
                    case "live_reply":
                    case "live_reply2": {
                        // Only the exact string "1" yields a RouteLiveItem. For example, "1" gives
                        // a RouteLiveItem, while "0" or a null value falls through to a plain
                        // PraiseItem.
                        if ("1".equals(model.getContent().getIsEndSportLive())) {
                            RouteLiveItem item = new RouteLiveItem(model);
                            list.add(item);
                        } else {
                            PraiseItem item = new PraiseItem(model);
                            list.add(item);
                        }
                    }
                    break;
                    // Types other than the four reply kinds add no item, so a page can yield fewer
                    // rows than records.
                    default:
                        // 其他类型的评论不显示
                        break;
                }
            }
            // All items built from this page are appended in one call, keeping their server order.
            addItem(list);
        }

        @Override
        public boolean onClick(View v, IAdapter adapter, IItem item, int position) {
            // A PraiseItem is routed by its object type, while a RouteLiveItem is built only for
            // live replies and therefore always opens the live page.
            if (item instanceof PraiseItem) {
                PraiseItem mPraiseItem = ((PraiseItem) item);
                final String type = mPraiseItem.getPraise().getObject_type();
                switch (type) {
                    case "topic_reply":
                    case "topic_reply2"://文章评论的回复
                        startTopicActivity(mPraiseItem.getPraise().getObject_id());
                        break;
                    case "live_reply":
                    case "live_reply2":
                        startLiveActivity(mPraiseItem.getPraise().getObject_id());
                        break;
                    default:
                        break;
                }
            } else if (item instanceof RouteLiveItem) {
                startLiveActivity(((RouteLiveItem) item).getPraise().getObject_id());
            }
            // Returns false for every item, including ones that started an activity.
            return false;
        }

        void startTopicActivity(int topicId) {
            // Repeated taps within Utils' double-click window are dropped, so a quick second tap
            // does not start a second screen.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(getActivity(), ArticleActivity.class);
            intent.putExtra("board", "");
            // The numeric id is passed as a string, and "board" is always empty here.
            intent.putExtra("id", topicId + "");
            getActivity().startActivity(intent);
        }

        void startLiveActivity(int id) {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("liveid", id + "");
            intent.putExtras(bundle);
            // REORDER_TO_FRONT brings an existing LiveDetailActivity in the task to the front
            // instead of stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            getActivity().startActivity(intent);
        }


    }
}
