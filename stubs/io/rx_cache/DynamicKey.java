// Stand-in for RxCache 1.x (not served): the key that tells cached entries of one provider apart.
package io.rx_cache;

public class DynamicKey {
}
