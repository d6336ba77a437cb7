/*
 * Binds one favourited article (topic) row from the CollectItemData given to the constructor and
 * wires its taps to the image viewer, the author's profile and the article screen. The un-collect
 * button opens a confirmation dialog; only its positive button calls uncollectArticle, which sends
 * a "topic" collectFavorite request off the main thread. On a zero result code it posts a
 * CollectEvent on IrBus, and this class does not change the row itself. The data field is the only
 * state, and every listener reads it when tapped rather than when bound.
 */
package cc.ralnenex.v3.activity.collect.item;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemArticleCollectlistBinding;
import cc.ralnenex.sdk.irbus.IrBus;
import cc.ralnenex.utils.LogUtil;
import cc.ralnenex.utils.ToastUtil;
import cc.ralnenex.utils.Utils;
import cc.ralnenex.v3.activity.PersonalTabActivity;
import cc.ralnenex.v3.activity.article.ArticleActivity;
import cc.ralnenex.v3.activity.collect.CollectItemData;
import cc.ralnenex.v3.activity.photo.PhotoActivity;
import cc.ralnenex.v3.base.BaseItem;
import cc.ralnenex.v3.function.rxjava.message.CollectEvent;
import cc.ralnenex.v3.function.tool.PhotoTool;
import cc.ralnenex.v3.http.RetrofitHttp;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectArticleItem extends BaseItem<ItemArticleCollectlistBinding> {
    /**
     * The entry behind this row; every click listener and the un-collect request read it at tap
     * time.
     */
    CollectItemData data;

    public CollectArticleItem(CollectItemData data) {
        this.data = data;
    }

    public CollectItemData getData() {
        return data;
    }

    @Override
    public void bindView(BaseItem<ItemArticleCollectlistBinding>.ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        ItemArticleCollectlistBinding binding = holder.binding;
        Context context = binding.getRoot().getContext();
        holder.getAdapterPosition();
        binding.tvUsername.setText(data.getUser_name());
        // The role badge is always hidden here. The sex icon starts as male and switches to female
        // only when getSex() is exactly 2.
        binding.ivRole.setVisibility(View.GONE);
        binding.ivSex.setImageResource(R.drawable.ic_live_male);
        if(data.getSex()==2){
            binding.ivSex.setImageResource(R.drawable.ic_live_female);
        }

        // The default title string stays unless the user title has non-whitespace text, so "   "
        // keeps the default.
        binding.tvTitle.setText(R.string.no_touxian);
        if (data.getUser_title() != null && data.getUser_title().trim().length() > 0) {
            binding.tvTitle.setText(data.getUser_title());

        }

        // The avatar is loaded through dealImageUrl only when a path exists, and the view is
        // visible in both branches.
        if (data.getAvatar_path() != null) {
            binding.aivUseravator.setVisibility(View.VISIBLE);
            PhotoTool.loadAvator(binding.aivUseravator, Utils.dealImageUrl(data.getAvatar_path()));
        } else {
            binding.aivUseravator.setVisibility(View.VISIBLE);
        }
        // The photo is hidden first and shown, loaded and made clickable only when a topic image
        // path exists, so a reused holder does not keep the previous row's visibility.
        binding.ivPhoto.setVisibility(View.GONE);
        if (data.getTopic_image_path() != null) {
            binding.ivPhoto.setVisibility(View.VISIBLE);
            PhotoTool.load(binding.ivPhoto, Utils.dealImageUrl(data.getTopic_image_path()));
            binding.ivPhoto.setOnClickListener(view->{
                Intent intent = new Intent(view.getContext(), PhotoActivity.class);
                // The viewer receives the raw path, not the dealImageUrl result used for loading.
                intent.putExtra("url", data.getTopic_image_path());
                view.getContext().startActivity(intent);
            });
        }

        // The content view is hidden unless the content has non-whitespace text, following the
        // same reset-then-show order as the photo.
        binding.tvContent.setVisibility(View.GONE);
        if (data.getTopic_content() != null && data.getTopic_content().trim().length() > 0) {
            binding.tvContent.setVisibility(View.VISIBLE);
            binding.tvContent.setText(data.getTopic_content());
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
            // A repeated tap inside the fast-double-click window is dropped. REORDER_TO_FRONT
            // brings an existing ArticleActivity forward instead of stacking another, and the id
            // is sent as a string with an empty board.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(view.getContext(), ArticleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("board", "");
            intent.putExtra("id", "" + data.getObject_id());
            view.getContext().startActivity(intent);
        });


        binding.rlUnCollect.setVisibility(View.VISIBLE);
        binding.rlUnCollect.setOnClickListener(view->{
            uncollectDialog(view);
        });

    }

    /**
     * 取消收藏
     */
    private void uncollectDialog(View v) {
        // Only the positive button leads to the network call; the negative button has a null
        // listener and just dismisses.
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
        // The fast-double-click check runs again here, and the call is skipped when there is no
        // data.
        if (Utils.isFastDoubleClick() || data == null) {
            return;
        }
        // subscribeOn(io) runs the request in the background, and observeOn(mainThread) delivers
        // the result so the toasts and the event post run on the UI thread.
        RetrofitHttp.getRxJSONJava().collectFavorite(data.getObject_id(), "topic")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    if (object != null && object.getInteger("code") == 0) {
                        // Carries 4 and the object id to IrBus subscribers; any list update is
                        // left to them.
                        IrBus.getInstance().post(new CollectEvent(4,data.getObject_id()));
                    } else if (object.containsKey("message")) {
                        // A non-zero code shows the server's message when the response has one,
                        // otherwise a generic failure toast.
                        ToastUtil.show(object.getString("message"));
                    } else {
                        ToastUtil.show(R.string.operationfailure);
                    }
                }, e -> {
                    // Transport or parsing errors show the same failure toast and are logged.
                    ToastUtil.show(R.string.operationfailure);
                    LogUtil.e(e, "###ArticleActivity_collectArticle()###");
                });
    }




    @Override
    public int getLayoutRes() {
        return R.layout.item_article_collectlist;
    }
}
