// Stands in for the maker's MVP base (com.genialsir.projectplanner, not served): a screen's layout.
package com.genialsir.projectplanner.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Layout that BaseMvpActivity / BaseMvpFragment show for the annotated class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentViewInject {
	int contentViewID();
}
