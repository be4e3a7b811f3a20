// Stand-in for the Router library's IActivityRoute.
package com.lzh.nonview.router.route;

public interface IActivityRoute extends IBaseRoute {
    // -1 starts without a result
    IActivityRoute requestCode(int requestCode);

    IActivityRoute addFlags(int flags);

    IActivityRoute setAnim(int enterAnim, int exitAnim);
}
