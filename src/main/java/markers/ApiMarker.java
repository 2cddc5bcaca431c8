/*
 * Documented JSR-305 type-qualifier annotation for types, fields, methods and constructors, used
 * to tag the PlusIntents members.
 */
package markers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

import javax.annotation.meta.TypeQualifier;

@Documented
@Target({ElementType.TYPE, ElementType.FIELD, ElementType.METHOD, ElementType.CONSTRUCTOR})
@TypeQualifier
public @interface ApiMarker {
}
