// Stand-in for the Android data binding runtime (not served): the pre-AndroidX base class of generated bindings, on top of the androidx one.
package android.databinding;

import android.view.View;

public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateFieldRegistration(localFieldId, observable,
                observable == null ? null : new ObservableRegistration(this, localFieldId, observable));
    }

    private static class ObservableRegistration extends FieldRegistration {
        private final Observable mObservable;
        private final Observable.OnPropertyChangedCallback mCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                onChanged(sender, propertyId);
            }
        };

        ObservableRegistration(ViewDataBinding binding, int localFieldId, Observable observable) {
            super(binding, localFieldId, observable);
            mObservable = observable;
        }

        @Override
        protected void register() {
            mObservable.addOnPropertyChangedCallback(mCallback);
        }

        @Override
        protected void unregister() {
            mObservable.removeOnPropertyChangedCallback(mCallback);
        }
    }

    public static class IncludedLayouts extends androidx.databinding.ViewDataBinding.IncludedLayouts {

        public IncludedLayouts(int bindingCount) {
            super(bindingCount);
        }
    }
}
