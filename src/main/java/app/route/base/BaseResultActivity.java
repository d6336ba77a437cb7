/*
 * Receives responses from the IWXAPI SDK. onCreate and onNewIntent both pass the launching intent
 * to an API built with the subclass's getKey(). Each parsed response is pushed into
 * ResultRequester.resultSubject, and the activity then finishes.
 */
package app.route.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.route.result.ResultRequester;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public abstract class BaseResultActivity extends Activity implements IWXAPIEventHandler{

    private IWXAPI presenter;

    public abstract String getKey();

    @Override
    public void onReq(BaseReq request) {

    }

    @Override
    public void onResp(final BaseResp resultEntity) {
        // A pending ResultRequester.request subscription takes the first response from the shared
        // subject. If nothing is subscribed, the response is dropped.
        ResultRequester.resultSubject.onNext(resultEntity);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = WXAPIFactory.createWXAPI(this, getKey());
        presenter.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // presenter is set in onCreate, which runs before onNewIntent on the same instance.
        presenter.handleIntent(intent, this);
    }
}
