package cc.ralnenex.v3.activity.photo;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.v3.function.tool.PhotoTool;

import java.util.ArrayList;

/**
 * Full-screen photo viewer. Extras: "url" the photo tapped, "urls" the whole gallery (optional);
 * the pager starts at the tapped photo. A tap closes the viewer.
 */
public class PhotoActivity extends AppCompatActivity {

    private ArrayList<String> urls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        urls = getIntent().getStringArrayListExtra("urls");
        if (urls == null || urls.isEmpty()) {
            urls = new ArrayList<>();
            urls.add(url);
        }
        ViewPager viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                PhotoTool.loadCenterInside(imageView, urls.get(position));
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(viewPager);
        int position = urls.indexOf(url);
        viewPager.setCurrentItem(position < 0 ? 0 : position);
    }
}
