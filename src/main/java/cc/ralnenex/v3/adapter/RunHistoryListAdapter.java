/*
 * Backs an expandable list of sport records. Each group is a map bound to text views through
 * parallel from/to arrays, and each child is a map whose values are read at fixed positions of the
 * child from array to fill a record row. getChildView tags each row with its group and child
 * position before bindChildView runs. bindChildView then copies those tags onto the upload area
 * and sets two click handlers: the row opens a record detail screen, and the upload area opens the
 * detail screen or checks riding state. The group count follows the child data, so the group list
 * must have at least as many entries.
 */
package cc.ralnenex.v3.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.ralnenex.cache.SportSPUtils;
import cc.ralnenex.config.S;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.activity.sport.detail.RunDetailNewActivity;
import cc.ralnenex.v3.synrecord.SynRunDetailNewActivity;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RunHistoryListAdapter extends BaseExpandableListAdapter {

    /**
     * Request code passed to startActivityForResult when one of the viewer's own records is
     * opened. The hosting activity receives the result under this code, which requires mcontext to
     * be an Activity.
     */
    private int REQUEST_SPORTDETAIL = 8888;

    private LayoutInflater mInflater;
    private Context mcontext;
    private List<? extends Map<String, ?>> mGroupData;
    private int mExpandedGroupLayout;
    private int mCollapsedGroupLayout;
    private String[] mGroupFrom;
    private int[] mGroupTo;
    private List<? extends List<? extends Map<String, Object>>> mChildData;
    private int mChildLayout;
    private int mLastChildLayout;
    /**
     * Keys read by position in bindChildView: 0 sport time, 1 distance, 2 average, 3 route index,
     * 4 flag, 5 route id, 6 state, 7 city, 8 stop flag, 9 visibility, 10 sync flag. The array
     * therefore needs at least 11 entries.
     */
    private String[] mChildFrom;
    /**
     * Target view ids used by bindChildView: to[0] time, to[1] distance, to[2] average and to[4]
     * city.
     */
    private int[] mChildTo;

    /**
     * True when the list shows the viewer's own records. It decides whether a row click starts the
     * detail screen for a result, with route_index and mylive true, or plainly, with mylive false.
     */
    private boolean isMyRoute = false;
    /**
     * Must be "1" or "2" for a row click to open anything. It must not be null, because the click
     * handler calls equals on it.
     */
    private String recordType;

    public RunHistoryListAdapter(Context context,
                                 List<? extends Map<String, ?>> groupData, int expandedGroupLayout,
                                 int collapsedGroupLayout, String[] groupFrom, int[] groupTo,
                                 List<? extends List<? extends Map<String, Object>>> childData,
                                 int childLayout, int lastChildLayout, String[] childFrom,
                                 int[] childTo, boolean isMyRoute, String recordType) {
        mGroupData = groupData;
        mExpandedGroupLayout = expandedGroupLayout;
        mCollapsedGroupLayout = collapsedGroupLayout;
        mGroupFrom = groupFrom;
        mGroupTo = groupTo;

        mChildData = childData;
        mChildLayout = childLayout;
        mLastChildLayout = lastChildLayout;
        mChildFrom = childFrom;
        mChildTo = childTo;

        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mcontext = context;

        this.isMyRoute = isMyRoute;
        this.recordType = recordType;
    }

    /**
     * Uses one layout for both expanded and collapsed groups, and one layout for all children,
     * including the last.
     */
    public RunHistoryListAdapter(Context context,
                                 List<? extends Map<String, ?>> groupData, int groupLayout,
                                 String[] groupFrom, int[] groupTo,
                                 List<? extends List<? extends Map<String, Object>>> childData,
                                 int childLayout, String[] childFrom, int[] childTo, boolean isMyRoute, String recordType) {
        this(context, groupData, groupLayout, groupLayout, groupFrom,
                groupTo, childData, childLayout, childLayout, childFrom, childTo, isMyRoute, recordType);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group and group ids are group positions;
        // hasStableIds reports these as stable.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        View v;
        if (convertView == null) {
            v = newChildView(isLastChild, parent);
        } else {
            v = convertView;
        }

        // Positions are tagged before binding because bindChildView copies these two tags onto the
        // upload area. Binding first would copy stale tags left on a reused view.
        v.setTag(R.id.tag_i, groupPosition);
        v.setTag(R.id.tag_ii, childPosition);
        bindChildView(v, mChildData.get(groupPosition).get(childPosition),
                mChildFrom, mChildTo);
        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mChildData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupData.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Counts child lists, not group maps. mGroupData therefore needs an entry for every child
        // list, or the get call in getGroupView throws on the missing index.
        return mChildData.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View v;
        // The layout is chosen by expanded state only when a new view is inflated. A reused
        // convertView keeps the layout it was made with, and bindGroupView then updates only its
        // texts and status icon.
        if (convertView == null) {
            v = newGroupView(isExpanded, parent);
        } else {
            v = convertView;
        }
        bindGroupView(isExpanded, v,
                mGroupData.get(groupPosition), mGroupFrom, mGroupTo);
        return v;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public View newGroupView(boolean isExpanded, ViewGroup parent) {
        return mInflater.inflate(
                (isExpanded) ? mExpandedGroupLayout : mCollapsedGroupLayout,
                parent, false);
    }

    public View newChildView(boolean isLastChild, ViewGroup parent) {
        return mInflater.inflate(
                (isLastChild) ? mLastChildLayout : mChildLayout, parent, false);
    }

    private void bindGroupView(boolean isExpanded, View view,
                               Map<String, ?> data, String[] from, int[] to) {
        // Pairs to[i] with from[i], so from must be at least as long as to. Missing target views
        // are skipped, and each mapped value must be a String or null to pass the cast.
        int len = to.length;

        for (int i = 0; i < len; i++) {

            TextView v = (TextView) view.findViewById(to[i]);
            if (v != null) {
                String text = (String) data.get(from[i]);
                v.setText(text);
            }
        }


        // Every group layout must contain img_status, because its background is set without a null
        // check.
        ImageView img_status = (ImageView) view.findViewById(R.id.img_status);
        if (isExpanded) {
            img_status.setBackgroundResource(R.drawable.ic_record_lower);
        } else {
            img_status.setBackgroundResource(R.drawable.ic_record_right);

        }

    }

    private void bindChildView(View view, final Map<String, Object> data,
                               final String[] from, int[] to) {
        // The route index, visibility and sync values are unboxed further down (in putInt and in
        // the == comparisons), so each child map must hold non-null Integers for them.
        final Integer route_index = (Integer) data.get(from[3]);
        final String flag = (String) data.get(from[4]);
        final Integer route_id = (Integer) data.get(from[5]);
        final ProgressBar uploading = (ProgressBar) view.findViewById(R.id.pb_uploading);


        final String stateString = (String) data.get(from[6]);

        final String isStop = (String) data.get(from[8]);


        // Public records keep the public drawable but hide the icon. A value outside 0 to 2 leaves
        // a reused view's icon as it was.
        final Integer visibleType = (Integer) data.get(from[9]);
        final ImageView iv_visible = (ImageView) view.findViewById(R.id.iv_visible);
        //0公开 1好友 2仅自己
        if (visibleType == 0) {
            iv_visible.setImageResource(R.drawable.visible_open_runhistory);
            iv_visible.setVisibility(View.INVISIBLE);
        } else if (visibleType == 1) {
            iv_visible.setImageResource(R.drawable.visible_friend_runhistory);
            iv_visible.setVisibility(View.VISIBLE);
        } else if (visibleType == 2) {
            iv_visible.setImageResource(R.drawable.visible_my_runhistory);
            iv_visible.setVisibility(View.VISIBLE);
        }

        ImageView iv_runtype = (ImageView) view.findViewById(R.id.iv_runtype);


        //是否是同步的记录
        ImageView iv_biaoji = (ImageView) view.findViewById(R.id.iv_biaoji);
        final Integer isSynRecord = (Integer) data.get(from[10]);
        Log.e("ygb", "类型：" + isSynRecord);
        // Sync flag 1 shows the marker and 0 hides it; any other value leaves its visibility
        // unchanged. The same flag later picks the detail activity on click.
        if (isSynRecord == 1) {
            iv_biaoji.setVisibility(View.VISIBLE);
        } else if (isSynRecord == 0) {
            iv_biaoji.setVisibility(View.GONE);
        }

        // Both the integer and decimal spellings are matched: "1" and "1.0" select the type icon,
        // while empty, "0" and "0.0" deselect it. Any other string leaves the selection unchanged.
        if (TextUtils.isEmpty(stateString)) {
            iv_runtype.setSelected(false);
        } else if (stateString.equals("0") || stateString.equals("0.0")) {
            iv_runtype.setSelected(false);
        } else if (stateString.equals("1") || stateString.equals("1.0")) {
            iv_runtype.setSelected(true);
        }

        //true 在同步
        uploading.setVisibility(View.INVISIBLE);
        // The "uploading" key is optional, but when present its value must be a non-null Boolean.
        // A missing key and a false value both leave the progress bar invisible.
        if (data.containsKey("uploading")) {
            boolean uploading_bool = (Boolean) data.get("uploading");
            if (uploading_bool) {
                //显示在同步
                uploading.setVisibility(View.VISIBLE);
            } else {
                uploading.setVisibility(View.INVISIBLE);
            }
        } else {
            uploading.setVisibility(View.INVISIBLE);
        }

        //条目点击监听
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps in quick succession are dropped by Utils.isFastDoubleClick.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = null;
                boolean isMyRoute = RunHistoryListAdapter.this.isMyRoute;
                // Record types "1" and "2" make the same choice: sync flag 1 opens
                // SynRunDetailNewActivity and 0 opens RunDetailNewActivity. Any other type or sync
                // value leaves intent null, and the click does nothing.
                if (recordType.equals("1")) {
                    if (isSynRecord == 1) {
                        intent = new Intent(mcontext, SynRunDetailNewActivity.class);
                    } else if (isSynRecord == 0) {
                        intent = new Intent(mcontext, RunDetailNewActivity.class);
                    }
                } else if (recordType.equals("2")) {
                    if (isSynRecord == 1) {
                        intent = new Intent(mcontext, SynRunDetailNewActivity.class);
                    } else if (isSynRecord == 0) {
                        intent = new Intent(mcontext, RunDetailNewActivity.class);
                    }
                }
                if (intent == null) {
                    return;
                }
                // For the viewer's own records, the extras include route_index and mylive true,
                // and the screen is started for a result after casting mcontext to Activity. Both
                // branches send the same keys: the first writes flag "-1" literally, and the
                // second copies flag, which may be null.
                if (isMyRoute) {
                    if (flag != null && flag.equals("-1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("flag", "-1");
                        bundle.putInt("route_index", route_index);
                        // A null route id becomes the string "null" through this concatenation.
                        bundle.putString("routeid", route_id + "");
                        bundle.putBoolean("showlive", false);
                        bundle.putBoolean("mylive", true);
                        bundle.putString("sportTime", (String) data.get(from[0]));
                        intent.putExtras(bundle);
                        ((Activity) mcontext).startActivityForResult(intent, REQUEST_SPORTDETAIL);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("route_index", route_index);
                        bundle.putBoolean("showlive", false);
                        bundle.putString("routeid", route_id + "");
                        bundle.putString("flag", flag);
                        bundle.putBoolean("mylive", true);
                        bundle.putString("sportTime", (String) data.get(from[0]));
                        intent.putExtras(bundle);
                        ((Activity) mcontext).startActivityForResult(intent, REQUEST_SPORTDETAIL);
                    }

                } else {

                    // Other people's records omit route_index and start the screen without waiting
                    // for a result.
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", flag);
                    bundle.putString("routeid", route_id + "");
                    bundle.putBoolean("showlive", false);
                    bundle.putBoolean("mylive", false);
                    bundle.putString("sportTime", (String) data.get(from[0]));
                    intent.putExtras(bundle);
                    mcontext.startActivity(intent);
                }


            }
        });
        RelativeLayout rl_upload = (RelativeLayout) view.findViewById(R.id.rl_upload);

        // The upload area gets the row's group and child positions, which were tagged in
        // getChildView, plus the route index, so code given only this view can locate its record.
        rl_upload.setTag(R.id.tag_i,
                view.getTag(R.id.tag_i));
        rl_upload.setTag(R.id.tag_ii,
                view.getTag(R.id.tag_ii));
        rl_upload.setTag(R.id.tag_iii,
                route_index);


        //上传点击监听
        rl_upload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // A flag of "-1" opens RunDetailNewActivity with flag, route index, route id and
                // sport time, started without a result and without the mylive extra. For any other
                // flag, a toast is shown and the handler stops when the isOnRiding preference is
                // true.
                if (flag != null && flag.equals("-1")) {

                    Intent intent = new Intent(mcontext, RunDetailNewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("flag", "-1");
                    bundle.putInt("route_index", route_index);
                    bundle.putString("routeid", route_id + "");
                    bundle.putBoolean("showlive", false);
                    bundle.putString("sportTime", (String) data.get(from[0]));
                    intent.putExtras(bundle);
                    mcontext.startActivity(intent);
                } else {


                    if (SportSPUtils.getBooleanDefalse("isOnRiding")) {
                        ToastUtil.show(R.string.RunHistoryListAdapter_1);
                        return;
                    }
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    if (isStop != null) {
                        isStop.equals("1");
                    }
                }


            }
        });

        // The upload area defaults to visible, and then the flag decides. "-1", "1", null and
        // unknown values hide it. "0" with stop flag "1", and "3", show the icon with the noupload
        // text in the same fixed color. "0" with any other stop flag hides the icon and shows
        // sporting1 in orange. isStop must be non-null whenever flag is "0".
        rl_upload.setVisibility(View.VISIBLE);
        ImageView iv_upload = (ImageView) view.findViewById(R.id.iv_upload);
        TextView tv_upload = (TextView) view.findViewById(R.id.tv_upload);
        iv_upload.setVisibility(View.VISIBLE);

        if (flag != null) {
            if (flag.equals("-1")) {
                rl_upload.setVisibility(View.INVISIBLE);
            } else if (flag.equals("0")) {

                if (isStop.equals("1")) {
                    rl_upload.setVisibility(View.VISIBLE);
                    iv_upload.setVisibility(View.VISIBLE);
                    tv_upload.setTextColor(Color.rgb(0xE8, 0xAC, 0xAC));
                    tv_upload.setText(R.string.noupload);
                } else {
                    rl_upload.setVisibility(View.VISIBLE);
                    iv_upload.setVisibility(View.INVISIBLE);
                    tv_upload.setTextColor(mcontext.getResources().getColor(R.color.v4_orange_text));
                    tv_upload.setText(R.string.sporting1);
                }
            } else if (flag.equals("3")) {
                rl_upload.setVisibility(View.VISIBLE);
                iv_upload.setVisibility(View.VISIBLE);
                tv_upload.setTextColor(Color.rgb(0xE8, 0xAC, 0xAC));
                tv_upload.setText(R.string.noupload);
            } else if (flag.equals("1")) {
                rl_upload.setVisibility(View.INVISIBLE);
            } else {
                rl_upload.setVisibility(View.INVISIBLE);
            }
        } else {
            rl_upload.setVisibility(View.INVISIBLE);
        }

        // Sport time text. The same value is sent as sportTime in every click's extras.
        TextView textView = (TextView) view.findViewById(to[0]);

        if (textView != null) {
            String text = (String) data.get(from[0]);
            textView.setText(text);
        }

        TextView totaldis = (TextView) view
                .findViewById(R.id.tv_km);
        Typeface dincondensebold = Utils.getTypeFace(Utils.FONT_DINCONDENCE_BOLD);
        totaldis.setTypeface(dincondensebold);

        // from[1] may be any value that S.formatStr2 accepts. Formatting with Locale.CHINA keeps a
        // "." decimal separator whatever the device locale, and " km" is appended afterwards.
        textView = (TextView) view.findViewById(to[1]);
        textView.setTypeface(dincondensebold);
        if (textView != null) {
            String diss = String.format(Locale.CHINA, S.formatStr2, data.get(from[1]));
            textView.setText(diss + " km");

        }

        textView = (TextView) view.findViewById(to[2]);
        if (textView != null) {
            String ave = (String) data.get(from[2]);
            textView.setText(ave);

        }


        // The city uses to[4] with from[7]. A missing city shows the RunHistoryListAdapter_9
        // string, read through the application context.
        TextView tv_city = (TextView) view.findViewById(to[4]);
        if (tv_city != null) {// from[7]
            if (data.get(from[7]) != null) {
                tv_city.setText((String) data.get(from[7]));
            } else {
                tv_city.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.RunHistoryListAdapter_9));
            }

        }

    }

}
