// Stand-in for the DateSlider dialog the app shipped without a public package (not served): only its date callback is used.
package com.mzba.peng;

import java.util.Calendar;

public class DateSlider {
    public interface OnDateSetListener {
        void onDateSet(DateSlider view, Calendar selectedDate);
    }
}
