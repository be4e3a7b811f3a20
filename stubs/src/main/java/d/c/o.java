// Stand-in for Retrofit's @POST (obfuscated d.c.o); read at run time by d.n.
package d.c;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface o {
    String a();   // the path, relative to the base URL
}
