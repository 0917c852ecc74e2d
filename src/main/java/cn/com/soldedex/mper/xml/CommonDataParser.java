/*
 * Parses a response into a fresh StatusBean and adds no tag handling of its own.
 */
package cn.com.soldedex.mper.xml;

import org.xml.sax.SAXException;

import cn.com.soldedex.mper.model2.StatusBean;

public class CommonDataParser extends ResponseHandler {

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		result = new StatusBean();
	}

}
