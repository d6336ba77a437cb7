/*
 * Builds the typed watermark tree from fastjson objects. phrase reads the "items" array of a JSON
 * node and picks a concrete Item subclass from each entry's "type" string. It recurses into layout
 * entries so that nested children are typed too.
 */
package cc.ralnenex.v3.function.watermark.util;

import cc.ralnenex.v3.function.watermark.entity.GroupItem;
import cc.ralnenex.v3.function.watermark.entity.ImageItem;
import cc.ralnenex.v3.function.watermark.entity.LinearLayoutItem;
import cc.ralnenex.v3.function.watermark.entity.RelativeLayoutItem;
import cc.ralnenex.v3.function.watermark.entity.TextItem;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class WaterMarkUtil {

    /**
     * Replaces groupItem's children with those described by jsonObjectParent. The list is emptied
     * first, so a missing or null "items" array leaves it empty.
     */
    public  static void phrase(GroupItem groupItem,JSONObject jsonObjectParent){
        JSONArray jsonarray = jsonObjectParent.getJSONArray("items");

        groupItem.getItems().clear();
        for (int i = 0; jsonarray != null && i < jsonarray.size(); i++) {
            JSONObject jsonobj=jsonarray.getJSONObject(i);
           // Entries without a "type" key are skipped, and a type other than the four cases below
           // adds nothing either.
           if(!jsonobj.containsKey("type")){
               continue;
           }
            switch (jsonobj.getString("type")){
                case "text":
                    String json3=jsonarray.getString(i);
                    // The entry is serialized back to a string and bound to the chosen class by
                    // fastjson.
                    TextItem textItem=JSON.parseObject(json3, TextItem.class);
                    groupItem.getItems().add(textItem);
                    break;
                case "image":
                    String json2=jsonarray.getString(i);
                   ImageItem imageItem=JSON.parseObject(json2, ImageItem.class);
                    groupItem.getItems().add(imageItem);
                    break;
                case "linearlayout":
                   String json1=jsonarray.getString(i);
                   LinearLayoutItem linearLayoutItem=JSON.parseObject(json1, LinearLayoutItem.class);
                   // Rebuilds this layout's child list from the same JSON node, replacing whatever
                   // parseObject put there with concrete subclasses.
                   phrase(linearLayoutItem,jsonobj);
                    groupItem.getItems().add(linearLayoutItem);
                    break;
                case "relativelayout":
                   String json=jsonarray.getString(i);
                   RelativeLayoutItem relativeLayoutItem=JSON.parseObject(json, RelativeLayoutItem.class);
                    phrase(relativeLayoutItem,jsonobj);
                   groupItem.getItems().add(relativeLayoutItem);
                    break;

            }


        }


    }

}
