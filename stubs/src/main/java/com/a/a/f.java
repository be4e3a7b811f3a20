// Stand-in for Gson (obfuscated com.a.a.f); hands on to com.google.gson.Gson.
package com.a.a;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class f {
    private final Gson real;

    public f() {
        this(new Gson());
    }

    f(Gson real) {
        this.real = real;
    }

    // fromJson(String, Type)
    public <T> T a(String json, Type typeOfT) {
        return real.fromJson(json, typeOfT);
    }

    // toJson(Object, Type)
    public String a(Object src, Type typeOfSrc) {
        return real.toJson(src, typeOfSrc);
    }
}
