/*
 * Subclasses TypeToken so Gson receives the full List<Live> type, element type included, when
 * parsing liveList.
 */
package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.gson.Live;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RouteDetailLiveTypeToken extends TypeToken<List<Live>> {
   final RouteDetailLiveResult owner;

   RouteDetailLiveTypeToken(RouteDetailLiveResult owner) {
      this.owner = owner;
   }
}
