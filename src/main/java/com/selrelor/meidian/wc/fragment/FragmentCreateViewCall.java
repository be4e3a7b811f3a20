/*
 * Closure handed to the analytics advice; running it unpacks the saved state and calls
 * BaseFragment.createView.
 */
package com.selrelor.meidian.wc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * 切面闭包：以保存的参数执行 BaseFragment 原本的 onCreateView 逻辑
 */
public class FragmentCreateViewCall extends AroundClosure {
    public FragmentCreateViewCall(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Reads the state saved at construction, not the args passed to run.
        return BaseFragment.createView((BaseFragment)state[0], (LayoutInflater)state[1], (ViewGroup)state[2], (Bundle)state[3], (JoinPoint)state[4]);

    }
}
