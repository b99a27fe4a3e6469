package com.b2b.zngkdt.framework.tools.factory;

/**
 * Gives the implementation of an engine interface: for a.b.SomeEngine, the class
 * a.b.impl.SomeEngineImpl, made with its no-argument constructor.
 */
public class EngineFactory {

	public static <T> T getImpl(Class<T> clazz) {
		String name = clazz.getPackage().getName() + ".impl." + clazz.getSimpleName() + "Impl";
		try {
			return clazz.cast(Class.forName(name).getDeclaredConstructor().newInstance());
		} catch (Exception e) {
			throw new IllegalStateException("no engine " + name, e);
		}
	}
}
