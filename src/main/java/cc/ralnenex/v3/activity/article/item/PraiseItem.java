/*
 * Shows the users who praised an article as a horizontal avatar row inside the article list. A
 * nested SuperRecyclerView combines an ItemAdapter of avatars with a FooterAdapter holding at most
 * one PraiseInfoSubItem. mPraiseUsers is the full list, and the Article.Header count is shared
 * with the footer item. bindView installs this item as the row's adapter source, which creates
 * fresh adapters through getAdapter. addPraise and removePraise always update the list and count,
 * and touch the adapters only once they exist.
 */
package cc.ralnenex.v3.activity.article.item;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ItemArticlePraiseBinding;
import cc.ralnenex.v3.model.vo.article.Article;
import cc.ralnenex.v3.model.vo.article.PraiseUser;
import cc.ralnenex.v3.view.SuperRecyclerView;
import cc.ralnenex.view.PraiseRecycleViewDecoration;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.adapters.FooterAdapter;
import com.mikepenz.fastadapter.adapters.ItemAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Seven slots are shared between avatars and the footer: with more than seven praises, six avatars
 * plus the footer are shown.
 */
public class PraiseItem extends AbstractItem<PraiseItem,PraiseItem.ViewHolder> implements SuperRecyclerView.SuperAdapter {
    List<PraiseUser> mPraiseUsers;
    /**
     * Used only to build the horizontal layout manager.
     */
    Context mContext;
    /**
     * Both adapters stay null until getAdapter runs; every call replaces them, so updates act on
     * the most recently bound row.
     */
    ItemAdapter<PraiseUserSubItem> mUserAdapter;
    FooterAdapter<PraiseInfoSubItem> mInfoAdapter;
    private int mMaxCount=7;
    Article.Header header;
    public PraiseItem(Context context, List<PraiseUser> users, Article.Header header) {
        mPraiseUsers = users;
        mContext = context;
        this.header=header;
    }

    /**
     * Prepends the user and bumps the count. Once adapters exist, it rebuilds the footer for the
     * new count, for example 7 avatars when the count goes 7 to 8: inserting gives 8, the footer
     * is added, and removeRange(6, 2) leaves 6 avatars plus the footer. A count of 1 or more up to
     * 7 clears the footer, which also removes the no-praise cell after the first praise.
     */
    public void addPraise(PraiseUser praiseUser) {
        if(mPraiseUsers==null){
            mPraiseUsers=new ArrayList<>();
        }
        header.setPraise_count(header.getPraise_count()+1);
        mPraiseUsers.add(0,praiseUser);
        if (mUserAdapter != null&& mInfoAdapter != null) {
            mUserAdapter.add(0, new PraiseUserSubItem(praiseUser));
            //删除所有PraiseInfoSubItem
            mInfoAdapter.clear();

            if(header.getPraise_count()>mMaxCount){
                //添加 PraiseInfoSubItem
                mInfoAdapter.add(new PraiseInfoSubItem(header));

                int count= mUserAdapter.getAdapterItemCount();
                if(count>= mMaxCount){
                    //删除超出的头像
                    mUserAdapter.removeRange(mMaxCount-1,count- mMaxCount+1);
                }
            }
        }
    }

    /**
     * Removes the first user with the given id from the list, and from the avatar row when that
     * index is shown. It then rebuilds the footer and refills free slots. Example: count 8 to 7
     * with 6 avatars and the footer, one shown user removed: 5 avatars remain, the footer is
     * dropped since 7 is not above 7, free slots are 7 - (0 + 5) = 2, and two unshown users are
     * added.
     */
    public void removePraise(int praiseUserId) {
        if(mPraiseUsers==null) {
            return;
        }
        for(int i=0;i<mPraiseUsers.size();i++){
            PraiseUser praiseUser=mPraiseUsers.get(i);
            if(praiseUser.getId()==praiseUserId){
                mPraiseUsers.remove(i);
                // List and row share order from the front, so list index i is also the avatar
                // position while i is within the shown range.
                if (mUserAdapter != null && i < mUserAdapter.getAdapterItemCount()) {
                    //删除屏幕显示的
                    mUserAdapter.remove(i);
                }
                break;
            }
        }
        header.setPraise_count(header.getPraise_count()-1);

        if(mInfoAdapter!=null){
            //删除所有PraiseInfoSubItem
            mInfoAdapter.clear();
            // The footer returns either to show the overflow count or, at zero, the no-praise
            // placeholder.
            if (header.getPraise_count() > mMaxCount||header.getPraise_count()==0) {
                //添加 PraiseInfoSubItem
                mInfoAdapter.add(new PraiseInfoSubItem(header));
            }
            //可以显示的头像数量
            int maxNumb= mMaxCount-(mInfoAdapter.getAdapterItemCount()+ mUserAdapter.getAdapterItemCount());
            // Fills freed slots in list order with users that are not already shown, adding as
            // many as there are free slots.
            for(int i=0;i<mPraiseUsers.size()&&maxNumb>0;i++){//删除就添加
                PraiseUser praiseUser=mPraiseUsers.get(i);
                //是否包含该Value
                boolean isRepeat = false;
                // Each candidate is checked against every shown avatar by id so a user is never
                // shown twice.
                for(int j=0;j< mUserAdapter.getAdapterItemCount();j++){
                    PraiseUserSubItem item= mUserAdapter.getAdapterItem(j);
                    if(item.mPraiseUser.getId()==praiseUser.getId()){
                        isRepeat=true;
                        break;
                    }
                }
                if(!isRepeat){
                    mUserAdapter.add(new PraiseUserSubItem(praiseUser));
                    maxNumb--;
                }
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_article_praise;
    }

    @Override
    public int getType() {
        return R.layout.item_article_praise;
    }

    @Override
    public ViewHolder getViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public void bindView(ViewHolder holder, List<Object> payloads) {
        super.bindView(holder, payloads);
        // Hands this item to the nested list as its adapter and layout source.
        holder.mBinding.superRecyclerView.setSuperAdapter(this,false);
        holder.mBinding.superRecyclerView.startRefreshing();// 这句话是是初始化数据 在这个地方调用有点不好理解
        // No item animator, so avatar inserts and removals from addPraise and removePraise apply
        // without animation.
        holder.mBinding.superRecyclerView.getRecyclerView().setItemAnimator(null);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Fresh adapters on each call; the avatar adapter wraps the footer adapter, which wraps
        // the FastAdapter that is returned.
        mUserAdapter=new ItemAdapter<>();
        mInfoAdapter=new FooterAdapter<>();
        return  mUserAdapter.wrap(mInfoAdapter.wrap(new FastAdapter<>()));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        return layoutManager;
    }

    @Override
    public void onRefreshListener() {
        if(mUserAdapter==null){
            return;
        }
        mUserAdapter.clear();
        // The slot count follows the list size here, while the footer test below follows the
        // header's count.
        int maxNum=mPraiseUsers.size()>mMaxCount?mMaxCount-1:mMaxCount;
        List<PraiseUserSubItem> items=new ArrayList<>();
        for (int i=0;i<mPraiseUsers.size()&&i<maxNum;i++) {
            PraiseUser value=mPraiseUsers.get(i);
            items.add(new PraiseUserSubItem(value));
        }
        mUserAdapter.add(items);

        if(mInfoAdapter==null){
            return;
        }
        //删除所有PraiseInfoSubItem
        mInfoAdapter.clear();
        if(header.getPraise_count()> mMaxCount||header.getPraise_count()==0){
            //添加 PraiseInfoSubItem
            mInfoAdapter.add(new PraiseInfoSubItem(header));
        }
    }

    @Override
    public void onLoadMore() {

    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        protected ItemArticlePraiseBinding mBinding;

        public ViewHolder(View view) {
            super(view);
            mBinding = DataBindingUtil.bind(view);
            // The decoration is added once per holder at creation; adding it on each bind would
            // stack a new decoration every time the row is rebound.
            mBinding.superRecyclerView.getRecyclerView().addItemDecoration(new PraiseRecycleViewDecoration());
        }
    }

}
