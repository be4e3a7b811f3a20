// Stand-in for Gson's TypeToken (obfuscated com.a.a.c.a_2); hands the subclass's type argument on to com.google.gson.reflect.TypeToken.
package com.a.a.c;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a_2<T> {
    private final Type type;

    protected a_2() {
        Type arg = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        type = TypeToken.get(arg).getType();
    }

    // getType()
    public Type b() {
        return type;
    }
}
