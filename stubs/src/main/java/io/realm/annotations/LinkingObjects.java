// Stand-in for Realm Java written from the app's callers (in-memory store).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Inverse relationship: the store fills such a field of a managed object with the objects whose
 * named field (a link or a list) holds it. Such fields are left out of copies.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LinkingObjects {
    String value() default "";
}
