/*
 * Stand-in for the support annotations' Nullable, which no registry here serves: a marker with no
 * behaviour, kept for the compiler.
 */
package android.support.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Nullable {
}
