/*
 * SAX handler that reads iconMap elements inside an iconList into a MenuList, with one MenuEntry
 * per iconMap. startElement sets the two flags, opens a MenuEntry on iconMap, and starts a text
 * buffer for each of seven field tags while inIconMap is set. endElement copies the buffer into a
 * MenuEntry setter and adds the entry to the list when iconMap closes.
 */
package cn.com.soldedex.mper.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.model2.MenuEntry;
import cn.com.soldedex.mper.model2.MenuList;

public class IconListParser extends ResponseHandler {

	private MenuEntry currentIcon;

	private boolean inIconList=false;
	private boolean inIconMap=false;
	
	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);

		if(localName.equalsIgnoreCase("iconList")){
			inIconList=true;
		}
		if(inIconList){
			if (localName.equalsIgnoreCase("iconMap")) {
				((MenuList)result).addMenu(currentIcon);
				inIconMap=true;
			}
			if(inIconMap){
				// Setters do not match tag names: ls_id sets title, ls_version id, icon_url
				// iconUrl, iconOneimgUrl linkUrl, icon_name type, icon_description groupId and
				// isshowtitle sortKey.
				if (localName.equalsIgnoreCase("ls_id")) {
					currentIcon.setTitle(text.toString());
					text=null;
				}
				if (localName.equalsIgnoreCase("ls_version") ) {
					currentIcon.setId(text.toString());
					text=null;
				}
				if (localName.equalsIgnoreCase("icon_url") ) {
					currentIcon.setIconUrl(text.toString());
					text=null;
				}
				if (localName.equalsIgnoreCase("iconOneimgUrl") ) {
					currentIcon.setLinkUrl(text.toString());
					text=null;
				}
				if (localName.equalsIgnoreCase("icon_name") ) {
					currentIcon.setType(text.toString());
					text=null;
				}
				if (localName.equalsIgnoreCase("icon_description") ) {
					currentIcon.setGroupId(text.toString());
					text=null;
				}
				if (localName.equalsIgnoreCase("isshowtitle") ) {
					currentIcon.setSortKey(text.toString());
					text=null;
				}
			}
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		// Each document gets its own MenuList, so menus from an earlier parse are not mixed in.
		result = new MenuList();
	}

	@Override
	public void startElement(String uri, String localName,String qname,Attributes attributes) throws SAXException{
		super.startElement(uri, localName, qname,attributes);
		if(localName.equalsIgnoreCase("iconList")){
			inIconList=true;
		}
		if(localName.equalsIgnoreCase("iconMap") && inIconList ){
			// Logger.warn has an empty body, so this call leaves no output.
			Logger.warn("WLTEST", "DYMB");
			currentIcon = new MenuEntry();
			// From here on, field tags get a fresh buffer, and their end tags copy into the
			// currentIcon created just above.
			inIconMap=true;
		}
		if(inIconMap){
			if (localName.equalsIgnoreCase("ls_id") ) {
				text = new StringBuilder();
			}
			if (localName.equalsIgnoreCase("ls_version") ) {
				text = new StringBuilder();
			}
			if (localName.equalsIgnoreCase("icon_url") ) {
				text = new StringBuilder();
			}
			if (localName.equalsIgnoreCase("iconOneimgUrl") ) {
				text = new StringBuilder();
			}
			if (localName.equalsIgnoreCase("icon_name") ) {
				text = new StringBuilder();
			}
			if (localName.equalsIgnoreCase("icon_description") ) {
				text = new StringBuilder();
			}
			if (localName.equalsIgnoreCase("isshowtitle") ) {
				text = new StringBuilder();
			}
		}
	}
	
}
