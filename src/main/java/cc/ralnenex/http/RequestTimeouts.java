package cc.ralnenex.http;

/**
 * The timeouts of one request (connect and read, in milliseconds).
 */
public class RequestTimeouts extends HttpParams {
}
