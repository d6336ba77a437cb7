/*
 * Holds a feed response: a success flag and a DataBean with last_msg_id and last_timestamp values
 * plus a list of ArrayBean entries. Each entry pairs a type string with a list of fastjson
 * JSONObject values and a FriendDynamicBean. The entry content therefore stays as untyped
 * key-value maps until a caller reads it.
 */
package cc.ralnenex.v3.model.dto;

import cc.ralnenex.v3.model.find.FriendDynamicBean;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class UserFeedV4 {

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

    public static class DataBean {
        private int last_msg_id;
        /**
         * An int, so it holds at most 2147483647, and a larger value does not fit this field.
         */
        private int last_timestamp;
        private List<ArrayBean> array;

        public List<ArrayBean> getArray() {
            return array;
        }

        public int getLast_msg_id() {
            return last_msg_id;
        }

        public int getLast_timestamp() {
            return last_timestamp;
        }

        public void setArray(List<ArrayBean> array) {
            this.array = array;
        }

        public void setLast_msg_id(int last_msg_id) {
            this.last_msg_id = last_msg_id;
        }

        public void setLast_timestamp(int last_timestamp) {
            this.last_timestamp = last_timestamp;
        }

        public static class ArrayBean {
            // type 类型
            private String type;
            // 由JSONObject数组组成的集合
            private List<JSONObject> values;
            private FriendDynamicBean fdb;

            /**
             * Stores all three arguments as given, without copying the list or checking for null.
             */
            public ArrayBean(String type, List<JSONObject> values, FriendDynamicBean fdb) {
                this.type = type;
                this.values = values;
                this.fdb = fdb;
            }

            /**
             * Assigns each field to itself, which leaves type, values and fdb null. It gives
             * reflective binders a no-argument way to create an entry before they call the
             * setters.
             */
            public ArrayBean() {
                this.type = type;
                this.values = values;
                this.fdb = fdb;
            }

            public FriendDynamicBean getFdb() {
                return fdb;
            }

            public String getType() {
                return type;
            }

            public List<JSONObject> getValues() {
                return values;
            }

            public void setFdb(FriendDynamicBean fdb) {
                this.fdb = fdb;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setValues(List<JSONObject> values) {
                this.values = values;
            }
        }
    }
}
