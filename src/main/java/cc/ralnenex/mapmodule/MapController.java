package cc.ralnenex.mapmodule;

import android.content.Context;
import android.os.Bundle;

/**
 * The map IrMapView holds (IrMapView.mMap): a MapBasic, since the screens call MapBasic members on
 * it. IrMapView's own lifecycle calls go to the matching MapBasic members.
 */
public interface MapController extends MapBasic {
    default void initialize(Bundle savedInstanceState, Context context) {
        onMapCreate(savedInstanceState, context);
    }

    default void destroy() {
        onMapDestroy();
    }

    default void pause() {
        onMapPause();
    }

    default void resume() {
        onMapResume();
    }

    default void saveState(Bundle bundle) {
        onMapSaveInstanceState(bundle);
    }
}
