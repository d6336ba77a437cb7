/*
 * Mutable holder pairing a success flag and a code string with a nested object of two strings;
 * setters store values as given and getters return them, with no checks or derived values.
 */
package cc.ralnenex.v3.module.register;

public class CheckResult {

    private boolean success;
    private String code;
    /**
     * Stays null until setData runs, so getData() may return null.
     */
    private DataBean data;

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
     * Static, so it can be built without an enclosing CheckResult; both strings default to null.
     */
    public static class DataBean {

        private String code_url;
        private String validate_key;

        public String getCode_url() {
            return code_url;
        }

        public String getValidate_key() {
            return validate_key;
        }

        public void setCode_url(String code_url) {
            this.code_url = code_url;
        }

        public void setValidate_key(String validate_key) {
            this.validate_key = validate_key;
        }
    }
}
