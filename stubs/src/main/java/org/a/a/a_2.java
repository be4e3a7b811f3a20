// Stand-in for AspectJ's JoinPoint (obfuscated org.a.a.a_2); holds the real org.aspectj.lang.JoinPoint
// made by org.aspectj.runtime.reflect.Factory (see org.a.b.b.b_2).
package org.a.a;

import org.aspectj.lang.JoinPoint;

public final class a_2 {
    private final JoinPoint real;

    public a_2(JoinPoint real) {
        this.real = real;
    }

    public JoinPoint real() {
        return real;
    }

    // Stand-in for JoinPoint.StaticPart; holds the real one.
    public static final class a_3 {
        private final JoinPoint.StaticPart real;

        public a_3(JoinPoint.StaticPart real) {
            this.real = real;
        }

        public JoinPoint.StaticPart real() {
            return real;
        }
    }
}
