/*
 * Collects Product2 entries from ProductListHandler in document order; a null list is recreated
 * before use, so getProducts returns a usable list.
 */
package cn.com.soldedex.mper.model2;

import java.util.ArrayList;
import java.util.List;

public class ProductList extends BaseBean {
	private List<Product2> products = new ArrayList<Product2>();
	public List<Product2> getProducts() {
		if (products == null) {
			products = new ArrayList<Product2>();
		}
		return products;
	}
	public void addProduct(Product2 product) {
		if (products == null) {
			products = new ArrayList<Product2>();
		}
		products.add(product);
	}
}
