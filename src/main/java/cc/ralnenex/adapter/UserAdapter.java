package cc.ralnenex.adapter;

import android.content.Context;

import cc.ralnenex.entity.gson.User;

import java.util.List;

/**
 * Riders around the user: name, then distance. The rider chosen on the map or in the list
 * (setSelectedPosition) is highlighted.
 */
public class UserAdapter extends SimpleRowAdapter<User> {

    public UserAdapter(Context context, List<User> users) {
        super(context, users);
    }

    public void setSelectedPosition(int position) {
        selected = position;
    }

    @Override
    CharSequence title(User user) {
        return user.getName();
    }

    @Override
    CharSequence detail(User user) {
        return ShopAdapter.km(user.getDistance());
    }
}
