/*
 * Small file helpers: an existence test, delete, overwrite with text, byte writing and whole-file
 * reading, plus a fixed colour list built when the class loads. Text writes and reads use the
 * platform default charset. Most failures become false or an empty string; writeBytes is the only
 * method that passes an exception on to its caller.
 */
package cn.com.soldedex.mper.util;

import android.graphics.Color;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;


public class FileUtil {
	private String basePath;
	/**
	 * Holds fourteen fixed RGB colours, added in order by the static block below; the list is
	 * shared by every instance.
	 */
	private static List<Integer> colorPalette = new ArrayList<Integer>();
	
	static {
		colorPalette.add(Color.rgb(0, 20, 120));// 深蓝
		colorPalette.add(Color.rgb(50, 0, 250));// 深紫
		colorPalette.add(Color.rgb(100, 0, 230));
		colorPalette.add(Color.rgb(30, 130, 0));// 绿
		colorPalette.add(Color.rgb(100, 0, 130));// 深紫
		colorPalette.add(Color.rgb(0, 100, 0));
		colorPalette.add(Color.rgb(0, 140, 120));
		colorPalette.add(Color.rgb(190, 140, 0));// 黄
		
		colorPalette.add(Color.rgb(210, 110, 10));// 橙
		colorPalette.add(Color.rgb(0, 190, 0));// 深绿
		colorPalette.add(Color.rgb(10, 170, 10));// 深绿
		
		colorPalette.add(Color.rgb(250, 70, 0));// 橙
		
		colorPalette.add(Color.rgb(200, 0, 250));// 紫
		colorPalette.add(Color.rgb(60, 60, 60));// 灰
		
    }
	public FileUtil() {
		// Sets basePath to the external storage root followed by a slash.
		this.setBasePath(Environment.getExternalStorageDirectory() + "/");
	}

	public static Boolean fileExists(String filename) {
		Boolean isExist = false;
		File f = new File(filename);
		try {
			// A SecurityException thrown by exists() is caught and reported as false.
			isExist = f.exists();
		} catch (Exception e) {
			Logger.logError("FileUtil", e.toString());
		}
		return isExist;
	}

	public boolean appendText(String filename, String suffix, String text)
	{
		FileOutputStream fos = null;
		OutputStreamWriter osw = null;
		// The target is deleted before it is opened in append mode, so afterwards the file holds
		// only text. filename and suffix are simply joined, for example "notes" and ".txt" give
		// "notes.txt".
		deleteFile(filename + suffix);
		try {
			fos = new FileOutputStream(filename + suffix, true);
			osw = new OutputStreamWriter(fos);

			osw.write(text);
			// 先刷新写入器，否则关闭fos后缓冲的内容会丢失
			osw.flush();
		} catch (FileNotFoundException e) {
			// A failure to open or write returns false, and the finally block still closes
			// whatever was opened.
			return false;
		} catch (IOException e) {
			return false;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					cn.com.soldedex.mper.log.Logger.warn("FileUtil", "fos关闭异常");
				}
			}

			if (osw != null) {
				try {
					osw.close();
				} catch (IOException e) {
					cn.com.soldedex.mper.log.Logger.warn("FileUtil", "osw关闭异常");
				}
			}
		}
		return true;
	}

	public void setBasePath(String basePath) {
		this.basePath = basePath;
	}

	/**
	 * Returns false both when the file does not exist and when delete fails or throws.
	 */
	public boolean deleteFile(String file) {
		boolean success = false;
		File f = new File(file);
		if (f != null && f.exists()) {
			try {
				success = f.delete();
			} catch (Exception e) {
				Logger.logError("FileUtil", e.toString());
			}
		}
		return success;
	}
	
	/**
	 * An exception from opening or writing is logged and then passed on to the caller, as is an
	 * exception from close.
	 */
	public static void writeBytes(String path, byte[] data) throws IOException {
		OutputStream os = null;
		try {
			// The file is opened without append, so an existing file is truncated.
			os = new FileOutputStream(path);
			os.write(data);
		} catch (IOException e) {
			Logger.logError("FileUtil", e.toString());
			throw e;
		} finally {
			if (os != null) {
				os.close();
			}
		}
	}

	public String readFile(String file) {
		String res = "";
		FileInputStream fis = null;
		ByteArrayOutputStream baos = null;
		try {
			File f = new File(file);
			fis = new FileInputStream(f);
			baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];

			int len = 0;
			// Copies the file in 1024-byte chunks until read returns -1, so a file of any length
			// is read whole.
			while ((len = fis.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}

			byte[] data = baos.toByteArray();
			res = new String(data);
		} catch (Exception e) {
			// Any failure, including a missing file, gives an empty result.
			res = "";
		} finally {
			// Close errors from either stream are ignored.
			try {
				baos.close();
			} catch (Exception e) {
			}
			try {
				fis.close();
			} catch (Exception e) {
			}
		}
		return res;
	}

}
