/*
 * Annotation kept at runtime on fields, carrying a single int that is 0 when left unset.
 */
package com.selrerix.androidlib.activity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInJect {
     int value() default 0;
}
