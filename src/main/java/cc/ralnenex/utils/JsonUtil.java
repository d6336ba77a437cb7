/*
 * Serializes objects to JSON with fastjson and parses JSON back with Gson, returning null for null
 * input or for any parse failure.
 */
package cc.ralnenex.utils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

public class JsonUtil {



    public  static String toJsonString(Object object)
    {
        return  JSON.toJSONString(object);
    }

    public static <T> T fromJsonString (String string, Class<T> classOfT) {
        if(string==null){
            return null;
        }
        try {
            Gson mGson = new Gson();
            return  mGson.fromJson(string, classOfT);
        } catch (Exception e) {
            return null;
        }

    }


}
