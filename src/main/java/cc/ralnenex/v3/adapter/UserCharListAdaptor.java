/*
 * Shows a contact list of RelationShip rows grouped by sort_char. Grouping compares only
 * neighbouring rows, so the list is expected to be sorted. getView adds a header on the first row
 * of each run of equal sort_char values and shows a divider only between rows of the same group.
 * It also shows a mutual-follow icon for matching relations. getPositionForSection finds the first
 * row whose sort_char starts with a given letter. A missing or empty sort_char counts as "[" and
 * is labelled "#". When built with selable false, tapping a row opens that user's profile.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.db.entity.RelationShip;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.PersonalTabActivity;

import java.util.List;
import java.util.Locale;

public class UserCharListAdaptor extends BaseAdapter {

    class ViewHolder {
        AsynImageView aivAvator;
        TextView tvNickName;
        TextView tvSortChar;
        ImageView ivRole;
        ImageView ivFollowBtn;
        View line;
    }

    private final Context context;
    private List<RelationShip> dataList;
    /**
     * True by default. When false, getView attaches a click listener that opens
     * PersonalTabActivity for the row's user.
     */
    private boolean selable = true;

    public UserCharListAdaptor(Context context, List<RelationShip> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.selable = true;
    }

    public UserCharListAdaptor(Context context, List<RelationShip> dataList, boolean selable) {
        this.context = context;
        this.dataList = dataList;
        this.selable = selable;
    }

    public int getCount() {
        return this.dataList.size();
    }

    /**
     * 返回首字母（大写）等于 section 的第一个条目的位置，没有则返回 -1
     */
    public int getPositionForSection(int section) {
        // Example with sort chars "a", "b", null: section 'B' matches at index 1 because "b"
        // uppercases to "B", and section '[' returns 2 for the null entry. Only the first
        // character is compared here, while getView compares whole sort_char strings.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = dataList.get(i).getSort_char();
            if (sortStr == null || sortStr.isEmpty())
                sortStr = "[";
            // Locale.US keeps the uppercasing free of locale-specific case rules. A null or empty
            // sort_char counts as "[", as in getView. The char is compared to
            // section as a numeric char code.
            char firstChar = sortStr.toUpperCase(Locale.US).charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    public void updateListView(List<RelationShip> list) {
        // Replaces the backing list reference and redraws; later changes to the old list no longer
        // reach the adapter.
        this.dataList = list;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return this.dataList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.item_user, null);
            vh.aivAvator = ((AsynImageView) convertView.findViewById(R.id.aivAvator));
            vh.tvNickName = ((TextView) convertView.findViewById(R.id.tvNickName));
            vh.tvSortChar = ((TextView) convertView.findViewById(R.id.tvSortChar));
            vh.ivRole = ((ImageView) convertView.findViewById(R.id.ivRole));
            vh.ivFollowBtn = ((ImageView) convertView.findViewById(R.id.ivFollowBtn));
            vh.line = convertView.findViewById(R.id.line);
            // The holder is stored under the tag_i key, so the tag_ii key stays free for the row's
            // user id.
            convertView.setTag(R.id.tag_i, vh);
        } else {
            vh = (ViewHolder) convertView.getTag(R.id.tag_i);
        }
        final RelationShip ship = this.dataList.get(position);
        // Positive user ids get their id tag (others get 0) and, when not selable, the profile
        // click listener.
        if (ship.getUser_id() > 0) {
            convertView.setTag(R.id.tag_ii, ship.getUser_id());
            if (!selable) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The id is read from the view's tag at click time, not from the captured
                        // ship, so a recycled row opens the user it currently shows. A row later
                        // rebound to an item without a positive id keeps this listener but has tag
                        // 0, which leads to the account_cancellation toast.
                        int id = (int) v.getTag(R.id.tag_ii);
                        Log.e("Adater2222222", "11111111111");
                        if (id == 0) {
                            ToastUtil.show(R.string.account_cancellation);
                        } else {
                            Intent intent = new Intent(context, PersonalTabActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("user_id", id);
                            intent.putExtras(b);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        } else {
            convertView.setTag(R.id.tag_ii, 0);
        }


        // The placeholder is set before any load, so a recycled row without an avatar path does
        // not show the previous user's picture.
        vh.aivAvator.setImageResource(R.drawable.avator_circle);
        if (ship.getAvator_path() != null)
            vh.aivAvator.loadCirclePicFromUrlWithTag(ship.getAvator_path());
        if (ship.getName() != null)
            vh.tvNickName.setText(ship.getName());
        else
            vh.tvNickName.setText("");
        // Both icons are hidden first. The role icon stays hidden, and the follow icon reappears
        // only for type 1 with is_friend 1.
        vh.ivRole.setVisibility(View.GONE);
        vh.ivFollowBtn.setVisibility(View.GONE);
        if (ship.getType() == 1 && ship.is_friend == 1) {
            vh.ivFollowBtn.setImageResource(R.drawable.falloweachother_relation);
            vh.ivFollowBtn.setVisibility(View.VISIBLE);
        }
        // /////////////
        // sortChar
        // //////////////
        String curSortChar = ship.getSort_char();
        if (curSortChar == null || "".equals(curSortChar))
            curSortChar = "[";
        // Row 0 compares against a single space, so it always gets a header unless its own
        // sort_char is a space. Example with sort chars "A", "A", null, "B": row 0 shows "A", row
        // 1 shows none, row 2 shows "#" and row 3 shows "B".
        String prevSortChar = " ";
        int pos_prev = position - 1;
        if (pos_prev >= 0) {
            // The previous row's sort_char is used, with the same "[" substitution.
            prevSortChar = this.dataList.get(pos_prev).getSort_char();
            if (prevSortChar == null || "".equals(prevSortChar))
                prevSortChar = "[";
        }

        vh.tvSortChar.setVisibility(View.GONE);
        if (!prevSortChar.equals(curSortChar)) {
            vh.tvSortChar.setVisibility(View.VISIBLE);
            if (curSortChar.equals("[")) {
                vh.tvSortChar.setText("#");
            } else {
                vh.tvSortChar.setText(curSortChar);
            }
        }
        // In the same example, row 0 shows the divider because row 1 is also "A"; rows 1, 2 and 3
        // do not.
        int nextPos = position + 1;
        if (nextPos < this.dataList.size()) {
            RelationShip nextShip = this.dataList.get(nextPos);
            // The divider shows only when the next row has the same sort_char (missing treated as
            // "["). The last row never gets one.
            String nextSortChar = nextShip.getSort_char();
            if (nextSortChar == null || "".equals(nextSortChar))
                nextSortChar = "[";
            if (curSortChar.equals(nextSortChar)) {
                vh.line.setVisibility(View.VISIBLE);
            } else {
                vh.line.setVisibility(View.GONE);
            }
        } else {
            vh.line.setVisibility(View.GONE);
        }
        return convertView;
    }
}
