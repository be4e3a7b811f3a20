package com.selrelor.meidian.wc.websocket.broadcast;

import android.support.annotation.NonNull;

import com.selrelor.meidian.wc.bean.BaseBean;
import com.selrelor.meidian.wc.websocket.ResponseHeaderEntity;

/**
 * 实现此监听器来录用ws推送的消息
 */
public abstract class IWSPush<T extends BaseBean> {
	/**
	 * 标识需要监听的接口
	 * 
	 * @return ws的type
	 */
	@NonNull
	public abstract String getType();

	/**
	 * 指定生成对应的类
	 * 
	 * @return message内的data字段对应的类
	 */
	@NonNull
	public abstract Class<T> getTargetClass();

	/**
	 * @param message        必定的，收到的消息主体内容
	 * @param headerEntity   可选的，收到的消息头内容
	 */
	public abstract void onMsg(T message, ResponseHeaderEntity headerEntity);

	/**
	 * 当前监听者是否需要处理消息内的action标签
	 * @return 默认为true
	 */
	public boolean needHandleAction() {
		// Defaults to true, so the action tag in a message is handled for this listener unless a
		// subclass overrides this to return false.
		return true;
	}
}
