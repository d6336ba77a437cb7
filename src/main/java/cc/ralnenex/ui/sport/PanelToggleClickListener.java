/*
 * Toggles a panel button's selected state and, through performAnimClick, animates the activity's
 * filter view and its last animated view to match.
 */
package cc.ralnenex.ui.sport;

import android.view.View;

class PanelToggleClickListener implements android.view.View.OnClickListener
{

    PanelToggleClickListener(SurroundingActivity surroundingactivity)
    {
        activity = surroundingactivity;
    }

    @Override
    public void onClick(View view)
    {
        // When selecting, the filter view is animated only if it differs from lastAnimView, so the
        // same view is never animated twice.
        if(!view.isSelected())
        {
            view.setSelected(true);
            if(activity.view_filters != activity.lastAnimView)
                activity.performAnimClick(activity.view_filters, false);
            activity.performAnimClick(activity.lastAnimView, false);
            return;
        } else
        {
            view.setSelected(false);
            View view1 = activity.lastAnimView;
            // When deselecting, each view is animated only if it is currently selected, and the
            // filter view is skipped when it is lastAnimView.
            if(activity.view_filters.isSelected() && activity.view_filters != activity.lastAnimView)
                activity.performAnimClick(activity.view_filters, false);
            if(view1.isSelected())
                activity.performAnimClick(view1, false);
            return;
        }
    }

    final SurroundingActivity activity;
}
