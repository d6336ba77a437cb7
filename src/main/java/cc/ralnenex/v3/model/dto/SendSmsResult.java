/*
 * Holds a response with a String code, a success flag and a DataBean of code_url and validate_key,
 * using plain accessors that store and return values unchanged.
 */
package cc.ralnenex.v3.model.dto;

public class SendSmsResult {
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
     * This validate_key and ValidResult.DataBean's validate_key are separate fields in separate
     * types, and nothing in these classes copies one to the other.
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
