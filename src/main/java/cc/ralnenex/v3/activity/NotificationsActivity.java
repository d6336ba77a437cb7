/*
 * Shows a notification screen with a praise counter, a comment-count badge, an official-account
 * row, one row per conversation fetched page by page from the server, and an optional row counting
 * local routes that stopped without being uploaded. The inner fragment plugs into its list base
 * class. beforeReload puts the praise item in place, and getHttpObservable fetches a page, updates
 * the praise and comment counts and badges, and unwraps the conversation list. getData turns that
 * list into rows, and afterReload adds the route row from the local database. Event-bus
 * subscriptions for read, talk, login and push events call refresh so the counts stay current,
 * while clicks and long clicks open, create or delete conversations.
 */
package cc.ralnenex.v3.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityMessageBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.base.BaseFastFragment;
import cc.ralnenex.v3.base.BaseListFastFragment;
import cc.ralnenex.v3.base.ContainerActivity;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.fragment.items.NotificationItem;
import cc.ralnenex.v3.function.db.DbManager;
import cc.ralnenex.v3.function.rxjava.message.LoginEvent;
import cc.ralnenex.v3.function.rxjava.message.MiPushMsg;
import cc.ralnenex.v3.function.rxjava.message.ReadMsgEvent;
import cc.ralnenex.v3.function.rxjava.message.TalkEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Notification;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.Talk;
import cc.ralnenex.v3.module.relation.AddFriendV4Activity;

import com.alibaba.fastjson.JSONObject;
import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;
import com.umeng.analytics.MobclickAgent;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The activity is parameterized with its fragment type so that ContainerActivity can host
 * Fragment_Notifications.
 */
public class NotificationsActivity extends ContainerActivity<NotificationsActivity.Fragment_Notifications> {

    private static final String TAG = "NotificationsActivity";

    /**
     * Each row is a NotificationItem, and the layout comes through ActivityMessageBinding. The
     * Talk type parameter is the element type of the list that getHttpObservable emits and getData
     * consumes.
     */
    public static class Fragment_Notifications extends BaseListFastFragment<Talk, ActivityMessageBinding> {
        /**
         * Created once in afterOnCreate and reused on every reload, so the count written by
         * getHttpObservable or cleared by a ReadMsgEvent carries over between reloads.
         */
        NotificationItem praiseItem ;
        /**
         * Holds only the comment count here. The count drives the tvMessageCount badge and is
         * passed to CommentListActivity.
         */
        NotificationItem commentItem ;

        /**
         * Inserted at list position 2 by afterReload when unuploaded stopped routes exist.
         */
        NotificationItem routeUploadErrorItem ;
        /**
         * Last value read from SPUtils under the key "all" when mark-all-read is confirmed. After
         * the first confirmation, null or "0" skips the request.
         */
        String allpush;
        /**
         * Instance flag, separate from the static BaseFastFragment.isFirst. While it is true, the
         * first confirmed mark-all-read sends the request whatever allpush holds.
         */
        boolean isFirst = true;
         @Override
         public void onStart() {
             reloadData();
             super.onStart();
         }

        @Override
        public void afterOnCreate(View view) {
            super.afterOnCreate(view);
            // Plays the slide-up entry animation. onPause plays the matching slide-down exit.
            getActivity().overridePendingTransition(R.anim.activity_in_up, R.anim.activity_stayinplace);
            initNav();
            praiseItem = new NotificationItem().withType(NotificationItem.NotificationType.praise);
            commentItem = new NotificationItem().withType(NotificationItem.NotificationType.comment);
            routeUploadErrorItem = new NotificationItem().withType(NotificationItem.NotificationType.route_upload_failed);
            addEventListner();
            Talk talk = new Talk();
            // Shows the official-account row at once, before the first server response arrives.
            addItem(
                    new NotificationItem().withType(NotificationItem.NotificationType.qijiguanfang)
                            .setTitle(ResUtils.getString(R.string.riding_official))
                            .setTalk(null)
            );
        }

    /**
     * Subscribes to four event types. Each handler calls refresh, and some first clear a local
     * count or reset the shared BaseFastFragment.isFirst flag.
     */
    public void addEventListner() {
            getEvent(ReadMsgEvent.class)
                    .subscribe(event -> {
                        // Type 0 clears the praise count and type 1 clears the comment count
                        // before refreshing. notifyDataSetChanged redraws the rows with the zeroed
                        // count. Types 2 and 3 only refresh, and any other type is ignored.
                        switch (event.type) {
                            case 2:
                                refresh();
                                break;
                            case 3:
                                refresh();
                                break;
                            case 1:
                                commentItem.setMsgCount(0);
                                refresh();
                                notifyDataSetChanged();
                                break;
                            case 0:
                                praiseItem.setMsgCount(0);
                                refresh();
                                notifyDataSetChanged();
                                break;
                        }

                    }, throwable -> {

                    })
            ;

            // Only TalkEvent type 1 triggers a refresh and redraw.
            getEvent(TalkEvent.class)
                    .subscribe(event -> {
                        switch (event.type) {
                            case 1:
                                refresh();
                                notifyDataSetChanged();
                                break;
                        }
                    }, throwable -> {

                    })
            ;

            // Type 0 is login and type 1 is logout. Both reset the static BaseFastFragment.isFirst
            // before refreshing, so the list is rebuilt for the new user state.
            getEvent(LoginEvent.class)
                    .subscribe(loginEvent -> {
                                switch (loginEvent.type) {
                                    //用户登录
                                    case 0:
                                        Log.i("ygb", "notificationlogin");
                                        BaseFastFragment.isFirst = true;
                                        refresh();
                                        notifyDataSetChanged();
                                        break;
                                    case 1:
                                        Log.i("ygb", "notificationlogout");
                                        BaseFastFragment.isFirst = true;
                                        refresh();
                                        notifyDataSetChanged();
                                        break;
                                }
                            },

                            LogUtil::e

                    );

            // Any push message refreshes the list. The MiPushMsg(9, false) posted after
            // mark-all-read also arrives here.
            getEvent(MiPushMsg.class)
                    .subscribe(miPushMsg -> {
                                    refresh();
                        },
                    throwable -> {
                    });

        }

        @Override
        public void onPause() {
            super.onPause();
            getActivity().overridePendingTransition(R.anim.activity_stayinplace, R.anim.activity_out_down);
        }

        @Override
        public void beforeReload() {

            initItem();

        }

        DbManager dbManager;

        @Override
        protected void afterReload() {
            dbManager = ((RalnenexApplication) getActivity().getApplication()).getDbManager();
            dbManager.queryHasStopUnuploadRoutes().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(localRoutes -> {
                        if (localRoutes.size() > 0) {
                            // The null check covers lists shorter than three items. The cast
                            // assumes every row is a NotificationItem, which holds for the rows
                            // added in this fragment.
                            if(getItem(2)!=null && ((NotificationItem)getItem(2)).getSettingType().equals(NotificationItem.NotificationType.route_upload_failed) ){
                                routeUploadErrorItem.setMsgCount(localRoutes.size());
                            }
                            else{
                                addItem(2,routeUploadErrorItem.setMsgCount(localRoutes.size()));
                            }
                        }
                    });
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_message;
        }

        @Override
        public RecyclerView.ItemDecoration getItemDecoration() {
            return
                    new HorizontalDividerItemDecoration.Builder(getActivity())
                            .color(Color.parseColor("#ffffff"))
                            .sizeResId(R.dimen.list_divider)
                            .build();
        }

        void initItem() {
            addItem(Arrays.asList(praiseItem));
        }

        /**
         * Wires the header and toolbar views: add friend, close, mark all read, praise list and
         * comment list.
         */
        void initNav() {
            // Opens AddFriendV4Activity through GuestBiz.startActivity rather than calling
            // startActivity directly.
            mDataBinding.lladdfried.setOnClickListener(view -> {
                Intent intent = new Intent(getActivity(), AddFriendV4Activity.class);
                GuestBiz.startActivity(getActivity(), intent);
            });
            mDataBinding.ivFinish.setOnClickListener(view -> {
                getActivity().finish();

            });

            // Asks for confirmation, then tells the server to mark every notification read.
            mDataBinding.tvMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                            .setTitle(R.string.article_delete_please_confirm)
                            .setIcon(android.R.drawable.ic_dialog_info)
                            .setMessage(R.string.NotificationsActivity)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                    // Guests are sent to login instead of calling the server.
                                    if (GuestBiz.isGuest()) {
                                        GuestBiz.startToLogin(getActivity());
                                    } else {
                                        allpush = SPUtils.getNetString("all");
                                        // The first confirmation always calls the server. Later
                                        // ones call only when allpush is non-null and not "0".
                                        if (isFirst) {
                                             isFirst = false;
                                             RetrofitHttp.getRxHttp().setAllNotificationRead().subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(n -> {
                                                 Log.i("CZJ", "数据回复:" + n);
                                            // Success is detected by the text "true" appearing in
                                            // the response's string form. On success, paging is
                                            // reset to page 1 with hasMore set, and swipeRefresh
                                            // refetches from the first page.
                                            if (n.toString().contains("true")) {
                                                hasMore = true;
                                                page = 1;
                                                swipeRefresh();
                                                finishRefresh();
                                                MobclickAgent.onEvent(getActivity(),"Im_Event_empty");
                                                // After 500 ms a MiPushMsg(9, false) is posted so
                                                // subscribers update their message reminders. This
                                                // fragment's own MiPushMsg listener then refreshes
                                                // again.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        //更新消息提醒
                                                        IrBus.getInstance().post(new MiPushMsg(9, false));
                                                    }
                                                }, 500);
                                            }
                                        }, LogUtil::e);
                                        }  else {
                                            // Same request and success handling as the first-time
                                            // path, but without the analytics event.
                                            if (allpush != null && !allpush.equals("0")) {
                                                RetrofitHttp.getRxHttp().setAllNotificationRead().subscribeOn(Schedulers.io())
                                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(n -> {
                                                    Log.i("CZJ", "数据回复:" + n);
                                                    if (n.toString().contains("true")) {
                                                        hasMore = true;
                                                        page = 1;
                                                        swipeRefresh();
                                                        finishRefresh();
                                                        new Handler().postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                //更新消息提醒
                                                                IrBus.getInstance().post(new MiPushMsg(9, false));
                                                            }
                                                        }, 500);
                                                    }
                                                }, LogUtil::e);
                                            }
                                        }
                                    }


                                }
                            })
                            .create()
                            .show();
                }
            });


            // Resets the shared BaseFastFragment.isFirst and passes the current praise count as
            // "praise_count" to PraisesListActivity.
            mDataBinding.llpraise.setOnClickListener(view -> {
                BaseFastFragment.isFirst = true;
                Intent intent = new Intent(getActivity(), PraisesListActivity.class);
                intent.putExtra("praise_count", praiseItem.getMsgCount());
                GuestBiz.startActivity(getActivity(), intent);

            });
            // Same as the praise entry, but passes the comment count as "comment_count" to
            // CommentListActivity.
            mDataBinding.llmessage.setOnClickListener(view -> {
                BaseFastFragment.isFirst = true;
                Intent intent = new Intent(getActivity(), CommentListActivity.class);
                intent.putExtra("comment_count", commentItem.getMsgCount());
                GuestBiz.startActivity(getActivity(), intent);
            });
            mDataBinding.toolbar.setCloseDownVisibility(View.GONE);

        }

        @Override
        public Observable<Result<List<Talk>>> getHttpObservable() {
            return RetrofitHttp.getRxHttp().getNotification(page)
                    .flatMap(new Func1<Result<Notification>, Observable<Result<List<Talk>>>>() {
                        @Override
                        public Observable<Result<List<Talk>>> call(Result<Notification> n) {
                            Notification notification = n.getData();
                            if (notification.getComment_count() != null) {
                                commentItem.setMsgCount(notification.getComment_count());
                            }
                            if (notification.getPraise_count() != null) {
                                praiseItem.setMsgCount(notification.getPraise_count());
                            }
                            Result<List<Talk>> result = new Result<List<Talk>>();
                            result.setSuccess(n.isSuccess());
                            result.setMessage(n.getMessage());
                            result.setData(notification.getTalk());
                            if (commentItem.getMsgCount() != 0) {
                                mDataBinding.tvMessageCount.setAlpha(1);
                            } else {
                                mDataBinding.tvMessageCount.setAlpha(0);
                            }
                            if (praiseItem.getMsgCount() != 0) {
                                mDataBinding.tvPraisedCount.setAlpha(1);
                            } else {
                                mDataBinding.tvPraisedCount.setAlpha(0);
                            }
                            return Observable.just(result);
                        }
                    });
        }

        @Override
        public void getData(List<Talk> talks) {
            if (talks == null) {
                clear();
                Talk talk = new Talk();
                addItem(
                        new NotificationItem().withType(NotificationItem.NotificationType.qijiguanfang)
                                .setTitle(ResUtils.getString(R.string.riding_official))
                                .setTalk(null)
                );
                return;
            }
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
            if (talks.size() == 1) {
                recyclerView.setBackgroundColor(Color.argb(255, 240, 240, 240));
            } else {
                recyclerView.setBackgroundColor(Color.WHITE);
            }
            Talk talk = new Talk();
            addItem(
                    new NotificationItem().withType(NotificationItem.NotificationType.qijiguanfang)
                            .setTitle(ResUtils.getString(R.string.riding_official))
                            .setTalk(null)
            );

            for (Talk talk1 : talks) {
                // Talks with no username, or named like the official account, are skipped so the
                // official row is not duplicated.
                if (talk1.getUsername() == null || talk1.getUsername().equals(ResUtils.getString(R.string.riding_official))) {
                    continue;
                }
                addItem(
                        new NotificationItem().withType(NotificationItem.NotificationType.talk)
                        .setTitle(talk1.getUsername())
                        .setAvator(talk1.getAvatar_path())
                        .setMessage(talk1.getContent())
                        .setMsgCount(talk1.getBadge())
                        .setTalk(talk1)
                );
            }


        }

        @Override
        public boolean onClick(View v, IAdapter adapter, IItem item, int position) {
            NotificationItem notificationItem = (NotificationItem)item;
            switch (notificationItem.settingType){
                case talk:
                    Talk talk = notificationItem.getTalk();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), TalkActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("talk", talk);
                    intent.putExtras(bundle);
                    intent.putExtra("notifications", true);
                    startActivity(intent);
                    break;
                case qijiguanfang:
                    if (GuestBiz.isGuest()) {
                        GuestBiz.startToLogin(getActivity());
                    } else {
                        // The official conversation is opened with a Talk whose fields are set in
                        // code rather than taken from the fetched list.
                        Talk talk2 = new Talk();
                        talk2.setAvatar_path("http://images.example/144-avatar-336968-0.0783814284576-s320");
                        talk2.setBadge(1);
                        talk2.setTarget_id(144);
                        talk2.setSender(144);
                        talk2.setRole(5);
                        talk2.setUser_id(1380699);
                        Intent intent2 = new Intent();
                        intent2.setClass(getActivity(), TalkActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("talk", talk2);
                        intent2.putExtras(bundle2);
                        intent2.putExtra("notifications", true);
                        startActivity(intent2);
                    }
                    break;
            }

            return false;
        }

        @Override
        public boolean onLongClick(View v, IAdapter adapter, IItem item, int position) {
            final NotificationItem notificationItem = (NotificationItem)item;
            switch (notificationItem.settingType){
                case talk:
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.AlertDialogTheme);
                    builder.setMessage(getString(R.string.delete_talk));
                    builder.setTitle(getString(R.string.tip));
                    builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dlg, int i) {
                            dlg.dismiss();
                            Talk talk = notificationItem.getTalk();
                            // Team conversations, where getIsTeamMessage() is 1, are deleted as
                            // "team_message" and all others as "message", keyed by the Talk's
                            // object id.
                            deleteNotification(talk.getIsTeamMessage() == 1?"team_message":"message", talk.getObject_id());
                        }
                    });
                    builder.create().show();
                    break;
            }

            return false;
        }

        /**
         * Deletes one conversation on the server. On success it resets to page 1 and reloads. On
         * failure it shows the server's message when one is present, otherwise it logs.
         */
        public void deleteNotification(String type, int object_id) {
            RetrofitHttp.getRxJSON().deleteNotification(type, object_id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<JSONObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Log.e("popo", "del_talk_error>>>" + e.getMessage());
                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {
                            if (jsonObject != null) {
                                // containsKey guards the getBoolean call, so a response without
                                // "success" falls through to the failure branch.
                                if (jsonObject.containsKey("success") && jsonObject.getBoolean("success")) {
                                    page = 1;
                                    reloadData();
                                } else {
                                    if (jsonObject.containsKey("message")) {
                                        ToastUtil.show(getActivity(),jsonObject.getString("message"));
                                    } else {
                                        Log.e("popo", "del_talk_fail");
                                    }
                                }
                            } else {
                                Log.e("popo", "del_talk_json_null");
                            }
                        }
                    });
        }


    }
}
