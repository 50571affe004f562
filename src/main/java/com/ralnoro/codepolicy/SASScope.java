package com.ralnoro.codepolicy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a type, field or method with the scope in which it is part of the code policy's
 * surface, for example <code>@SASScope("ALL")</code>. Used bare, the scope is left empty.
 */
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD})
public @interface SASScope {
	/**
	 * The scope's name, empty when none is given.
	 */
	String value() default "";
}
