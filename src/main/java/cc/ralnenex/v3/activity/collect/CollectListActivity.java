/*
 * Shows the collect screen by inflating activity_collectlist through data binding and setting the
 * toolbar title.
 */
package cc.ralnenex.v3.activity.collect;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.ActivityCollectlistBinding;
import cc.ralnenex.v3.base.BaseActivity;

public class CollectListActivity extends BaseActivity {
    ActivityCollectlistBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned binding gives typed access to the toolbar, so the title can only be set
        // after this call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_collectlist);
        binding.toolbar.setTitle(R.string.collect);
    }
}
