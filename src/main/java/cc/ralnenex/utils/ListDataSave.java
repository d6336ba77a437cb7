package cc.ralnenex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cc.ralnenex.v3.activity.RalnenexApplication;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ListDataSave {
	private SharedPreferences preferences = RalnenexApplication.getAppContext().
			getSharedPreferences("ralnenex_sputils", Context.MODE_PRIVATE);
	private SharedPreferences.Editor editor = preferences.edit();

	/**
	 * Every call wipes the whole "ralnenex_sputils" file first, so only the last tag written
	 * survives. A null or empty list stores null, which removes the tag.
	 */
	public void setDataList(String tag, List<String> datalist) {
		if (null == datalist || datalist.size() <= 0) {
			//list为null或为空时，清空后存入null
			editor.clear();
			editor.putString(tag, null);
			editor.commit();
			return;
		}else{
			Gson gson = new Gson();
			//转换成json数据，再保存
			String strJson = gson.toJson(datalist);
			editor.clear();
			editor.putString(tag, strJson);
			editor.commit();
		}
	}

	public List<String> getDataList(String tag) {
		List<String> DataList=new ArrayList<String>();
		String strJson = preferences.getString(tag, null);
		// A missing tag yields an empty, modifiable list rather than null.
		if (null == strJson) {
			return DataList;
		}
		Gson gson = new Gson();
		DataList = gson.fromJson(strJson, new TypeToken<List<String>>() {}.getType());
		return DataList;
	}
}
