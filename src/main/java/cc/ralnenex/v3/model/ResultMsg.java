package cc.ralnenex.v3.model;

/**
 * Reply of the app REST endpoints that carry no data: {success, message}.
 */
public class ResultMsg {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
