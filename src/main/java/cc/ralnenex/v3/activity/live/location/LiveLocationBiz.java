/*
 * Turns a latitude/longitude pair into a list of nearby named places by calling one of two map web
 * services and mapping each reply into Address objects. getGaodeNearByList is paged and can put a
 * city entry first, while getGoogleNearByList returns a single batch. Both run the request on the
 * io scheduler, convert the reply inside flatMap and deliver on the Android main thread. Any reply
 * that is not a success with at least one named place emits a single null item instead of a
 * Result, and callers must handle that null.
 */
package cc.ralnenex.v3.activity.live.location;

import android.util.Log;

import cc.ralnenex.entity.GdNearBy;
import cc.ralnenex.entity.LocationPoint;
import cc.ralnenex.entity.Pois;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ResUtils;
import cc.ralnenex.v3.activity.live.location.model.Address;
import cc.ralnenex.v3.activity.live.location.model.GgNearBy;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Result;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveLocationBiz {

    /**
     * Read from string resources once, when the class is loaded; the selection screen uses it as
     * the name of the entry that hides the user's position.
     */
    public static final String NO_POSITION = ResUtils.getString(R.string.no_show_position);

    private static final String GOOGLE_API_KEY = "YOUR_GOOGLE_MAPS_API_KEY";
    private static final String GAAO_DE_KEY = "YOUR_AMAP_API_KEY";

    /**
     * Searches a 1000 radius around the point, sent as one "lat,lng" string; there is no page
     * argument, so every call returns the same batch.
     */
    public static Observable<Result<List<Address>>> getGoogleNearByList(double latitude, double longitude) {
        Log.i("CZJ", "lat=" + latitude + "; lng=" + longitude);
        return RetrofitHttp.getRxHttp("https://maps.googleapis.com/")
                .getGoogleNearBy(latitude + "," + longitude, 1000, GOOGLE_API_KEY)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<GgNearBy, Observable<Result<List<Address>>>>() {
                    @Override
                    public Observable<Result<List<Address>>> call(GgNearBy ggNearBy) {
                        // Only the status string "OK" with a nonempty result list is converted;
                        // every other reply falls through to the null emission at the end.
                        if (ggNearBy != null && ggNearBy.getStatus().equals("OK")
                                && ggNearBy.getResults() != null && ggNearBy.getResults().size() > 0) {
                            List<GgNearBy.ResultsBean> results = ggNearBy.getResults();
                            List<Address> addresses = new ArrayList<>();
                            for (GgNearBy.ResultsBean resultsBean : results) {
                                // Places with a null or blank name are dropped, and a place
                                // without a usable vicinity uses its own name as the description,
                                // so every Address built here has both fields set.
                                if (resultsBean != null && resultsBean.getName() != null && resultsBean.getName().trim().length() > 0) {
                                    Address address = new Address();
                                    address.setName(resultsBean.getName());
                                    if (resultsBean.getVicinity() != null && resultsBean.getVicinity().trim().length() > 0) {
                                        address.setDescription(resultsBean.getVicinity());
                                    } else {
                                        address.setDescription(resultsBean.getName());
                                    }
                                    addresses.add(address);
                                }
                            }
                            if (addresses.size() > 0) {
                                Result<List<Address>> result = new Result<>();
                                result.setSuccess(true);
                                result.setData(addresses);
                                return Observable.just(result);
                            } else {
                                Observable.just(null);
                            }
                        }
                        // Emits one null item, not an error, so subscribers receive onNext(null)
                        // and must treat it as "no data".
                        return Observable.just(null);

                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Asks for page `page` with 15 places per page within a 1000 radius; on page 1 the resulting
     * list may be one longer, because of the city entry.
     */
    public static Observable<Result<List<Address>>> getGaodeNearByList(double the_latitude, double the_longitude, int page) {
        // Locale.US forces a dot as the decimal separator so that Double.valueOf can parse the
        // text under any device locale; the pattern rounds to six decimals, e.g. 31.2304167
        // becomes "31.230417" and then 31.230417.
        DecimalFormat decimalFormat = new DecimalFormat("#.000000", new DecimalFormatSymbols(Locale.US));
        double latitude = Double.valueOf(decimalFormat.format(the_latitude));
        double longitude = Double.valueOf(decimalFormat.format(the_longitude));
        Log.i("CZJ", "lat=" + latitude + "; lng=" + longitude);

        return RetrofitHttp.getRxHttp("http://restapi.amap.com/")
                .getGaodeNearBy(GAAO_DE_KEY, latitude + "," + longitude, 1000, page, 15)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<GdNearBy, Observable<Result<List<Address>>>>() {
                    @Override
                    public Observable<Result<List<Address>>> call(GdNearBy gdNearBy) {
                        // Here success is the status string "1" together with a nonempty POI list;
                        // anything else ends in the null emission below.
                        if (gdNearBy != null && gdNearBy.getStatus().equals("1")
                                && gdNearBy.getPois() != null && gdNearBy.getPois().size() > 0) {
                            Log.i("CZJ", "gdNearBy.getPois().size()=" + gdNearBy.getPois().size());
                            List<Pois> results = gdNearBy.getPois();
                            List<Address> addresses = new ArrayList<>();
                            // on the first page, the first POI with a city name becomes the city entry
                            if (page == 1) {
                                // The break keeps at most one city entry, taken from the first POI
                                // whose city name is not blank, and it always sits at index 0,
                                // which the selection screen relies on.
                                for (Pois resultsBean : results) {
                                    if (resultsBean != null && resultsBean.getCityname() != null && resultsBean.getCityname().trim().length() > 0) {
                                        Log.i("CZJ", "resultsBean.getCityname()=" + resultsBean.getCityname());
                                        Address address = new Address();
                                        address.setName(resultsBean.getCityname());
                                        address.setIsCity(true);
                                        addresses.add(address);
                                        break;
                                    }
                                }
                            }
                            // The address field is typed as Object, so it is used as the
                            // description only when it really is a String with text in it;
                            // otherwise the POI name is reused.
                            for (Pois resultsBean : results) {
                                if (resultsBean != null && resultsBean.getName() != null && resultsBean.getName().trim().length() > 0) {
                                    Log.i("CZJ", "resultsBean.getName()=" + resultsBean.getName());
                                    Address address = new Address();
                                    address.setName(resultsBean.getName());
                                    if (resultsBean.getAddress() != null && resultsBean.getAddress() instanceof String && ((String) resultsBean.getAddress()).trim().length() > 0) {
                                        address.setDescription((String) resultsBean.getAddress());
                                    } else {
                                        address.setDescription(resultsBean.getName());
                                    }
                                    addresses.add(address);
                                }
                            }
                            // If every POI had a blank name, this list can still hold just the
                            // city entry and is returned as a success.
                            if (addresses.size() > 0) {
                                Result<List<Address>> result = new Result<>();
                                result.setSuccess(true);
                                result.setData(addresses);
                                return Observable.just(result);
                            } else {
                                Observable.just(null);
                            }
                        }
                        return Observable.just(null);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Treats a point as a real fix unless it is missing or exactly (0, 0); for example (0, 12.5)
     * still counts as valid.
     */
    public static boolean isValidLocation(LocationPoint locationPoint) {
        return locationPoint != null && (locationPoint.getLatitude() != 0 || locationPoint.getLongitude() != 0);
    }

}
