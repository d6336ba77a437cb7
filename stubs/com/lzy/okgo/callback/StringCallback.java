// Stand-in for OkGo 3 (com.lzy.okgo, not served): hands the reply body over as a String.
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        okhttp3.ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        String s = body.string();
        response.close();
        return s;
    }
}
