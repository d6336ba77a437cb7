package cc.ralnenex.mobile2;

import android.content.Intent;
import android.view.View;
import cc.ralnenex.mobile.LoginActivity;

class GuidePageClickListener implements View.OnClickListener {
    final GuidePageActivity activity;

    GuidePageClickListener(GuidePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The last page leads on to login when asked for (its result comes back under 251), and
        // otherwise just closes the guide.
        if (activity.toLogin) {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("needBindQQ", activity.needBindQq);
            activity.startActivityForResult(intent, 251);
        } else {
            activity.finish();
        }
    }
}
