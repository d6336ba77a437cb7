/*
 * Checked exception for connection failures that carries an error code, which ErrorCode limits to
 * DISCONNECT or OUTTIME.
 */
package cc.ralnenex.v3.exception;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ConnectException extends Exception {

    public static final int DISCONNECT = 0;       //断网状态
    public static final int OUTTIME = 1;           //超时

    /**
     * Kept in source only, so lint can flag any int passed to the constructor that is not one of
     * these two codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({DISCONNECT,OUTTIME})
    public @interface ErrorCode {
        
    }

    int errorcode = 0;

    public ConnectException(@ErrorCode int errorcode){
        this.errorcode = errorcode;
    }
}
