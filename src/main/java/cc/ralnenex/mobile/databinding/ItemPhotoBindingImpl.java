package cc.ralnenex.mobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds item_photo for the mapper: the layout's binding is ItemPhotoBinding, found the same way.
 */
public class ItemPhotoBindingImpl extends ItemPhotoBinding {

    public ItemPhotoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super((android.databinding.DataBindingComponent) bindingComponent, root);
    }
}
