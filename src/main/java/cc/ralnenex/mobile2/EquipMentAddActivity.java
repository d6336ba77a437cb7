/*
 * Lets the user add an item of equipment with a description. The item's id and image path come
 * from the intent, and the image is loaded into the logo view. The right nav button calls
 * submitEquipment through SubmitEquipmentClickListener. submitEquipment sends the id and the typed
 * description, and AddEquipmentResponseHandler handles the reply.
 */
package cc.ralnenex.mobile2;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import cc.ralnenex.http.HttpHelper;
import cc.ralnenex.http.RequestParam;
import cc.ralnenex.mobile.BaseActivity;
import cc.ralnenex.mobile.RalnenexApplication;
import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.AsynImageView;

public class EquipMentAddActivity extends BaseActivity {

    private String avatarPath;
    String equipmentId;
    EditText descriptionEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_equipment_add);
        // initViews sets up the submit button before equipmentId is read. That is fine, because
        // submitEquipment reads the field only when it is clicked, after onCreate has finished.
        initViews();
        Intent intent = getIntent();
        equipmentId = intent.getStringExtra("id");
        avatarPath = intent.getStringExtra("avatar_path");
        ((AsynImageView) findViewById(R.id.aiv_logo))
                .loadFromUrl(avatarPath);

    }

    private void initViews() {
        descriptionEdit = (EditText) findViewById(R.id.et_detail);
        ((TextView) findViewById(R.id.tv_navtitle))
                .setText(RalnenexApplication
                        .getAppContext()
                        .getResources()
                        .getString(
                                R.string.EquipMentAddActivity_1));
        ((TextView) findViewById(R.id.nav_rightbtn))
                .setText(RalnenexApplication
                        .getAppContext()
                        .getResources()
                        .getString(
                                R.string.EquipMentAddActivity_2));
        findViewById(R.id.nav_rightbtn).setOnClickListener(
                new SubmitEquipmentClickListener(this));
        findViewById(R.id.nav_leftbtn).setOnClickListener(
                new EquipmentAddBackListener(this));
    }

    /**
     * The description is read from the EditText when the request is sent. An empty field sends an
     * empty string.
     */
    final void submitEquipment() {
        String url = "services/mobile/user/addequipment.shtml";
        HttpHelper.request(
                url,
                new AddEquipmentResponseHandler(EquipMentAddActivity.this),
                new RequestParam("id", equipmentId),
                new RequestParam("description", descriptionEdit
                        .getText().toString()));
    }

}
