/*
 * Holds a response with a success flag and a DataBean of validate_key and validate_value. Unlike
 * RegisterResult and SendSmsResult, it has no code field.
 */
package cc.ralnenex.v3.model.dto;

public class ValidResult {

    private DataBean data;
    private boolean success;

    public DataBean getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Both values are Strings stored as given; an unset key or value reads as null.
     */
    public static class DataBean {
        private String validate_key;
        private String validate_value;

        public String getValidate_key() {
            return validate_key;
        }

        public String getValidate_value() {
            return validate_value;
        }

        public void setValidate_key(String validate_key) {
            this.validate_key = validate_key;
        }

        public void setValidate_value(String validate_value) {
            this.validate_value = validate_value;
        }
    }
}
