package cc.ralnenex.v3.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.BaseActivity;
import cc.ralnenex.v3.repository.config.ConfigRepository;

import com.umeng.analytics.MobclickAgent;

/**
 * 图片质量设置: automatic mode, and the quality of shown (download) and uploaded pictures,
 * 0 low, 1 mid, 2 high. Every change is stored at once through ConfigRepository.
 */
public class ImageQualitySettingActivity extends BaseActivity {
    private CheckBox aiCheckBox;
    private ImageView[] downloadIcons;
    private ImageView[] uploadIcons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagequalitysetting);
        ((TextView) findViewById(R.id.tv_navtitle)).setText("图片质量");
        findViewById(R.id.nav_returnbtn).setOnClickListener(v -> finish());
        aiCheckBox = (CheckBox) findViewById(R.id.iv_ai);
        downloadIcons = new ImageView[]{(ImageView) findViewById(R.id.iv_download_low),
                (ImageView) findViewById(R.id.iv_download_mid), (ImageView) findViewById(R.id.iv_download_high)};
        uploadIcons = new ImageView[]{(ImageView) findViewById(R.id.iv_upload_low),
                (ImageView) findViewById(R.id.iv_upload_mid), (ImageView) findViewById(R.id.iv_upload_high)};

        aiCheckBox.setChecked(ConfigRepository.getInstance().getAutoImageQuality());
        showQuality(downloadIcons, ConfigRepository.getInstance().getImageShowQuality());
        showQuality(uploadIcons, ConfigRepository.getInstance().getImageSaveQuality());

        aiCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> ConfigRepository.getInstance().setAutoImageQuality(isChecked));
        int[] downloadRows = {R.id.rl_download_low, R.id.rl_download_mid, R.id.rl_download_high};
        int[] uploadRows = {R.id.rl_upload_low, R.id.rl_upload_mid, R.id.rl_upload_high};
        for (int i = 0; i < 3; i++) {
            final int quality = i;
            findViewById(downloadRows[i]).setOnClickListener(v -> {
                ConfigRepository.getInstance().setImageShowQuality(quality);
                showQuality(downloadIcons, quality);
            });
            findViewById(uploadRows[i]).setOnClickListener(v -> {
                ConfigRepository.getInstance().setImageSaveQuality(quality);
                showQuality(uploadIcons, quality);
            });
        }
    }

    /**
     * Shows the tick of the chosen quality only; a value outside 0 to 2 shows mid.
     */
    private void showQuality(ImageView[] icons, int quality) {
        if (quality < 0 || quality > 2) {
            quality = 1;
        }
        for (int i = 0; i < icons.length; i++) {
            icons[i].setVisibility(i == quality ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void finish() {
        if (!ConfigRepository.getInstance().getAutoImageQuality()) {
            MobclickAgent.onEvent(this, "image_quality_manumode");
        }
        String[] names = {"low", "mid", "hight"};
        MobclickAgent.onEvent(this, "image_quality_download_" + names[ConfigRepository.getInstance().getImageShowQuality()]);
        MobclickAgent.onEvent(this, "image_quality_upload_" + names[ConfigRepository.getInstance().getImageSaveQuality()]);
        super.finish();
    }
}
