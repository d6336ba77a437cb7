package cc.ralnenex.mobile2;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.SearchUserActivity;

class FriendsSearchClickListener implements View.OnClickListener {
    final FriendsActivity activity;

    FriendsSearchClickListener(FriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Searches users by the name typed in the search bar.
        String name = ((EditText) activity.findViewById(R.id.et_searchbar)).getText().toString().trim();
        Intent intent = new Intent(activity, SearchUserActivity.class);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }
}
