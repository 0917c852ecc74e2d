/*
 * A db4o query predicate that keeps the Message2 objects whose info type equals
 * Message2.INFO_TYPE_3; db4o calls match once for each stored candidate.
 */
package cn.com.soldedex.mper.data;

import cn.com.soldedex.mper.model2.Message2;

import com.db4o.query.Predicate;

class TypeCPredicate extends Predicate<Message2> {
	final ObjectStore store;

	TypeCPredicate(ObjectStore store) {
		this.store = store;
    }

    public boolean match(Message2 message2) {
    	return isTypeC(message2);
    }
	public boolean isTypeC(Message2 message) {
		return message.getInfoType() == Message2.INFO_TYPE_3;
	}
}
