// Stand-in for the Android data binding runtime (not served): the pre-AndroidX binding component, usable where the androidx one is taken.
package android.databinding;

public interface DataBindingComponent extends androidx.databinding.DataBindingComponent {
}
