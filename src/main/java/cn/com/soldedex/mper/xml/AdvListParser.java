/*
 * SAX handler that turns adv elements into a KeyValueList with one KeyValue per adv. startDocument
 * creates the list. startElement opens a KeyValue on adv and a fresh text buffer on advId, advUrl
 * or imgUrl. endElement copies that buffer into key, value or extra and adds the entry when adv
 * closes.
 */
package cn.com.soldedex.mper.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import cn.com.soldedex.mper.model2.KeyValue;
import cn.com.soldedex.mper.model2.KeyValueList;

public class AdvListParser extends ResponseHandler {
	
	private final String advListTag = "advList";
	private final String advTag = "adv";
	private final String advIdTag = "advId";
	private final String advUrlTag = "advUrl";
	private final String imgUrlTag = "imgUrl";
	
	private KeyValue currentAdv = null;
	
	@Override
	public Object getResult() {
		return result;
	}
	
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		// Names match without regard to case. A field tag that is not nested in an adv finds
		// currentAdv null, so the input must keep advId, advUrl and imgUrl inside adv.
		if (localName.equalsIgnoreCase(advIdTag)) {
			currentAdv.setKey( text.toString() );
			text = null;
		} else 
		if (localName.equalsIgnoreCase(advUrlTag) ) {
			currentAdv.setValue( text.toString() );
			text = null;
		} else 
		if (localName.equalsIgnoreCase(imgUrlTag) ) {
			currentAdv.setExtra(text.toString());
			text = null;
		} else 
		if (localName.equalsIgnoreCase(advTag)) {
			((KeyValueList)result).addItem(currentAdv);
		}
	}

	@Override
	public void startDocument(){
		// Each parse gets a new list, so entries from an earlier document are not carried over.
		result = new KeyValueList();
	}
	
	@Override
	public void startElement(String uri, String localName,String qname,Attributes attributes) throws SAXException{
		super.startElement(uri, localName, qname,attributes);
		if (localName.equalsIgnoreCase(advTag)) {
			currentAdv = new KeyValue();
		}
		if (localName.equalsIgnoreCase(advIdTag)) {
			text = new StringBuilder();
		} else 
		if (localName.equalsIgnoreCase(advUrlTag)) {
			text = new StringBuilder();
		} else 
		if (localName.equalsIgnoreCase(imgUrlTag)) {
			text = new StringBuilder();
		}
	}
	
}
