// Stand-in for db4o's ObjectContainer: keeps the stored objects in its file as maps of their field values (Java serialization), reloaded on open and written on commit or close.
package com.db4o;

import com.db4o.query.Predicate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every stored object in memory and rewrites them all to the file on commit, as maps of
 * field values through Java serialization rather than db4o's own file format. Unlike db4o,
 * openFile ignores its configuration. Each field value must be serializable, and reloading an
 * object needs a no-argument constructor.
 */
public class ObjectContainer {
	private final File file;
	private final List<Object> objects = new ArrayList<Object>();
	private boolean changed = false;

	@SuppressWarnings("unchecked")
	ObjectContainer(String path) {
		file = new File(path);
		if (file.length() == 0) {
			return;
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			for (Object[] record : (List<Object[]>) in.readObject()) {
				Constructor<?> constructor = Class.forName((String) record[0]).getDeclaredConstructor();
				constructor.setAccessible(true);
				Object object = constructor.newInstance();
				Map<String, Object> values = (Map<String, Object>) record[1];
				for (Field field : fieldsOf(object.getClass())) {
					if (values.containsKey(key(field))) {
						field.set(object, values.get(key(field)));
					}
				}
				objects.add(object);
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read the object file " + file, e);
		}
	}

	/**
	 * The stored objects of the type that the predicate's match method takes, for which it
	 * returns true.
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> query(Predicate<T> predicate) {
		List<T> result = new ArrayList<T>();
		Class<?> type = predicate.extent();
		for (Object object : objects) {
			if (type.isInstance(object) && predicate.match((T) object)) {
				result.add((T) object);
			}
		}
		return result;
	}

	/**
	 * The stored objects of the example's class whose fields equal each field of the example that
	 * is neither null nor a primitive's default value. A null example gives every object.
	 */
	@SuppressWarnings("unchecked")
	public <T> List<T> queryByExample(Object example) {
		List<T> result = new ArrayList<T>();
		try {
			for (Object object : objects) {
				if (example == null || example.getClass().isInstance(object) && matches(object, example)) {
					result.add((T) object);
				}
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		return result;
	}

	public void store(Object object) {
		if (indexOf(object) < 0) {
			objects.add(object);
		}
		changed = true;
	}

	public void delete(Object object) {
		int index = indexOf(object);
		if (index >= 0) {
			objects.remove(index);
			changed = true;
		}
	}

	public void commit() {
		if (!changed) {
			return;
		}
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			ArrayList<Object[]> records = new ArrayList<Object[]>();
			for (Object object : objects) {
				HashMap<String, Object> values = new HashMap<String, Object>();
				for (Field field : fieldsOf(object.getClass())) {
					values.put(key(field), field.get(object));
				}
				records.add(new Object[] { object.getClass().getName(), values });
			}
			out.writeObject(records);
			changed = false;
		} catch (Exception e) {
			throw new IllegalStateException("Cannot write the object file " + file, e);
		}
	}

	public void close() {
		commit();
	}

	private int indexOf(Object object) {
		for (int i = 0; i < objects.size(); i++) {
			if (objects.get(i) == object) {
				return i;
			}
		}
		return -1;
	}

	private static boolean matches(Object candidate, Object example) throws IllegalAccessException {
		for (Field field : fieldsOf(example.getClass())) {
			Object value = field.get(example);
			boolean unset = value == null || field.getType().isPrimitive()
					&& value.equals(Array.get(Array.newInstance(field.getType(), 1), 0));
			if (!unset && !value.equals(field.get(candidate))) {
				return false;
			}
		}
		return true;
	}

	private static List<Field> fieldsOf(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private static String key(Field field) {
		return field.getDeclaringClass().getName() + "." + field.getName();
	}
}
