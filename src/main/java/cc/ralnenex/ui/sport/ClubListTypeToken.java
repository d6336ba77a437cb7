/*
 * Subclass of Gson's TypeToken whose type is List<Club>, letting the club JSON be parsed into a
 * typed list.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.gson.Club;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ClubListTypeToken extends TypeToken<List<Club>>
{

    ClubListTypeToken(ClubListCallback clubListCallback)
    {
        super();
        callback = clubListCallback;
    }

    final ClubListCallback callback;
}
