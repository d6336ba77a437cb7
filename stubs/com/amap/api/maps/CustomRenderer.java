// Stand-in for the AMap 3D map SDK (a map renderer/service, not runnable here): a GL layer drawn over the map (never called here: there is no GL surface).
package com.amap.api.maps;

import android.opengl.GLSurfaceView;

public interface CustomRenderer extends GLSurfaceView.Renderer {
    void OnMapReferencechanged();
}
