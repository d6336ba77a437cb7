package cc.ralnenex.mobile.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Holds the views of the event detail layout.
 */
public abstract class BaseEventDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView eventdetailCity;
    @NonNull
    public final android.widget.TextView eventdetailComment;
    @NonNull
    public final android.widget.TextView eventdetailJoin;
    @NonNull
    public final android.widget.TextView eventdetailLimit;
    @NonNull
    public final android.widget.TextView eventdetailLocation;
    @NonNull
    public final android.widget.TextView eventdetailTel;
    @NonNull
    public final android.widget.TextView eventdetailTime;
    @NonNull
    public final android.widget.TextView eventdetailTitle;
    @NonNull
    public final android.widget.TextView eventdetailUsername;
    @NonNull
    public final android.widget.ImageView eventlistBettet;
    @NonNull
    public final android.widget.ImageView imgDescArrow;
    @NonNull
    public final android.view.View inUserInfo;
    @NonNull
    public final android.widget.ImageView ivArrowComment;
    @NonNull
    public final android.widget.ImageView ivArrowJoin;
    @NonNull
    public final android.widget.ImageView ivCommentDotgreen;
    @NonNull
    public final android.widget.ImageView ivDetailDotgreen;
    @NonNull
    public final android.widget.TextView ivEventdetailCommtentNum;
    @NonNull
    public final android.widget.TextView ivEventdetailUserNum;
    @NonNull
    public final android.widget.ImageView ivJoinDotgreen;
    @NonNull
    public final android.view.View lineTitle;
    @NonNull
    public final android.widget.LinearLayout llBtn;
    @NonNull
    public final android.widget.RelativeLayout llEventDesc;
    @NonNull
    public final android.widget.LinearLayout llEventcomment;
    @NonNull
    public final android.widget.LinearLayout llMapcontent;
    @NonNull
    public final android.widget.RelativeLayout loEventcomment;
    @NonNull
    public final android.widget.RelativeLayout loEventdetail;
    @NonNull
    public final android.widget.RelativeLayout loEventjoin;
    @NonNull
    public final cc.ralnenex.utils.AsynImageView mainFansavator1;
    @NonNull
    public final cc.ralnenex.utils.AsynImageView mainFansavator2;
    @NonNull
    public final cc.ralnenex.utils.AsynImageView mainFansavator3;
    @NonNull
    public final cc.ralnenex.utils.AsynImageView mainFansavator4;
    @NonNull
    public final cc.ralnenex.utils.AsynImageView mainFansavator5;
    @NonNull
    public final cc.ralnenex.utils.AsynImageView mainFansavator6;
    @NonNull
    public final cc.ralnenex.utils.AsynImageView mainFansavator7;
    @NonNull
    public final cc.ralnenex.v3.base.BaseMapView mapView;
    @NonNull
    public final android.view.View nav;
    @NonNull
    public final android.widget.RelativeLayout rlCode;
    @NonNull
    public final android.widget.RelativeLayout rlEventcomment;
    @NonNull
    public final android.widget.RelativeLayout rlEventjoinuser;
    @NonNull
    public final android.widget.TextView tvCommentsum;
    @NonNull
    public final android.widget.TextView tvEventcode;
    @NonNull
    public final android.widget.TextView tvJoinsum;
    @NonNull
    public final android.widget.TextView tvTitleCity;
    @NonNull
    public final android.widget.TextView tvTitleEventcode;
    @NonNull
    public final android.widget.TextView tvTitleEventdetail;
    @NonNull
    public final android.widget.TextView tvTitleLimit;
    @NonNull
    public final android.widget.TextView tvTitleLocation;
    @NonNull
    public final android.widget.TextView tvTitleTel;
    @NonNull
    public final android.widget.TextView tvTitleTime;
    @NonNull
    public final android.widget.TextView tvTitleUsername;
    @NonNull
    public final android.widget.TextView txtEventDesc;
    @NonNull
    public final android.view.View viewBtnLine;
    @NonNull
    public final android.view.View viewLineComment;
    @Bindable
    protected View mView;

    protected BaseEventDetailBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.TextView eventdetailCity
            , android.widget.TextView eventdetailComment
            , android.widget.TextView eventdetailJoin
            , android.widget.TextView eventdetailLimit
            , android.widget.TextView eventdetailLocation
            , android.widget.TextView eventdetailTel
            , android.widget.TextView eventdetailTime
            , android.widget.TextView eventdetailTitle
            , android.widget.TextView eventdetailUsername
            , android.widget.ImageView eventlistBettet
            , android.widget.ImageView imgDescArrow
            , android.view.View inUserInfo
            , android.widget.ImageView ivArrowComment
            , android.widget.ImageView ivArrowJoin
            , android.widget.ImageView ivCommentDotgreen
            , android.widget.ImageView ivDetailDotgreen
            , android.widget.TextView ivEventdetailCommtentNum
            , android.widget.TextView ivEventdetailUserNum
            , android.widget.ImageView ivJoinDotgreen
            , android.view.View lineTitle
            , android.widget.LinearLayout llBtn
            , android.widget.RelativeLayout llEventDesc
            , android.widget.LinearLayout llEventcomment
            , android.widget.LinearLayout llMapcontent
            , android.widget.RelativeLayout loEventcomment
            , android.widget.RelativeLayout loEventdetail
            , android.widget.RelativeLayout loEventjoin
            , cc.ralnenex.utils.AsynImageView mainFansavator1
            , cc.ralnenex.utils.AsynImageView mainFansavator2
            , cc.ralnenex.utils.AsynImageView mainFansavator3
            , cc.ralnenex.utils.AsynImageView mainFansavator4
            , cc.ralnenex.utils.AsynImageView mainFansavator5
            , cc.ralnenex.utils.AsynImageView mainFansavator6
            , cc.ralnenex.utils.AsynImageView mainFansavator7
            , cc.ralnenex.v3.base.BaseMapView mapView
            , android.view.View nav
            , android.widget.RelativeLayout rlCode
            , android.widget.RelativeLayout rlEventcomment
            , android.widget.RelativeLayout rlEventjoinuser
            , android.widget.TextView tvCommentsum
            , android.widget.TextView tvEventcode
            , android.widget.TextView tvJoinsum
            , android.widget.TextView tvTitleCity
            , android.widget.TextView tvTitleEventcode
            , android.widget.TextView tvTitleEventdetail
            , android.widget.TextView tvTitleLimit
            , android.widget.TextView tvTitleLocation
            , android.widget.TextView tvTitleTel
            , android.widget.TextView tvTitleTime
            , android.widget.TextView tvTitleUsername
            , android.widget.TextView txtEventDesc
            , android.view.View viewBtnLine
            , android.view.View viewLineComment
    ) {
        super(bindingComponent, root, localFieldCount);
        this.eventdetailCity = eventdetailCity;
        this.eventdetailComment = eventdetailComment;
        this.eventdetailJoin = eventdetailJoin;
        this.eventdetailLimit = eventdetailLimit;
        this.eventdetailLocation = eventdetailLocation;
        this.eventdetailTel = eventdetailTel;
        this.eventdetailTime = eventdetailTime;
        this.eventdetailTitle = eventdetailTitle;
        this.eventdetailUsername = eventdetailUsername;
        this.eventlistBettet = eventlistBettet;
        this.imgDescArrow = imgDescArrow;
        this.inUserInfo = inUserInfo;
        this.ivArrowComment = ivArrowComment;
        this.ivArrowJoin = ivArrowJoin;
        this.ivCommentDotgreen = ivCommentDotgreen;
        this.ivDetailDotgreen = ivDetailDotgreen;
        this.ivEventdetailCommtentNum = ivEventdetailCommtentNum;
        this.ivEventdetailUserNum = ivEventdetailUserNum;
        this.ivJoinDotgreen = ivJoinDotgreen;
        this.lineTitle = lineTitle;
        this.llBtn = llBtn;
        this.llEventDesc = llEventDesc;
        this.llEventcomment = llEventcomment;
        this.llMapcontent = llMapcontent;
        this.loEventcomment = loEventcomment;
        this.loEventdetail = loEventdetail;
        this.loEventjoin = loEventjoin;
        this.mainFansavator1 = mainFansavator1;
        this.mainFansavator2 = mainFansavator2;
        this.mainFansavator3 = mainFansavator3;
        this.mainFansavator4 = mainFansavator4;
        this.mainFansavator5 = mainFansavator5;
        this.mainFansavator6 = mainFansavator6;
        this.mainFansavator7 = mainFansavator7;
        this.mapView = mapView;
        this.nav = nav;
        this.rlCode = rlCode;
        this.rlEventcomment = rlEventcomment;
        this.rlEventjoinuser = rlEventjoinuser;
        this.tvCommentsum = tvCommentsum;
        this.tvEventcode = tvEventcode;
        this.tvJoinsum = tvJoinsum;
        this.tvTitleCity = tvTitleCity;
        this.tvTitleEventcode = tvTitleEventcode;
        this.tvTitleEventdetail = tvTitleEventdetail;
        this.tvTitleLimit = tvTitleLimit;
        this.tvTitleLocation = tvTitleLocation;
        this.tvTitleTel = tvTitleTel;
        this.tvTitleTime = tvTitleTime;
        this.tvTitleUsername = tvTitleUsername;
        this.txtEventDesc = txtEventDesc;
        this.viewBtnLine = viewBtnLine;
        this.viewLineComment = viewLineComment;
    }
}
