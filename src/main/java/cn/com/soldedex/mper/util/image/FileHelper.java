package cn.com.soldedex.mper.util.image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the loaders' list of the image files saved in their SD card cache folder.
 */
public class FileHelper {

	/**
	 * The files in the folder dir; an empty list when the folder is missing or unreadable.
	 */
	public List<File> listFiles(String dir) {
		List<File> files = new ArrayList<File>();
		// listFiles returns null when the folder is missing or not a directory; subfolders are
		// skipped.
		File[] found = new File(dir).listFiles();
		if (found != null) {
			for (File file : found) {
				if (file.isFile()) {
					files.add(file);
				}
			}
		}
		return files;
	}

	/**
	 * Adds a file just saved in dir to the list, reading the folder first when there is no list
	 * yet, and returns the list.
	 */
	public List<File> addFile(List<File> files, File file, String dir) {
		// A list read from the folder may already hold the new file; the contains check then skips
		// it.
		if (files == null) {
			files = listFiles(dir);
		}
		// File.equals compares paths, so a path saved twice is listed once.
		if (!files.contains(file)) {
			files.add(file);
		}
		return files;
	}
}
