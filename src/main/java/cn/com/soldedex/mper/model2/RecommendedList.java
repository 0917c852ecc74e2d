/*
 * Adds a private list of Message2, null by default, to the base response fields.
 */
package cn.com.soldedex.mper.model2;

import java.util.List;

/**
 * 推荐列表
 */
public class RecommendedList extends BaseBean{
	private List<Message2> recommendedMessages = null;//推荐列表
}
