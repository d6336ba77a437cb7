/*
 * Binds a Praise.ContentBean to a list item that shows an avatar, a photo, a level image, a name,
 * a title and a content line. setBean stores the bean, marks it dirty and requests a rebind.
 * executeBindings reads the bean's fields, puts a string resource in place of a missing user
 * title, and falls back from message to content. It then pushes the results through the project's
 * binding adapters. Seventeen views without expressions are found by id and passed to the
 * superclass together with the bound ones.
 */
package cc.ralnenex.mobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.adapter.DataBindingAdatpers;
import cc.ralnenex.v3.model.Praise;

public class PraiseItemBinding extends PraiseItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These are ids for views used only by reference, at slots 7 to 23. Slots 0 to 6 are
        // tagged views, for 24 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_role, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.tv_comment_me, 9);
        sViewsWithIds.put(R.id.tv_me, 10);
        sViewsWithIds.put(R.id.llSportImgContent, 11);
        sViewsWithIds.put(R.id.tvTotalDistanceLab, 12);
        sViewsWithIds.put(R.id.tvTotalDistance, 13);
        sViewsWithIds.put(R.id.tvTotalDistance_unit, 14);
        sViewsWithIds.put(R.id.tvTimeLab, 15);
        sViewsWithIds.put(R.id.tvSportTime, 16);
        sViewsWithIds.put(R.id.tvSportTime_unit, 17);
        sViewsWithIds.put(R.id.tvAvgSpeedLab, 18);
        sViewsWithIds.put(R.id.tvAvgSpeed, 19);
        sViewsWithIds.put(R.id.tvAvgSpeed_unit, 20);
        sViewsWithIds.put(R.id.tvEquipmentLab, 21);
        sViewsWithIds.put(R.id.tvEquipment, 22);
        sViewsWithIds.put(R.id.tvEquipment_unit, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRoot;
    // dirty flags
    private long mDirtyFlags = -1L;

    // 方法功能: 数据绑定类的构造方法
    public PraiseItemBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 23 and 3 select the bean and the title; any other id returns false.
        if (23 == variableId) {
            setBean((Praise.ContentBean) variable);
        }
        else if (3 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBean(@Nullable Praise.ContentBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            // Bit 0x1 marks a new bean. Together with 0x4 from invalidateAll it forms the 0x5 mask
            // tested in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        // Assigns the inherited field only, with no dirty bit and no rebind request.
        this.mTitle = Title;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setBean during this pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Praise.ContentBean bean = mBean;
        java.lang.String beanAvatarPath = null;
        java.lang.String beanUserTitle = null;
        java.lang.String beanMessage = null;
        java.lang.String beanUserName = null;
        java.lang.String beanImagePath = null;
        java.lang.String beanContent = null;
        java.lang.String contentTextValue = null;
        boolean beanUserTitleNull = false;
        boolean beanMessageNull = false;
        int beanSex = 0;

        // Every bean field is read when the bean changed or the binding was invalidated. With a
        // null bean all strings stay null and sex stays 0.
        if ((dirtyFlags & 0x5L) != 0) {
            if(bean != null) {
                // read bean.avatar_path
                beanAvatarPath = bean.getAvatar_path();
                // read bean.user_title
                beanUserTitle = bean.getUser_title();
                // read bean.message
                beanMessage = bean.getMessage();
                // read bean.user_name
                beanUserName = bean.getUser_name();
                // read bean.sex
                beanSex = bean.getSex();
                // read bean.image_path
                beanImagePath = bean.getImage_path();
            }

            // read bean.user_title == null
            beanUserTitleNull = (beanUserTitle) == (null);
            // read bean.message == null
            beanMessageNull = (beanMessage) == (null);
        // Bits 0x40/0x20 and 0x10/0x8 record in the local flags which side of the two null tests
        // holds. Bit 0x10, meaning the message is null, later decides whether content is read.
        if((dirtyFlags & 0x5L) != 0) {
            if(beanUserTitleNull) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x5L) != 0) {
            if(beanMessageNull) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        }
        // A null user title is replaced by the no_title string, looked up through the title view's
        // resources, so a missing title shows that text instead of nothing.
        if ((dirtyFlags & 0x5L) != 0) {
            // read bean.user_title == null ? @string/no_title : bean.user_title
            if (beanUserTitleNull) {
                beanUserTitle = this.titleText.getResources().getString(R.string.no_title);
            }
        }
        // Content is fetched only when message is null, since only then is it shown. For example,
        // message "hi" leaves 0x10 clear, so this read is skipped and "hi" is shown, while a null
        // message with content "ok" shows "ok".
        if ((dirtyFlags & 0x10L) != 0) {
            if (bean != null) {
                // read bean.content
                beanContent = bean.getContent();
            }
        }

        // With a null bean the message is null, so content is chosen, but it also stays null, and
        // the content text is cleared.
        if ((dirtyFlags & 0x5L) != 0) {
            // read bean.message == null ? bean.content : bean.message
            contentTextValue = ((beanMessageNull) ? (beanContent) : (beanMessage));

            // circlephoto handles the avatar, url handles the photo, and imagelevel sets the level
            // image from the sex value; all three are the project's adapters.
            DataBindingAdatpers.circlephoto(this.avatarImage, beanAvatarPath);
            DataBindingAdatpers.url(this.photoImage, beanImagePath);
            DataBindingAdatpers.imagelevel(this.levelImage, beanSex);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, contentTextValue);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, beanUserName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, beanUserTitle);
        }
    }
    // 方法功能: 数据是否dirty，等待被绑定
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    // 方法功能: 数据被标记为dirty
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x4, which falls within the 0x5 mask, so a full
                // invalidation rebinds every view from the current bean.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    // 方法功能: 数据绑定发生改变
        @Override
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // No fields are observed (the count below is 0), so change events never trigger a
            // rebind.
            return false;
    }

    // 方法功能: 构造方法，根据layout的内容加载控件到对应的view变量中
    private PraiseItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The 23 slot casts follow the superclass
        // constructor's parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Only the seven tagged views, at slots 0 to 6, have their binding tags cleared.
        this.avatarImage.setTag(null);
        this.photoImage.setTag(null);
        this.levelImage.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        this.contentText.setTag(null);
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        // invalidateAll comes last, so the first scheduled pass binds a fully built object.
        setRootTag(root);
        invalidateAll();
    }
}
