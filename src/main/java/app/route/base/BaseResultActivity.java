package app.route.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.route.result.ResultRequester;
import e.j.b.b.f.b_2;
import e.j.b.b.f.c_2;

public abstract class BaseResultActivity extends Activity implements b_2{

    private e.j.b.b.f.a presenter;

    public abstract String getKey();

    @Override
    public void a(e.j.b.b.d.a request) {

    }

    @Override
    public void b(final e.j.b.b.d.b_2 resultEntity) {
        // Hands the result to the waiting ResultRequester, then closes this screen.
        ResultRequester.resultSubject.onNext(resultEntity);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = c_2.a(this, getKey());
        presenter.a(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the stored intent so later getIntent calls return this one, and the presenter
        // handles each new intent.
        setIntent(intent);
        presenter.a(intent, this);
    }
}
