// Stand-in for the old AMap search API (a map renderer/service, not runnable here): a search error.
package com.amap.api.search.core;

public class AMapException extends Exception {
    public String getErrorMessage() {
        return getMessage();
    }
}
