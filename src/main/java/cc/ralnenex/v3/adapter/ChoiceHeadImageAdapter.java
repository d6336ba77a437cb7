/*
 * Pages a banner carousel: each BannerData becomes a page with a rounded thumbnail, its title and
 * an "n/total" counter, and one extra "more" page is appended at the end. instantiateItem inflates
 * each page, adds it to the container and returns the view itself as the page key; destroyItem
 * removes that same view. A tap on a banner image goes to a screen chosen by the banner's object
 * type. When the trailing page is built, its text and arrow views are stored in the public fields
 * so that code outside the adapter can change them.
 */
package cc.ralnenex.v3.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.viewpager.widget.PagerAdapter;

import cc.ralnenex.mobile.R;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.ChallengeDetailActivity;
import cc.ralnenex.v3.activity.LiveSubjectActivity;
import cc.ralnenex.v3.activity.WebActivity;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.activity.event.detail.EventDetailActivity;
import cc.ralnenex.v3.model.BannerData;
import cc.ralnenex.v3.module.score.ShopCenterActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ChoiceHeadImageAdapter extends PagerAdapter {


    private Context ctx;
    private List<BannerData> datas;
    /**
     * Stays null until the trailing "more" page has been instantiated; it is set again each time
     * that page is rebuilt.
     */
    public TextView slideText;
    public ImageView arrowImage;


    public ChoiceHeadImageAdapter(Context context, List<BannerData> list) {
        this.ctx = context;
        this.datas = list;
    }

    @Override
    public int getCount() {
        // One page more than the banner count; for example, 3 banners give 4 pages, with positions
        // 0 to 2 as banners and position 3 as the "more" view.
        return datas.size()+1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the inflated page view as the
        // key object.
        return view == object;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        // Positions below the list size are banners; the single remaining position is the "more"
        // page.
        if (position<datas.size()) {

            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.choicehead_item, container, false);
            final ImageView imageView = view.findViewById(R.id.choisehead);
            ImageView choiceHead_bg = view.findViewById(R.id.choisehead_bg);
            ImageView choiceHead_txtbg = view.findViewById(R.id.im_txbg);
            TextView textView = view.findViewById(R.id.tx_choicehead_title);
            TextView textView1 = view.findViewById(R.id.tx_choicehead_num);
            textView.setText(datas.get(position).getTitle());
            // The counter is one-based; for the second of 3 banners it reads "2/3".
            textView1.setText((position+1)+"/"+datas.size());

            //调整图片大小

            imageView.setPadding(15, 25, 15, 30);
            choiceHead_bg.setPadding(12, 22, 12, 27);
            choiceHead_txtbg.setPadding(15,0, 15, 27);

            RequestOptions requestOptions = new RequestOptions().transform(new CenterCrop());

            Glide.with(ctx)
                    .asBitmap()
                    .load(datas.get(position).getThumbnail_path())
                    .apply(requestOptions)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap bitmap) {
                            super.setResource(bitmap);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(ctx.getResources(), bitmap);
                            circularBitmapDrawable.setCornerRadius(15);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });


            container.addView(view);
            //添加页卡点击事件

            imageView.setOnClickListener(v -> {

                // Taps that come too soon after the previous one, as judged by
                // Utils.isFastDoubleClick, are dropped so that one gesture does not open the
                // screen twice.
                if (Utils.isFastDoubleClick()){
                    return;
                }

                BannerData data = datas.get(position);

                // The analytics event is logged for every accepted tap, before the object type is
                // checked, so a type that matches no branch is logged but opens nothing.
                MobclickAgent.onEvent(ctx, "Um_Event_CarouselClick");
                String obj_type = data.getObject_type();
                if ("url".equals(obj_type)) {// 显示链接
                    Intent intent = new Intent(ctx, WebActivity.class);
                    intent.putExtra("title", data.getTitle());
                    intent.putExtra("url", data.getContent());
                    ctx.startActivity(intent);
                } else if ("topic".equals(obj_type)) {
                    Intent intent = new Intent(ctx, ArticleActivity.class);
                    intent.putExtra("board", "");
                    intent.putExtra("id", data.getObject_id() + "");
                    ctx.startActivity(intent);
                } else if ("event".equals(obj_type)) { // 显示活动
                    Intent intent = new Intent(ctx, EventDetailActivity.class);
                    // The event id is passed as a String, while the challenge branch below passes
                    // getObject_id without converting it.
                    intent.putExtra("eventid", "" + data.getObject_id());
                    ctx.startActivity(intent);
                } else if ("subject".equals(obj_type)) {
                    Intent intent = new Intent(ctx, LiveSubjectActivity.class);
                    intent.putExtra("subjectlive_name", data.getStr_name());
                    ctx.startActivity(intent);
                } else if ("challenge".equals(obj_type)) {
                    Intent intent = new Intent(ctx, ChallengeDetailActivity.class);
                    intent.putExtra("id", data.getObject_id());
                    ctx.startActivity(intent);

                } else if ("mall".equals(obj_type)) {

                    Intent intent = new Intent(ctx, ShopCenterActivity.class);
                    intent.putExtra("url", data.getContent());
                    ctx.startActivity(intent);
                }
            });
            return view;
        } else {
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.more_view, container, false);
             // Overwrites the public fields each time the "more" page is created, so they always
             // point at the latest instance of that page.
             slideText = view.findViewById(R.id.tv);
            arrowImage = view.findViewById(R.id.iv);
            container.addView(view);

            return view;
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @SuppressWarnings("unused")
    private int dip2px(float dpValue) {
        float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 3 dp at density
        // 1.5 gives 4.5, plus 0.5 makes 5.0, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }


}
