/*
 * Reads a market response into a MarketInfoList, one MarketInfo per market element. startElement
 * creates the current MarketInfo at each market tag and opens the inherited text buffer for each
 * known leaf tag. endElement copies that text through a setter; some tags feed differently named
 * fields, such as market_name into marketLink and sortGrade into tokenCache. The object is
 * appended when market closes. startDocument sets the list directly instead of going through the
 * base.
 */
package cn.com.soldedex.mper.xml;

import cn.com.soldedex.mper.model2.MarketInfo;
import cn.com.soldedex.mper.model2.MarketInfoList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MarketHandler extends ResponseHandler {
	/**
	 * The MarketInfo being filled. A new one replaces it at each opening market tag, and it is
	 * kept after being added.
	 */
	private MarketInfo market;
	/**
	 * Returns the shared result field, which from startDocument on holds the MarketInfoList.
	 */
	@Override
	public Object getResult(){
		return result;
	}
	
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		if(localName.equalsIgnoreCase("market_id") ){
			market.setMarketId(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("market_version") ){
			market.setMarketVersion(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("market_name") ){
			market.setMarketLink(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("market_url") ){
			market.setMarketUrl(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("sortGrade") ){
			market.setTokenCache(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("token") ){
			market.setToken(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("iconOneimgUrl") ){
			market.setIconOneImageUrl(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("iconTwoimgUrl") ){
			market.setIconTwoImageUrl(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("icon_name") ){
			market.setIconName(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("icon_description") ){
			market.setIconDescription(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("share_title") ){
			market.setShareTitle(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("share_url") ){
			market.setShareUrl(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("share_words") ){
			market.setShareWords(text.toString());
			text = null;
		}
		if(localName.equalsIgnoreCase("advimgUrl") ){
			market.setAdvImageUrl(text.toString());
			text = null;
		}
		// A market is added only when its element closes, after all its leaf tags have been
		// stored.
		if(localName.equalsIgnoreCase("market") ){
			((MarketInfoList)result).addMarketInfo(market);
		}
	}

	/**
	 * super.startDocument() is not called, so no BaseBean is created first. The base endElement
	 * still writes status and message into this list, since result is typed as BaseBean.
	 */
	@Override
	public void startDocument() {
		result = new MarketInfoList();
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Created before the leaf check below, so leaf tags inside the market element have an
		// object to fill.
		if(localName.equalsIgnoreCase("market")){
			market = new MarketInfo();
		}
		if(localName.equalsIgnoreCase("market_id")||
				localName.equalsIgnoreCase("market_version")||
				localName.equalsIgnoreCase("market_name")||
				localName.equalsIgnoreCase("market_id")||
				localName.equalsIgnoreCase("sortGrade")||
				localName.equalsIgnoreCase("market_url")||
				localName.equalsIgnoreCase("token")||
				localName.equalsIgnoreCase("iconOneimgUrl")||
				localName.equalsIgnoreCase("iconTwoimgUrl")||
				localName.equalsIgnoreCase("icon_name")||
				localName.equalsIgnoreCase("icon_description")||
				localName.equalsIgnoreCase("share_url")||
				localName.equalsIgnoreCase("share_title")||
				localName.equalsIgnoreCase("share_words")||
				localName.equalsIgnoreCase("advimgUrl")
					){
			text = new StringBuilder();
		}
	}
}
