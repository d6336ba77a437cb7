/*
 * Caches the current city; reading it always first overwrites the cache with LocOnSubscribe.city,
 * the location module's value.
 */
package cc.ralnenex.v3.repository.cache;

import cc.ralnenex.v3.function.loc.LocOnSubscribe;

/**
 * APP全局需要缓存的地方可以存放到这里
 * 尽量和SP分开
 */

public class CacheRepository {

    //当前城市缓存
    private String city;

    public String getCity() {
        // Any value stored earlier through setCity is replaced here, so callers always get the
        // location value.
        setCity(LocOnSubscribe.city);
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
