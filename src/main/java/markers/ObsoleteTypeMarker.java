/*
 * Deprecated annotation, like LegacyTypeMarker, restricted to type declarations and documented.
 */
package markers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Deprecated
@Documented
@Target({ElementType.TYPE})
public @interface ObsoleteTypeMarker {
}
