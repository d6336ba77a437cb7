package cc.ralnenex.ui.sport;

import cc.ralnenex.entity.gson.Live;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Captures List<Live> as a runtime Type, so Gson can build a typed list despite erasure.
 */
class RunDetailNewActivity$40$1 extends TypeToken<List<Live>> {
   final RunDetailNewActivity$40 owner;

   RunDetailNewActivity$40$1(RunDetailNewActivity$40 owner) {
      this.owner = owner;
   }
}
