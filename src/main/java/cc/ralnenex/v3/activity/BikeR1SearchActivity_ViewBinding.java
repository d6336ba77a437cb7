/*
 * Binds BikeR1SearchActivity's title, right-hand text and recycler view fields, and sends clicks
 * on btn_return to its no-argument onClick, matching the @BindView and @OnClick annotations there.
 * The constructor keeps the return button so unbind can remove its listener. unbind nulls the
 * fields and fails if called twice. It implements Unbinder directly, with no parent binding to
 * clear.
 */
package cc.ralnenex.v3.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrerix.fastadapter.FastRecyclerView;

import cc.ralnenex.mobile.R;

public class BikeR1SearchActivity_ViewBinding implements Unbinder {
  private BikeR1SearchActivity target;

  private View viewReturn;

  public BikeR1SearchActivity_ViewBinding(BikeR1SearchActivity target) {
    // The decor view is the search root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BikeR1SearchActivity_ViewBinding(final BikeR1SearchActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, cc.ralnenex.mobile.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.fastRecyclerView = Utils.findRequiredViewAsType(source, cc.ralnenex.mobile.R.id.fastRecyclerView, "field 'fastRecyclerView'", FastRecyclerView.class);
    // btn_return has no field, only a click listener, so it is stored solely for unbind.
    View view = Utils.findRequiredView(source, cc.ralnenex.mobile.R.id.btn_return, "method 'onClick'");
    viewReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BikeR1SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.fastRecyclerView = null;

    viewReturn.setOnClickListener(null);
    viewReturn = null;
  }
}
