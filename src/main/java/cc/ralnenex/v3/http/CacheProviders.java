/*
 * Declares an RxCache provider. Passing the network observable to getMyCommunityList returns its
 * result cached for two minutes per DynamicKey, and an EvictDynamicKey set to evict forces a fresh
 * fetch for that key.
 */
package cc.ralnenex.v3.http;

import cc.ralnenex.v3.model.Result;
import cc.ralnenex.v3.module.community.list.model.CommunityItemData;

import io.rx_cache.DynamicKey;
import io.rx_cache.EvictDynamicKey;
import io.rx_cache.LifeCache;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface CacheProviders {


    /**
     * 获取我的社区列表
     *
     * @param dynamicKey
     * @return
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.MINUTES)
    Observable<Result<List<CommunityItemData>>> getMyCommunityList(Observable<Result<List<CommunityItemData>>> oRepos,
                                                                   DynamicKey dynamicKey,
                                                                   EvictDynamicKey evictDynamicKey);
}
