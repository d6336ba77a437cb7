package cc.ralnenex.v3.carcondition;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.activity.main.tab.adapter.TabPagerAdapter;
import cc.ralnenex.v3.base.BaseFragment;
import cc.ralnenex.v3.biz.GuestBiz;
import cc.ralnenex.v3.http.RetrofitHttp;
import cc.ralnenex.v3.model.Notification;
import cc.ralnenex.v3.model.Result;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Page 2 of the main tabs: conversations (page 0) and notices (page 1), switched by the two
 * titles at the top. The notice title carries a red dot while a notice is unread.
 */
public class MessageHomeFragment extends BaseFragment<ViewDataBinding> {

    private ViewPager viewPager;
    private TextView tvConversation;
    private TextView tvNotice;
    private ImageView ivNoticeBadge;

    private MyConversationListFragment conversationListFragment;
    private NoticeFragment noticeFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_home;
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void afterOnCreate(View view) {
        viewPager = view.findViewById(R.id.view_pager);
        tvConversation = view.findViewById(R.id.tv_conversation);
        tvNotice = view.findViewById(R.id.tv_notice);
        ivNoticeBadge = view.findViewById(R.id.iv_notice_badge);
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(conversationListFragment = new MyConversationListFragment());
        fragments.add(noticeFragment = new NoticeFragment());
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), fragments, null));
        tvConversation.setOnClickListener(v -> viewPager.setCurrentItem(0));
        tvNotice.setOnClickListener(v -> viewPager.setCurrentItem(1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectTab(position);
            }
        });
        setSelectTab(0);
        setNoticeBadge(0);
        if (!GuestBiz.isGuest()) {
            getBadges();
        }
    }

    private void setSelectTab(int position) {
        tvConversation.setSelected(position == 0);
        tvNotice.setSelected(position == 1);
        if (position == 1 && !GuestBiz.isGuest()) {
            noticeFragment.getNotificationCategory();
        }
    }

    /**
     * Praise and comment counts for the conversation header's red dots.
     */
    private void getBadges() {
        RetrofitHttp.getRxHttp().getNotification(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Result<Notification>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Result<Notification> result) {
                        Notification notification = result.getData();
                        if (notification == null) {
                            return;
                        }
                        int praise = notification.getPraise_count() == null ? 0 : notification.getPraise_count();
                        int comment = notification.getComment_count() == null ? 0 : notification.getComment_count();
                        conversationListFragment.setBadge(praise, 0, comment, 0);
                    }
                });
    }

    /**
     * 0 hides the notice dot, anything else shows it.
     */
    public void setNoticeBadge(int badge) {
        ivNoticeBadge.setVisibility(badge == 0 ? View.INVISIBLE : View.VISIBLE);
    }
}
