/*
 * Shows a profile card with a name, title, avatar and a QR code built from a URL, all taken from
 * the launching Intent's extras. intIntent must run before the views are filled, since onCreate
 * reads the four fields it sets.
 */
package cc.ralnenex.v3.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.DensityUtil;
import cc.ralnenex.utils.EncodingHandler;
import cc.ralnenex.v3.base.BaseActivity;

import com.squareup.picasso.Picasso;

public class MineQRActivity extends BaseActivity {
    ImageView qr_ima;
    ImageView user_ima;
    ImageView qr_back;
    TextView name,title;

    String user_name;
    String user_title;
    String  user_url;
    String  user_imagepath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_q_r);
        user_ima=(ImageView)findViewById(R.id.im_toubg);
        qr_ima=(ImageView) findViewById(R.id.im_qr);
        name=(TextView)findViewById(R.id.tx_qrname);
        title=(TextView) findViewById(R.id.tx_qrtitle);
        qr_back=(ImageView) findViewById(R.id.qr_back);
        intIntent();

            // An empty title shows the fixed placeholder text, and any other value is shown as
            // given.
            if(user_title.equals("")){
                title.setText("无头衔");
            }
        else{
            title.setText(user_title);
            }
        name.setText(user_name);
        // Picasso shows the avatar placeholder until the image at user_imagepath has loaded.
        Picasso.with(getApplicationContext())
                .load(user_imagepath)
                .placeholder(R.drawable.icon_avatar)
                .into(user_ima);


        try {
            // The QR bitmap is built from user_url with a size of 130 dp converted to pixels. Any
            // failure is only logged and leaves the QR view empty.
            Bitmap ima=EncodingHandler.create2DCode(user_url, DensityUtil.dip2px(130), 0);
            qr_ima.setImageBitmap(ima);
        } catch (Exception e) {
            e.printStackTrace();
        }
        qr_back.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });


    }

    /**
     * Copies the four extras into fields; each is null when its key was not put into the Intent.
     */
    public void intIntent(){
        Intent mintent=getIntent();
        user_name=mintent.getStringExtra("name");
        user_title=mintent.getStringExtra("title");
        user_url= mintent.getStringExtra("url");
        user_imagepath=mintent.getStringExtra("image_path");
    }

}
