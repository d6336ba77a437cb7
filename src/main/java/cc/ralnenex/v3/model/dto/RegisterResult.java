/*
 * Holds a response with a String code, a success flag and a DataBean carrying an id and a ticket,
 * all set and read through plain accessors with no checks.
 */
package cc.ralnenex.v3.model.dto;

public class RegisterResult {
    private String code;
    private DataBean data;
    private boolean success;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Has the same two String fields as Ticket but is a separate type, so moving values between
     * them means copying each field.
     */
    public static class DataBean {
        private String id;
        private String ticket;

        public String getId() {
            return id;
        }

        public String getTicket() {
            return ticket;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
    }
}
