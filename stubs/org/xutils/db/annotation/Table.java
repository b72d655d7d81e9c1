// Stand-in for xUtils3's @Table (not served).
package org.xutils.db.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    /**
     * Lacks xUtils3's onCreated() element.
     */
    String name();
}
