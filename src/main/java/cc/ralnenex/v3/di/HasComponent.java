/*
 * Lets an object hand out its dependency-injection component, typed as C.
 */
package cc.ralnenex.v3.di;

public interface HasComponent<C> {
    C getComponent();
}
