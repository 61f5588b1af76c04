// Stand-in for the Reflection library: reads fields and runs methods of Target by name.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	/** The BA of the activity that the process BA serves now. */
	public BA GetActivityBA(BA processBA) {
		return processBA.sharedProcessBA.activityBA.get();
	}

	public Object GetField(String name) throws ReflectiveOperationException {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	public Object RunMethod(String name) throws ReflectiveOperationException {
		return RunMethod4(name, new Object[0], new String[0]);
	}

	public Object RunMethod4(String name, Object[] args, String[] types) throws ReflectiveOperationException {
		Class<?>[] classes = new Class<?>[types.length];
		for (int i = 0; i < types.length; i++)
			classes[i] = Class.forName(types[i]);
		Method m = Target.getClass().getMethod(name, classes);
		return m.invoke(Target, args);
	}
}
