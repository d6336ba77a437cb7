// Stand-in for the iFlytek MSC speech SDK (not served): told when the synthesizer is set up.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
