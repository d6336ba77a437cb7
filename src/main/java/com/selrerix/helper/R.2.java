/*
 * Resource identifier constants for the helper package, grouped into nested holder classes with
 * private constructors so none can be instantiated. The styleable array lists the attribute ids of
 * TwoLineTextLayout, and each TwoLineTextLayout_ constant is an index into that array, in the same
 * order as the attr entries.
 */
package com.selrerix.helper;

public final class R {
    private R() {
    }

    public static final class attr {
        /**
         * These are compile-time int constants, so code that reads them gets the values inlined.
         */
        public static final int datatext = 2130968901;
        public static final int datatextColor = 2130968902;
        public static final int datatextSize = 2130968903;
        public static final int datatype = 2130968904;
        public static final int layoutOrientation = 2130969077;
        public static final int marginTop = 2130969156;
        public static final int unitOnTop = 2130969527;
        public static final int unittext = 2130969528;
        public static final int unittextColor = 2130969529;
        public static final int unittextSize = 2130969530;
        public static final int unittype = 2130969531;

        private attr() {
        }
    }

    public static final class id {
        public static final int center = 2131296477;
        public static final int id_1 = 2131296748;
        public static final int id_2 = 2131296749;
        public static final int left = 2131297242;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131887278;

        private string() {
        }
    }

    public static final class style {
        public static final int AppThemeFitsSystemWindows = 2131951641;
        public static final int AppThemeFullScreen = 2131951642;

        private style() {
        }
    }

    public static final class styleable {
        /**
         * The order must match the index constants below: TwoLineTextLayout_datatype is 3, and
         * element 3 equals attr.datatype, so reading a TypedArray built from this array at that
         * index gives the datatype value.
         */
        public static final int[] TwoLineTextLayout = {2130968901, 2130968902, 2130968903, 2130968904, 2130969077, 2130969156, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531};
        public static final int TwoLineTextLayout_datatext = 0;
        public static final int TwoLineTextLayout_datatextColor = 1;
        public static final int TwoLineTextLayout_datatextSize = 2;
        public static final int TwoLineTextLayout_datatype = 3;
        public static final int TwoLineTextLayout_layoutOrientation = 4;
        public static final int TwoLineTextLayout_marginTop = 5;
        public static final int TwoLineTextLayout_unitOnTop = 6;
        public static final int TwoLineTextLayout_unittext = 7;
        public static final int TwoLineTextLayout_unittextColor = 8;
        public static final int TwoLineTextLayout_unittextSize = 9;
        /**
         * Index 10 is the last element, so the array holds eleven attribute ids.
         */
        public static final int TwoLineTextLayout_unittype = 10;

        private styleable() {
        }
    }
}
