// Stand-in for the Reflection library of B4A: reads fields of, and runs methods on, its Target.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;

public class Reflection {
	public Object Target;

	/** A field of the Target's class or of one it extends, whatever its access. */
	public Object GetField(String name) throws ReflectiveOperationException {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(Target);
			} catch (NoSuchFieldException e) {
				// look in the class it extends
			}
		}
		throw new NoSuchFieldException(name);
	}

	public Object RunMethod(String method) throws ReflectiveOperationException {
		return Target.getClass().getMethod(method).invoke(Target);
	}

	/** Runs a method of one argument, given as a string with the name of its type, such as "java.lang.int". */
	public Object RunMethod2(String method, String arg, String type) throws ReflectiveOperationException {
		if (type.equals("java.lang.int"))
			return Target.getClass().getMethod(method, int.class).invoke(Target, Integer.parseInt(arg));
		return Target.getClass().getMethod(method, Class.forName(type)).invoke(Target, arg);
	}
}
