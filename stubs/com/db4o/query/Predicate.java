// Stand-in for db4o's native query predicate: ObjectContainer.query runs match() over the stored objects of the type match() takes.
package com.db4o.query;

import java.lang.reflect.Method;

public abstract class Predicate<T> {

	public abstract boolean match(T candidate);

	/**
	 * The most specific parameter type among the match methods, that is the subclass's own one.
	 */
	public Class<?> extent() {
		Class<?> type = Object.class;
		for (Method method : getClass().getMethods()) {
			if (method.getName().equals("match") && method.getParameterTypes().length == 1
					&& type.isAssignableFrom(method.getParameterTypes()[0])) {
				type = method.getParameterTypes()[0];
			}
		}
		return type;
	}
}
