/*
 * Base for fragments that inflate a layout chosen by the subclass and bind its views with
 * ButterKnife. onCreateView does not inflate directly. It packs its arguments into a join point
 * and a FragmentCreateViewCall closure, then passes them to the FragmentAspectj advice, which runs
 * the closure and so reaches createView. Once the view exists, onViewCreated calls initView.
 */
package com.selrelor.meidian.wc.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseFragment extends Fragment {
    private static JoinPoint.StaticPart onCreateViewStaticPart = null;

    /**
     * Inflates the subclass layout without a parent, then binds ButterKnife fields so they are set
     * before onViewCreated runs.
     */
    static final View createView(BaseFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        View view = inflater.inflate(fragment.getLayoutId(), (ViewGroup)null);
        ButterKnife.bind(fragment, view);
        return view;
    }

    public BaseFragment() {
    }

    // 经埋点切面执行 createView
    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateViewStaticPart, this, this, new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            Object[] closureState = {this, inflater, container, savedInstanceState, joinPoint};
            // The state array order (fragment, inflater, container, bundle, joinPoint) must match
            // the casts in FragmentCreateViewCall.run.
            return (View) aspectj.fragmentOnCreateViewMethod(new FragmentCreateViewCall(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable from the advice propagates unchanged, including checked ones.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called here rather than in onCreateView, so the view and its ButterKnife bindings
        // already exist when initView runs.
        this.initView();
    }

    public abstract int getLayoutId();

    public abstract void initView();

    private static void ajc$preClinit() {
        Factory factory = new Factory("BaseFragment.java", BaseFragment.class);
        // Set in the static initializer, before any onCreateView reads onCreateViewStaticPart.
        onCreateViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreateView", "com.selrelor.meidian.wc.fragment.BaseFragment", "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle", "inflater:container:savedInstanceState", "", "android.view.View"), 19);
    }

    static {
        ajc$preClinit();
    }

    // 不经检查地重新抛出任意异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T lets any Throwable be thrown as if unchecked. The method never returns;
        // the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
