/*
 * Sorts a list in place by a named no-argument method's long value, ascending unless order is
 * "desc".
 */
package cn.com.soldedex.mper.util.image;

import java.util.Collections;
import java.util.List;

/**
 *
 * 修改说明:排序功能类
 * 
 */
public class ListSorter<E> {

	/**
	 * 
	 * <p>Description:通过反射调用列表元素的指定方法，按其返回的数值进行排序</p>
	 */
	public void sortBy(List<E> list, String field, String order) {
		 Collections.sort(list, new ReflectiveComparator(this, field, order));  
	}
}
