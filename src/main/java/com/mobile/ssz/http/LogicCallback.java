/*
 * Callback type that LogicTask completes with a parsed reply or null.
 */
package com.mobile.ssz.http;

public abstract class LogicCallback<T> extends BaseCallback<T>{
	public abstract void onComplete(T code);
}
