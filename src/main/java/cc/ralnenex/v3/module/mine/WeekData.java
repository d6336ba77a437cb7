/*
 * Mutable holder of weekly chart data and paging state, whose public fields are read and written
 * directly.
 */
package cc.ralnenex.v3.module.mine;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WeekData {
	
	/**
	 * Initialised here, so a new instance starts with an empty list.
	 */
	public List<List<LineDotData[]>> dataList = new ArrayList<>();// 直接在此直接创建集合对象
	
	public Date currentStartDate;
	public Date currentEndDate;
	
	public String startDateStr;
	public String endDateStr;
	public String todayDateStr;
	
	public Date endDate;
	
	public boolean isFirstLoad = true; // 首次加载
	
	public int weekPageIndex;
	
	public int newNum;
}
