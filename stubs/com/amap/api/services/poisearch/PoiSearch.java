// Stand-in for the AMap search SDK (a map renderer/service, not runnable here): place search over the known places the map stand-ins share (com.baidu.location.KnownPlaces): a place whose name or district holds the keyword (or whose name the keyword holds), in the query's city (none: all), answered with code 1000.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Answer;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.baidu.location.KnownPlaces;

public class PoiSearch {
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final OnPoiSearchListener l = listener;
        final PoiResult result = new PoiResult();
        String word = query.query == null ? "" : query.query.trim();
        String city = query.city == null ? "" : query.city;
        for (Object[] place : KnownPlaces.PLACES) {
            String name = (String) place[3];
            boolean named = !word.isEmpty() && (name.contains(word) || word.contains(name) || ((String) place[2]).contains(word));
            if (named && (city.isEmpty() || city.equals(place[1])) && result.getPois().size() < query.pageSize) {
                result.getPois().add(new PoiItem(name, new LatLonPoint((Double) place[4], (Double) place[5]), name,
                        place[0] + (place[0].equals(place[1]) ? "" : (String) place[1]) + place[2]));
            }
        }
        Answer.later(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
                }
            }
        });
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }
}
