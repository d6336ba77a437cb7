/*
 * Unchecked exception that carries no message or cause.
 */
package cc.ralnenex.v3.exception;

public class NoUnUploadPointException extends RuntimeException {

    public NoUnUploadPointException(){

    }

}
