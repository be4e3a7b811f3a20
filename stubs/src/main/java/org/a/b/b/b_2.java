// Stand-in for AspectJ's Factory (obfuscated org.a.b.b.b_2); hands on to org.aspectj.runtime.reflect.Factory.
package org.a.b.b;

import org.a.a.a_2;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

public final class b_2 {
    private final Factory real;

    public b_2(String file, Class<?> type) {
        real = new Factory(file, type);
    }

    // makeSJP(kind, signature, line)
    public a_2.a_3 a(String kind, Signature sig, int line) {
        return new a_2.a_3(real.makeSJP(kind, sig, line));
    }

    // makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType)
    public MethodSignature a(String modifiers, String name, String declaringType, String paramTypes,
                             String paramNames, String exceptionTypes, String returnType) {
        return real.makeMethodSig(modifiers, name, declaringType, paramTypes, paramNames, exceptionTypes, returnType);
    }

    // makeJP(staticPart, this, target, args)
    public static a_2 a(a_2.a_3 staticPart, Object self, Object target, Object[] args) {
        return new a_2(Factory.makeJP(staticPart.real(), self, target, args));
    }
}
