/*
 * Declares a javax.inject scope annotation retained at runtime, distinct from AppScope.
 */
package cc.ralnenex.v3.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
