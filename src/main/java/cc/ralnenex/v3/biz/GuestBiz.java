/*
 * Gates screens behind login: when User.single has no positive id, the caller gets a warning toast
 * and LoginV4Activity is started for result with REQUEST_GUEST_LOGIN, while the wanted Intent is
 * parked in GuestIntent and an optional request code in REQUEST_CODE. The host Activity or
 * Fragment must forward its onActivityResult here. On a RESULT_OK login, guest route rows are
 * moved to the new id, notes are refreshed and the parked Intent is launched. Both static fields
 * are shared by every entry point, so a later gated call overwrites an earlier pending one, and a
 * result with any other request code clears them.
 */
package cc.ralnenex.v3.biz;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.SQLException;
import android.util.Log;

import androidx.fragment.app.Fragment;

import cc.ralnenex.database.RecordDBClient;
import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.NoteUtil;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.function.rxjava.message.LoginEvent;
import cc.ralnenex.v3.module.login.LoginV4Activity;
import cc.ralnenex.v3.module.register.RegisterV4Activity;
import cc.ralnenex.v3.widgets.MyToast;

public class GuestBiz {
	/**
	 * Request code attached to every login and register launch here; onActivityResult acts only on
	 * results carrying it.
	 */
	public static int REQUEST_GUEST_LOGIN=8212;
	/**
	 * Intent to resume after a successful login; null means nothing is launched.
	 */
	public static Intent GuestIntent=null;
	/**
	 * Request code for relaunching GuestIntent for result; any value of 0 or below means it is
	 * relaunched with plain startActivity.
	 */
	public static int REQUEST_CODE=-1;
	/**
	 * A missing user or null id is normalized to a new User with id -1, so any id of 0 or below
	 * counts as guest.
	 */
	public static boolean isGuest(){
		if(User.single==null)User.single=new User();
		if(User.single.getId()==null)User.single.setId(-1);
		if(User.single.getId()<=0)
			return true;
		else
			return false;
	}
	/**
	 * REQUEST_CODE is reset so a successful login relaunches paraIntent without expecting a
	 * result; a logged-in user gets paraIntent started directly, and a null intent is ignored.
	 */
	public static void startActivity(Activity context,Intent paraIntent){
		GuestIntent=paraIntent;
		REQUEST_CODE=-1;
		if(User.single==null)User.single=new User();
		if(User.single.getId()==null)User.single.setId(-1);
		if(User.single.getId()<=0){
			MyToast.initIconSuccessToast(context,context.getString(R.string.loginFirst),R.drawable.icon_toast_warn);
			startToLogin(context);
		} else
			if(paraIntent!=null) {
			context.startActivity(paraIntent);
		}
	}
	/**
	 * Clears the pending intent, so a login started here resumes nothing afterwards.
	 */
	public static void startActivity(Activity context){
		GuestIntent=null;
		if(User.single.getId()<=0){
			startToLogin(context);
		}
	}
	/**
	 * REQUEST_CODE is overwritten only for a positive code, so a non-positive one leaves any
	 * earlier stored value in place.
	 */
	public static void startActivityForResult(Activity context,Intent paraIntent,int REQUEST_CODE_SETTING){
		GuestIntent=paraIntent;
		if(User.single.getId()<=0){
			if(REQUEST_CODE_SETTING>0)REQUEST_CODE=REQUEST_CODE_SETTING;
			MyToast.initIconSuccessToast(context,context.getString(R.string.need_login),R.drawable.icon_toast_warn);
			startToLogin(context);
		}else{
			if(paraIntent!=null)
				context.startActivityForResult(paraIntent,REQUEST_CODE_SETTING);
			
		}
	}
	/**
	 * Opens the login screen with the goToRegister extra while keeping any pending GuestIntent.
	 */
	public static void startToRegister(Activity context){
		context.startActivityForResult(new Intent(context, LoginV4Activity.class).putExtra("goToRegister",true),REQUEST_GUEST_LOGIN);
	}
	/**
	 * With ifJustRegister true the pending intent is dropped, so the result, still reported under
	 * REQUEST_GUEST_LOGIN, resumes nothing.
	 */
	public static void startToRegister(Activity context,boolean ifJustRegister){
		if(ifJustRegister){GuestIntent=null;REQUEST_CODE=-1;}
		context.startActivityForResult(new Intent(context, RegisterV4Activity.class).putExtra("goToRegister",true),REQUEST_GUEST_LOGIN);
	}
	public static void startToLogin(Activity context){
		Log.i("CZJ","222222");
		context.startActivityForResult(new Intent(context, LoginV4Activity.class), REQUEST_GUEST_LOGIN);
	}
	/**
	 * Returns true only for a consumed successful login. Anything that is not an Activity is cast
	 * to Fragment, so context must be one of the two. Example: REQUEST_CODE 5 relaunches
	 * GuestIntent for result 5, while -1 relaunches it with startActivity.
	 */
	public static boolean onActivityResult(Object context,
			int requestCode,  int resultCode,  Intent data) {
		if(requestCode==REQUEST_GUEST_LOGIN){
			if(resultCode==Activity.RESULT_OK){
				// Runs before the relaunch, so the resumed screen starts after guest rows already
				// carry the new user id.
				updateGuestDataToLoginUser();
				postNotification();
				if(GuestIntent!=null) {
					if(REQUEST_CODE>0){
						if(context instanceof Activity) {
							((Activity) context).startActivityForResult(GuestIntent, REQUEST_CODE);
						}else{
							((Fragment)context).startActivityForResult(GuestIntent,REQUEST_CODE);
						}
					}else{
						if(context instanceof Activity){
							((Activity) context).startActivity(GuestIntent);
						}else{
							((Fragment)context).startActivity(GuestIntent);
						}
					}
				}
				// Cleared after use so a later result cannot relaunch the same intent.
				GuestIntent=null;
				REQUEST_CODE=-1;
				return true;
			}
		}else{GuestIntent=null;REQUEST_CODE=-1;}
		return false;
	}
	public static void postNotification(){
		NoteUtil.updateNote();
	}
	public static void postLogout(){
		IrBus.getInstance().post(new LoginEvent(1));
		NoteUtil.updateNote();
	}
	/**
	 * The toast uses the application context rather than the fragment.
	 */
	public static void startActivity(Fragment f,Intent paraIntent){
		GuestIntent=paraIntent;
		REQUEST_CODE=-1;
		if(User.single.getId()<=0){
			MyToast.initIconSuccessToast(RalnenexApplication.getAppContext(),f.getString(R.string.loginFirst),R.drawable.icon_toast_warn);
			startToLogin(f);
		} else
			if(paraIntent!=null) {
			f.startActivity(paraIntent);
		}
	}
	public static void startActivityForResult(Fragment f,Intent paraIntent,int REQUEST_CODE_SETTING){
		GuestIntent=paraIntent;
		if(User.single.getId()<=0){
			if(REQUEST_CODE_SETTING>0)REQUEST_CODE=REQUEST_CODE_SETTING;
			MyToast.initIconSuccessToast(RalnenexApplication.getAppContext(),f.getString(R.string.need_login),R.drawable.icon_toast_warn);
			startToLogin(f);
		}else{
			if(paraIntent!=null)
				f.startActivityForResult(paraIntent,REQUEST_CODE_SETTING);
			
		}
	}
	public static void startToRegister(Fragment f){
		f.startActivityForResult(new Intent(f.getActivity(), LoginV4Activity.class).putExtra("goToRegister",true),REQUEST_GUEST_LOGIN);
	}
	public static void startToLogin(Fragment f){
		Log.i("CZJ","111111111111");
		f.startActivityForResult(new Intent(f.getActivity(), LoginV4Activity.class), REQUEST_GUEST_LOGIN);
	}

	
	/**
	 * Moves rows in the route table stored with user_id 0 to the current user's id and returns how
	 * many changed; a SQLException yields 0. User.single must already hold the logged-in id.
	 */
	public static int updateGuestDataToLoginUser(){
		RecordDBClient clientManager = RecordDBClient.getHelper(RalnenexApplication.getAppContext(), "faildPoint");
		try {
			ContentValues values = new ContentValues();
			values.put("user_id", User.single.getId());
			int count=clientManager.getSQLiteDatabase()
					.update("route",values, "user_id = ?",
							new String[]{"0"});
			return count;
		} catch (SQLException e) {
			return 0;
		}
	}
	/**
	 * Returns true after opening login for a guest, clearing any pending intent so nothing is
	 * relaunched; false tells the caller it may proceed.
	 */
	public static boolean ifStartLogin(Activity context){
		if(GuestBiz.isGuest()){
			GuestBiz.GuestIntent=null;
			GuestBiz.REQUEST_CODE=-1;
			MyToast.initIconSuccessToast(context, context.getString(R.string.need_login), R.drawable.icon_toast_warn);
			GuestBiz.startToLogin(context);
			return true;
		}
		return false;
	}
	public static boolean ifStartLogin(Fragment context){
		if(GuestBiz.isGuest()){
			GuestBiz.GuestIntent=null;
			GuestBiz.REQUEST_CODE=-1;
			MyToast.initIconSuccessToast(RalnenexApplication.getAppContext(), context.getString(R.string.need_login), R.drawable.icon_toast_warn);
			GuestBiz.startToLogin(context);
			return true;
		}
		return false;
	}
}
