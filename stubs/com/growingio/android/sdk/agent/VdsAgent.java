// Stand-in for the GrowingIO SDK (not served): fragment visibility reports go nowhere.
package com.growingio.android.sdk.agent;

public class VdsAgent {

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }
}
