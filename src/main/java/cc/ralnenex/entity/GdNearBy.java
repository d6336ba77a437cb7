package cc.ralnenex.entity;

import java.util.List;

/** Reply of the AMap place-around search (HttpService.getGaodeNearBy): status "1" is success. */
public class GdNearBy {

    private String status;
    private List<Pois> pois;

    public String getStatus() {
        return status;
    }

    public List<Pois> getPois() {
        return pois;
    }
}
