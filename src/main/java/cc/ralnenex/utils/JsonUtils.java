/*
 * Converts between JSON and objects: parsing uses Gson and returns null for null input or for any
 * parse exception, while serialization uses fastjson.
 */
package cc.ralnenex.utils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

public class JsonUtils {


    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson2(json, clazz);
    }

    public static <T> T fromJson2(String json, Class<T> clazz){
        if (json == null) return null;

        try{
            return new Gson().fromJson(json,clazz);
        }catch (Exception e){
            return null;
        }
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }
}
