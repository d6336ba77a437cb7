/*
 * Collects a six-digit SMS code for the phone number passed in the launching intent and checks it
 * with the passport service. onCreate reads the phone number and is_register, builds a 12-cell
 * keypad and starts a 60-second countdown. The shared click listener adds digits to nums and
 * copies them into six code slots. The sixth digit calls verifyCode, or verifyCode_register when
 * is_register is 1. Success returns RESULT_OK with extras and finishes. A failed check tints the
 * slots red and clears them after two seconds. When the countdown ends, btn_type becomes 1 and the
 * retry label can request a new SMS, which restarts the countdown.
 */
package cc.ralnenex.v3.module.register;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.ChannelUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.RalnenexApplication;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.di.component.DaggerActivityComponent;
import cc.ralnenex.v3.di.module.ActivityModule;
import cc.ralnenex.v3.http.IrPassPortApi;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.dto.SendSmsResult;
import cc.ralnenex.v3.model.dto.ValidResult;
import cc.ralnenex.v3.view.AutoTableLayout;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CodeActivity extends BaseActivity {

    /**
     * Package-visible rather than private so that CodeActivity_MembersInjector can assign it
     * directly.
     */
    @Inject
    IrPassPortApi irPassPortApi;
    /**
     * Required: when the "phone" extra is missing, onCreate returns before initNav and initView,
     * so no views, keypad or timer are set up.
     */
    private String       phone;
    /**
     * Only the value 1 selects verifyCode_register; any other value, including the default 0, uses
     * verifyCode.
     */
    private int          is_register;
    private ImageView    iv_rollback;
    /**
     * Digits entered so far, in order, never more than six; verifyCodeError replaces it with a new
     * empty list.
     */
    private List<Integer>nums     =new ArrayList<>();
    private TextView     tv_result;
    /**
     * The input handlers read only indexes 0 to 5, where index i is the slot for position i+1 of
     * the code.
     */
    private List<TextView> tv_codes=new ArrayList<TextView>();//用于显示文本内容
    private List<ImageView>iv_codes=new ArrayList<ImageView>();//用于显示文本下面的覆盖层
    private TextView           tv_state;
    private TextView           tv_retry;
    private ProgressDialog     progressDialog;
    private TimeCount          time;
    /**
     * 0 while the countdown runs and 1 after TimeCount.onFinish; retry clicks send an SMS only
     * when it is 1.
     */
    private int                btn_type=0;
    private DisplayMetrics sdm;
    private AutoTableLayout ll_content;
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_code);
        inject();
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        is_register = intent.getIntExtra("is_register",0);
        // Without a phone number the screen keeps only its layout, with no back handler, keypad or
        // countdown.
        if(phone==null){return;}

        initNav();
        initView();
    }

    @Override protected void onDestroy() {
        // Stops the countdown so that onTick and onFinish do not update tv_retry after the
        // activity is destroyed.
        if (time!=null){ time.cancel(); }
        super.onDestroy();
    }

    /**
     * Fills irPassPortApi from the app component, so the Application must be an
     * RalnenexApplication.
     */
    void inject(){
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule())
                .appComponent(((RalnenexApplication)getApplication()).getAppComponent())
                .build()
                .inject(this);
    }

    /**
     * The left button finishes without setResult, so the caller receives RESULT_CANCELED.
     */
    private void initNav(){
        TextView title = (TextView) findViewById(cc.ralnenex.mobile.R.id.title);
        title.setText(R.string.code);
        findViewById(R.id.right_btn).setVisibility(View.GONE);
        findViewById(R.id.left_btn).setOnClickListener((v)->{
            finish();
        });
    }

    private void initView(){
        tv_retry  = (TextView) findViewById(R.id.tv_retry);
        tv_retry.setOnClickListener(view->{
            // Clicks during the countdown are ignored; a successful send sets btn_type back to 0.
            if(btn_type==1){ send_sms(phone); }
        });
        tv_state  = (TextView) findViewById(R.id.tv_state);
        tv_state.setVisibility(View.GONE);
        tv_result = (TextView) findViewById(R.id.tv_result);
        tv_result.setVisibility(View.GONE);
        // Only widthPixels is used, to size the padding of the backspace cell.
        sdm = new DisplayMetrics();//获取宽度
        getWindowManager().getDefaultDisplay().getMetrics(sdm);
        for (int i=0;i<4;i++){
            tv_codes.add((TextView)findViewById(R.id.tv_codenum1));
            tv_codes.add((TextView)findViewById(R.id.tv_codenum2));
            tv_codes.add((TextView)findViewById(R.id.tv_codenum3));
            tv_codes.add((TextView)findViewById(R.id.tv_codenum4));
            tv_codes.add((TextView)findViewById(R.id.tv_codenum5));
            tv_codes.add((TextView)findViewById(R.id.tv_codenum6));
            iv_codes.add((ImageView)findViewById(R.id.iv_codeimg1));
            iv_codes.add((ImageView)findViewById(R.id.iv_codeimg2));
            iv_codes.add((ImageView)findViewById(R.id.iv_codeimg3));
            iv_codes.add((ImageView)findViewById(R.id.iv_codeimg4));
            iv_codes.add((ImageView)findViewById(R.id.iv_codeimg5));
            iv_codes.add((ImageView)findViewById(R.id.iv_codeimg6));
        }
        ll_content = (AutoTableLayout)findViewById(cc.ralnenex.mobile.R.id.ll_content);
        // Fills the keypad grid in order: i 0–8 become digits 1–9 (tag i+1, so i=4 gives tag 5 and
        // label "5"), i=9 is a blank filler that cannot be clicked, i=10 is digit 0, and i=11 is
        // the backspace ImageView tagged -1. The click listener reads these tags as the key value.
        for (int i=0;i<12;i++){
            ViewGroup.LayoutParams params= new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            TextView textView = new TextView(this);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            if (i<9){
                textView.setTag(i+1);
                textView.setText(""+(i+1));
                textView.setClickable(true);
                textView.setOnClickListener(click);
            }else if(i==9) {
                textView.setText("");
                textView.setClickable(false);
            }else if (i==10){
                textView.setTag(0);
                textView.setText("0");
                textView.setClickable(true);
                textView.setOnClickListener(click);
            }else{
                // One twentieth of the screen width on each side, for example 1080 px wide gives
                // 54 px.
                int padding = (int) (sdm.widthPixels / 20.0f);
                iv_rollback =new ImageView(this);
                iv_rollback.setClickable(true);
                iv_rollback.setOnClickListener(click);
                iv_rollback.setTag(-1);
                iv_rollback.setPadding(padding, padding, padding, padding);
                iv_rollback.setBackgroundResource(R.drawable.slt_btn_white_gray);
                ll_content.addView(iv_rollback);
            }
            // Excludes i=11 because that cell is the ImageView already added above; only the 11
            // TextView cells are styled and added here.
            if (i<11){
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                textView.setTextColor(Color.rgb(0x69, 0x67, 0x71));
                textView.setBackgroundResource(R.drawable.slt_btn_white_gray);
                ll_content.addView(textView);
            }
        }
        //显示号码
        tv_state.setVisibility(View.VISIBLE);
        // An 11-digit number is grouped 3-4-4, so "12345678901" is shown as "123 4567 8901"; any
        // other length is shown unchanged.
        if (phone.length()==11){
            tv_state.setText(phone.substring(0, 3) + " "  + phone.substring(3, 7) + " " + phone.substring(7, 11));
        }else{
            tv_state.setText(phone);
        }
        //开始倒计时
        time =new TimeCount(60000,1000);
        time.start();
        btn_type=0;
    }

    private void send_sms(String str_phone){
        // Returns early without a request when Utils.isFastDoubleClick() reports a repeated click.
        if(Utils.isFastDoubleClick()) return;
        LogUtil.i("手机绑定被点击>>>>>");
        // Each form field is sent as a text/plain RequestBody keyed by its field name.
        Map<String,RequestBody>map=new HashMap<>();
        RequestBody Ph= RequestBody.create(MediaType.parse("text/plain"), str_phone);
        map.put("telephone", Ph);
        RetrofitHttp.getRxPassport()
                .send_sms(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SendSmsResult>() {
                    // Set by onNext on a rejected result, so that onCompleted does not overwrite
                    // the failure message or restart the countdown.
                    private boolean failed;
                    // After an accepted result this applies the same state as onNext again;
                    // calling start() again restarts the countdown from 60 s.
                    @Override public void onCompleted() { if (failed) return; tv_state.setVisibility(View.VISIBLE);
                        tv_state.setText(getString(R.string.codeissend)+str_phone);
                        time.start();
                        btn_type=0;
                    }

                    // On a network or HTTP failure, logs the error body when there is one, shows
                    // send_failed and hides the number line; btn_type stays 1, so retry remains
                    // available.
                    @Override public void onError(Throwable e) {
                        if (e instanceof HttpException) { //HttpException
                            HttpException exception = (HttpException) e;
                            ResponseBody body = exception.response().errorBody();
                            try {
                                Log.e("XXXX","出错:"+body.string());
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        } else { Log.e("XXXX","qita 错误");}
                        if (progressDialog!=null){ progressDialog.dismiss(); }
                        Log.i("CZJ", e.getMessage());
                        tv_result.setVisibility(View.VISIBLE);
                        tv_result.setText(getString(R.string.send_failed));
                        tv_state.setVisibility(View.GONE);
                    }

                    @Override public void onNext(SendSmsResult result) {
                        // A null or unsuccessful result shows send_failed without touching
                        // btn_type, so the user can tap retry again.
                        if (result==null||!result.isSuccess()){
                            failed=true;
                            tv_result.setVisibility(View.VISIBLE);
                            tv_result.setText(getString(R.string.send_failed));
                            return;
                        }
                        result.getData().getCode_url();
                        result.getData().getValidate_key();
                        // On success the number line reads "code sent" plus the number, and the
                        // countdown restarts, which disables retry for another 60 s.
                        tv_state.setVisibility(View.VISIBLE);
                        tv_state.setText(getString(R.string.codeissend)+str_phone);
                        time.start();
                        btn_type=0;
                    }
                });
    }

    /**
     * Sends the code and number; on success it returns phone, validate_key and validate_value to
     * the caller. Any failure goes through verifyCodeError.
     */
    private void verifyCode(String code,String str_phone){
        // Created as not cancelable and then made cancelable, so the back key can dismiss it while
        // the request runs.
        progressDialog=ProgressDialog.show(this,null,"验证中,请稍候~~~",true,false);
        progressDialog.setCancelable(true);
        Map<String,RequestBody> map=new HashMap<>();
        RequestBody Code= RequestBody.create(MediaType.parse("text/plain"),code);
        RequestBody Ph= RequestBody.create(MediaType.parse("text/plain"), str_phone);
        map.put("code",Code);
        map.put("telephone",Ph);
        RetrofitHttp.getRxPassport()
                .verifyCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ValidResult>() {
                    @Override public void onCompleted() { }

                    // A transport or HTTP error is handled the same way as a rejected code: the
                    // slots turn red, reset after 2 s, and the dialog closes.
                    @Override public void onError(Throwable e) {
                        if (e instanceof HttpException) { //HttpException
                            HttpException exception = (HttpException) e;
                            ResponseBody body = exception.response().errorBody();
                            try {
                                Log.e("XXXX","出错:"+body.string());
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        } else { Log.e("XXXX","qita 错误");}
                        Log.d("SMS", "Verified failed!");
                        verifyCodeError();
                        if (progressDialog!=null){ progressDialog.dismiss(); }
                    }
                    @Override public void onNext(ValidResult result) {
                        // Dismissed before the result is checked, so the dialog closes on both the
                        // success and the rejection paths.
                        if (progressDialog!=null){ progressDialog.dismiss(); }
                        if (result==null||!result.isSuccess()){ verifyCodeError(); return; }
                        String validate_key  = result.getData().getValidate_key();
                        String validate_value= result.getData().getValidate_value();
                        Log.i("popo",validate_key+"......."+str_phone);
                        // Cancels the countdown before finishing so that its callbacks stop.
                        time.cancel();
                        Intent intent=new Intent();
                        intent.putExtra("phone",str_phone);
                        intent.putExtra("validate_key",validate_key);
                        intent.putExtra("validate_value",validate_value);
                        setResult(Activity.RESULT_OK,intent);
                        finish();
                    }
                });
    }


    /**
     * Register variant: shows no progress dialog of its own and sends code and telephone; a
     * successful call returns only the entered code.
     */
    private void verifyCode_register(String code,String str_phone){
        Map<String,RequestBody> map=new HashMap<>();
        RequestBody Code= RequestBody.create(MediaType.parse("text/plain"),code);
        RequestBody Ph= RequestBody.create(MediaType.parse("text/plain"), str_phone);
        RequestBody Re= RequestBody.create(MediaType.parse("text/plain"), ChannelUtils.getNowChannelEnglishName());
        map.put("code",Code);
        map.put("telephone",Ph);
        Log.i("ygb","str_phone="+str_phone+",register="+ChannelUtils.getNowChannelEnglishName());
        RetrofitHttp.getRxPassport()
                .verifyCode_registers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JSONObject>() {
                    @Override public void onCompleted() { }

                    @Override public void onError(Throwable e) {
                        if (e instanceof HttpException) { //HttpException
                            HttpException exception = (HttpException) e;
                            ResponseBody body = exception.response().errorBody();
                            try {
                                Log.e("XXXX","出错:"+body.string());
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        } else { Log.e("XXXX","qita 错误");}
                        Log.i("ygb","call(RegisterResult registerResult)Error");
                        verifyCodeError();
                        if (progressDialog!=null){ progressDialog.dismiss(); }
                    }
                    // Any emitted value counts as success; the JSON content is not inspected.
                    @Override public void onNext(JSONObject registerResult) {
                        time.cancel();
                        setResult(Activity.RESULT_OK,new Intent().putExtra("code",code));
                        finish();
                        if (progressDialog!=null){ progressDialog.dismiss(); }
                    }
                });
    }
    /**
     * Tints all six slots and underlines red, then after 2000 ms hides the message, empties nums
     * and restores the default colours. Digits typed during that wait go into the old list and are
     * dropped when nums is replaced.
     */
    private void verifyCodeError(){
        tv_result.setVisibility(View.VISIBLE);
        tv_result.setText(getString(R.string.wrongcode_retry));
        for (int i=0;i<6;i++){
            tv_codes.get(i).setTextColor(Color.parseColor("#D95A30"));
            iv_codes.get(i).setBackgroundColor(Color.parseColor("#D95A30"));
        }
        Handler.Callback callback = new Handler.Callback() {
            @Override public boolean handleMessage(Message message) {
                tv_result.setVisibility(View.GONE);
                nums =new ArrayList<>();
                for (int k=0;k<6;k++){
                    tv_codes.get(k).setText("");
                    tv_codes.get(k).setTextColor(Color.parseColor("#202020"));
                    iv_codes.get(k).setBackgroundColor(Color.parseColor("#e4e4e4"));
                }
                return false;
            }
        };
        // Handler(callback) binds to the current thread's looper, which is the main thread because
        // callers run on AndroidSchedulers.mainThread().
        Handler h = new Handler(callback);
        h.sendEmptyMessageDelayed(0, 2000);
    }
    /**
     * 倒计时类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        /**
         * Enables resend by setting btn_type to 1, drops the seconds count and turns the label
         * blue.
         */
        @Override public void onFinish() {
            btn_type=1;
            tv_retry.setText(getString(R.string.regetcode));
            tv_retry.setTextColor(Color.parseColor("#2f80dc"));
        }
        @Override public void onTick(long millisUntilFinished) {
            // Shows the remaining whole seconds, for example 59999 ms gives "(59)", in grey while
            // retry is disabled.
            tv_retry.setText(getString(R.string.regetcode)+"("+millisUntilFinished / 1000 + ")");
            tv_retry.setTextColor(Color.parseColor("#b4b4b4"));
        }
    }
    Gson gson = new Gson();
    /**
     * 验证码输入的事件监听
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override public void onClick(View view) {
            int num = (Integer) view.getTag();
            if (num>=0){
                if (nums.size()<6){
                    nums.add(num);
                    // The sixth digit joins the list in order, for example [1,2,3,4,5,6] becomes
                    // "123456", and sends it for checking. Further digit presses are ignored while
                    // six digits are held.
                    if (nums.size()==6){
                        String str_code = String.valueOf(nums.get(0))+String.valueOf(nums.get(1))+String.valueOf(nums.get(2))+String.valueOf(nums.get(3))+String.valueOf(nums.get(4))+String.valueOf(nums.get(5));
                        if (is_register==1){
                            verifyCode_register(str_code,phone);//注册
                        }else{
                            verifyCode(str_code,phone);
                        }
                    }
                }
            }else{
                // Backspace on a full code restores the dark colours, clearing any red tint from a
                // failed check, and greys the last underline because that slot is about to be
                // emptied.
                if (nums.size()==6){
                    for (int i=0;i<6;i++){
                        tv_codes.get(i).setTextColor(Color.parseColor("#202020"));
                        iv_codes.get(i).setBackgroundColor(Color.parseColor("#202020"));
                        if (i==5){
                            iv_codes.get(i).setBackgroundColor(Color.parseColor("#e4e4e4"));
                        }
                    }
                }
                // Backspace with no digits entered changes nothing.
                if (nums.size()>0){ nums.remove(nums.size()-1); }
            }
            // Slots below nums.size() show their digit with a dark underline; the rest are blank
            // with a light underline.
            for (int i=0;i<6;i++){
                if (i<nums.size()){
                    tv_codes.get(i).setText(""+nums.get(i));
                    iv_codes.get(i).setBackgroundColor(Color.parseColor("#202020"));
                }else{
                    tv_codes.get(i).setText("");
                    iv_codes.get(i).setBackgroundColor(Color.parseColor("#e4e4e4"));
                }
            }
            // Shows the rollback icon only while at least one digit is entered.
            if (nums.size()==0){
                iv_rollback.setImageResource(R.drawable.slt_btn_white_gray);
            }else if (nums.size()>0){
                iv_rollback.setImageResource(R.drawable.slt_btn_teamcreate_rollback);
            }
        }
    };
}
