// Stand-in for LitePal 1.x (not served): the Application base that keeps the context LitePal opens its database with.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static void initialize(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        if (sContext == null) {
            throw new IllegalStateException("LitePal has no context: use LitePalApplication as the application or call LitePalApplication.initialize(Context)");
        }
        return sContext;
    }
}
