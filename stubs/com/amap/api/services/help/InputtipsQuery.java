// Stand-in for the AMap search SDK (a map renderer/service, not runnable here): an input-suggestion request.
package com.amap.api.services.help;

public class InputtipsQuery {
    private final String keyword;
    private final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
