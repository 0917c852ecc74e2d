/*
 * Converts a MarketInfo to and from a flat JSON object with eleven fixed keys, and also holds a
 * list of MarketInfo beside the base response fields. parseMarketInfo and toJsonString use the
 * same key names, so a string produced by one can be read back by the other.
 */
package cn.com.soldedex.mper.model2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MarketInfoList extends BaseBean{
	private List<MarketInfo> marketInfos = new ArrayList<MarketInfo>();
	
	/**
	 * Absent keys leave the matching field null. A JSONException, whether from invalid JSON or
	 * from a getString call, is printed and turns the result into null rather than a partly filled
	 * object.
	 */
	public static MarketInfo parseMarketInfo(String jsonContent){
		MarketInfo info = null;
		try {
			JSONObject jsonObj = new JSONObject(jsonContent);
			info = new MarketInfo();
			
			if (jsonObj.has("market_version"))
				info.setMarketVersion(jsonObj.getString("market_version"));		
			
			if (jsonObj.has("icon_name"))
			    info.setIconName(jsonObj.getString("icon_name"));
			
			if (jsonObj.has("advimgUrl"))
				info.setAdvImageUrl(jsonObj.getString("advimgUrl"));
				
			if (jsonObj.has("market_url"))
				info.setMarketUrl(jsonObj.getString("market_url"));
				
			if (jsonObj.has("token"))
				info.setToken(jsonObj.getString("token"));
				
			if (jsonObj.has("iconOneimgUrl"))
				info.setIconOneImageUrl(jsonObj.getString("iconOneimgUrl"));
			
			if (jsonObj.has("iconTwoimgUrl"))
				info.setIconTwoImageUrl(jsonObj.getString("iconTwoimgUrl"));
			
			if (jsonObj.has("icon_description"))
				info.setIconDescription(jsonObj.getString("icon_description"));
			
			if (jsonObj.has("share_url"))
				info.setShareUrl(jsonObj.getString("share_url"));
			
			if (jsonObj.has("share_title"))
				info.setShareTitle(jsonObj.getString("share_title"));
			
			if (jsonObj.has("share_words"))
				info.setShareWords(jsonObj.getString("share_words"));
				
		} catch (JSONException e) {
			e.printStackTrace();
			info = null;
		} 
		return info;
	}
	
	/**
	 * Writes all eleven keys from the getters and returns null if a JSONException is raised;
	 * marketInfo must not be null because every getter is called on it.
	 */
	public static String toJsonString(MarketInfo marketInfo) {
		String result = null;
		try {
			JSONObject obj = new JSONObject();
			obj.put("market_version",marketInfo.getMarketVersion());
			obj.put("icon_name",marketInfo.getIconName());
			obj.put("advimgUrl",marketInfo.getAdvImageUrl());
			obj.put("market_url",marketInfo.getMarketUrl());
			obj.put("token",marketInfo.getToken());
			obj.put("iconOneimgUrl",marketInfo.getIconOneImageUrl());
			obj.put("iconTwoimgUrl",marketInfo.getIconTwoImageUrl());
			obj.put("icon_description",marketInfo.getIconDescription());
			obj.put("share_url",marketInfo.getShareUrl());
			obj.put("share_title",marketInfo.getShareTitle());
			obj.put("share_words",marketInfo.getShareWords());
			result = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Returns the live list, so changes made by the caller show up in later reads.
	 */
	public List<MarketInfo> getMarketInfos() {
		return marketInfos;
	}
	public void addMarketInfo(MarketInfo marketInfo) {
		this.marketInfos.add(marketInfo);
	}

}
