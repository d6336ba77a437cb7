package cc.ralnenex.mobile2;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import cc.ralnenex.mobile.R;

class TitleClickListener implements View.OnClickListener {
    final SportUiEditActivity activity;

    TitleClickListener(SportUiEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the title editor with the keyboard.
        activity.findViewById(R.id.nav_edit).setVisibility(View.VISIBLE);
        activity.titleEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(activity.titleEdit, 0);
    }
}
