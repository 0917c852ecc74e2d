/*
 * Reads and deletes Message2 objects in a db4o container, opening a fresh container through
 * Db4oHelper on each call and closing it in finally. The two queries pass a TypeAPredicate or
 * TypeCPredicate, which pick messages by info type, and copy the matches into an ArrayList before
 * the container closes. Failures are printed, giving an empty list or no deletion.
 */
package cn.com.soldedex.mper.data;

import android.content.Context;

import cn.com.soldedex.mper.model2.Message2;

import com.db4o.ObjectContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ObjectStore {
	private Context context = null;

	public ObjectStore(Context context) {
		this.context = context;
	}

	public List<Message2> queryTypeA() {
		ObjectContainer db = null;
		List<Message2> list = new ArrayList<Message2>();
		try {
			db = new Db4oHelper(context).openContainer();
			List<Message2> queryResult = db.query(new TypeAPredicate(this));
			Iterator<Message2> iterator = queryResult.iterator();
			while (iterator.hasNext()) {
				list.add(iterator.next());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return list;
	}

	public void delete(Message2 message) {
		ObjectContainer db = null;
		try {
			db = new Db4oHelper(context).openContainer();
			// queryByExample matches stored objects whose set fields equal the example's; a delete
			// happens only for exactly one match, so zero or several matches leave the store
			// unchanged.
			List<Message2> queryResult = db.queryByExample(message);
			if (queryResult.size() == 1) {
				db.delete(queryResult.get(0));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	public List<Message2> queryTypeC() {
		ObjectContainer db = null;
		List<Message2> list = new ArrayList<Message2>();
		try {
			db = new Db4oHelper(context).openContainer();
			List<Message2> queryResult = db.query(new TypeCPredicate(this));
			Iterator<Message2> iterator = queryResult.iterator();
			while (iterator.hasNext()) {
				list.add(iterator.next());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return list;
	}
}
