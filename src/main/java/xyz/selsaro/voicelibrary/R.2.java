/*
 * Holds constant integer resource ids in nested classes whose private constructors block
 * instantiation.
 */
package xyz.selsaro.voicelibrary;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int IFLYTEK_APP_ID = 2131296268;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131887278;

        private string() {
        }
    }
}
