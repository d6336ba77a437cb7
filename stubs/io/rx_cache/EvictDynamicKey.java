// Stand-in for RxCache 1.x (not served): whether the entry under the dynamic key is to be dropped.
package io.rx_cache;

public class EvictDynamicKey {
}
