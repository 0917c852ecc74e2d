/*
 * Compares two objects by calling the named public no-argument method on each through reflection
 * and parsing the toString() of its result as a long.
 */
package cn.com.soldedex.mper.util.image;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Comparator;

/**
 * 调用指定的无参方法，把返回值作为long比较
 */
class ReflectiveComparator implements Comparator {
	final ListSorter owner;
	private final String property;
	private final String order;

	ReflectiveComparator(ListSorter listSorter,String field,String desc) {
		owner = listSorter;
		property = field;
		order = desc;
	}
	@Override
	public int compare(Object o1, Object o2) {
        int result = 0;
		try {
			Method m1 = o1.getClass().getMethod(property,  null);
			Method m2 = o2.getClass().getMethod(property,  null);
			// If not given ascending or descending, default to ascending  
			if (order!=null && "desc".equals(order)) {
				// Descending order  
				result = Long.valueOf(m2.invoke(o2, null).toString())
						.compareTo(Long.valueOf(m1.invoke(o1, null).toString()));
			} else {
				// Ascending order  
				result = Long.valueOf(m1.invoke(o1, null).toString())
						.compareTo(Long.valueOf(m2.invoke(o2, null).toString()));
			}
		} catch (NoSuchMethodException | IllegalAccessException  | InvocationTargetException e) {
			// A missing or failing method makes the pair compare equal; a result whose text is not
			// a long throws NumberFormatException, which is not caught here.
			result=0;
		}
		return result;
	}
}
