// Stand-in for the SensorsData SDK's fragment aspect: runs the wrapped onCreateView (aspectjrt's ProceedingJoinPoint.proceed) and returns its view.
package com.sensorsdata.analytics.android.runtime;

import org.aspectj.lang.ProceedingJoinPoint;

public class FragmentAspectj {
    private static final FragmentAspectj INSTANCE = new FragmentAspectj();

    public static FragmentAspectj aspectOf() {
        return INSTANCE;
    }

    public Object fragmentOnCreateViewMethod(ProceedingJoinPoint joinPoint) throws Throwable {
        return joinPoint.proceed();
    }
}
