// Stand-in for the Android data binding runtime (not served): the component handed to bindings (no adapters of its own here).
package androidx.databinding;

public interface DataBindingComponent {
}
