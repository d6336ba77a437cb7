package cc.ralnenex.v3.function.rxjava.message;

/**
 * The main tab first page setting changed.
 */
public class TabFirstPageEvent {
}
