/*
 * Builds a SectionList from an area response through SAX callbacks, with each fstArea element
 * becoming a Chapter and each nested secArea a Page. startElement creates the current Chapter or
 * Page and opens the inherited text buffer for the three leaf tags. endElement copies the buffered
 * text into the open object, then attaches a closed Page to its Chapter and a closed Chapter to
 * the list. A Page lands in whichever Chapter opened last.
 */
package cn.com.soldedex.mper.xml;

import cn.com.soldedex.mper.model2.Chapter;
import cn.com.soldedex.mper.model2.Page;
import cn.com.soldedex.mper.model2.SectionList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class AreaHandler extends ResponseHandler {
	
	private Chapter firstArea = null;
	/**
	 * Not cleared after being added; the next opening secArea tag replaces it.
	 */
	private Page secondArea = null;
	

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		
		if(localName.equalsIgnoreCase("fstAreaId") && text!=null){
			firstArea.setLabel(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("fstAreaNameCn") && text!=null){
			firstArea.setNote(text.toString());
			text = null;
		}
		
		if(localName.equalsIgnoreCase("secAreaNameCn") && text!=null){
			secondArea.setTitle(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("secArea")){
			// Added only when secArea closes, so its title is already set by then.
			firstArea.addPage(secondArea);
		}
		if(localName.equalsIgnoreCase("fstArea")){
			((SectionList)result).addSection(firstArea);
		}
		
		
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		
		// Must stay after super.startDocument(), which sets result to a plain BaseBean that this
		// line replaces.
		result = new SectionList();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		if(localName.equalsIgnoreCase("fstAreaId") ||
				localName.equalsIgnoreCase("fstAreaNameCn")||
				localName.equalsIgnoreCase("secAreaNameCn")
				){
			text = new StringBuilder();
		}
		if(localName.equalsIgnoreCase("fstArea")){
			firstArea = new Chapter();
		}
		if(localName.equalsIgnoreCase("secArea")){
			secondArea = new Page();
		}
	}
}
