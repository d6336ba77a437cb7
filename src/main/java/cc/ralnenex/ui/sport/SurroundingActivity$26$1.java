package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.gson.Club;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<Club> as a runtime type so Gson can build a typed club list.
 */
class SurroundingActivity$26$1 extends TypeToken<List<Club>>
{

    SurroundingActivity$26$1(SurroundingActivity$26 surroundingactivity26)
    {
        super();
        callback = surroundingactivity26;
    }

    final SurroundingActivity$26 callback;
}
