package cn.com.soldedex.mper.webkitjsimpl;

/**
 * Saves and opens the page's PDF on the main thread: the toast and dialogs of the save need it.
 */
class PdfDownloadRunnable implements Runnable {
	private final String pdfName;
	final SysClientJsImpl jsImpl;

	/**
	 * Holds the PDF name until the main thread runs the save.
	 */
	PdfDownloadRunnable(SysClientJsImpl self, String name) {
		this.jsImpl = self;
		this.pdfName = name;
	}

	@Override
	public void run() {
		jsImpl.savePdf(pdfName);
	}
}
