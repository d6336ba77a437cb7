/*
 * Annotation kept at runtime on classes, carrying a single int that is 0 when left unset.
 */
package com.selrerix.androidlib.activity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ContentView {
  int value() default 0;
}
