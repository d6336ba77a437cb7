package cc.ralnenex.mobile2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import cc.ralnenex.mobile.R;

class TypeClickListener implements View.OnClickListener {
    final ProblemActivity activity;

    TypeClickListener(ProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dialog positions 0..2 are question types 1..3; the label shows the chosen item.
        final String[] items = { activity.getString(R.string.ProblemActivity_2),
                activity.getString(R.string.ProblemActivity_3), activity.getString(R.string.ProblemActivity_4) };
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.ProblemActivity_6))
                .setNegativeButton(activity.getString(R.string.ProblemActivity_5), null)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.questionType = which + 1;
                        ((TextView) activity.findViewById(R.id.tv_type)).setText(items[which]);
                    }
                }).show();
    }
}
