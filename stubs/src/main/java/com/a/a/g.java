// Stand-in for GsonBuilder (obfuscated com.a.a.g); hands on to com.google.gson.GsonBuilder.
package com.a.a;

import com.google.gson.GsonBuilder;

public final class g {
    private final GsonBuilder real = new GsonBuilder();

    public g() {
    }

    // The one no-arg option the code sets; which one it was is unknown, setLenient is taken.
    public g a() {
        real.setLenient();
        return this;
    }

    // create()
    public f b() {
        return new f(real.create());
    }
}
