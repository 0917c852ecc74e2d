/*
 * SAX handler that reads Map elements inside a List into a QuotationList, with one QuotationItem
 * per Map. startElement sets inList on List, opens a new item and sets inMap on Map, and starts a
 * fresh text buffer for each of twenty known field tags. endElement copies the buffer into a
 * numbered item slot when that tag closes and appends the item when Map closes. The two flags and
 * currentQuote carry state between callbacks, so one instance follows one document at a time.
 */
package cn.com.soldedex.mper.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import cn.com.soldedex.mper.activity.financialassistant.QuotationItem;
import cn.com.soldedex.mper.activity.financialassistant.QuotationList;

public class ContractQuoteParser extends ResponseHandler {
	
	private final String bodyTag = "Body";
	private final String headTag = "Head";
	
	private QuotationItem currentQuote = null;
	
	/**
	 * Set when a List opens. Map elements start an item only once this is true.
	 */
	private boolean inList = false;
	/**
	 * True from a Map's start to its end. Field end tags are handled only while it is set, which
	 * keeps currentQuote non-null for them.
	 */
	private boolean inMap = false;

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		
		// This sets inList on the closing tag as well, so inList is never reset for later
		// elements.
		if (localName.equalsIgnoreCase("List")) {
			inList = true;
		}
		
		if (inList) {
			// currentQuote is nulled on Map close and inMap is cleared, so field tags after the
			// last Map, but before the next Map start, are ignored.
			if (localName.equalsIgnoreCase("Map")) {
				((QuotationList)result).addItem(currentQuote);
				inMap = false;
				currentQuote = null;
			}
			
			// These checks run only for end tags inside a Map.
			if (inMap) {
				// Slots do not follow tag order: ContractCode 1, TrnTm 2, LastClosingPrice 3,
				// OpeningPrice 4, HighestPrice 5, LowestPrice 6, AveragePrice 7, ChangePrice 8,
				// PriceLimit 9, CurrentPrice 10, SellPrice1 to 5 go to 11 to 15, and BuyPrice1 to
				// 5 go to 16 to 20. The checks are separate ifs, but at most one name can match a
				// given tag.
				if (localName.equalsIgnoreCase("ContractCode")) {
					currentQuote.setItem1(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("LastClosingPrice")) {
					currentQuote.setItem3(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("OpeningPrice")) {
					currentQuote.setItem4(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("HighestPrice")) {
					currentQuote.setItem5(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("LowestPrice")) {
					currentQuote.setItem6(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("CurrentPrice")) {
					currentQuote.setItem10(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("SellPrice1")) {
					currentQuote.setItem11(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("SellPrice2")) {
					currentQuote.setItem12(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("SellPrice3")) {
					currentQuote.setItem13(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("SellPrice4")) {
					currentQuote.setItem14(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("SellPrice5")) {
					currentQuote.setItem15(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("BuyPrice1")) {
					currentQuote.setItem16(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("BuyPrice2")) {
					currentQuote.setItem17(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("BuyPrice3")) {
					currentQuote.setItem18(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("BuyPrice4")) {
					currentQuote.setItem19(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("BuyPrice5")) {
					currentQuote.setItem20(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("ChangePrice")) {
					currentQuote.setItem8(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("PriceLimit")) {
					currentQuote.setItem9(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("AveragePrice")) {
					currentQuote.setItem7(text.toString());
					text = null;
				}
				if (localName.equalsIgnoreCase("TrnTm")) {
					currentQuote.setItem2(text.toString());
					text = null;
				}
			}
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// Each document gets its own list, so quotes from an earlier parse are not mixed in.
		result = new QuotationList();
	}

	@Override
	public void startElement(String uri, String localName,String qname,Attributes attributes) throws SAXException{
		super.startElement(uri, localName, qname,attributes);
		
		if (localName.equalsIgnoreCase("List")) {
			inList = true;
		}
		// A Map counts only inside a List. The new item replaces currentQuote, which endElement
		// fills and then appends.
		if (localName.equalsIgnoreCase("Map") && inList) {
			currentQuote = new QuotationItem();
			inMap = true;
		}
		// This runs after the Map test, so the Map tag itself, which matches no field, passes
		// through. Tags outside a Map, or not in this list, leave text as it was.
		if (inMap) {
			// These are the same twenty names endElement checks. A name added on one side needs
			// adding on the other, or its start creates no buffer or its end copies nothing.
			if (localName.equalsIgnoreCase("ContractCode")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("LastClosingPrice")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("OpeningPrice")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("HighestPrice")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("LowestPrice")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("CurrentPrice")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("SellPrice1")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("SellPrice2")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("SellPrice3")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("SellPrice4")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("SellPrice5")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("BuyPrice1")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("BuyPrice2")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("BuyPrice3")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("BuyPrice4")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("BuyPrice5")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("ChangePrice")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("PriceLimit")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("AveragePrice")) {
				text = new StringBuilder();
			} else
			if (localName.equalsIgnoreCase("TrnTm")) {
				text = new StringBuilder();
			}
		}
	}
	
}
