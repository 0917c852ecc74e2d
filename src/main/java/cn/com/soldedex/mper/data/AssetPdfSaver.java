/*
 * Saves PDF files to external storage and builds an Intent to open one. Two sources feed the same
 * path: copyAssetPdf reads a bundled asset, and savePdfFromEncoded turns a Base64 string of gzip
 * data into an in-memory stream through decompressBase64 and readStreamFully. Both check
 * isExternalStorageMounted first and then hand the stream to a new FileSaver, which writes it and
 * records the folder in the shared static savedDirPath. Both return 2 when storage is not mounted,
 * 1 when a file was written and 0 otherwise.
 */
package cn.com.soldedex.mper.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import cn.com.soldedex.mper.util.crypto.Base64Codec;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * 说明： a.将asset中PDF写入到SD卡 b.创建 PDF Intent
 */
public class AssetPdfSaver {

	private Context context;
	
	/**
	 * Written by FileSaver.ensureSubDir on every save, so after a write it holds the folder the
	 * file went into, the external root plus acmefin/doc; it stays empty until the first save.
	 */
	public static String savedDirPath = "";

	public AssetPdfSaver(Context mcontext) {
		context = mcontext;
	}

	/**
	 * A gzip header that fails to parse is caught here and gives null, which savePdfFromEncoded
	 * checks for; a failure while reading the body is rethrown by readStreamFully as a
	 * RuntimeException and passes through to the caller.
	 */
	public static InputStream decompressBase64(String input) {
		InputStream resultInputStream = null;
		InputStream stream = null;
		try {
			byte[] pdfZipData = null;
			pdfZipData = Base64Codec.decode(input);
			ByteArrayInputStream pdfZipStream = new ByteArrayInputStream(
					pdfZipData);
			GZIPInputStream uncompressStream = new GZIPInputStream(pdfZipStream);
			byte[] pdfData = null;
			pdfData = readStreamFully(uncompressStream);
			resultInputStream = new ByteArrayInputStream(pdfData);
		} catch (IOException e) {
			e.printStackTrace();
			resultInputStream = stream;
		}
		return resultInputStream;

	}

	/**
	 * Only MEDIA_MOUNTED counts, so a read-only mount also returns false.
	 */
	public static boolean isExternalStorageMounted() {
		String sdStatus = Environment.getExternalStorageState();
		if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Each read may fill less than its 1024-byte chunk, so the real count is kept beside the
	 * chunk; e.g. reads of 1024, 1024 and 452 bytes give a 2500-byte array filled at offsets 0,
	 * 1024 and 2048. An empty stream gives a zero-length array, and the stream is not closed here.
	 */
	public static byte[] readStreamFully(InputStream in) {

		List<byte[]> byteArrayList = new ArrayList<byte[]>();
		List<Integer> sizeList = new ArrayList<Integer>();
		try {
			byte buffer[] = null;
			int totalBytes = 0;
			int eachRead = 0;

			while (true) {
				buffer = new byte[1024];
				eachRead = in.read(buffer);
				if (eachRead == -1) {
					break;
				}

				totalBytes += eachRead;

				byteArrayList.add(buffer);
				sizeList.add(eachRead);
			}

			byte[] resultbuffer = new byte[totalBytes];
			int cursor = 0;

			for (int i = 0; i < byteArrayList.size(); i++) {
				byte[] bufferByteList = (byte[]) byteArrayList.get(i);
				int sizeEachBuffer = sizeList.get(i);

				System.arraycopy(bufferByteList, 0, resultbuffer, cursor,
						sizeEachBuffer);

				cursor += sizeEachBuffer;
			}
			return resultbuffer;
		} catch (Exception ex) {
			throw new RuntimeException("readInputStream error!", ex);
		}
	}

	/**
	 * Assets 1.pdf to 4.pdf are saved under fixed display names and any other asset under its own
	 * name. A failure to close the asset returns early with status still 0 and no Toast. The
	 * success Toast needs a thread with a Looper, such as the main thread.
	 */
	public int copyAssetPdf(String pdfFileName, String targetDirName) {
		int status = 0;
		if (!isExternalStorageMounted()) {
			status = 2;

		} else {
			File targetDir = new File(targetDirName);
			FileSaver fileSaver = new FileSaver(this);

			InputStream assetInputStream = null;
			File saved = null;
			try {
				assetInputStream = context.getAssets().open(pdfFileName);
				if (pdfFileName.equals("1.pdf")) {
					saved = fileSaver
							.writeStreamToFile(targetDirName, "理财产品协议书.pdf",
									assetInputStream);
				} else if (pdfFileName.equals("2.pdf")) {
					saved = fileSaver
							.writeStreamToFile(targetDirName, "理财协议书补充条款.pdf",
									assetInputStream);
				} else if (pdfFileName.equals("3.pdf")) {
					saved = fileSaver
							.writeStreamToFile(targetDirName, "基金投资人须知.pdf",
									assetInputStream);
				} else if (pdfFileName.equals("4.pdf")) {
					saved = fileSaver
							.writeStreamToFile(targetDirName, "明德商行信用卡收费标准.pdf",
									assetInputStream);
				} else {
					saved = fileSaver.writeStreamToFile(targetDirName,
							pdfFileName, assetInputStream);
				}
			} catch (IOException e) {
				status = 0;

			} finally {
				if (assetInputStream != null) {
					try {
						assetInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
						return status;
					}
				}
			}

			if (saved == null) {
			} else {
				Toast.makeText(context, "写入文件成功", Toast.LENGTH_SHORT).show();
				status = 1;
			}
		}
		return status;
	}

	public int savePdfFromEncoded(String pdfEncoded, String targetDirName,
			String pdfFileName) {
		int status = 0;
		if (!isExternalStorageMounted()) {// sd卡未加载
			status = 2;
		} else {
			File targetDir = new File(targetDirName);

			InputStream pdfInputStream = null;
			File saved = null;
			try {
				FileSaver fileSaver = new FileSaver(this);
				// A null stream means the gzip header could not be read, and status then stays 0;
				// any other exception, including a read failure rethrown as RuntimeException, is
				// caught below with the same result.
				pdfInputStream = decompressBase64(pdfEncoded);
				if (pdfInputStream == null) {
				} else {
					saved = fileSaver.writeStreamToFile(targetDirName,
							pdfFileName, pdfInputStream);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (pdfInputStream != null) {
					try {
						pdfInputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
						return status;
					}
				}
			}

			if (saved == null) {
			} else {
				status = 1;
			}
		}
		return status;
	}

	public Intent createViewPdfIntent(String pdfAbsolutePath) {
		Intent intent = null;
		try {
			intent = new Intent(Intent.ACTION_VIEW);
			intent.addCategory(Intent.CATEGORY_DEFAULT);
			// NEW_TASK lets the Intent be started from a non-Activity Context; any exception while
			// building it makes the method return null.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			File pdfFile = new File(pdfAbsolutePath);
			Uri pdfUri = Uri.fromFile(pdfFile);
			intent.setDataAndType(pdfUri, "application/pdf");

		} catch (Exception e) {
			intent = null;
		}
		return intent;
	}

}
