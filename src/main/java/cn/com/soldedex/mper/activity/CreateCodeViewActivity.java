/*
 * Shows a QR code built from the "content" extra, with the account name and number beneath it, and
 * lets the user save or share it as a JPEG in the camera folder of external storage. initView
 * finds the views and builds the title bar, initListener routes both buttons to onClick, and
 * initData reads the extras and renders the code. Save captures the whole code layout while share
 * captures only the QR image; both write to one file name fixed at the first click, then ask the
 * media scanner to index the .jpg files in that folder.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.views.TitleBarView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * 二维码页面
 */
public class CreateCodeViewActivity extends BaseActivity2 implements View.OnClickListener {

	private LinearLayout codeLayout; // 二维码整体布局
	private TextView nameText;       //姓名
	private TextView numberText;     // 银行账号id
	private LinearLayout barLayout;  // 公用头部布局
	private ImageView qrImage;       // 二维码图片视图
	private Bitmap qrBitmap;         // 二维码图片转换bitmap
	private String content;
	private String accountName;      // 银行客户名
	private String accountNo;        // 银行账号id
	/**
	 * Color for set modules; unset ones stay 0, which is fully transparent in ARGB_8888.
	 */
	private int qrColor = Color.BLACK;   // 二维码颜色
	private Button shareButton;    // 分享二维码
	private Button saveButton;     // 保存二维码到相册
	private TitleBarView titleBar = null; // 公用头部布局
	private String saveDir ;              // 保存二维码的地址
	/**
	 * Empty until the first click; onClick fills it once, so later saves and shares on this screen
	 * all use the same file.
	 */
	private String fileName = "";         // 二维码文件命名

	private Bitmap shareBitmap = null;    // 分享二维码Bitmap

	@Override
	protected void initView() {
		codeLayout = (LinearLayout) findViewById(R.id.llCodeView);    // 设置二维码布局文件
		nameText = (TextView) findViewById(R.id.tv_encode_name);      // 设置用户名
		numberText = (TextView) findViewById(R.id.tv_encode_num);     // 设置用户账号
		barLayout = (LinearLayout) findViewById(R.id.llCodeViewBar);  // 设置头部布局文件
		saveButton = (Button) findViewById(R.id.btnSaveCodeView);     // 设置保存二维码
		qrImage = (ImageView) findViewById(R.id.ivCodeView);          // 设置二维码图片
		shareButton = (Button) findViewById(R.id.btnShareCodeView);   // 设置分享二维码
		initTitleBar(); // 设置头部布局设置参数
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_codeview;
	}

	@Override
	protected void initListener() {
		// 设置监听事件
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		/**
		 * 二维码的保存地址
		 */
		saveDir = Environment.getExternalStorageDirectory() + "/DCIM/Camera/";
		// 处理主页二维码
        try {
        	Bundle bundle = getIntent().getExtras();
        	// Only extras that are present with non-null values overwrite the account fields,
        	// which otherwise stay null and show as empty text.
        	if(bundle.containsKey("AcNo") && bundle.getString("AcNo")!=null)
        		accountNo = bundle.getString("AcNo");
			if(bundle.containsKey("AcName") && bundle.getString("AcName")!=null)
				accountName = bundle.getString("AcName");
        	content = bundle.getString("content");
			// Empty content skips encoding and only shows a toast; the 400 passed on is the
			// requested width and height in pixels.
			if (!content.equals("")) {
				qrBitmap = createQrBitmap(content, 400);
				qrImage.setImageBitmap(qrBitmap);
			} else {
				Toast.makeText(this, "服务器传输数据不能为空", Toast.LENGTH_SHORT).show();
			}
		} catch (WriterException e) {
			// An encoding failure leaves the image empty, but the name and number below are still
			// shown.
			e.printStackTrace();
		}
        nameText.setText(accountName);
        numberText.setText(accountNo);
	}

	/**
	 * 创建二维码
     *
     * @param content     二维码内容
     * @param qrSizePixel 生成文件的大小
     * @return 二维码图片
     */
    private Bitmap createQrBitmap(String content, int qrSizePixel) throws WriterException {
        // 设置二维码参数
        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        // The UTF-8 hint makes non-ASCII text, such as Chinese names, encode as UTF-8.
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BitMatrix matrix = null;
        // 生成二维码矩阵信息
        MultiFormatWriter writer = new MultiFormatWriter();
        matrix = writer.encode(content, BarcodeFormat.QR_CODE, qrSizePixel, qrSizePixel, hst);
        // 定义数组长度为矩阵高度*矩阵宽度，用于记录矩阵中像素信息
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] qrValues = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row, so with width 400 the module at x 3, y 2 goes to
                // index 2*400+3 = 803; only set modules are written.
                if (matrix.get(x, y)) {
                    // 记录黑块信息
                    qrValues[y * width + x] = qrColor;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(qrValues, 0, width, 0, 0, width, height);
        return bitmap;
    }

	/***
	 *  设置标题栏
	 */
	public void initTitleBar(){
		titleBar = new TitleBarView(host);
		// The title bar fills the width of barLayout; its left button is bound to
		// CodeBackClickListener and its right one to CodeNextClickListener.
		barLayout.addView(titleBar.prepareView(), LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleBar.setLeftButtonText("", getResources().getString(R.string.reback));
        titleBar.setTitle(getResources().getString(R.string.mycodeview));
        titleBar.setLeftButtonAction(new CodeBackClickListener(CreateCodeViewActivity.this));
        titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, getResources().getString(R.string.bar_btn_4));
        titleBar.setRightAction(new CodeNextClickListener(CreateCodeViewActivity.this));
	}

	/***
	 * 用系统当前时间生成二维码图片文件名
	 */
	private String generateQrFileName() {
		// 命名照片，用系统当前时间
        Date date = new Date(System.currentTimeMillis());
        // The pattern has no separator between date and time; onClick then strips '-' and ':',
        // leaving fourteen digits followed by ".jpg".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");
        String name = dateFormat.format(date);
        return name + ".jpg"; // 导出名称
	}

	@Override
	public void onClick(View v) {

		// Because the name is kept after the first click, a second save finds the file and only
		// shows the already-exists toast.
		if ("".equals(fileName)) {
			fileName = generateQrFileName();
			fileName = fileName.replace("-", "");
			fileName = fileName.replace(":", "");
		}


		File file = new File(saveDir + fileName);
		switch (v.getId()) {

		case R.id.btnSaveCodeView:
			if(!file.exists()) {
				// 导出二维码图片到SD内存卡
				// 获取整个二维码布局，作为截图导出
				codeLayout.setDrawingCacheEnabled(true);
				// Copy the drawing cache before turning it off, since disabling the cache releases
				// the cached bitmap.
				Bitmap bitmap = Bitmap.createBitmap(codeLayout.getDrawingCache());
				codeLayout.setDrawingCacheEnabled(false);
				// A write error is only printed; the exists check below then reports the failure
				// in a toast.
				try {
					saveBitmap(bitmap, fileName);
				} catch (IOException e) {
					e.printStackTrace();
				}
				if(file.exists()){
	    			Toast.makeText(CreateCodeViewActivity.this,"二维码保存成功！",Toast.LENGTH_LONG).show();
    			}else{
	    			Toast.makeText(CreateCodeViewActivity.this,"二维码保存失败！",Toast.LENGTH_LONG).show();
		    	}
				// 扫描保存目录，使二维码出现在相册中
				scanDirectory(saveDir);
			}else{
				Toast.makeText(CreateCodeViewActivity.this, "此二维码图片在相册中已经存在！", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btnShareCodeView:
			// 分享时只截取二维码图片
			if(!file.exists()) {
				qrImage.setDrawingCacheEnabled(true);
				shareBitmap = Bitmap.createBitmap(qrImage.getDrawingCache());
				qrImage.setDrawingCacheEnabled(false);
				try {
					saveBitmap(shareBitmap, fileName);
				} catch (IOException e) {
					e.printStackTrace();
				}
				// 扫描保存目录，使二维码出现在相册中
				scanDirectory(saveDir);
			}
			// Sharing starts only when the file is on disk; the path goes to ShareCodeActivity in
			// the "path" extra with request code 1.
			if(file.exists()){
				nextIntent = new Intent();
				nextIntent.putExtra("path", saveDir+fileName);
				nextIntent.setClass(CreateCodeViewActivity.this,ShareCodeActivity.class);
				startActivityDirect(nextIntent,1);
			}else{
				Toast.makeText(CreateCodeViewActivity.this, "请确认是否成功保存二维码图片到到相册",Toast.LENGTH_LONG).show();
			}
			break;
	}
	}

	/***
	 * 保存Bitmap到指定文件夹
     */
    public void saveBitmap(Bitmap bitmap, String bitmapName) throws IOException {
		// 指定导出目录(没有则构建)
        File menuDir = new File(saveDir);
        // mkdirs also creates missing parents; if the folder still cannot be made, opening the
        // stream below throws IOException to the caller.
        if (!menuDir.exists()) {
            menuDir.mkdirs();
        }

        // 创建图片
        File bitmapFile = new File(saveDir + bitmapName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(bitmapFile));
        // JPEG at quality 80 of 100; an existing file with the same name is overwritten.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
    }

	/**
	 * 递归扫描目录，通知媒体库其中的.jpg文件
     */
    public void scanDirectory(String dir) {
        File scanFile = new File(dir);
        // Walks the whole tree under dir, recursing into each subfolder, and notifies every file
        // whose name contains ".jpg" anywhere, not only the one just saved.
        if (scanFile.isDirectory()) {
            File[] filelist = scanFile.listFiles();
            for (int i = 0; i < filelist.length; i++) {
                File readfile = filelist[i];
                if (readfile.isFile()) {
                    if (readfile.getName().contains(".jpg")) {
                        notifyMediaScanner(readfile.getAbsolutePath());
                    }
                } else {
                    scanDirectory(readfile.getAbsolutePath());
                }
            }
        }
    }

	/**
	 * 立即通知媒体库进行扫描
     */
    public void notifyMediaScanner(String filename) {
        // The broadcast asks the media scanner to index this one file so it shows up in the
        // gallery.
        Uri uri = Uri.parse("file://" + filename);
        Intent mediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        sendBroadcast(mediaIntent);
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the QR bitmap's pixel memory; nothing may draw it after this.
		if (qrBitmap != null)
			qrBitmap.recycle();
		System.gc();
	}
}
