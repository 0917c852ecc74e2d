/*
 * Static registry state: a private label map, a public list of instances, and the UserSession
 * instance fetched at class load.
 */
package cn.com.soldedex.mper.config;

import cn.com.soldedex.mper.session.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemRegistry {

	private static final Map<String, String> labels = new HashMap<String, String>();
	public static List<ItemRegistry> items = new ArrayList<ItemRegistry>();
	private static UserSession dataManager = UserSession.getInstance();

}
