package cc.ralnenex.team;

import android.graphics.Color;
import android.view.View;
import cc.ralnenex.mobile.R;

class KeyClickListener implements View.OnClickListener {
    final TeamCreateActivity activity;

    KeyClickListener(TeamCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tags: 0-9 are digits, -1 is the delete key. The fourth digit starts the search.
        int tag = (Integer) v.getTag();
        if (tag >= 0) {
            if (activity.selectedCodes.size() < 4) {
                activity.selectedCodes.add(tag);
                if (activity.selectedCodes.size() == 4) {
                    String code = "";
                    for (Integer digit : activity.selectedCodes) {
                        code += digit;
                    }
                    activity.handleScanResult(code, JoinCodeType.INPUT_CODE);
                }
            }
        } else if (activity.selectedCodes.size() > 0) {
            activity.selectedCodes.remove(activity.selectedCodes.size() - 1);
        }
        for (int i = 0; i < 4; i++) {
            if (i < activity.selectedCodes.size()) {
                activity.codeTextViews.get(i).setText("" + activity.selectedCodes.get(i));
                activity.codeImageViews.get(i).setBackgroundColor(Color.parseColor("#202020"));
            } else {
                activity.codeTextViews.get(i).setText("");
                activity.codeImageViews.get(i).setBackgroundColor(Color.parseColor("#e4e4e4"));
            }
        }
        activity.keyImage.setImageResource(activity.selectedCodes.isEmpty()
                ? R.drawable.slt_btn_white_gray : R.drawable.slt_btn_teamcreate_rollback);
    }
}
