/*
 * Checked exception that carries only a message string.
 */
package cc.ralnenex.v3.exception;

public class ServerException extends Exception{

    public ServerException(String str){
        super(str);
    }

}
