/*
 * Fetches watermark definitions from the server, stores them as WaterMarkData rows through
 * LitePal, and prefetches every image those rows refer to. loadAllWatermarks saves the whole list
 * for a city in one call. updateWaterMarks compares the ids the server reports per index with the
 * stored rows, and calls loadOneWatermark for each index whose id changed or that has no row yet.
 * Both paths end in loadWmPic, which reads every stored row back from the database. It passes each
 * row's layout JSON to phrase, which walks the item tree depth first and collects the image URLs
 * to load.
 */
package cc.ralnenex.v3.activity.photo;

import android.content.Context;
import android.content.SharedPreferences;

import cc.ralnenex.db.entity.WaterMarkData;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.function.watermark.entity.GroupItem;
import cc.ralnenex.v3.function.watermark.entity.ImageItem;
import cc.ralnenex.v3.function.watermark.entity.LinearLayoutItem;
import cc.ralnenex.v3.function.watermark.entity.RelativeLayoutItem;
import cc.ralnenex.v3.function.watermark.entity.TextItem;
import cc.ralnenex.v3.function.watermark.entity.WaterMark;
import cc.ralnenex.v3.http.adapter.HTTPNewUtils;
import cc.ralnenex.v3.http.adapter.ResultJSONListener;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class WaterMarkUtils {
    /**
     * 加载所有水印数据
     */
    public static void loadAllWatermarks(final Context mContext, String city) {
        // Filled inside the asynchronous callback, so it must be final for the listener to capture
        // it. Each call gets its own list.
        final List<WaterMarkData> datalist = new ArrayList<>();
        // httpGet returns at once; all parsing, saving and image loading happen later in getJSON.
        HTTPNewUtils.httpGet("/common/get_watermarks?city=" + city, new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject result) {
                try {
                    // A null response saves nothing and writes no log.
                    if (result == null)
                        return;
                    else if (result.has("success") && result.getBoolean("success")) {
                        //获取到了数据
                        JSONArray array = result.getJSONArray("data");
                        // Each array element becomes a new row. Nothing here deletes rows already
                        // stored for the city.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject datatemp = array.getJSONObject(i);
                            WaterMarkData wmdata = new WaterMarkData();
                            // A field is copied only when its key is present, so a missing key
                            // leaves that field at its default. getString also turns numbers into
                            // text.
                            if (datatemp.has("index"))
                                wmdata.setWatermarks_index(datatemp.getString("index"));
                            if (datatemp.has("watermarks_id"))
                                wmdata.setWatermarks_id(datatemp.getString("watermarks_id"));
                            if (datatemp.has("thumbnail"))
                                wmdata.setThumbnail(datatemp.getString("thumbnail"));
                            if (datatemp.has("city"))
                                wmdata.setCity(datatemp.getString("city"));
                            if (datatemp.has("price"))
                                wmdata.setPrice(datatemp.getString("price"));
                            if (datatemp.has("start_time"))
                                wmdata.setStart_time(datatemp.getString("start_time"));
                            if (datatemp.has("ent_time"))
                                wmdata.setEnt_time(datatemp.getString("ent_time"));
                            if (datatemp.has("is_sport"))
                                wmdata.setIs_sport(datatemp.getString("is_sport"));
                            if (datatemp.has("type"))
                                wmdata.setType(datatemp.getString("type"));
                            if (datatemp.has("json_content"))
                                wmdata.setJson_content(datatemp.getString("json_content"));
                            datalist.add(wmdata);
                        }
                        //一次性保存多条数据
                        DataSupport.saveAll(datalist);
                        //解析水印所有图片
                        loadWmPic(mContext);

                        // The "isDownload" flag in the "allwatermarks" preferences is written only
                        // after a successful parse. commit writes it synchronously.
                        SharedPreferences sp = mContext.getSharedPreferences("allwatermarks", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("isDownload", false);
                        editor.commit();

                    }
                } catch (JSONException e) {
                    // A JSON error inside the loop stops before saveAll, so none of the rows built
                    // so far are stored and the flag is not written.
                    e.printStackTrace();
                    LogUtil.e(e, "水印处理失败");
                }
            }

            @Override
            public void getException(Exception e) {
                // Network failures are only logged. No rows or preferences change.
                super.getException(e);
                LogUtil.e(e, "加载水印失败");
            }
        });
    }

    /**
     * json解析水印中所有的图片地址
     */
    public static void loadWmPic(Context context) {
        // Reads every stored row, not only the new ones, so each call requests all thumbnails and
        // images again.
        List<WaterMarkData> list = DataSupport.findAll(WaterMarkData.class);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String json_content = list.get(i).getJson_content();
                /**
                 * 加载水印封面
                 */
                if (list.get(i).getThumbnail() != null && list.get(i).getThumbnail().length() > 0) {
                    PhotoTool.loadPermanent(list.get(i).getThumbnail());
                }

                //解析json，加载所有水印图片
                List<String> mArr = new ArrayList<>();

                // The same text is parsed twice: once as a generic tree for phrase to walk, and
                // once as a typed WaterMark that phrase fills. If either parse yields null, or
                // there is no "items" array, the row adds no images.
                com.alibaba.fastjson.JSONObject jsonObj = com.alibaba.fastjson.JSONObject.parseObject(json_content);
                WaterMark waterMark = JSON.parseObject(json_content, WaterMark.class);
                if (jsonObj != null && waterMark != null && jsonObj.getJSONArray("items") != null)
                    phrase(waterMark, jsonObj, mArr);

                // URLs are loaded in the depth-first order in which phrase collected them.
                for (int j = 0; j < mArr.size(); j++) {
                    //根据URL加载水印图片
                    PhotoTool.loadPermanent(mArr.get(j));
                }

            }
        }
    }

    /**
     * Rebuilds mGroup's children from json's "items" array and appends every non-null image URL to
     * arr. The caller must ensure "items" exists, as loadWmPic does. Example: items
     * [relativelayout with child image URL a, image URL b, text] gives arr = [a, b] and three
     * children on mGroup.
     */
    public static void phrase(GroupItem mGroup, com.alibaba.fastjson.JSONObject json, List<String> arr) {
        com.alibaba.fastjson.JSONArray items = json.getJSONArray("items");
        // Children already on mGroup are dropped, so the list holds only what the loop below
        // builds.
        mGroup.getItems().clear();

        for (int i = 0; i < items.size(); i++) {
            com.alibaba.fastjson.JSONObject item = items.getJSONObject(i);

            // An element with no "type", or with a type the switch does not list, is skipped and
            // not added.
            if (item.containsKey("type")) {
                String type = item.getString("type");
                // The raw text of the same element, parsed again into the concrete class chosen by
                // its type.
                String itemJson = items.getString(i);
                switch (type) {
                    case "relativelayout":
                        RelativeLayoutItem relativeLayoutItem = JSON.parseObject(itemJson, RelativeLayoutItem.class);
                        // Layouts recurse with their own JSON node, so images nested at any depth
                        // are collected. The child is added only after its own children are built.
                        phrase(relativeLayoutItem, item, arr);
                        mGroup.getItems().add(relativeLayoutItem);
                        break;
                    case "linearlayout":
                        LinearLayoutItem linearLayoutItem = JSON.parseObject(itemJson, LinearLayoutItem.class);
                        phrase(linearLayoutItem, item, arr);
                        mGroup.getItems().add(linearLayoutItem);
                        break;
                    case "image":
                        ImageItem imageItem = JSON.parseObject(itemJson, ImageItem.class);
                        mGroup.getItems().add(imageItem);
                        // An image with a null URL is still added as a child. Only its URL is left
                        // out of arr.
                        if (imageItem.getImgUrl() != null)
                            arr.add(imageItem.getImgUrl());
                        break;
                    case "text":
                        TextItem textItem = JSON.parseObject(itemJson, TextItem.class);
                        mGroup.getItems().add(textItem);
                        break;
                }
            }
        }
    }

    /**
     * 当启动app时，比较上次水印id，当返回的新水印id与之前保存的不同时，重新加载新水印
     *
     * @param mContext
     */
    public static void updateWaterMarks(Context mContext, JSONArray info) {
        // For each entry, the stored row with the same watermarks_index is looked up. It is
        // refetched when its non-empty stored id differs from watermark_id, or fetched when no row
        // exists. Example: stored index "3" has id "a" and info reports "3" with "b", so
        // loadOneWatermark(context, "3", row) runs.
        String watermark_id;
        String index;
        try {
            // A null or empty array is a no-op.
            if (info == null || info.length() <= 0)
                return;
            for (int i = 0; i < info.length(); i++) {
                try {
                watermark_id = info.getJSONObject(i).getString("watermark_id");
                index = info.getJSONObject(i).getString("index");
                // If several rows share the index, only the first is compared and updated.
                List<WaterMarkData> datas = DataSupport.where("watermarks_index = ?", index).find(WaterMarkData.class);
                if (datas != null && datas.size() > 0) {
                    WaterMarkData mWaterMarkData = datas.get(0);
                    String targetId = mWaterMarkData.getWatermarks_id();
                    // A stored row with a null or empty id is left alone and is not refetched.
                    if (targetId != null && targetId.length() > 0) {
                        //本地有该水印缓存，则与新返回的id比较，如果不同，则加载数据，重新保存，并解析出里面的图片加载到本地
                        if (!mWaterMarkData.getWatermarks_id().equals(watermark_id)) {
                            // The existing row is passed so that its save updates it in place. The
                            // branch below passes a new object, which inserts a new row.
                            loadOneWatermark(mContext, index, mWaterMarkData);
                        }
                    }
                } else {
                    //本地无该水印，直接加载
                    loadOneWatermark(mContext, index, new WaterMarkData());
                }
                } catch (Exception e) {
                    // An exception in one entry is logged and only that entry is skipped.
                    LogUtil.e(e, "更新水印失败");
                }
            }
        } catch (Exception e) {
            // Reached only by failures outside the per-entry try, such as reading the array
            // length.
            LogUtil.e(e, "更新水印失败");
            return;
        }
    }

    /**
     * 加载单个水印
     *
     * @param index
     */
    public static void loadOneWatermark(final Context context, String index, final WaterMarkData mWatermarkdata) {
        HTTPNewUtils.httpGet("/common/get_watermark/" + index, new ResultJSONListener() {
            @Override
            public void getJSON(JSONObject result) {
                try {
                    // optBoolean returns false when "success" is absent, so such a response
                    // changes nothing.
                    if (result.optBoolean("success") && result.has("data")) {
                        JSONObject datatemp = result.getJSONObject("data");
                        if (datatemp.has("index"))
                            mWatermarkdata.setWatermarks_index(datatemp.getString("index"));
                        if (datatemp.has("watermarks_id"))
                            mWatermarkdata.setWatermarks_id(datatemp.getString("watermarks_id"));
                        if (datatemp.has("thumbnail"))
                            mWatermarkdata.setThumbnail(datatemp.getString("thumbnail"));
                        if (datatemp.has("city"))
                            mWatermarkdata.setCity(datatemp.getString("city"));
                        if (datatemp.has("price"))
                            mWatermarkdata.setPrice(datatemp.getString("price"));
                        if (datatemp.has("start_time"))
                            mWatermarkdata.setStart_time(datatemp.getString("start_time"));
                        if (datatemp.has("ent_time"))
                            mWatermarkdata.setEnt_time(datatemp.getString("ent_time"));
                        if (datatemp.has("is_sport"))
                            mWatermarkdata.setIs_sport(datatemp.getString("is_sport"));
                        if (datatemp.has("type"))
                            mWatermarkdata.setType(datatemp.getString("type"));
                        if (datatemp.has("json_content"))
                            mWatermarkdata.setJson_content(datatemp.getString("json_content"));
                        //保存
                        mWatermarkdata.save();
                        //加载里面的图片
                        loadWmPic(context);
                    }
                } catch (JSONException e) {
                    // On a JSON error the object is not saved and loadWmPic does not run. Fields
                    // set before the error stay on the object in memory.
                    e.printStackTrace();
                }
            }

            @Override
            public void getException(Exception e) {
                // Network errors go only to the base listener. The row stays unchanged.
                super.getException(e);
            }
        });
    }
}
