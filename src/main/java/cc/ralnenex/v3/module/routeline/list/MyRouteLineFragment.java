/*
 * Shows a paged list of route books for one user, first filling it from rows stored in the local
 * database and then replacing those with pages from the server. afterOnCreate reads the arguments,
 * builds items from the local rows, calls reloadData, sets up the header and the bottom "in use"
 * bar, and subscribes to RouteBookEvent messages. Those messages remove, rename, mark downloaded
 * or reload rows, matched by route id. getHttpObservable supplies each server page, and getData
 * turns each page into MyRouteLineItem or MyOfficalRouteLineItem rows, copying the download flag
 * from local rows with the same id. A tap opens the detail screen; a long press on the current
 * user's own route offers edit or delete, and a successful delete posts an event that removes the
 * row.
 */
package cc.ralnenex.v3.module.routeline.list;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentMyRoutrlineFourBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.AnimationUtil;
import cc.ralnenex.utils.StringHelper;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseListFastFragment;
import cc.ralnenex.v3.base.FragmentActivity;
import cc.ralnenex.v3.biz.SportBiz;
import cc.ralnenex.v3.config.UserProfile;
import cc.ralnenex.v3.function.rxjava.message.RouteBookEvent;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.http.adapter.BasicNameValuePair;
import cc.ralnenex.v3.http.adapter.HTTPUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;
import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.model.UserRouteBook;
import cc.ralnenex.v3.module.routeline.detail.RouteLineDetailActivity;
import cc.ralnenex.v3.module.routeline.detail.RouteLineEditActivity;

import com.mikepenz.fastadapter.IAdapter;
import com.mikepenz.fastadapter.IItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;

public class MyRouteLineFragment extends BaseListFastFragment<UserRouteBook,FragmentMyRoutrlineFourBinding> {

    /**
     * Read from the "iseventchooseroute" argument and passed on unchanged to the detail screen and
     * the all-routes screen.
     */
    private boolean isEventChooseRoute;

    RelativeLayout relativeLayout;


    /**
     * When the "need_header" argument sets this to false, afterOnCreate hides the navigation bar.
     */
    Boolean needHeader = true;

    /**
     * Starts as the logged-in user's id when the fragment is constructed; a "user_id" argument
     * replaces it, and the same id drives both the local database query and the server request.
     */
    int user_id = User.single.getId();

    /**
     * datalist_local holds the database rows, and datas_local holds the items built from them in
     * afterOnCreate; a non-empty datas_local tells getData that local rows are still on screen.
     */
    List<UserRouteBook> datalist_local = new ArrayList<>();
    List<IItem> datas_local = new ArrayList<>();

    /**
     * The most recent server page given to getData.
     */
    List<UserRouteBook> datalist = new ArrayList<>();

    /**
     * Only case 6 of the event subscription reads this, finishing the host activity when it is
     * true.
     */
    private boolean canCloseParentActivity = false;

    /**
     * Sends filter 1 instead of 0 in the server request, and in getData keeps only rows with
     * is_mine == 1.
     */
    private boolean only_mine = false;//是否只显示自己的路线

    @Override
    public int getLayoutId() {

        return R.layout.fragment_my_routrline_four;
    }

    @Override
    public void getData(List<UserRouteBook> result) {
        // An empty or null page returns before anything changes, so if the first server page is
        // empty the local rows from afterOnCreate stay on screen.
        if (result == null || result.size() == 0) {
            return;
        }

        // The first non-empty server page replaces the local rows; datas_local is then emptied, so
        // later pages skip this block and are appended.
        if (datas_local != null && datas_local.size() > 0) {
            datas_local.clear();
            clear();
        }

        List<IItem> datas = new ArrayList<>();
        datalist = result;


        // The local rows are read again for every page only to copy their download flags onto
        // matching server rows, and are dropped at the end of this method.
        RecordDBClient dbhelper = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        datalist_local = dbhelper.getLocalRouteBookList(dbhelper.getSQLiteDatabase(), user_id);


        for (int i = 0; i < datalist.size(); i++) {
            UserRouteBook userroutebook = datalist.get(i);

            // Cuts create_time to its first 19 characters; for example, a 23-character value keeps
            // characters 0 to 18, and a value of 19 or fewer is left as it is.
            if (userroutebook.getCreate_time() != null && userroutebook.getCreate_time().length() > 19) {
                userroutebook.setCreate_time(userroutebook.getCreate_time().substring(0, 19));
            }

            // Matches on id; if several local rows share the id, the last one's flag wins, and a
            // row with no match keeps the server's flag.
            for (UserRouteBook userroutebook2 : datalist_local) {
                if (userroutebook.getId() == userroutebook2.getId()) {
                    userroutebook.setDownload(userroutebook2.isDownload());
                }
            }

            // In this mode only rows marked as the user's own are shown, and all of them use
            // MyRouteLineItem, even rows flagged official.
            if (only_mine) {//只显示自己的路线
                if (userroutebook.getIs_mine() == 1) {

                    MyRouteLineItem myRouteLineItem = new MyRouteLineItem(getActivity());
                    myRouteLineItem.setTitle(userroutebook.getName());
                    myRouteLineItem.setStartCity(userroutebook.getStart_city_name());
                    myRouteLineItem.setEndCity(userroutebook.getEnd_city_name());
                    myRouteLineItem.setRiding_count(userroutebook.getRiding_count());

                    myRouteLineItem.setId(userroutebook.getId());
                    myRouteLineItem.setDownload(userroutebook.isDownload());
                    myRouteLineItem.setImgUrl(userroutebook.getImage_path());
                    myRouteLineItem.setUser_id(userroutebook.getUser_id());
                    myRouteLineItem.setIs_mine(userroutebook.getIs_mine());
                    myRouteLineItem.setDistance(userroutebook.getDistance());


                    datas.add(myRouteLineItem);
                }
            } else {
                // Official routes show the best riding time formatted by StringHelper.phraseTime
                // in place of the start and end cities.
                if (userroutebook.getIs_official() == 1) {

                    MyOfficalRouteLineItem myRouteLineItem = new MyOfficalRouteLineItem(getActivity());
                    myRouteLineItem.setTitle(userroutebook.getName());
                    myRouteLineItem.setTime(StringHelper.phraseTime((float) userroutebook.getBest_riding_time()));
                    myRouteLineItem.setRiding_count(userroutebook.getRiding_count());

                    myRouteLineItem.setId(userroutebook.getId());
                    myRouteLineItem.setDownload(userroutebook.isDownload());
                    myRouteLineItem.setImgUrl(userroutebook.getImage_path());
                    myRouteLineItem.setUser_id(userroutebook.getUser_id());
                    myRouteLineItem.setIs_mine(userroutebook.getIs_mine());
                    myRouteLineItem.setDistance(userroutebook.getDistance());

                    datas.add(myRouteLineItem);

                } else {
                    // Every non-official route shows its start and end city.
                    MyRouteLineItem myRouteLineItem = new MyRouteLineItem(getActivity());
                    myRouteLineItem.setTitle(userroutebook.getName());
                    myRouteLineItem.setStartCity(userroutebook.getStart_city_name());
                    myRouteLineItem.setEndCity(userroutebook.getEnd_city_name());
                    myRouteLineItem.setRiding_count(userroutebook.getRiding_count());

                    myRouteLineItem.setId(userroutebook.getId());
                    myRouteLineItem.setDownload(userroutebook.isDownload());
                    myRouteLineItem.setImgUrl(userroutebook.getImage_path());
                    myRouteLineItem.setUser_id(userroutebook.getUser_id());
                    myRouteLineItem.setIs_mine(userroutebook.getIs_mine());
                    myRouteLineItem.setDistance(userroutebook.getDistance());


                    datas.add(myRouteLineItem);
                }
            }
        }

        // The local rows are dropped once their flags are copied; afterOnCreate and the next
        // getData call read them again.
        if (datalist_local != null && datalist_local.size() > 0) {
            datalist_local.clear();
        }

        // Appends to the rows already in the adapter, so page 2 and later follow page 1.
        addItem(datas);
    }


    @Override
    public Observable<Result<List<UserRouteBook>>> getHttpObservable() {
        // page is held by the base class; the event handlers reset it to 1 before reloading.
        int filter = 0;
        if(only_mine==true){
            filter=1;
        }
        return RetrofitHttp.getRxHttp().getUserRouteBook(user_id, filter, page);
    }

    @Override
    public void afterOnCreate(View view) {
        // Runs before super.afterOnCreate; the same transition is set again at the end of this
        // method.
        getActivity().overridePendingTransition(R.anim.activity_in_toleft, R.anim.activity_out_toleft);

        super.afterOnCreate(view);

        // Each key replaces its field's default only when present, so missing keys keep the values
        // set at construction.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("iseventchooseroute"))
                isEventChooseRoute = bundle.getBoolean("iseventchooseroute");
            if (bundle.containsKey("need_header"))
                needHeader = bundle.getBoolean("need_header");
            if (bundle.containsKey("user_id"))
                user_id = bundle.getInt("user_id");
            if (bundle.containsKey("can_close_parent_activity")) {
                canCloseParentActivity = bundle.getBoolean("can_close_parent_activity");
            }
            if (bundle.containsKey("only_mine")) {//是否只显示自己的路线
                only_mine = bundle.getBoolean("only_mine");
            }

        }

        // Read after the arguments, so a "user_id" argument decides which local rows are loaded.
        RecordDBClient dbhelper = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
        datalist_local = dbhelper.getLocalRouteBookList(dbhelper.getSQLiteDatabase(), user_id);

        for (int i = 0; i < datalist_local.size(); i++) {
            UserRouteBook userroutebook = datalist_local.get(i);
            if (userroutebook.getCreate_time() != null && userroutebook.getCreate_time().length() > 19) {
                userroutebook.setCreate_time(userroutebook.getCreate_time().substring(0, 19));
            }
            // Local official rows show the trimmed create_time as their time text, while getData
            // shows the best riding time for server rows.
            if (userroutebook.getIs_official() == 1) {
                MyOfficalRouteLineItem myRouteLineItem = new MyOfficalRouteLineItem(getActivity());
                myRouteLineItem.setTitle(userroutebook.getName());
                myRouteLineItem.setTime(userroutebook.getCreate_time());
                myRouteLineItem.setRiding_count(userroutebook.getRiding_count());

                myRouteLineItem.setId(userroutebook.getId());
                myRouteLineItem.setDownload(userroutebook.isDownload());
                myRouteLineItem.setImgUrl(userroutebook.getImage_path());
                myRouteLineItem.setUser_id(userroutebook.getUser_id());
                myRouteLineItem.setIs_mine(userroutebook.getIs_mine());
                myRouteLineItem.setDistance(userroutebook.getDistance());


                datas_local.add(myRouteLineItem);
            } else {
                MyRouteLineItem myRouteLineItem = new MyRouteLineItem(getActivity());
                myRouteLineItem.setTitle(userroutebook.getName());
                myRouteLineItem.setStartCity(userroutebook.getStart_city_name());
                myRouteLineItem.setEndCity(userroutebook.getEnd_city_name());
                myRouteLineItem.setRiding_count(userroutebook.getRiding_count());

                myRouteLineItem.setId(userroutebook.getId());
                myRouteLineItem.setDownload(userroutebook.isDownload());
                myRouteLineItem.setImgUrl(userroutebook.getImage_path());
                myRouteLineItem.setUser_id(userroutebook.getUser_id());
                myRouteLineItem.setIs_mine(userroutebook.getIs_mine());
                myRouteLineItem.setDistance(userroutebook.getDistance());

                datas_local.add(myRouteLineItem);
            }
        }

        // Local rows appear at once; reloadData then fetches server pages, and getData replaces
        // these rows on the first non-empty page.
        addItem(datas_local);
        reloadData();


        if (!needHeader) {
            mDataBinding.nav.nav.setVisibility(View.GONE);
        }

        mDataBinding.nav.leftBtn.setOnClickListener(v -> getActivity().finish());
        mDataBinding.nav.title.setText(R.string.myroute);

        // Opens AllRouteLineFragment inside FragmentActivity, always passing
        // can_close_parent_activity as true so that screen can finish on a case 6 event.
        mDataBinding.nav.rightBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new FragmentActivity
                        .IntentBuilder(getContext(), AllRouteLineFragment.class)
                        .create();
                intent.putExtra("iseventchooseroute", isEventChooseRoute);
                intent.putExtra("can_close_parent_activity", true);
                startActivity(intent);
            }

        });
        // The bottom bar shows only while UserProfile holds a route book id above 0; cases 4 and 8
        // of the event subscription repeat this check.
        if (UserProfile.getRouteBookeId() > 0) {
            mDataBinding.clBottomUserouteline.setVisibility(View.VISIBLE);
            mDataBinding.tvRoutename.setText(UserProfile.getRouteBookeName());
        } else {
            mDataBinding.clBottomUserouteline.setVisibility(View.GONE);
        }

        // Clears the route in use through SportBiz and hides the bar with a move-to-bottom
        // animation.
        mDataBinding.tvCancleuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SportBiz.clearRouteBookInf();
                mDataBinding.clBottomUserouteline.setVisibility(View.GONE);
                mDataBinding.clBottomUserouteline.setAnimation(AnimationUtil.moveToViewBottom());
            }
        });

        // Every event is first matched to an adapter row by id; position is -1 when no row has
        // that id.
        getEvent(RouteBookEvent.class).subscribe(routeBookEvent -> {
            int position = getPosition(routeBookEvent);
            switch (routeBookEvent.type) {
                // Types 0 and 3 both remove the matching row; an event for a row not shown is
                // ignored because return leaves only this lambda.
                case 0://删除路线成功
                case 3://标记路线已删除
                    if (position < 0) return;
                    removeItem(position);
                    break;
                // Renames the row in place, checking its type because official and regular rows
                // are separate classes.
                case 1://标记为修改路线
                    if (position < 0) return;
                    if (getItem(position) instanceof MyOfficalRouteLineItem) {
                        ((MyOfficalRouteLineItem) getItem(position)).setTitle(routeBookEvent.name);
                    } else {
                        ((MyRouteLineItem) getItem(position)).setTitle(routeBookEvent.name);
                    }

                    notifyDataSetChanged();
                    break;
                // Clears the list and fetches from page 1 again.
                case 2://标记new
                    clear();
                    page = 1;
                    reloadData();
                    break;

                // Refreshes the bottom bar after a route is chosen for use.
                case 4://使用了这条路线
                    Log.i("CZJ", "MyRouteLineFragment use finish");
                    Log.i("CZJ", "activity=" + getActivity().getLocalClassName());
                    if (UserProfile.getRouteBookeId() > 0) {
                        mDataBinding.clBottomUserouteline.setVisibility(View.VISIBLE);
                        mDataBinding.tvRoutename.setText(UserProfile.getRouteBookeName());
                    } else {
                        mDataBinding.clBottomUserouteline.setVisibility(View.GONE);
                    }
                    break;
                // For the user's own route the row is just marked downloaded; for any other route
                // the whole list is reloaded from page 1.
                case 5://下载了路线
                    if (routeBookEvent.isMine) {
                        if (position < 0) return;
                        if (getItem(position) instanceof MyOfficalRouteLineItem) {
                            ((MyOfficalRouteLineItem) getItem(position)).setDownload(true);
                        } else {
                            ((MyRouteLineItem) getItem(position)).setDownload(true);
                        }


                        notifyDataSetChanged();
                    } else {
                        clear();
                        page = 1;
                        reloadData();
                    }
                    break;
                // Finishes the host only when it was opened with can_close_parent_activity set.
                case 6:
                    if (canCloseParentActivity) getActivity().finish();
                    break;
                // Like type 2, reloads the list from page 1.
                case 7:
                    Log.i("CZJ", "MyRouteLineFragment create");
                    clear();
                    page = 1;
                    reloadData();
                    break;
                // Same bottom bar refresh as type 4.
                case 8:
                    if (UserProfile.getRouteBookeId() > 0) {
                        mDataBinding.clBottomUserouteline.setVisibility(View.VISIBLE);
                        mDataBinding.tvRoutename.setText(UserProfile.getRouteBookeName());
                    } else {
                        mDataBinding.clBottomUserouteline.setVisibility(View.GONE);
                    }
                    break;
            }
        }, throwable -> {

        });


        // Set again after the setup above.
        getActivity().overridePendingTransition(R.anim.activity_in_toleft, R.anim.activity_out_toleft);


    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses with the opposite slide direction to the one set in afterOnCreate.
        getActivity().overridePendingTransition(R.anim.activity_in_toright, R.anim.activity_out_toright);
    }

    //根据id获取到item的position
    private int getPosition(RouteBookEvent event) {
        // Linear scan comparing event.id with each row's id; returns the first match, or -1 if no
        // row matches.
        List list_item = mItemAdapter.getAdapterItems();
        for (int i = 0; i < list_item.size(); ++i) {
            IItem item = (IItem) list_item.get(i);
            int id = 0;
            // Any row that is not a MyOfficalRouteLineItem is cast to MyRouteLineItem, so the
            // adapter must hold only these two types.
            if (item instanceof MyOfficalRouteLineItem) {
                id = ((MyOfficalRouteLineItem) item).getId();
            } else {
                id = ((MyRouteLineItem) item).getId();
            }
            if (event.id == id) {
                return i;
            }

        }
        return -1;
    }

    @Override
    public boolean onClick(View v, IAdapter adapter, IItem item, int position) {
        int id = 0;

        // The detail screen receives the route id, its creator id and is_official as 1 or 0, based
        // on the row's class.
        Intent intent = new Intent(getContext(), RouteLineDetailActivity.class);
        if (item instanceof MyOfficalRouteLineItem) {
            id = ((MyOfficalRouteLineItem) item).getId();
            intent.putExtra("is_official", 1);
            intent.putExtra("create_user_id", ((MyOfficalRouteLineItem) item).getUser_id());
        } else {
            id = ((MyRouteLineItem) item).getId();
            intent.putExtra("create_user_id", ((MyRouteLineItem) item).getUser_id());
            intent.putExtra("is_official", 0);
        }
        intent.putExtra("iseventchooseroute", isEventChooseRoute);
        intent.putExtra("id", id);
        startActivity(intent);

        // Returns false after starting the detail screen.
        return false;
    }

    @Override
    public boolean onLongClick(View v, IAdapter adapter, IItem item, int position) {
        int id = 0;
        String title = "";
        boolean isMine = false;
        if (item instanceof MyOfficalRouteLineItem) {
            id = ((MyOfficalRouteLineItem) item).getId();
            title = ((MyOfficalRouteLineItem) item).getTitle();
            // Ownership is found by comparing the creator id with the logged-in user, not from the
            // is_mine flag.
            isMine = ((MyOfficalRouteLineItem) item).getUser_id() == User.single.getId();
        } else {
            id = ((MyRouteLineItem) item).getId();
            title = ((MyRouteLineItem) item).getTitle();
            isMine = ((MyRouteLineItem) item).getUser_id() == User.single.getId();
        }
        // For other users' routes the long press shows nothing and returns false.
        if (!isMine) return false;
        String[] routeListItems = new String[]{getString(R.string.edit1), getString(R.string.delete1)};
        final int value = id;
        final String value1 = title;

        new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme)
                .setItems(routeListItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Option 0 opens the editor with the route id, title and visibleType 0;
                        // the other option deletes the route.
                        if (which == 0) {
                            Intent intent = new Intent(getActivity(), RouteLineEditActivity.class);
                            intent.putExtra("id", value);
                            intent.putExtra("title", value1);
                            intent.putExtra("visibleType", 0);
                            startActivity(intent);
                        } else {
                            DeleteRouteBook(value, position);
                        }
                    }
                })
                .create().show();
        return false;
    }

    /**
     * Sends the route id as a string to the delete service; the row is removed only when the type
     * 0 event posted on success reaches the subscription in afterOnCreate.
     */
    private void DeleteRouteBook(final int routeid, int position) {
        HTTPUtils.httpPost("services/mobile/routebook/deleteroutebook.shtml", new ResultJSONListener() {


            @Override
            public void getJSON(JSONObject jobj) {
                try {
                    // Success is the string "true" in the "success" field; any other reply leaves
                    // the database, profile and list as they were.
                    if (jobj.getString("success").equals("true")) {
                        RecordDBClient dbhelper = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
                        dbhelper.deleteRouteBook(dbhelper.getSQLiteDatabase(), routeid);
                        // If the deleted route is the one in use, the stored route book is cleared
                        // too.
                        if (UserProfile.getRouteBookeId() == routeid) {
                            UserProfile.clearRouteBook();
                        }
                        // The type 0 event removes the row here, and other subscribers to
                        // RouteBookEvent can react as well.
                        IrBus.getInstance().post(new RouteBookEvent(0, routeid));
                        ToastUtil.show(R.string.deleteok);
                    }
                } catch (Exception e) {
                    // A missing "success" field or a failure in the database step is caught here
                    // and only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception ex) {
                super.getException(ex);
            }

        }, new BasicNameValuePair("id", routeid + ""));
    }

}
