/*
 * Lifecycle markers for BleService. onDestroy emits DESTROY on lifeSubject, which ends streams
 * built with bindlifeCycle.
 */
package cc.ralnenex.v3.function.rxble;

public enum  ServiceEvent {
    CREATE,DESTROY
}
