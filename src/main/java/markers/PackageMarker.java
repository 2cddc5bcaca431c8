package markers;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.annotation.meta.TypeQualifierDefault;

/**
 * Applies to types and packages; TypeQualifierDefault separately lists methods and parameters.
 */
@TypeQualifierDefault({ElementType.METHOD, ElementType.PARAMETER})
@Documented
@Target({ElementType.TYPE, ElementType.PACKAGE})
@Retention(RetentionPolicy.CLASS)
@ApiMarker
public @interface PackageMarker {
}
