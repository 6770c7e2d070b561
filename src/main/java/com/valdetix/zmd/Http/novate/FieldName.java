/*
 * Declares a runtime-retained annotation for fields that carries one required string value, so
 * reflection can read it while the app runs.
 */
package com.valdetix.zmd.Http.novate;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Desc : field -> string 注解.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldName {
    String value();
}
