/*
 * Deletes rows with flag 1 from the record table whose timestamp is older than about ninety days,
 * logs the cutoff and returns the number of rows removed.
 */
package cc.ralnenex.v3.repository.db;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;

public class RecordRepository {


    //三个月前
    private static final long THREE_MONTH_AGO=1000L*60*60*24*30*3;

    public int deleteOldRecords(){
        //删除三个月前的数据
        long nowTimeStemp = System.currentTimeMillis();
        long lastTimeStemp=nowTimeStemp-THREE_MONTH_AGO;
        Log.e("XXX","nowTimeStemp = "+nowTimeStemp+"  lastTimeStemp = "+lastTimeStemp);
        SQLiteDatabase db = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint").getSQLiteDatabase();
        // The cutoff is in milliseconds, so the timestamp column must hold epoch milliseconds too.
        int delete = db.delete("record", "timestamp < " + lastTimeStemp+" and flag = 1", null);

        // The exception is never thrown; it only carries the message to LogUtil.e.
        Exception e = new NullPointerException("删除旧的数据nowTimeStemp = " + nowTimeStemp + "  lastTimeStemp = " + lastTimeStemp +" 删除的条数="+delete);
        LogUtil.e(e);
        return delete;
    }
}
