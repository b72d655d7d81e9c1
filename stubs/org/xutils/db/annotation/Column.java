// Stand-in for xUtils3's @Column (not served).
package org.xutils.db.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    /**
     * Lacks xUtils3's property() element.
     */
    String name();

    boolean isId() default false;

    boolean autoGen() default true;
}
