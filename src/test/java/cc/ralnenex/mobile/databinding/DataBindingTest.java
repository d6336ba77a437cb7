package cc.ralnenex.mobile.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cc.ralnenex.mobile.BR;
import cc.ralnenex.mobile.R;
import cc.ralnenex.v3.function.selectimgs.model.ImageBean;
import cc.ralnenex.v3.module.routeline.detail.ImageViewModel;

/**
 * Layouts inflated through DataBindingUtil come back as their generated bindings with every view
 * bound (included layouts too), a variable shows in its view, and an Observable change rebinds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, sdk = 35)
public class DataBindingTest {

    private LayoutInflater inflater() {
        return LayoutInflater.from(RuntimeEnvironment.getApplication());
    }

    @Test
    public void inflateBindsEveryViewAndIncludes() {
        ItemV4TabArticleBinding b = DataBindingUtil.inflate(inflater(), R.layout.item_v4_tab_article, null, false);
        assertTrue(b instanceof ItemV4TabArticleBindingImpl);
        assertNotNull(b.real);
        assertNotNull(b.tvDynamicPraiseNum);
        assertNotNull(b.inItemNav.tvNavTitle);
        assertNotNull(b.inItemCommunity.ivPhoto);
        assertNotNull(b.inItemCommunity.rlMain);
        assertNotNull(b.inItemCommunity.divider.devider);
        assertEquals(b, DataBindingUtil.getBinding(b.getRoot()));
    }

    @Test
    public void variableShowsInItsView() {
        ItemNotificationBinding b = DataBindingUtil.inflate(inflater(), R.layout.item_notification, null, false);
        b.setTitle("Riders club");
        b.setMsgCount(7);
        b.executePendingBindings();
        ViewGroup root = (ViewGroup) b.getRoot();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof TextView) {
                texts.append(((TextView) v).getText()).append('|');
            }
        }
        assertTrue(texts.toString(), texts.toString().contains("Riders club|"));
        assertTrue(texts.toString(), texts.toString().contains("7|"));
    }

    @Test
    public void observableChangeRebinds() {
        ItemImageRoutelinedetailBinding b = DataBindingUtil.inflate(inflater(), R.layout.item_image_routelinedetail, null, false);
        ImageBean bean = new ImageBean();
        bean.setPath("http://127.0.0.1/none.jpg");
        bean.setUploadState(1);
        ImageViewModel model = new ImageViewModel(bean);
        b.setRoutelineimage(model);
        b.executePendingBindings();
        assertEquals(View.VISIBLE, b.pbUploading.getVisibility());

        bean.setUploadState(2);
        model.notifyPropertyChanged(BR.isLoading);
        b.executePendingBindings();
        assertEquals(View.GONE, b.pbUploading.getVisibility());
    }
}
