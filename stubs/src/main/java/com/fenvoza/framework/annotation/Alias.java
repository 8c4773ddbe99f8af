// Stand-in for the platform's annotation that names a UI class or a standalone URL.
package com.fenvoza.framework.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Alias {
	String value();

	boolean alone() default false;
}
