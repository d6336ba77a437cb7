/*
 * Receives the distance picked in the distance dialog as a string of metres. It stores the value
 * in the activity's distance filter, sets the matching filter label, then reloads data. For
 * example, "2000" becomes the label 2km with a down-pointing triangle.
 */
package cc.ralnenex.ui.sport;

import android.widget.TextView;

import cc.ralnenex.listener.DialogClickListener;
import cc.ralnenex.mobile.R;

class DistanceChoiceListener
    implements DialogClickListener
{

    DistanceChoiceListener(DistanceFilterClickListener listener)
    {
        clickListener = listener;
    }

    /**
     * Cancel leaves the filter untouched and does not reload.
     */
    @Override
    public void onCancelClick()
    {
    }

    @Override
    public void onOkClick(String s)
    {
        // The checks are independent, and at most one matches. An unrecognised value leaves the
        // filter and the label as they were.
        if(s.equals("500"))
        {
            clickListener.activity.s_filter_distance = "500";
            ((TextView)clickListener.activity.findViewById(R.id.filter_distance)).setText("500m\u25BC");
        }
        if(s.equals("1000"))
        {
            clickListener.activity.s_filter_distance = "1000";
            ((TextView)clickListener.activity.findViewById(R.id.filter_distance)).setText("1km\u25BC");
        }
        if(s.equals("2000"))
        {
            clickListener.activity.s_filter_distance = "2000";
            ((TextView)clickListener.activity.findViewById(R.id.filter_distance)).setText("2km\u25BC");
        }
        if(s.equals("5000"))
        {
            clickListener.activity.s_filter_distance = "5000";
            ((TextView)clickListener.activity.findViewById(R.id.filter_distance)).setText("5km\u25BC");
        }
        if(s.equals("10000"))
        {
            clickListener.activity.s_filter_distance = "10000";
            ((TextView)clickListener.activity.findViewById(R.id.filter_distance)).setText("10km\u25BC");
        }
        if(s.equals("100000"))
        {
            clickListener.activity.s_filter_distance = "100000";
            ((TextView)clickListener.activity.findViewById(R.id.filter_distance)).setText("100km\u25BC");
        }
        // The reload runs on every OK, even when the value matched none of the cases.
        clickListener.activity.loadData();
    }

    final DistanceFilterClickListener clickListener;
}
