package cc.ralnenex.adapter;

import android.content.Context;

import cc.ralnenex.entity.gson.Club;

import java.util.List;

/**
 * Clubs around the user on the surroundings screen: name, then city and distance. getItem gives
 * the Club.
 */
public class ClubAdapter extends SimpleRowAdapter<Club> {

    public ClubAdapter(Context context, List<Club> clubs) {
        super(context, clubs);
    }

    @Override
    CharSequence title(Club club) {
        return club.getClubName();
    }

    @Override
    CharSequence detail(Club club) {
        String city = club.getCityname() == null ? "" : club.getCityname();
        if (club.getDistance() == null) {
            return city;
        }
        return city + " " + ShopAdapter.km(club.getDistance());
    }
}
