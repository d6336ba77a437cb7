package cc.ralnenex.http;

/**
 * The screen or object a request is made for.
 */
public interface RequestOwner {
}
