/*
 * Web fragment whose URL travels in its argument Bundle. newInstance stores the URL under the URL
 * key, and getUrl reads it back on every call, so the value is still there when the system
 * recreates the fragment from its arguments.
 */
package cc.ralnenex.v3.base;

import android.os.Bundle;

import cc.ralnenex.mobile.R;
import cc.ralnenex.mobile.databinding.FragmentWebBinding;

public class WebFragment extends BaseWebFragment<FragmentWebBinding> {
    public final static String URL = "url";
    private String url;

    public static WebFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(WebFragment.URL, url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public String getUrl() {
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // With no arguments, the value from the last read stays in url, or null if there has
            // been none.
            url = arguments.getString(URL);
        }
        return url;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }
}
