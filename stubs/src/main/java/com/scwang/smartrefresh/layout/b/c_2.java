// Stand-in for SmartRefreshLayout 1.1's constant.SpinnerStyle (obfuscated twin b.c_2). Hands on to nothing.
package com.scwang.smartrefresh.layout.b;

public enum c_2 {
    Translate, Scale
}
