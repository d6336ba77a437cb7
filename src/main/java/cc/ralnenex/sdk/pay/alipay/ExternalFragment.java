/*
 * Inflates the pay_external layout as a support-library fragment, and forwards each hidden, pause,
 * resume and visibility-hint change to VdsAgent after the superclass handles it.
 */
package cc.ralnenex.sdk.pay.alipay;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.ralnenex.mobile.R;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

@Instrumented
public class ExternalFragment extends Fragment {



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false lets the fragment manager attach the returned view itself, and the
        // container only supplies layout parameters.
        return inflater.inflate(R.layout.pay_external, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Each override calls the superclass first, so the fragment's own step is finished before
        // VdsAgent hears of it.
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint( isVisibleToUser );
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
