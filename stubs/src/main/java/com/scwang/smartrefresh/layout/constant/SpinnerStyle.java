// Stand-in for SmartRefreshLayout 1.1's constant.SpinnerStyle. Hands on to nothing.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
