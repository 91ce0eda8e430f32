// Stand-in for the simple eventbus library: delivers each posted event to the registered @Subscriber methods of its tag.
package org.simple.eventbus;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import android.os.Handler;
import android.os.Looper;

public class EventBus {

	private static final EventBus DEFAULT = new EventBus();

	private final List<Subscription> subscriptions = new CopyOnWriteArrayList<Subscription>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static EventBus getDefault() {
		return DEFAULT;
	}

	/** Registers the @Subscriber methods of the object's class and its app superclasses; a second call does nothing. */
	public void register(Object subscriber) {
		for (Subscription s : subscriptions) {
			if (s.target == subscriber) {
				return;
			}
		}
		Set<String> seen = new HashSet<String>();
		for (Class<?> c = subscriber.getClass(); c != null && !isFrameworkClass(c); c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				Subscriber ann = m.getAnnotation(Subscriber.class);
				Class<?>[] params = m.getParameterTypes();
				// an overriding method already registered from the subclass hides this one
				if (ann == null || params.length != 1 || !seen.add(m.getName() + params[0].getName())) {
					continue;
				}
				m.setAccessible(true);
				subscriptions.add(new Subscription(subscriber, m, ann.tag(), boxed(params[0])));
			}
		}
	}

	public void unregister(Object subscriber) {
		for (Subscription s : subscriptions) {
			if (s.target == subscriber) {
				subscriptions.remove(s);
			}
		}
	}

	/** Calls, on the main thread, every registered method with this tag whose parameter accepts the event. */
	public void post(final Object event, String tag) {
		for (final Subscription s : subscriptions) {
			if (!s.tag.equals(tag) || !s.eventType.isInstance(event)) {
				continue;
			}
			if (Looper.myLooper() == Looper.getMainLooper()) {
				s.invoke(event);
			} else {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (subscriptions.contains(s)) {
							s.invoke(event);
						}
					}
				});
			}
		}
	}

	private static boolean isFrameworkClass(Class<?> c) {
		String name = c.getName();
		return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.");
	}

	/** The wrapper class of a primitive type (int -> Integer), else the type itself. */
	private static Class<?> boxed(Class<?> type) {
		return type.isPrimitive() ? Array.get(Array.newInstance(type, 1), 0).getClass() : type;
	}

	private static class Subscription {
		final Object target;
		final Method method;
		final String tag;
		final Class<?> eventType;

		Subscription(Object target, Method method, String tag, Class<?> eventType) {
			this.target = target;
			this.method = method;
			this.tag = tag;
			this.eventType = eventType;
		}

		void invoke(Object event) {
			try {
				method.invoke(target, event);
			} catch (InvocationTargetException e) {
				// as the library does: printed, and the other subscribers and the sender carry on
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
