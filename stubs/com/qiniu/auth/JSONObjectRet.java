// Stand-in for the Qiniu SDK 6.x (only 7.x is served): the upload result callback.
package com.qiniu.auth;

import org.json.JSONObject;

public abstract class JSONObjectRet {

    public abstract void onSuccess(JSONObject resp);

    public abstract void onFailure(Exception ex);
}
