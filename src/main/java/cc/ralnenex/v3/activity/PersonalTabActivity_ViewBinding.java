package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.base.MyBaseActivity_ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class PersonalTabActivity_ViewBinding extends MyBaseActivity_ViewBinding {
  private PersonalTabActivity target;

  private View tvAttentionView;

  private View ivTalkView;

  private View ivBackView;

  private View talkTvView;

  private View llGradeeView;

  private View llFollowView;

  private View llFansView;

  @UiThread
  public PersonalTabActivity_ViewBinding(PersonalTabActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalTabActivity_ViewBinding(final PersonalTabActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivAvator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'ivAvator'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvFansCount = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tvFansCount'", TextView.class);
    target.tvFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_follow_count, "field 'tvFollowCount'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_attention, "field 'tvAttention' and method 'onClick'");
    target.tvAttention = Utils.castView(view, R.id.tv_attention, "field 'tvAttention'", TextView.class);
    tvAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.topViewBottom = Utils.findRequiredViewAsType(source, R.id.topView_bottom, "field 'topViewBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_talk, "field 'ivTalk' and method 'onClick'");
    target.ivTalk = Utils.castView(view, R.id.iv_talk, "field 'ivTalk'", ImageView.class);
    ivTalkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", RelativeLayout.class);
    target.ivRole = Utils.findRequiredViewAsType(source, R.id.iv_role, "field 'ivRole'", ImageView.class);
    target.tvNavUsername = Utils.findRequiredViewAsType(source, R.id.tv_nav_username, "field 'tvNavUsername'", TextView.class);
    target.tvNavCity = Utils.findRequiredViewAsType(source, R.id.tv_nav_city, "field 'tvNavCity'", TextView.class);
    target.llNav = Utils.findRequiredViewAsType(source, R.id.ll_nav, "field 'llNav'", LinearLayout.class);
    target.tvClubCount = Utils.findRequiredViewAsType(source, R.id.tv_club_count, "field 'tvClubCount'", TextView.class);
    target.rlNav = Utils.findRequiredViewAsType(source, R.id.rl_nav, "field 'rlNav'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.rlNavBar = Utils.findRequiredViewAsType(source, R.id.rl_nav_bar, "field 'rlNavBar'", RelativeLayout.class);
    target.tvMesaies = Utils.findRequiredViewAsType(source, R.id.me_saies, "field 'tvMesaies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.talk_tv, "field 'talkTv' and method 'onClick'");
    target.talkTv = Utils.castView(view, R.id.talk_tv, "field 'talkTv'", TextView.class);
    talkTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_gradee, "method 'onClick'");
    llGradeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFollow, "method 'onClick'");
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFans, "method 'onClick'");
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.ivAvator = null;
    target.tvUsername = null;
    target.tvCity = null;
    target.tvFansCount = null;
    target.tvFollowCount = null;
    target.ivGender = null;
    target.tvAttention = null;
    target.topViewBottom = null;
    target.ivTalk = null;
    target.topView = null;
    target.ivRole = null;
    target.tvNavUsername = null;
    target.tvNavCity = null;
    target.llNav = null;
    target.tvClubCount = null;
    target.rlNav = null;
    target.ivBg = null;
    target.rlNavBar = null;
    target.tvMesaies = null;
    target.ivBack = null;
    target.talkTv = null;
    target.appBarLayout = null;
    target.tabs = null;

    tvAttentionView.setOnClickListener(null);
    tvAttentionView = null;
    ivTalkView.setOnClickListener(null);
    ivTalkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    talkTvView.setOnClickListener(null);
    talkTvView = null;
    llGradeeView.setOnClickListener(null);
    llGradeeView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;

    super.unbind();
  }
}
