package com.selrerix.fastadapter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {}

    public static final class string {
        public static final int app_name=0x7f1204ae;

        private string() {}
    }

    public static final class layout {
        public static final int layout_painttextview=0x7f0c01e0;

        private layout() {}
    }

    public static final class id {
        public static final int tv_time=0x7f090a19;
        public static final int tv_title=0x7f090a1d;

        private id() {}
    }

}
