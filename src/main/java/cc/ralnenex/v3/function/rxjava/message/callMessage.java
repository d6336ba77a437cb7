package cc.ralnenex.v3.function.rxjava.message;

import org.json.JSONObject;

/**
 * A pushed message for the talk screen; type 1 means new messages arrived.
 */
public class callMessage {
    public int type;
    public JSONObject data;

    public callMessage(int type, JSONObject data) {
        this.type = type;
        this.data = data;
    }
}
