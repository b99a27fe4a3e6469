// Stand-in for the outside SDK's ViewUtils (xUtils); not the SDK itself. A small working
// replacement for its view injection.
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

/**
 * Sets every @ViewInject field of a target, declared in its class or any superclass, to the view
 * found by the field's id. A field whose id is not found stays as it was.
 */
public class ViewUtils {

	private ViewUtils() {
	}

	/** Looks the ids up in the activity's content view. */
	public static void inject(Activity activity) {
		inject(activity, activity.getWindow().getDecorView());
	}

	/** Looks the ids up under view, e.g. a fragment's inflated layout. */
	public static void inject(Object target, View view) {
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ViewInject inject = field.getAnnotation(ViewInject.class);
				if (inject == null) {
					continue;
				}
				View found = view.findViewById(inject.value());
				if (found == null) {
					continue;
				}
				try {
					field.setAccessible(true);
					field.set(target, found);
				} catch (Exception e) {
					throw new IllegalStateException("cannot inject " + c.getName() + "." + field.getName()
							+ " with " + found.getClass().getName(), e);
				}
			}
		}
	}
}
