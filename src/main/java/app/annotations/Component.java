/*
 * Runtime-retained annotations: Component goes on types, and its nested Option and Marker go on
 * methods, with Option carrying a name (empty by default) and an inline flag (false by default).
 */
package app.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Component {


    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Option {

        String name() default "";


        boolean inline() default false;
    }


    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Marker {}
}
