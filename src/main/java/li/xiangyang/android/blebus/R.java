package li.xiangyang.android.blebus;

public final class R {
    private R() {}

    public static final class color {
        public static final int colorAccent = 2131099716;
        public static final int colorPrimary = 2131099717;
        public static final int colorPrimaryDark = 2131099718;

        private color() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623937;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131887274;

        private string() {}
    }
}
