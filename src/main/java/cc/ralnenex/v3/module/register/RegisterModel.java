package cc.ralnenex.v3.module.register;

import androidx.databinding.BaseObservable;

/**
 * Model bound to the register and bind-phone screens.
 */
public class RegisterModel extends BaseObservable {
}
