/*
 * SAX handler that reads exchange-rate records from Map elements inside a List into a
 * ProductGroupList, with one ProductGroupItem per Map. startElement starts a text buffer on any of
 * eight field tags and opens an item on Map only inside a List. endElement copies each field into
 * a ProductGroupItem setter and appends the item when its Map closes. inList is set when List
 * opens and cleared when it closes.
 */
package cn.com.soldedex.mper.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import cn.com.soldedex.mper.model2.ProductGroupItem;
import cn.com.soldedex.mper.model2.ProductGroupList;

public class ExchangeRateParser extends ResponseHandler {
	
	private ProductGroupItem currentRate = null;
	
	private boolean inList = false;
	
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);

		// The chain tests List and Map first, so each closing tag takes at most one branch.
		if(localName.equalsIgnoreCase("List")){
			inList=false;
		} else
		if (localName.equalsIgnoreCase("Map") && inList) {
			((ProductGroupList)result).addItem(currentRate);
			currentRate=null;
		} else
		if (localName.equalsIgnoreCase("RateDate")) {
			currentRate.setId(text.toString());
			text=null;
		} else
		if (localName.equalsIgnoreCase("Currency1") ) {
			currentRate.setName(text.toString());
			text=null;
		} else
		if (localName.equalsIgnoreCase("Currency2") ) {
			currentRate.setIconUrl(text.toString());
			text=null;
		} else
		if (localName.equalsIgnoreCase("Unit") ) {
			currentRate.setLinkUrl(text.toString());
			text=null;
		} else
		if (localName.equalsIgnoreCase("MidPrice") ) {
			currentRate.setDescription(text.toString());
			text=null;
		} else
		if (localName.equalsIgnoreCase("BuyPrice") ) {
			currentRate.setSortKey(text.toString());
			text=null;
		} else
		if (localName.equalsIgnoreCase("SellPrice") ) {
			currentRate.setImageUrl(text.toString());
			text=null;
		} else
		if (localName.equalsIgnoreCase("CashBuyPrice") ) {
			currentRate.setBadge(text.toString());
			text=null;
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		result = new ProductGroupList();
	}

	@Override
	public void startElement(String uri, String localName,String qname,Attributes attributes) throws SAXException{
		super.startElement(uri, localName, qname,attributes);

		// Buffers start for these tags whether or not inList is set. The item itself needs both a
		// Map tag and inList.
		if (localName.equalsIgnoreCase("RateDate") ||
			localName.equalsIgnoreCase("Currency1") ||
			localName.equalsIgnoreCase("Currency2") ||
			localName.equalsIgnoreCase("Unit") ||
			localName.equalsIgnoreCase("MidPrice") ||
			localName.equalsIgnoreCase("BuyPrice") ||
			localName.equalsIgnoreCase("SellPrice") ||
			localName.equalsIgnoreCase("CashBuyPrice") ) {
			text = new StringBuilder();
		}
		if (localName.equalsIgnoreCase("List")) {
			inList=true;
		}
		if (localName.equalsIgnoreCase("Map")&&inList) {
			currentRate = new ProductGroupItem();
		}
	}
	
}
