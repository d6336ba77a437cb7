/*
 * Binds a list of JSON user records to rows that show an avatar, a name, a selection marker and an
 * alphabetical group header. The adapter keeps the caller's list reference, and updateListView
 * swaps it and refreshes the list. getView reuses rows through a ViewHolder stored under tag_i and
 * reads each field from the record with has/opt checks. getPositionForSection finds the first row
 * of a given letter group. When the adapter is not selectable, tapping a row opens
 * PersonalTabActivity for that user, unless the user's flag is 0.
 */
package cc.ralnenex.v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.v3.activity.PersonalTabActivity;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSelectAdaptor extends BaseAdapter {
    private final Context context;
    private List<JSONObject> _list;
    /**
     * When true, rows show a marker driven by each record's "select" boolean. When false, the
     * marker is hidden and rows with an id open the user's profile when tapped. The two-argument
     * constructor leaves it true.
     */
    private boolean selable = true;

    public UserSelectAdaptor(Context context, List<JSONObject> list) {
        this.context = context;
        _list = list;
        selable = true;
    }

    public UserSelectAdaptor(Context context, List<JSONObject> list, boolean selable) {
        this.context = context;
        _list = list;
        this.selable = selable;

    }

    public int getCount() {
        return _list.size();
    }

    /**
     * Scans from the top and compares the uppercased first character of each row's sortletters
     * with section as a char code, e.g. section 66 matches "b…" or "B…". It returns the first
     * matching index, or -1 if no row matches. Records without sortletters count as " ", so they
     * match only section 32.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            String sortStr = _list.get(i).optString("sortletters", " ").toUpperCase(Locale.US);
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Replaces the held list reference rather than its contents, then rebinds the visible rows.
     */
    public void updateListView(List<JSONObject> list) {
        _list = list;
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return _list.get(position);
    }

    /**
     * The position doubles as the id, so ids do not follow a record when the list changes.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views are looked up once, and the holder is kept under
        // tag_i. A recycled row reuses that holder, so every field bound below must be set again
        // for each position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_userselect, null);
            holder.imgHead = (AsynImageView) convertView.findViewById(R.id.imgHead);
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
            holder.ivstate = (ImageView) convertView.findViewById(R.id.iv_state);
            holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
            convertView.setTag(R.id.tag_i, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.id.tag_i);
        }
        final JSONObject item_question = _list.get(position);
        // getInt and getString throw when a value has the wrong type. The catch only prints the
        // trace, so the row comes back partly bound.
        try {
            if (item_question.has("id")) {
                // The id and flag are stored on the view so the click listener reads the user this
                // recycled row is currently bound to. A missing "user_flag" leaves the flag tag
                // empty.
                convertView.setTag(R.id.tag_ii, item_question.getInt("id"));
                convertView.setTag(R.id.tag_flag, item_question.has("user_flag")
                        ? Integer.valueOf(item_question.getInt("user_flag")) : null);
                if (!selable) {//点击条目跳转到个人主页
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final int uid = (int) v.getTag(R.id.tag_ii);
                            int flag = 0;
                            if (v.getTag(R.id.tag_flag) != null) {
                                flag = (int) v.getTag(R.id.tag_flag);
                            }
                            // A missing flag counts as 0, so such a user only gets the account
                            // cancellation toast.
                            if (flag == 0) {
                                ToastUtil.show(R.string.account_cancellation);
                            } else {
                                Intent intent = new Intent(context, PersonalTabActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("user_id", uid);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                    });
                }
            } else {
                // Rows without an id drop the tags and the listener, so a recycled view stops
                // opening the user it showed before.
                convertView.setTag(R.id.tag_ii, null);
                convertView.setTag(R.id.tag_flag, null);
                convertView.setOnClickListener(null);
                convertView.setClickable(false);
            }
            // The placeholder is set first so a recycled row never shows the previous user's
            // avatar while the URL loads or when avatar_path is absent.
            holder.imgHead.setImageResource(R.drawable.avator);
            if (item_question.has("avatar_path")) {
                holder.imgHead.loadFromUrl(item_question.getString("avatar_path"));
            }
            // Without a "name" key the TextView keeps whatever text the recycled row had.
            if (item_question.has("name")) {
                holder.txtName.setText(item_question.getString("name"));
            }
            if (selable) {
                if (item_question.optBoolean("select", false)) {
                    holder.ivstate.setSelected(true);
                } else {
                    holder.ivstate.setSelected(false);
                }
            } else {
                holder.ivstate.setVisibility(View.GONE);
            }


            // A row without sortletters uses "[" and its header reads "#". A header is shown only
            // when this row's letters differ from the previous row's. The first row is compared
            // with " ", so it normally gets a header. A previous row without "sortletters" also
            // counts as "[".
            String sortStr = item_question.optString("sortletters", "[");
            String lastStr;
            if (position - 1 >= 0) {
                lastStr = _list.get(position - 1).optString("sortletters", "[");
            } else {
                lastStr = " ";
            }
            // The header is hidden first, because recycled rows may still have it visible. For
            // sortletters "A", "A", "B", row 0 shows "A" (compared with " "), row 1 stays hidden,
            // and row 2 shows "B".
            holder.alpha.setVisibility(View.GONE);
            if (!lastStr.equals(sortStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                if (sortStr.equals("[")) {
                    holder.alpha.setText("#");
                } else {
                    holder.alpha.setText(sortStr);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return convertView;
    }

    class ViewHolder {
        TextView txtName;
        AsynImageView imgHead;
        ImageView ivstate;
        TextView alpha;
    }
}
