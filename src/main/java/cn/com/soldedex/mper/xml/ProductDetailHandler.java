/*
 * SAX handler that builds one ProductDetail. startDocument sets result to an empty ProductDetail,
 * and a productDetail start tag creates currentDetail. The pdId, pdName and pdText tags fill it,
 * and the closing productDetail tag makes it the result.
 */
package cn.com.soldedex.mper.xml;

import cn.com.soldedex.mper.model2.ProductDetail;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ProductDetailHandler extends ResponseHandler {
	private ProductDetail currentDetail = null;

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);

		// If the XML has no productDetail element, result stays the empty object from
		// startDocument; if it has several, the last one closed wins.
		if (localName.equalsIgnoreCase("productDetail")) {
			result = currentDetail;
			currentDetail = null;
		}

		// The text != null guard skips a closing tag whose buffer was already used.
		if (localName.equalsIgnoreCase("pdId") && text != null) {
			currentDetail.setPdId(text.toString());
			text = null;
		}

		if (localName.equalsIgnoreCase("pdName") && text != null) {
			currentDetail.setPdName(text.toString());
			text = null;
		}
		if (localName.equalsIgnoreCase("pdText") && text != null) {
			currentDetail.setPdText(text.toString());
			text = null;
		}

	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		result = new ProductDetail();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		if (localName.equalsIgnoreCase("pdId"))
			text = new StringBuilder();
		if (localName.equalsIgnoreCase("pdName"))
			text = new StringBuilder();
		if (localName.equalsIgnoreCase("pdText"))
			text = new StringBuilder();
		if (localName.equalsIgnoreCase("productDetail"))
			currentDetail = new ProductDetail();

	}

}
