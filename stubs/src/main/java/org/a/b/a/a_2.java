// Stand-in for AspectJ's AroundClosure (obfuscated org.a.b.a.a_2); links a real
// org.aspectj.runtime.internal.AroundClosure, whose run() calls a(Object[]), to the real join point.
package org.a.b.a;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public abstract class a_2 {
    protected Object[] a;   // state; its last element is the org.a.a.a_2 join point

    public a_2(Object[] state) {
        this.a = state;
    }

    // run(args)
    public abstract Object a(Object[] args) throws Throwable;

    // linkClosureAndJoinPoint(flags): proceed() on the result runs a(state).
    public ProceedingJoinPoint a(int flags) {
        Object[] state = a.clone();
        state[state.length - 1] = ((org.a.a.a_2) state[state.length - 1]).real();
        AroundClosure real = new AroundClosure(state) {
            @Override
            public Object run(Object[] args) throws Throwable {
                return a_2.this.a(args);
            }
        };
        return real.linkClosureAndJoinPoint(flags);
    }
}
