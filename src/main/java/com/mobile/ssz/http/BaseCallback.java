package com.mobile.ssz.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A callback that knows the type arguments its subclass gives it.
 */
public abstract class BaseCallback<T> {

	/** The i-th type argument of the subclass, as a Class. */
	@SuppressWarnings("unchecked")
	public Class<T> getGenericType(int i) {
		Type type = getClass().getGenericSuperclass();
		while (!(type instanceof ParameterizedType)) {
			type = ((Class<?>) type).getGenericSuperclass();
		}
		Type arg = ((ParameterizedType) type).getActualTypeArguments()[i];
		if (arg instanceof ParameterizedType) {
			arg = ((ParameterizedType) arg).getRawType();
		}
		return (Class<T>) arg;
	}
}
