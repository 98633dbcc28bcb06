// Stand-in for the com.meltetec ORM, written from the project's calls.
package com.meltetec.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class that is no table but is filled from query results (Select...fetchCustom).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface QueryModel {
    Class<?> database();
}
