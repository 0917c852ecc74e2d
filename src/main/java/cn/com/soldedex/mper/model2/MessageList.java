/*
 * Collects Message2 entries in arrival order; both methods recreate a null list, so getMessages
 * always returns a usable list.
 */
package cn.com.soldedex.mper.model2;

import java.util.ArrayList;
import java.util.List;

public class MessageList extends BaseBean {
	private List<Message2> messages = new ArrayList<Message2>();

	public List<Message2> getMessages() {
		if (messages == null) {
			messages = new ArrayList<Message2>();
		}
		return messages;
	}

	public void addMessage(Message2 message) {
		if (messages == null) {
			messages = new ArrayList<Message2>();
		}
		messages.add(message);
	}
}
