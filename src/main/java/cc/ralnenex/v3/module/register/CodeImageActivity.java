/*
 * Shows an image captcha for a phone number and collects a four-character answer across four
 * single-character boxes before asking the server to send an SMS code. The launching intent
 * supplies the phone, image URL, validation key and register flag, and initView loads the image
 * and wires each box through bindTextChanges. Each typed character is moved into that box's hint
 * and the text is cleared, so the hints hold the answer and onKeyDown walks deletion backwards
 * over them. Once four hints are filled, send_sms posts phone, key and answer. A reply with a new
 * image URL reloads the captcha and resets the boxes, while a reply without one opens
 * CodeActivity, whose OK result is passed back to this activity's caller.
 */
package cc.ralnenex.v3.module.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.IrPassPortApi;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.dto.SendSmsResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
* 用于显示图形验证码
* */
public class CodeImageActivity extends BaseActivity {
    /**
     * Assigned by CodeImageActivity_MembersInjector when member injection runs for this activity.
     */
    @Inject
    IrPassPortApi irPassPortApi;
    /**
     * The four answer boxes in screen order; the list index is the character position that
     * bindTextChanges and onKeyDown use for focus moves.
     */
    private List<EditText> inputTexts = new ArrayList<>();
    private String phoneNum;
    /**
     * URL of the captcha image now shown; replaced whenever a send_sms reply brings a fresh one.
     */
    private String codeUrl;
    private ImageView ivCodeImage;
    private TextView tvRecreateImg;
    /**
     * Request code for CodeActivity; onActivityResult relays a result only when it carries this
     * code.
     */
    private final int SMS_REQUEST_CODE = 999;
    /**
     * Key paired with the image now shown; it is sent as validate_key with the typed answer and
     * replaced together with codeUrl, so key and image stay matched.
     */
    private String validateKey;
    private int is_register;//是否注册用到了此页面，1注册
    private TextView tv_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_codeimage);
        // Extras are read before initView, which loads codeUrl into the image view.
        initData();
        initNav();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("phone")) {
                phoneNum = getIntent().getStringExtra("phone");//获取的电话号码
            }
            if (intent.hasExtra("code_url")) {
                codeUrl = getIntent().getStringExtra("code_url");//获取的图形验证码的url
            }
            if (intent.hasExtra("validate_key")) {
                validateKey = getIntent().getStringExtra("validate_key");//后台给传过来的验证码的key
            }
            if(intent.hasExtra("is_register")) {
                is_register = getIntent().getIntExtra("is_register", 0);
            }
        }
        // Without a phone or image URL there is nothing to verify, so the screen closes with a
        // toast; validate_key and is_register may be absent, and is_register then stays 0.
        if (phoneNum == null || codeUrl == null) {
            ToastUtil.show("发生错误，请重新输入号码!");
            finish();
        }
    }

    private void initView() {
        tvRecreateImg = findViewById(R.id.tvRecreateImg);
        // Asking for a new image sends only the phone, with no key or answer; the reply then
        // either brings a fresh image or moves on to CodeActivity.
        tvRecreateImg.setOnClickListener(view -> send_sms(phoneNum, null, null));
        tv_result = findViewById(R.id.tv_result);
        tv_result.setVisibility(View.GONE);
        ivCodeImage = findViewById(R.id.ivCodeImage);
        PhotoTool.loadFit(ivCodeImage, codeUrl);
        // Boxes are added in order 0 to 3, and the index-based focus moves depend on this order.
        inputTexts.add((EditText) findViewById(R.id.et_code_0));
        inputTexts.add((EditText) findViewById(R.id.et_code_1));
        inputTexts.add((EditText) findViewById(R.id.et_code_2));
        inputTexts.add((EditText) findViewById(R.id.et_code_3));
        for (int i = 0; i < inputTexts.size(); i++) {
            bindTextChanges(inputTexts.get(i), i);
        }
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        final EditText firstInput = inputTexts.get(0);
        firstInput.requestFocus();
        //显示键盘
        firstInput.post(() -> mgr.showSoftInput(firstInput, InputMethodManager.SHOW_FORCED));

    }


    /**
     * Builds a multipart text map with telephone, plus validate_key and validate_value only when
     * they are non-null, and posts it to the passport send_sms endpoint, handling the reply on the
     * main thread. Calls caught by Utils.isFastDoubleClick return before any request.
     */
    private void send_sms(String phoneNum, String validateKey, String imgCode) {
        if (Utils.isFastDoubleClick()) {
            return;
        }
        LogUtil.i("手机绑定被点击>>>>>");
        Map<String, RequestBody> params = new HashMap<>();
        Log.i("CZJ", "send_sms()");
        params.put("telephone", RequestBody.create(MediaType.parse("text/plain"), phoneNum));
        if (validateKey != null) {
            Log.i("CZJ", "validateKey=" + validateKey);
            params.put("validate_key", RequestBody.create(MediaType.parse("text/plain"), validateKey));
        }
        if (imgCode != null) {
            Log.i("CZJ", "imgCode=" + imgCode);
            params.put("validate_value", RequestBody.create(MediaType.parse("text/plain"), imgCode));
        }
        //发送手机号
        RetrofitHttp.getRxPassport().send_sms(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SendSmsResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show("请求失败,请稍候重试!");
                    }

                    @Override
                    public void onNext(SendSmsResult result) {
                        // A successful reply without code_url ends the image step: CodeActivity is
                        // opened for the SMS code with the same phone and is_register, and its
                        // result comes back through onActivityResult.
                        if (result != null && result.isSuccess()) {
                            SendSmsResult.DataBean data = result.getData();
                            String newImgUrl = null;
                            String newKey = null;
                            if (data != null) {
                                newImgUrl = result.getData().getCode_url();
                                newKey = result.getData().getValidate_key();
                                Log.i("CZJ", "newImgUrl=" + newImgUrl);
                                Log.i("CZJ", "newKey=" + newKey);
                            }
                            if (newImgUrl == null) {
                                startActivityForResult(new Intent(CodeImageActivity.this, CodeActivity.class).putExtra("phone", phoneNum).putExtra("is_register", is_register), SMS_REQUEST_CODE);
                                return;
                            }
                            // Otherwise a new challenge was issued: image and key are swapped
                            // together so the next answer is sent with the matching key, and every
                            // box's hint and text are cleared so the hint-based answer starts
                            // empty again from box 0.
                            codeUrl = newImgUrl;
                            CodeImageActivity.this.validateKey = newKey;
                            PhotoTool.loadFit(ivCodeImage, codeUrl);
                            for (EditText e : inputTexts) {
                                e.setHint("");
                                e.setText("");
                            }
                            inputTexts.get(0).requestFocus();
                        } else {
                            ToastUtil.show("请求失败,请稍候重试!");
                        }
                    }
                });
    }


    //用于输入框删除事件的处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first delete event of a key hold is handled here, and it is always consumed;
        // repeated delete events and other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getRepeatCount() == 0) {
            //重写输入框的删除事件
            final View v = getCurrentFocus();
            if (v instanceof EditText) {
                EditText etTmp = (EditText) v;
                int index = inputTexts.indexOf(etTmp);//获取当前输入框的类型的索引
                // A box with an empty hint holds no character, so deletion steps back: focus moves
                // to the previous box and its character is erased. Example: boxes 0 to 2 filled
                // and focus on empty box 3, so delete clears box 2 and focuses it. On box 0, or a
                // view not in the list (index -1), nothing changes.
                if (etTmp.getHint() == null || "".equals(etTmp.getHint())) {
                    if (index > 0) {
                        EditText etFocus = inputTexts.get(index - 1);
                        etFocus.requestFocus();
                        etFocus.setHint("");
                        etFocus.setText("");
                    }
                } else {
                    // A filled box is cleared in place and keeps focus.
                    etTmp.setHint("");
                    etTmp.setText("");
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Attaches a watcher that turns any typed text into the box's hint, so the visible text is
     * kept empty and the hint shows the character; index is the box's position in inputTexts.
     */
    void bindTextChanges(final EditText input, final int index) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The setText("") below re-enters this callback with empty text, which this length
                // check ignores.
                if (s.length() > 0) {
                    input.setHint(s);
                    input.setText("");
                    // Boxes 0 to 2 pass focus to the next box; box 3 drops focus after its entry.
                    if (index < 3) {
                        inputTexts.get(index + 1).requestFocus();
                    } else {
                        //移开最后一个输入框的焦点
                        inputTexts.get(index).clearFocus();
                    }
                    //达到四位数,判断输入的数字是否正确
                    StringBuilder codeImg = new StringBuilder("");
                    // Joins the non-empty hints in box order. Example: hints A, B, empty, D give
                    // "ABD" of length 3 and no request; filling box 2 then gives "ABCD" of length
                    // 4, which is sent.
                    for (EditText e : inputTexts) {
                        if (e.getHint() != null && !"".equals(e.getHint().toString())) {
                            codeImg.append(e.getHint());
                        }
                    }
                    String imgCode = codeImg.toString();
                    if (imgCode.length() == 4) {
                        // Focus returns to the last box before sending, so a following delete
                        // clears its character first.
                        inputTexts.get(3).requestFocus();
                        send_sms(phoneNum, validateKey, imgCode);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful CodeActivity result is relayed with its data to whoever started this
        // screen, which then closes.
        if (resultCode == RESULT_OK && requestCode == SMS_REQUEST_CODE) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void initNav() {
        ((TextView) findViewById(R.id.title)).setText(R.string.code);
        findViewById(R.id.right_btn).setVisibility(View.GONE);
        findViewById(R.id.left_btn).setOnClickListener(v -> finish());
    }


}
