/*
 * Lifecycle states a presenter emits; DETACH ends lifecycle-bound streams.
 */
package cc.ralnenex.v3.activity.base.mvp;

public enum PresenterEvent {
        ATTACH,
        RESUME,
        PAUSE,
        DETACH
 }
