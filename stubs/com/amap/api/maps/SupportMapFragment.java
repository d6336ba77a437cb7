// Stand-in for the AMap 3D map SDK (a map renderer/service, not runnable here): an androidx fragment whose view takes the map's touches (taps, long presses).
package com.amap.api.maps;

import androidx.fragment.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final AMap map = new AMap(null);

    public AMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new android.widget.FrameLayout(inflater.getContext()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                map.dispatchTouch(ev);
                super.dispatchTouchEvent(ev);
                return true;
            }
        };
        map.setHost(view);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                map.notifyLoaded();
            }
        });
        return view;
    }
}
