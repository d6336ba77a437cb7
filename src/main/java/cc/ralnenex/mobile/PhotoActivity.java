/*
 * Full-screen image viewer: it turns the launching intent's extras into PhotoItem pages, hands
 * them to a ViewPager through PhotoPagerAdapter and opens at the chosen page. A list of URLs gives
 * one page each. Otherwise a single page is built from the first extra found among a URL, raw
 * bitmap bytes, a cached byte stream, a file path or a text to encode as a QR code. The nav bar
 * gets a back listener and a Save button.
 */
package cc.ralnenex.mobile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cc.ralnenex.qrcode.encoding.QrCodeEncoder;
import cc.ralnenex.utils.AsynImageView;
import cc.ralnenex.utils.BitmapUtils;
import cc.ralnenex.utils.ObjectCache;

import com.google.zxing.WriterException;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class PhotoActivity extends BaseActivity {
	ViewPager pager;
	PhotoItem[] photoItems;
	Bitmap bitmap;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photozoom);
		pager = (ViewPager) findViewById(R.id.pagerImage);
		Intent intent = getIntent();
		int p = 0;
		if (intent.hasExtra("urls")) {
			List<String> urls = (List<String>) intent
					.getStringArrayListExtra("urls");
			photoItems = new PhotoItem[urls.size()];
			
			String url = intent.getStringExtra("url");
			for(int i=0;i<urls.size();i++) {
				photoItems[i] = new PhotoItem(this, AsynImageView.dealUrl(this, urls
						.get(i)));
				// Picks the starting page. If the url extra matches several entries the last match
				// wins, and with no match the viewer opens at page 0.
				if(url!=null&&url.equals(urls.get(i))) p = i;
			}
		} else {
			// Exactly one slot; if none of the listed extras is present, or QR encoding throws,
			// the slot stays null.
			photoItems = new PhotoItem[1];
			if (intent.hasExtra("url")) {
				String url = intent.getStringExtra("url");
				photoItems[0] = new PhotoItem(this,
						AsynImageView.dealUrl(this, url));
			} else if (intent.hasExtra("bitmap")) {
				byte[] bytes = intent.getByteArrayExtra("bitmap");
				Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0,
						bytes.length);
				photoItems[0] = new PhotoItem(this, bitmap);

			} else if (intent.hasExtra("bitmap_cache")) {
				// The image bytes are taken from ObjectCache rather than from the intent, and the
				// List entry of that cache is cleared before decoding.
				ByteArrayOutputStream baos = ObjectCache.get(
						ByteArrayOutputStream.class).get();
				ObjectCache.get(List.class).clear();
				Bitmap bitmap = BitmapFactory.decodeByteArray(
						baos.toByteArray(), 0, baos.toByteArray().length);
				photoItems[0] = new PhotoItem(this, bitmap);
			} else if (intent.hasExtra("file")) {
				String path = intent.getStringExtra("file");
				Bitmap bitmap = BitmapUtils.decodeFile(path);
				photoItems[0] = new PhotoItem(this, bitmap);
			} else if (intent.hasExtra("qrcode")) {
				String content = intent.getStringExtra("qrcode");
				try {
					// Encodes the given text as a QR bitmap, passing 300 as the size argument.
					Bitmap bitmap = QrCodeEncoder.encode(content, 300);
					photoItems[0] = new PhotoItem(this, bitmap);
				} catch (WriterException e) {
					e.printStackTrace();
				}
			}
		}
		pager.setAdapter(new PhotoPagerAdapter(this, photoItems));
		pager.setCurrentItem(p);
		
		findViewById(R.id.nav_leftbtn).setOnClickListener(new PhotoBackClickListener(this));
		
		((TextView)findViewById(R.id.nav_rightbtn)).setText(RalnenexApplication.getAppContext().getResources().getString(R.string.Save));
		((TextView)findViewById(R.id.tv_navtitle)).setText("");
		setLoading(false);
		findViewById(R.id.nav_rightbtn).setOnClickListener(new PhotoSaveClickListener(this));
	}
	
	 /**
	  * Wraps the state change in PhotoLoadingRunnable and posts it with runOnUiThread, so it may
	  * be called from a background callback.
	  */
	 final void setLoading(final boolean b){
		runOnUiThread(new PhotoLoadingRunnable(this,b));
	}

}
