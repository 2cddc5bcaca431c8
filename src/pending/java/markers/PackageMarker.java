package markers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import policy.PolicyTarget;

/**
 * Applies to types and packages; PolicyTarget separately lists methods and parameters.
 */
@PolicyTarget({ElementType.METHOD, ElementType.PARAMETER})
@Documented
@Target({ElementType.TYPE, ElementType.PACKAGE})
@Retention(RetentionPolicy.CLASS)
@ApiMarker
public @interface PackageMarker {
}
