/*
 * Drives a form screen with two collapsible sections, each with an image slot filled from the
 * gallery, and an industry-type field chosen from a wheel. onCreate binds the views and sends
 * clicks from six of them to one onClick switch. Gallery picks come back through onActivityResult,
 * where request code 1 or 2 decides which image view gets the decoded bitmap. The handlers share
 * only the view fields, so the request codes used in onClick and in onActivityResult must stay in
 * step.
 */
package cc.ralnenex.v3.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class MechanismActivity extends BaseActivity   implements View.OnClickListener{
    ImageView ima_btn_back;
    /**
     * ima_open_mec1 and ima_open_mec2 toggle the sections rl_go_mec1 and rl_go_mec2.
     */
    ImageView  ima_open_mec1,ima_open_mec2;
    /**
     * ima_go_mec1 and ima_go_mec2 are the tap targets that open the picker, while ima_go_mec_1_2
     * and ima_go_mec_2_2 receive the picked images. The ids cross over: ima_go_mec1 is
     * R.id.ima_mechanism1_2, and its result lands in R.id.ima_mechanism1_1.
     */
    ImageView ima_go_mec1,ima_go_mec2,ima_go_mec_1_2,ima_go_mec_2_2;

    ScrollView scrollView;
    /**
     * onClick checks only for GONE, so a section that is INVISIBLE counts as shown, and the next
     * tap hides it.
     */
    RelativeLayout rl_go_mec1,rl_go_mec2;

    TextView tx_type;

    /**
     * Nine industry labels fed to the wheel in onClick. Index 3 is preselected when the wheel
     * opens, and the chosen label is copied as it stands into tx_type.
     */
    private final static String[] PLANETS = new String[]{"高新科技", "体育运动","健康医疗","艺术娱乐", "公益行业", "服务行业", "公共服务", "零售贸易", "其他行业"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechanism);
        scrollView=(ScrollView)findViewById(R.id.mec_scr);
        ima_btn_back=(ImageView) findViewById(R.id.mec_btn_left);
        ima_open_mec1=(ImageView)findViewById(R.id.ima_go_mechanism1);
        ima_open_mec2=(ImageView)findViewById(R.id.ima_go_mechanism2);
        rl_go_mec1=(RelativeLayout) findViewById(R.id.go_mec_id1);
        rl_go_mec2=(RelativeLayout) findViewById(R.id.go_mec_id2);
        tx_type=(TextView) findViewById(R.id.tx_mec_type);
        ima_go_mec1=(ImageView) findViewById(R.id.ima_mechanism1_2);
        ima_go_mec2=(ImageView) findViewById(R.id.ima_mechanism2_2);
        ima_go_mec_1_2=(ImageView)findViewById(R.id.ima_mechanism1_1);
        ima_go_mec_2_2=(ImageView)findViewById(R.id.ima_mechanism2_1);

        ima_btn_back.setOnClickListener(this);
        ima_open_mec1.setOnClickListener(this);
        ima_open_mec2.setOnClickListener(this);
        // Only these six views get listeners. ima_go_mec_1_2 and ima_go_mec_2_2 only display
        // images, so taps on them do nothing.
        tx_type.setOnClickListener(this);
        ima_go_mec1.setOnClickListener(this);
        ima_go_mec2.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.mec_btn_left:
                finish();
                break;
            case R.id.ima_go_mechanism1:
                if(rl_go_mec1.getVisibility()==View.GONE){
                    rl_go_mec1.setVisibility(View.VISIBLE);
                }
                else{
                    rl_go_mec1.setVisibility(View.GONE);
                }
                break;
            case R.id.ima_go_mechanism2:
                if(rl_go_mec2.getVisibility()==View.GONE){
                    rl_go_mec2.setVisibility(View.VISIBLE);
                }else{
                    rl_go_mec2.setVisibility(View.GONE);
                }
                break;

            case R.id.ima_mechanism1_2:
                // Item 0 is the album entry, and the index checked in the listener below depends
                // on this order.
                String[] items =  {getResources().getString(R.string.album), getResources()
                        .getString(R.string.camera)};
                AlertDialog alert = new AlertDialog.Builder(MechanismActivity.this, R.style.AlertDialogTheme)
                        .setItems(items,
                                new DialogInterface.OnClickListener()
                                {// 设置单选事件
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which)
                                    {
                                        // Only index 0 starts an activity. Request code 1 ties its
                                        // result to the first image slot in onActivityResult.
                                        if (which == 0)
                                        {
                                            Intent intent = new Intent(
                                                    Intent.ACTION_PICK);
                                            intent.setType("image/*");
                                            startActivityForResult(intent,
                                                    1);

                                        }

                                    }
                                }).create();

                // The window is adjusted after create() and before show(), so the centre gravity
                // and animation are in place when the dialog first appears.
                Window dialogWindow = alert.getWindow();
                dialogWindow.setGravity(Gravity.CENTER);
                dialogWindow.setWindowAnimations(R.style.AnimationPreview);
                alert.show();
                break;

            case R.id.ima_mechanism2_2:
                String[] items2 =  {getResources().getString(R.string.album), getResources()
                        .getString(R.string.camera)};
                AlertDialog alert2 = new AlertDialog.Builder(MechanismActivity.this, R.style.AlertDialogTheme)
                        .setItems(items2,
                                new DialogInterface.OnClickListener()
                                {// 设置单选事件
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which)
                                    {
                                        if (which == 0)
                                        {
                                            Intent intent = new Intent(
                                                    Intent.ACTION_PICK);
                                            intent.setType("image/*");
                                            // Request code 2 routes the picked image to the second
                                            // slot, so it must differ from the 1 used above.
                                            startActivityForResult(intent,
                                                    2);

                                        }

                                    }
                                }).create();

                Window dialogWindow2 = alert2.getWindow();
                dialogWindow2.setGravity(Gravity.CENTER);
                dialogWindow2.setWindowAnimations(R.style.AnimationPreview);
                alert2.show();
                break;

            case R.id.tx_mec_type:
                // The wheel layout is inflated fresh on each tap, so a reopened dialog starts
                // again at index 3 rather than at the last choice.
                final View timepickerview=LayoutInflater.from(this).inflate(R.layout.wheel_view, null);
                final WheelView wv=(WheelView) timepickerview.findViewById(R.id.wheel_view_wv);
                wv.setOffset(2);
                wv.setItems(Arrays.asList(PLANETS));
                wv.setSeletion(3);
                // tx_type is updated from this listener, not from the button. The positive button
                // passes null and only dismisses the dialog.
                wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex, String item) {
                        tx_type.setText(""+item);
                    }
                });
                new android.app.AlertDialog.Builder(this)
                        .setTitle("行业类型")
                        .setView(timepickerview)
                        .setPositiveButton("确认", null)
                        .show();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 取消选择时没有返回数据
        if (data == null) {
            return;
        }
        if (requestCode == 1)
        {

            Uri uri = data.getData();

               // openInputStream may throw FileNotFoundException, a subclass of IOException. An
               // unreadable Uri is therefore only logged and the slot keeps its old image, and
               // try-with-resources closes the stream after decoding.
               try (InputStream in = getContentResolver().openInputStream(uri)) {
                   // decodeStream returns null for data it cannot decode, which leaves
                   // ima_go_mec_1_2 with no image.
                   Bitmap b = BitmapFactory.decodeStream(in);
                   ima_go_mec_1_2.setImageBitmap(b);
                } catch (IOException e) {
                   e.printStackTrace();
                }


        }

        // Codes 1 and 2 are exclusive, so at most one of the two branches runs for a given result.
        if (requestCode == 2)
        {

            Uri uri = data.getData();

            try (InputStream in = getContentResolver().openInputStream(uri)) {
                Bitmap b = BitmapFactory.decodeStream(in);
                ima_go_mec_2_2.setImageBitmap(b);
            } catch (IOException e) {
                e.printStackTrace();
            }


        }
    }
}
