/*
 * SAX handler that builds a ProductList. startDocument installs an empty list, and each product
 * inside productList gets a new Product2. The pdId, pdName, imgUrl and uptdate tags fill it from a
 * fresh text buffer, and the closing product tag appends it to the list.
 */
package cn.com.soldedex.mper.xml;

import cn.com.soldedex.mper.model2.Product2;
import cn.com.soldedex.mper.model2.ProductList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ProductListHandler extends ResponseHandler {
	private Product2 currentProduct = null;
	private boolean inProductList = false;

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		// The end of the list is handled before the end of a product, and product tags outside
		// productList neither create nor add an item.
		if (localName.equalsIgnoreCase("productList"))
			inProductList = false;

		if (localName.equalsIgnoreCase("product") && inProductList) {
			((ProductList) result).addProduct(currentProduct);
			currentProduct = null;
		}

		// Field tags must be inside a product; otherwise currentProduct is null and the setter
		// throws NullPointerException, because the start tag has already set text.
		if (localName.equalsIgnoreCase("pdId") && text != null) {
			currentProduct.setPdId(text.toString());
			text = null;
		}

		if (localName.equalsIgnoreCase("pdName") && text != null) {
			currentProduct.setPdName(text.toString());
			text = null;
		}
		if (localName.equalsIgnoreCase("imgUrl") && text != null) {
			currentProduct.setImgUrl(text.toString());
			text = null;
		}

		if (localName.equalsIgnoreCase("uptdate") && text != null) {
			currentProduct.setUptdate(text.toString());
			text = null;
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		result = new ProductList();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if (localName.equalsIgnoreCase("pdId") || localName.equalsIgnoreCase("pdName") || localName.equalsIgnoreCase("uptdate") || localName.equalsIgnoreCase("imgUrl"))
			text = new StringBuilder();

		if (localName.equalsIgnoreCase("productList"))
			inProductList = true;

		if (localName.equalsIgnoreCase("product") && inProductList) {
			currentProduct = new Product2();
		}
	}

}
