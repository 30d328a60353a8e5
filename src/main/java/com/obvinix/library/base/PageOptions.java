/*
 * Runtime-visible annotation for classes, holding an enabled flag (default true) and a string
 * array (default empty).
 */
package com.obvinix.library.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface PageOptions {

    boolean enabled() default true;
    String[] values() default {};
}
