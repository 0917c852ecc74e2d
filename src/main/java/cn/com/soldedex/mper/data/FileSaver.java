/*
 * Copies an InputStream into a new file under external storage, deleting the partial file and
 * returning null if copying fails. The target folder comes from baseDir, which ensureSubDir
 * extends in place and mirrors into the owner's savedDirPath.
 */
package cn.com.soldedex.mper.data;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件保存
 */
public class FileSaver {

	final AssetPdfSaver owner;
	private String baseDir;
	private int bufferSize;

	public FileSaver(AssetPdfSaver owner) {
		this.owner = owner;
		bufferSize = 1024;
		baseDir = Environment.getExternalStorageDirectory() + "/";

	}

	public File createFile(String newFilePath) throws IOException {
		File newFile = new File(newFilePath);
		// If the file already exists, createNewFile leaves it in place and the FileOutputStream
		// opened next truncates it, so an old file of the same name is overwritten.
		newFile.createNewFile();
		return newFile;
	}

	public File writeStreamToFile(String targetFilePath, String newFileName,
			InputStream inputStream) {

		File newFile = null;
		OutputStream outputStream = null;
		try {
			ensureSubDir("acmefin");
			ensureSubDir("/doc");
			// baseDir is now the external root plus acmefin/doc, so the file lands at
			// .../acmefin/doc/newFileName; because baseDir grows on every call, a second write
			// through the same FileSaver would go under acmefin/doc/acmefin/doc, and both callers
			// create a new FileSaver for each save.
			newFile = createFile(baseDir + "/" + newFileName);
			outputStream = new FileOutputStream(newFile);

			byte buffer[] = new byte[bufferSize];
			int eachRead = 0;
			while (true) {
				eachRead = inputStream.read(buffer);
				if (eachRead == -1) {
					break;
				} else {
					outputStream.write(buffer, 0, eachRead);
				}
			}
			outputStream.flush();
		} catch (Exception e) {
			e.printStackTrace();
			if (newFile != null) {
				newFile.delete();
			}
			newFile = null;
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();

				}
			}
		}
		return newFile;
	}

	public File ensureSubDir(String subDirName) {
		baseDir = baseDir + subDirName;
		owner.savedDirPath=baseDir;
		File f = new File(baseDir);
		f.mkdir();
		return f;
	}

}
