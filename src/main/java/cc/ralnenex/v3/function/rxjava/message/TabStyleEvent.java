package cc.ralnenex.v3.function.rxjava.message;

/**
 * The main tab style setting changed.
 */
public class TabStyleEvent {
}
