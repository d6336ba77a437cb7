/*
 * Lets the user choose automatic or manual image handling, and a high, medium or low quality for
 * downloads and for uploads. Choices are stored through SPUtils under the ImageQualitySetting keys
 * whenever updateMode, updateDownloadQuality or updateUploadQuality is called with save true. The
 * same methods set the check box and decide which tick icon is visible. initViews remembers the
 * qualities loaded at start. finish compares them with the stored values, sends both to the server
 * when either changed, and logs analytics events for the final mode and qualities.
 */
package cc.ralnenex.mobile;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.apache.http.message.BasicNameValuePair;

import cc.ralnenex.cache.SPUtils;
import cc.ralnenex.http.HttpHelper;

/**
 * 图片质量设置页面
 *
 */
public class ImageQualitySettingActivity extends BaseActivity {

	/**
	 * The title text comes directly from this field, not from a string resource.
	 */
	private String qualityTitle = "图片质量" ;
	// 自动显示图片
	private CheckBox aiCheckBox;
	// 下载-质量高
	private ImageView downloadHighIcon;
	// 下载-质量中
	private ImageView downloadMidIcon;
	// 下载-质量低
	private ImageView downloadLowIcon;
	// 上传-质量高
	private ImageView uploadHighIcon;
	// 上传-质量中
	private ImageView uploadMidIcon;
	// 上传-质量低
	private ImageView uploadLowIcon;
	
	/**
	 * Qualities read in initViews; finish compares them with the stored ones to decide whether the
	 * server needs an update.
	 */
	private int downloadQuality;
	private int uploadQuality;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imagequalitysetting);
		initTitle();
		initViews();
	}
	
	private void initTitle() {
		((TextView) this.findViewById(R.id.tv_navtitle)).setText(qualityTitle);
		this.findViewById(R.id.nav_returnbtn).setOnClickListener(new QualityBackClickListener(this));
	}
	
	@Override
	public void finish(){
		
		// Values are read back from storage rather than from the fields, because the update
		// methods save to storage and leave downloadQuality and uploadQuality unchanged.
		int downloadQualityTemp = SPUtils.getInt("ImageQualitySetting_downloadQuality", 1);// 下载图片质量
		int uploadQualityTemp = SPUtils.getInt("ImageQualitySetting_uploadQuality", 1);//上传图片质量
		// For example, if the screen opened with download 1 and upload 1 and the user picked
		// download 2, the stored 2 differs from 1, so the request sends 2 and 1.
		if (downloadQuality != downloadQualityTemp || uploadQuality != uploadQualityTemp)
			uploadQualitySettings(downloadQualityTemp,uploadQualityTemp );
		
		
		// Mode is read with a default of -1, so when no mode is stored no manual-mode event is
		// logged.
		int mode = SPUtils.getInt("ImageQualitySetting_mode", -1);
		
		if (mode == 1)
			MobclickAgent.onEvent(this, "image_quality_manumode");
		
		// Only 0, 1 and 2 log an event; any other stored value logs nothing.
		switch  (downloadQualityTemp) {
			case 0:
				MobclickAgent.onEvent(this, "image_quality_download_low");
				break;
			case 1:
				MobclickAgent.onEvent(this, "image_quality_download_mid");
				break;
			case 2:
				MobclickAgent.onEvent(this, "image_quality_download_hight");
				break;
		}
		switch (uploadQualityTemp) {
			case 0:
				MobclickAgent.onEvent(this, "image_quality_upload_low");
				break;
			case 1:
				MobclickAgent.onEvent(this, "image_quality_upload_mid");
				break;
			case 2:
				MobclickAgent.onEvent(this, "image_quality_upload_hight");
				break;
		}
			
		super.finish();
	}
	
	private void initViews() {
		// 是否自动处理图片
		aiCheckBox = (CheckBox) findViewById(R.id.iv_ai);
		// 下载-质量高
		downloadHighIcon = (ImageView) findViewById(R.id.iv_download_high);
		// 下载-质量中
		this.downloadMidIcon = (ImageView) findViewById(R.id.iv_download_mid);
		// 下载-质量低
		downloadLowIcon = (ImageView) findViewById(R.id.iv_download_low);
		// 上传-质量高
		uploadHighIcon = (ImageView) findViewById(R.id.iv_upload_high);
		// 上传-质量中
		uploadMidIcon = (ImageView) findViewById(R.id.iv_upload_mid);
		// 上传-质量低
		uploadLowIcon = (ImageView) findViewById(R.id.iv_upload_low);
		// 获取质量设置:模式
		int mode = SPUtils.getInt("ImageQualitySetting_mode", 0);
		// 获取质量设置:下载图片质量
		this.downloadQuality = SPUtils.getInt("ImageQualitySetting_downloadQuality", 1);
		// 获取质量设置:上传图片质量
		this.uploadQuality = SPUtils.getInt("ImageQualitySetting_uploadQuality", 1);
		
		// The initial state is applied before any listener is attached, so the setChecked call in
		// updateMode does not reach AiCheckedListener. With save false nothing is written, except
		// that an unknown stored mode is still rewritten as 1 by updateMode.
		updateMode(mode, false);
		updateDownloadQuality(downloadQuality, false);
		updateUploadQuality(uploadQuality, false);

		// 自动切换
		aiCheckBox.setOnCheckedChangeListener(new AiCheckedListener(this));
		// 高清
		findViewById(R.id.rl_download_high).setOnClickListener(
				new DownloadHighClickListener(this));
		// 标准
		findViewById(R.id.rl_download_mid).setOnClickListener(
				new DownloadMidClickListener(this));
		// 省流
		findViewById(R.id.rl_download_low).setOnClickListener(
				new DownloadLowClickListener(this));
		// 上传图片 高清
		findViewById(R.id.rl_upload_high).setOnClickListener(
				new UploadHighClickListener(this));
		// 上传图片 标准
		findViewById(R.id.rl_upload_mid).setOnClickListener(
				new UploadMidClickListener(this));
		// 上传图片 省流
		findViewById(R.id.rl_upload_low).setOnClickListener(
				new UploadLowClickListener(this));
	}
	
	/**
	 * 修改质量设置：下载图片质量
	 * 
	 * @param quality
	 * 0 压缩 1 正常 2 原始
	 * @param save
	 * 是否保存
	 */
	void updateDownloadQuality(int quality, boolean save) {
		// Saving happens before the icons change. A value other than 0, 1 or 2 is saved as given
		// but shown as medium.
		if (save)
			this.saveQuality(true, quality);
		switch (quality) {
		case 2:
			this.downloadHighIcon.setVisibility(View.VISIBLE);
			this.downloadMidIcon.setVisibility(View.GONE);
			this.downloadLowIcon.setVisibility(View.GONE);
			break;
		case 0:
			this.downloadHighIcon.setVisibility(View.GONE);
			this.downloadMidIcon.setVisibility(View.GONE);
			this.downloadLowIcon.setVisibility(View.VISIBLE);
			break;
		case 1:
			this.downloadHighIcon.setVisibility(View.GONE);
			this.downloadMidIcon.setVisibility(View.VISIBLE);
			this.downloadLowIcon.setVisibility(View.GONE);
			break;
		default:
			this.downloadHighIcon.setVisibility(View.GONE);
			this.downloadMidIcon.setVisibility(View.VISIBLE);
			this.downloadLowIcon.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 修改质量设置：上传图片质量
	 * 
	 * @param quality
	 *            0 压缩 1 正常 2 原始
	 * @param save
	 *            是否保存
	 */
	final void updateUploadQuality(int quality, boolean save) {
		// Follows the same order and medium fallback as updateDownloadQuality, using the upload
		// icons and upload key.
		if (save)
			this.saveQuality(false, quality);
		switch (quality) {
		case 2:
			this.uploadHighIcon.setVisibility(View.VISIBLE);
			this.uploadMidIcon.setVisibility(View.GONE);
			this.uploadLowIcon.setVisibility(View.GONE);
			break;
		case 0:
			this.uploadHighIcon.setVisibility(View.GONE);
			this.uploadMidIcon.setVisibility(View.GONE);
			this.uploadLowIcon.setVisibility(View.VISIBLE);
			break;
		case 1:
			this.uploadHighIcon.setVisibility(View.GONE);
			this.uploadMidIcon.setVisibility(View.VISIBLE);
			this.uploadLowIcon.setVisibility(View.GONE);
			break;
		default:
			this.uploadHighIcon.setVisibility(View.GONE);
			this.uploadMidIcon.setVisibility(View.VISIBLE);
			this.uploadLowIcon.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 保存质量设置
	 * 
	 * @param download
	 *            true:下载图片质量 false:上传图片质量
	 * @param quality
	 *            0 压缩 1 正常 2 原始
	 */
	private void saveQuality(boolean download, int quality) {
		if (download)
			SPUtils.putInt("ImageQualitySetting_downloadQuality", quality);
		else
			SPUtils.putInt("ImageQualitySetting_uploadQuality", quality);
	}

	/**
	 * 修改质量设置：模式，自动/手动 
	 * 
	 * @param mode
	 * 0 自动 1 手动
	 */
	final void updateMode(int mode, boolean save) {
		if (save)
			this.saveMode(mode);
		switch (mode) {
		case 0:
			this.aiCheckBox.setChecked(true);
			break;
		case 1:
			this.aiCheckBox.setChecked(false);
			break;
		// An unknown mode unchecks the box and stores 1 even when save is false, so storage always
		// ends up holding 0 or 1 after this call.
		default:
			this.aiCheckBox.setChecked(false);
			this.saveMode(1);
			break;
		}
	}

	/**
	 * 保存质量设置：模式
	 * 
	 * @param mode
	 * 0 自动 1 手动
	 */
	private void saveMode(int mode) {
		SPUtils.putInt("ImageQualitySetting_mode", mode);
	}
	

	/**
	 * 修改当前用户的图片处理设置。
	 * 
	 * @param showsQuality
	 *            下载显示的图片质量，数字越大质量越好。
	 * @param saveQuality
	 *            上传保存的图片质量，数字越大质量越好。
	 */
	private void uploadQualitySettings(int showsQuality, int saveQuality) {
		// Download quality is sent as image_shows_quality and upload quality as
		// image_save_quality; for example, 2 and 0 go out as "2" and "0".
		HttpHelper.sendRequest("services/mobile/user/updateusersetting.shtml?",
				new QualitySettingsCallback(this), new BasicNameValuePair("image_shows_quality",
						String.valueOf(showsQuality)),
				new BasicNameValuePair(
						"image_save_quality", String.valueOf(saveQuality)));
	}
	


}
