/*
 * Wraps a SQLite database file holding a city table of download records, each row having a city
 * name, city code, data size, province and download state. insertCity adds a row with state 0 and
 * province "1", updateProvince fills in the real province, and completeDownLoad sets the state.
 * The read methods turn rows into GaoDeCity objects, sorted by province or grouped in a fixed
 * province order. Every data method takes the SQLiteDatabase as an argument, which callers can get
 * from getSQLiteDatabase.
 */
package cc.ralnenex.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cc.ralnenex.entity.GaoDeCity;

import java.util.ArrayList;

public class CityDBHelper extends SQLiteOpenHelper{

	/**
	 * Creates no tables, so the city table must already exist in the database file opened under
	 * the given name.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	public CityDBHelper(Context cxt,String name){
		super(cxt,name, null, 1);
	}
	
	/**
	 * 插入数据
	 * @param cityname
	 * @param citycode
	 * @param size
	 * @param db
	 * @return
	 */
	public boolean insertCity(String cityname, String citycode,Long size,SQLiteDatabase db){
		// Province starts as "1" and state as "0"; rows still holding "1" never appear in
		// getAllCityByPinyin.
		String sql = "insert into city(is_download,datasize,province,citycode,cityname) values(?,?,?,?,?)";
		db.execSQL(sql,new Object[]{"0",size,"1",citycode,cityname});
		// Always returns true; a failing insert shows up as an exception from execSQL instead.
		return true;
	}
	
	//取得数据库对象
	public SQLiteDatabase getSQLiteDatabase(){
		return this.getWritableDatabase();
	}
	
	/**
	 * 更新数据库中城市所属的省
	 * @param city
	 * @param db
	 * @return
	 */
	public int updateProvince(String city,SQLiteDatabase db){
		int row = 0;
		//解析城市返回结果
		String[] citysp = city.split(":");
		// Example: "0101:江苏省" sets the province to 江苏省 where citycode is "0101". Input with no
		// colon, or "0101:", which split trims to one element, changes nothing and returns 0.
		if(citysp.length>1 && !citysp[1].equals("")){
			ContentValues updateValues = new ContentValues();
			updateValues.put("province", citysp[1]);
			row = db.update("city", updateValues, "citycode = ?", new String[]{citysp[0]});
		}
		return row;
	}
	
	public ArrayList<GaoDeCity> getAllCity(SQLiteDatabase db){
		ArrayList<GaoDeCity> downcity = new ArrayList<GaoDeCity>();
		Cursor cursor;
		// Rows come back sorted by province text, and an empty table gives an empty list.
		String sql = "select * from city order by province";
		cursor = db.rawQuery(sql, null);
    	if (cursor != null) {
    		try {
    			if (cursor.getCount() > 0) {
		        	for (; cursor.moveToNext();) {
		        		GaoDeCity city = new GaoDeCity();
						city.setCity(cursor.getString(cursor.getColumnIndex("cityname")));
						city.setCode(cursor.getString(cursor.getColumnIndex("citycode")));
						city.setProvince(cursor.getString(cursor.getColumnIndex("province")));
						city.setSize(cursor.getInt(cursor.getColumnIndex("datasize")));
						city.setState(cursor.getInt(cursor.getColumnIndex("is_download")));
						downcity.add(city);
		        	}
    			}
	        } finally {
	            cursor.close();
	        }
    	}
    	return downcity;
	}
	
	public ArrayList<GaoDeCity> getAllCityByPinyin(SQLiteDatabase db){
		// Each entry must match the stored province text exactly, and the list order sets the
		// order of the groups in the result.
		String [] s_province = new String[] { 
				"安徽省", "福建省","甘肃省","广东省","广西","贵州省","海南省","河北省","河南省","黑龙江省","湖北省","湖南省","吉林省","江苏省", //0-13
		        "江西省", "辽宁省", "内蒙古", "宁夏", "青海省", "山东省", "山西省", "陕西省", "四川省", "西藏", "云南省", "浙江省","港澳","直辖市" //14-27
		 }; 
		ArrayList<GaoDeCity> downcity = new ArrayList<GaoDeCity>();
		Cursor cursor;
		// Runs one query per entry, so 28 queries, and rows whose province is not listed are left
		// out.
		for(int i=0;i<s_province.length;i++){
			String sql = "select * from city where province = '"+s_province[i] + "'";
			cursor = db.rawQuery(sql, null);
	    	if (cursor != null) {
	    		try {
	    			if (cursor.getCount() > 0) {
			        	for (; cursor.moveToNext();) {
			        		GaoDeCity city = new GaoDeCity();
							city.setCity(cursor.getString(cursor.getColumnIndex("cityname")));
							city.setCode(cursor.getString(cursor.getColumnIndex("citycode")));
							city.setProvince(cursor.getString(cursor.getColumnIndex("province")));
							city.setSize(cursor.getInt(cursor.getColumnIndex("datasize")));
							city.setState(cursor.getInt(cursor.getColumnIndex("is_download")));
							downcity.add(city);
			        	}
	    			}
		        } finally {
		            cursor.close();
		        }
	    	}
		}
    	return downcity;
	}

	
	//更新城市的下载状态为result
	public int completeDownLoad(String citycode,SQLiteDatabase db,int result){
		ContentValues updateValues = new ContentValues();
		// The state is stored as text, so 1 becomes "1"; the return is the number of rows changed,
		// 0 for an unknown code.
		updateValues.put("is_download", result+"");
		int update = db.update("city", updateValues, "citycode = ?", new String[]{citycode});
		return update;
	}

}
