/*
 * Binds one favourited live post row: author details, post time, city, a single photo sized from
 * its stored dimensions or a three-column image grid, linked content text, and an un-collect
 * button. Row taps and taps on content links open LiveDetailActivity with the same extras,
 * including the adapter position captured at bind time. The un-collect path matches the article
 * item's, but it sends getId() with type "live" and posts a CollectEvent carrying 2. At the end of
 * binding the reply, bottom navigation and city/time containers are hidden for every row, and the
 * bottom spacer is shown.
 */
package cc.ralnenex.v3.activity.collect.item;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.entity.gson.User;
import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.V4ItemLiveBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.LiveSubjectUtils;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.LiveDetailActivity;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.collect.CollectItemData;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.adapter.MyGridViewAdapter;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.function.rxjava.message.CollectEvent;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.view.GridViewItem;

import com.selrerix.helper.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectLiveItem extends BaseItem<V4ItemLiveBinding> {
    /**
     * The entry behind this row; listeners read it when tapped, not when bound.
     */
    CollectItemData data;

    public CollectLiveItem(CollectItemData data) {
         this. data = data;
    }

    public CollectItemData getData() {
        return data;
    }

    @Override
    public void bindView(BaseItem<V4ItemLiveBinding>.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        V4ItemLiveBinding binding = holder.binding;
        Context context = binding.getRoot().getContext();
        // Captured once here and reused by both LiveDetailActivity launches, so a tap sends the
        // position the row had when it was bound.
        int currentClickedItem = holder.getAdapterPosition();
        binding.tvUsername.setText(data.getUser_name());
        // Post time is formatted only when the string has at least 16 characters; shorter or null
        // values leave tvPubtime unchanged.
        if (data.getPost_time() != null && data.getPost_time().length() >= 16) {
            String strtime = Utils.DateStringToStringDay(data.getPost_time());
            binding.tvPubtime.setText(strtime);
        }
        binding.ivRole.setVisibility(View.GONE);
        binding.ivSex.setImageResource(R.drawable.ic_live_male);
        if (data.getSex()==2){
            binding.ivSex.setImageResource(R.drawable.ic_live_female);
        }

        // A null city keeps the not-positioned string, a blank city shows nocity, and any other
        // value is shown as is; for example "" gives nocity.
        binding.tvCity.setText(R.string.Not_positioning_the_city);
        if (data.getCity() != null) {
            if (data.getCity().trim().length() > 0) {
                binding.tvCity.setText(data.getCity());
            } else {

                binding.tvCity.setText(R.string.nocity);
            }

        }


        binding.tvTitle.setText(R.string.no_touxian);
        if (data.getUser_title() != null && data.getUser_title().trim().length() > 0) {
            binding.tvTitle.setText(data.getUser_title());
        }

        if (data.getAvatar_path() != null) {
            binding.aivUseravator.setVisibility(View.VISIBLE);
            PhotoTool.loadAvator(binding.aivUseravator, Utils.dealImageUrl(data.getAvatar_path()));
        } else {
            binding.aivUseravator.setVisibility(View.VISIBLE);
        }
         // The play icon shows only for a video_id above 0.
         binding.ivPlay.setVisibility(data.getVideo_id() > 0 ? View.VISIBLE : View.GONE);
        binding.ivPhoto.setVisibility(View.GONE);
        // The long-image marker starts hidden and is shown only in the out-of-range ratio branch
        // below.
        binding.ivLongImageLogo.setVisibility(View.GONE);
        if (data.getImage_path() != null) {
            binding.ivPhoto.setVisibility(View.VISIBLE);
            // Height and width are read as doubles so the ratio divisions below are floating point
            // before the cast to int.
            double inheight = data.getHeight();
            double inwidth = data.getWidth();
            // Sizing applies only when both dimensions are positive. Otherwise the layout params
            // are left unchanged.
            if (inheight > 0 && inwidth > 0) {

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.ivPhoto.getLayoutParams();

                // A video_id of 0 or less takes the image sizing rules; a positive id takes the
                // fixed video box.
                if (data.getVideo_id() <= 0) {
                    //图片 处理
                    int f160_1 = DensityUtil.dip2px(172);
                    // Covers landscape up to 2:1: width is fixed at 172dp and height keeps the
                    // ratio. For example, an 800x600 image with 172dp at 516px gives a height of
                    // 516*600/800 = 387.
                    if (inwidth >= inheight && inwidth <= inheight * 2) {
                        params.width = f160_1;
                        params.height = (int) (params.width * inheight / inwidth);
                        binding.ivPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else if (inheight > inwidth && inheight <= inwidth * 2) {
                        params.height = f160_1;
                        params.width = (int) (params.height * inwidth / inheight);
                        binding.ivPhoto.setScaleType(ImageView.ScaleType.FIT_XY);
                    } else {
                        // Ratios beyond 2:1 either way, such as 1000x300, get a 172dp square, a
                        // center crop and the long-image marker.
                        binding.ivLongImageLogo.setVisibility(View.VISIBLE);
                        params.width = f160_1;
                        params.height = f160_1;
                        binding.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                } else {
                    //视频处理
                    int f212_1 = DensityUtil.dip2px(106);
                    // Videos always get a 106dp square with a center crop, whatever the stored
                    // ratio.
                    params.height = f212_1;
                    params.width = f212_1;
                    binding.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                binding.ivPhoto.setLayoutParams(params);


                // Square boxes (long images, videos, or exact squares such as 600x600, where both
                // sides come out at 172dp) use load; other boxes use loadFit.
                if(params.height==params.width){
                    PhotoTool.load(binding.ivPhoto, Utils.dealImageUrl(data.getImage_path()));
                }else{
                    PhotoTool.loadFit(binding.ivPhoto, Utils.dealImageUrl(data.getImage_path()));
                }
            } else {
                // Without positive dimensions the layout params keep their existing values and the
                // image is loaded with loadFit.
                PhotoTool.loadFit(binding.ivPhoto, Utils.dealImageUrl(data.getImage_path()));
            }


                binding.ivPhoto.setOnClickListener(view -> {
                    Intent intent = new Intent(view.getContext(), PhotoActivity.class);
                    // The viewer receives the raw image path, not the dealImageUrl result.
                    intent.putExtra("url", data.getImage_path());
                    view.getContext().startActivity(intent);
                });

        }


        LinearLayout.LayoutParams arg = (LinearLayout.LayoutParams) binding.gridview.getLayoutParams();
        // The grid spans the screen width minus 32dp of side margins.
        arg.width = DensityUtil.getScreenW() - DensityUtil.dip2px(16 + 16);
        binding.gridview.setLayoutParams(arg);

        // The grid is hidden by default and shown only when there are two or more images.
        binding.gridview.setVisibility(View.GONE);

        //带图片
        if (data.getImages() != null && data.getImages().size() > 0) {
            // With exactly one image the grid stays hidden and ivPhoto is shown instead.
            if (data.getImages().size() == 1) {
                binding.ivPhoto.setVisibility(View.VISIBLE);
            } else {
                binding.ivPhoto.setVisibility(View.GONE);
                binding.gridview.setVisibility(View.VISIBLE);
                binding. gridview.setNumColumns(3);

                if (data.getImages().size() == 2 || data.getImages().size() == 4) {
                    binding.  gridview.setNumColumns(3);
                }


                // Each cell is a map with a single "item" key holding the index and path, the form
                // MyGridViewAdapter is given here along with a column count of 3.
                List<HashMap<String, GridViewItem>> allItems = new ArrayList<HashMap<String, GridViewItem>>();
                // image_count is the loop bound, capped at the size of getImages().
                for (int i = 0; i < data.getImage_count() && i < data.getImages().size(); i++) {
                    HashMap<String, GridViewItem> item = new HashMap<String, GridViewItem>();
                    item.put("item", new GridViewItem(i, data.getImages().get(i).getImage_path()));
                    allItems.add(item);
                }

                MyGridViewAdapter gridViewAdapter = new MyGridViewAdapter(context, allItems, 3);
                binding.    gridview.setAdapter(gridViewAdapter);
            }
            // The viewer gets the tapped image as "url" and every image path as "urls", including
            // any the grid left out because of image_count.
            binding.gridview.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent = new Intent(view.getContext(), PhotoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url",data.getImages().get(position).getImage_path());
                if (data.getImages() != null && data.getImages().size() > 0) {
                    ArrayList<String> urls = new ArrayList<>();
                    for (CollectItemData.ImagesBean ele:data.getImages()){
                        urls.add(ele.getImage_path());
                    }
                    bundle.putStringArrayList("urls", urls);
                }
                intent.putExtras(bundle);
                view.getContext().startActivity(intent);
            });
        }

        binding.tvContent.setVisibility(View.GONE);
         if (data.getContent() != null && data.getContent().trim().length() > 0) {
            binding.tvContent.setVisibility(View.VISIBLE);

            // LiveSubjectUtils renders the linked content, and its callback opens the detail
            // screen with the same extras as a row tap.
            LiveSubjectUtils.setLinkContent(binding.tvContent, data.getContent(), view -> {

                Intent intent = new Intent(context, LiveDetailActivity.class);
                intent.putExtra("currentClickedItem", currentClickedItem);
                intent.putExtra("liveid", String.valueOf(data.getId()));
                intent.putExtra("routeid",   String.valueOf(data.getRoute_id()));
                // "mylive" is true when the post's user id equals the id of User.single.
                intent.putExtra("mylive", data.getUser_id() == User.single.getId().intValue());
                intent.putExtra("sex", data.getSex());
                context.startActivity(intent);
            });
        }


        binding.aivUseravator.setOnClickListener(view->{
            // A user_flag of 0 shows the cancelled-account toast instead of opening the profile.
            if (0 == data.getUser_flag()) {
                ToastUtil.show(R.string.account_cancellation);
            } else {
                Intent userinfoIntent = new Intent(context, PersonalTabActivity.class);
                userinfoIntent.putExtra("user_id", data.getUser_id());
                context.startActivity(userinfoIntent);
            }
        });


        binding.getRoot().setOnClickListener(view -> {
            Intent intent = new Intent(context, LiveDetailActivity.class);
            intent.putExtra("currentClickedItem", currentClickedItem);
            // The live id and route id are sent as strings.
            intent.putExtra("liveid", String.valueOf(data.getId()));
            intent.putExtra("routeid",   String.valueOf(data.getRoute_id()));
            intent.putExtra("mylive", data.getUser_id() == User.single.getId().intValue());
            intent.putExtra("sex", data.getSex());
            context.startActivity(intent);
        });


        binding.rlUnCollect.setVisibility(View.VISIBLE);
        binding.rlUnCollect.setOnClickListener(view->{
            uncollectDialog(view);
        });

        // These visibilities are set after all other binding, so the reply, bottom navigation and
        // city/time containers are hidden on every collected live row.
        binding.vMultiImageBottomBlank.setVisibility(View.VISIBLE);
        binding.llContentReply.setVisibility(View.GONE);
        binding.llBottomnav.setVisibility(View.GONE);
        binding.llCityAndTime.setVisibility(View.GONE);

    }


    /**
     * 取消收藏
     */
    private void uncollectDialog(View v) {
        // Only the positive button leads to the network call; the negative button just dismisses.
        AlertDialog dialog = new AlertDialog.Builder(v.getContext(),R.style.AlertDialogTheme)
                .setTitle(R.string.prompt)
                .setMessage(v.getContext().getResources().getString(R.string.LiveListAdapter_3_1))
                .setIcon(null)

                .setPositiveButton(v.getContext().getResources().getString(R.string.LiveListAdapter_4), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        uncollectArticle();
                    }
                })
                .setNegativeButton(v.getContext().getResources().getString(R.string.LiveListAdapter_5), null)
                .create();
        dialog.show();
    }
    /**
     * 取消收藏
     */
    private void uncollectArticle() {
        // The fast-double-click check runs here too, and the call is skipped when there is no
        // data.
        if (Utils.isFastDoubleClick() || data == null) {
            return;
        }
        // Uses the post id with type "live", where the article item uses the object id with
        // "topic"; results are delivered on the main thread.
        RetrofitHttp.getRxJSONJava().collectFavorite(data.getId(), "live")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    if (object != null && object.getInteger("code") == 0) {
                        // Carries 2 and the post id to IrBus subscribers; any list update is left
                        // to them.
                        IrBus.getInstance().post(new CollectEvent(2,data.getId()));
                    } else if (object.containsKey("message")) {
                        // A non-zero code shows the server's message when the response has one,
                        // otherwise a generic failure toast.
                        ToastUtil.show(object.getString("message"));
                    } else {
                        ToastUtil.show(R.string.operationfailure);
                    }
                }, e -> {
                    // Request errors show the failure toast and are logged.
                    ToastUtil.show(R.string.operationfailure);
                    LogUtil.e(e, "###ArticleActivity_collectArticle()###");
                });
    }


    @Override
    public int getLayoutRes() {
        return R.layout.v4_item_live;
    }
}
