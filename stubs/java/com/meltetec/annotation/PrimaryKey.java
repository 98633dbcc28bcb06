// Stand-in for the com.meltetec ORM, written from the project's calls.
package com.meltetec.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the integer row key of a table; an empty name means the field's own name. A null key
 * is assigned by SQLite on the first save.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    String name() default "";
}
