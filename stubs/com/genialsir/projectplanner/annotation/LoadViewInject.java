// Stands in for the maker's MVP base (com.genialsir.projectplanner, not served): a list screen's views.
package com.genialsir.projectplanner.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The list and the refresh (loading) view of a LoadHelperActivity / LoadHelperFragment; 0 means no
 * refresh view.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LoadViewInject {
	int recyclerViewID();

	int refreshViewID() default 0;
}
