package com.zalnevex.autobundle;

import android.os.Bundle;

/**
 * Entry point for the generated AutoBundle bindings: fills a component's fields from a bundle and
 * packs them back.
 */
public final class AutoBundle {
    private static final AutoBundleBindingDispatcher DISPATCHER = new AutoBundleBindingDispatcher();

    private AutoBundle() {
    }

    public static void bind(Object component) {
        DISPATCHER.bind(component);
    }

    public static void bind(Object component, Bundle extra) {
        DISPATCHER.bind(component, extra);
    }

    public static void pack(Object component, Bundle dest) {
        DISPATCHER.pack(component, dest);
    }
}
