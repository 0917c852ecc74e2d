package cn.com.soldedex.mper.session;

import cn.com.soldedex.mper.model2.CustomerProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * The wealth products of one list reply (config.ResponseParser.parseProductList) and the reply's
 * savings interest rate. The product list is live: the parser adds to it and the screens sort it
 * in place.
 */
public class ProductDataManager {
	/**
	 * The list object is never replaced, so a reference from getProducts stays the live list.
	 */
	private final List<CustomerProfile> products = new ArrayList<CustomerProfile>();
	/**
	 * Null until the parser sets it.
	 */
	private String savInterest;

	public List<CustomerProfile> getProducts() {
		return products;
	}

	public String getSavInterest() {
		return savInterest;
	}

	public void setSavInterest(String savInterest) {
		this.savInterest = savInterest;
	}
}
