/*
 * Opens the app's embedded db4o object database, a file named mobilebank.db4o in the app's
 * database directory. getDbFilePath resolves that path and creates its parent directory, so
 * openContainer can create the file on first use. Each openContainer call opens a fresh container
 * that the caller must close, and a failure to open is logged and rethrown.
 */
package cn.com.soldedex.mper.data;

import android.content.Context;

import cn.com.soldedex.mper.util.Logger;

import com.db4o.Db4oEmbedded;
import com.db4o.ObjectContainer;
import com.db4o.config.EmbeddedConfiguration;

import java.io.File;

public class Db4oHelper {

	private final String TAG = "db.DB4OHelper";
	private Context context = null;

	public Db4oHelper(Context context) {
		this.context = context;
	}

	public String getDbFilePath() {
		String dbPath = context.getDatabasePath("mobilebank.db4o")
				.getAbsolutePath();
		File dbFile = new File(dbPath);
		File parentDir = dbFile.getParentFile();
		if (!parentDir.exists()) {
			parentDir.mkdirs();
		}
		return dbPath;
	}

	public ObjectContainer openContainer() {
		ObjectContainer container = null;
		try {
			EmbeddedConfiguration config = Db4oEmbedded.newConfiguration();
			container = Db4oEmbedded.openFile(config, getDbFilePath());
		} catch (Exception e) {
			Logger.logError(TAG, "Database file open error!");
			throw e;
		}
		return container;
	}

}
