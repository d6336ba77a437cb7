// Stand-in for the Xiaomi MiPush SDK (not served): the obfuscated MiPushClient the app calls as e_2
// (K = registerPush, G = getRegId, Z = setAlias, n0 = unsetAlias, y = getAllAlias).
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class e_2 {

    private static final Set<String> aliases = new LinkedHashSet<>();
    private static String appId;

    /**
     * registerPush: keeps the app id. There is no push server here, so no registration id is
     * ever issued.
     */
    public static synchronized void K(Context context, String id, String key) {
        appId = id;
    }

    /**
     * getRegId: null, because the stand-in never completes a registration.
     */
    public static synchronized String G(Context context) {
        return null;
    }

    /**
     * setAlias
     */
    public static synchronized void Z(Context context, String alias, String category) {
        if (alias != null) {
            aliases.add(alias);
        }
    }

    /**
     * unsetAlias
     */
    public static synchronized void n0(Context context, String alias, String category) {
        aliases.remove(alias);
    }

    /**
     * getAllAlias: a copy, so callers may unset aliases while walking it.
     */
    public static synchronized List<String> y(Context context) {
        return new ArrayList<>(aliases);
    }
}
