/*
 * Holds the nav bar's title and right-hand label as observable fields for data binding.
 */
package cc.ralnenex.v3.module.sendbug;

import android.databinding.ObservableField;

public class IncludeNavModel
{
    public ObservableField<String> navTitle       = new ObservableField<>(  );
    public ObservableField<String> navRightName   = new ObservableField<>(  );
}
