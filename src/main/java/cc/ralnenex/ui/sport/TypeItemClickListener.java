/*
 * Handles a pick in the type detail list for whichever row is currently sel_type. For the club row
 * it stores the chosen club's name and id, saves the id to preferences and toggles the users
 * panel. For the shop row it maps the chosen name to a search tag and toggles the users panel. For
 * the route row it records the name and toggles the more-filters panel. List positions run one
 * ahead of the data indices: position 3 reads element 2.
 */
package cc.ralnenex.ui.sport;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import cc.ralnenex.util.PrefsUtil;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;

class TypeItemClickListener implements AdapterView.OnItemClickListener {

    final SurroundingActivity activity;

    TypeItemClickListener(SurroundingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The rows are compared by identity against sel_type, which TypeViewClickListener and
        // TypeMoreClickListener set.
        if (activity.rl_clubtype == activity.sel_type) {
            String val = activity.clubs.get(arg2 - 1).getName();

            ((TextView)activity.findViewById(R.id.tv_club_desc)).setText(val);
            // The tag_name tag marks the row as picked; TypeViewClickListener checks it to decide
            // whether to reopen the detail list or apply the stored choice.
            activity.rl_clubtype.setTag(R.id.tag_name, val);
            activity.rl_clubtype.setTag(R.id.tag_id, activity.clubs.get(arg2 - 1).getId());
            // teamId mirrors the id just stored in the tag_id tag, and is the value written to
            // preferences below.
            activity.teamId = activity.clubs.get(arg2 - 1).getId();

            activity.performAnimClick(activity.view_users);

            //remember the last chosen club
            PrefsUtil.save("surroundingActivity_lastChooseClubId", activity.teamId);

            //set type tag
            String desc = ((TextView)activity.findViewById(R.id.tv_club_desc)).getText().toString();
            // The summary label reads back the text just set on tv_club_desc, so it shows the
            // chosen club name.
            activity.tv_ridertype.setText(desc);

        } else if (activity.rl_shoptype == activity.sel_type) {

            String val = activity.shoptypes.get(arg2 - 1).getName();

            ((TextView)activity.findViewById(R.id.tv_shop_desc)).setText(val);
            activity.rl_shoptype.setTag(R.id.tag_name, val);

            activity.performAnimClick(activity.view_users);

            // Names are compared with localized resource strings, so matching follows the display
            // language. A name that matches none of the four keeps the previous s_search_shop_tag.
            if (val.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_1))) {
                activity.s_search_shop_tag = "all";
            } else if (val.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_4))) {
                activity.s_search_shop_tag = "rent";
            } else if (val.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_3))) {
                activity.s_search_shop_tag = "life";
            } else if (val.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_2))) {
                activity.s_search_shop_tag = "shop";
            }

            //set type tag
            String desc = ((TextView)activity.findViewById(R.id.tv_shop_desc)).getText().toString();
            // The all-shops choice shows a separate summary string; any other shop name is shown
            // unchanged.
            if (desc.equals(RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_1)))
                activity.tv_ridertype.setText(RalnenexApplication.getAppContext().getResources().getString(R.string.SurroundingActivity_11));
            else activity.tv_ridertype.setText(desc);

        } else if (activity.rl_routetype == activity.sel_type) {

            // The route branch takes its names from the clubs list. Unlike the other two branches,
            // it toggles the more-filters panel rather than the users panel.
            String val = activity.clubs.get(arg2 - 1).getName();

            ((TextView)activity.findViewById(R.id.tv_route_desc)).setText(val);
            activity.rl_routetype.setTag(R.id.tag_name, val);

            activity.performAnimClick(activity.view_filters_more);
        }
    }
}
