/*
 * Binds an Article.Header into item_article_header. setHeader stores the header, sets dirty bit
 * 0x1, notifies property 51 and requests a rebind. executeBindings takes and clears the flags
 * under the lock, reads post time, title and the user's name, and writes them to tvTime, tvTitle
 * and tvUser. invalidateAll sets bit 0x2, and the mask 0x3 accepts either cause, so a full refresh
 * and a header change run the same path.
 */
package cc.ralnenex.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.model.vo.article.Article;
import cc.ralnenex.v3.model.vo.article.User;

public class ItemArticleHeaderBindingImpl extends ItemArticleHeaderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The line view has an id but no expression, so it goes to slot 4; slots 1 to 3 are the tagged
    // TextViews and slot 0 is the root.
    sViewsWithIds.put(R.id.line, 4);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;
  public ItemArticleHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size is 5: root, three TextViews and the id-mapped line.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemArticleHeaderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The array order differs from the super order; for example, slot 3 is tvTime and slot 1 is
    // tvTitle, so the indices here must match the layout's tags.
    super(bindingComponent, root, 0
        , (View) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvTime.setTag(null);
    this.tvTitle.setTag(null);
    this.tvUser.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 51 is the generated id of the "header" variable
    if (51 == variableId) {
      setHeader((Article.Header) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHeader(@Nullable Article.Header Header) {
    this.mHeader = Header;
    synchronized(this) {
      // OR-ing keeps a pending 0x2 from invalidateAll; for example, 0x2 | 0x1 gives 0x3, and a
      // single rebind handles both causes.
      mDirtyFlags |= 0x1L;
    }
    // 51 is the id of the header variable, the same one setVariable accepts, so observers of this
    // binding learn the property changed.
    notifyPropertyChanged(51);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing inside the lock lets a setHeader that lands during the view updates
      // set a fresh bit and trigger another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String tvUserGetUserName = null;
    String tvTimeGetPostTime = null;
    // Reads the field once, so the whole pass uses one header even if setHeader runs on another
    // thread meanwhile.
    Article.Header header = mHeader;
    User tvUserGetUser = null;
    String headerTitle = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // With a null header all three strings stay null; for example, setHeader(null) followed by
        // a rebind clears time, title and user.
        if (header != null) {
          // read header.post_time
          tvTimeGetPostTime = header.getPost_time();
          // read header.user
          tvUserGetUser = header.getUser();
          // read header.title
          headerTitle = header.getTitle();
        }
        // Checked separately because a header may have no user; the name is then null while title
        // and time still show.
        if (tvUserGetUser != null) {
          // read header.user.name
          tvUserGetUserName = tvUserGetUser.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.tvTime, tvTimeGetPostTime);
      TextViewBindingAdapter.setText(this.tvTitle, headerTitle);
      TextViewBindingAdapter.setText(this.tvUser, tvUserGetUserName);
    }
  }
}
