/*
 * Runs a PIN entry screen for the card. initViews finds two buttons, the password field and six
 * dot images, and opens a SecureKeyboardLite bound to that field. loadCardNumber reads the card
 * number from the launching intent. bindListeners attaches touch, focus, text-change and click
 * handlers, each built with this activity. onCreate calls them in that order because
 * loadCardNumber writes to a view that initViews finds. The application's lock-dialog-showing flag
 * is set true in loadCardNumber and false in onDestroy, so the two calls bracket the activity's
 * life.
 */
package cn.com.soldedex.mper.activity.lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;

/**
 * 金融IC卡密码输入对话框
 */
public class LockDialogActivity extends Activity
{
    EditText pwdEdit;
    /**
     * Dot images in field order 1 to 6, gathered into this array only at the end of initViews.
     */
    ImageView[] dotViews;
    private ImageView dotView1;
    private ImageView dotView2;
    private ImageView dotView3;
    private ImageView dotView4;
    private ImageView dotView5;
    private ImageView dotView6;
    Button positiveButton;
    Button negativeButton;
    String inputText;
    String lastInput = null;

    /**
     * Text that showMessageDialog displays; set it before calling that method.
     */
    String message;

    String pendingText;
    int pinLength;

    private MobileBankApplication app;

    private cn.com.soldedex.mper.views.keyboard.SecureKeyboardLite passwordWatcher;

    private TextView cardNumView;

    private String cardNumber;

    Intent intent = new Intent();

    /**
     * Formats the text with prefixLengthAndHex, then RSA-encrypts the result through RsaHelper
     * with this activity as context; the other screens here use hexEncodePadded instead.
     */
    final String encodeText(String text)
    {
        return cn.com.soldedex.mper.util.crypto.RsaHelper.rsaEncrypt(
                cn.com.soldedex.mper.util.crypto.RsaHelper.prefixLengthAndHex(text), this);
    }

    /*
     * 显示提示对话框
     */
    final void showMessageDialog()
    {

        // Builds the dialog with this activity as context; its single positive button is handled
        // by a LockDialogDismissListener that also gets this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.systemMSG));

        builder.setMessage(message);

        builder.setPositiveButton(
                getResources().getString(R.string.setseedpwd_btn_submit),
                new LockDialogDismissListener(LockDialogActivity.this));

        builder.show();

    }

    protected void loadCardNumber()
    {
        // app is assigned only here and onDestroy dereferences it, so this method has to run
        // during onCreate.
        app = (MobileBankApplication) getApplication();
        app.setLockDialogShowing(true);
        Bundle localBundle = getIntent().getExtras();

        // With no extras or no pbocPAN key, cardNumber stays null and the card-number view keeps
        // its layout text.
        if (localBundle != null && localBundle.containsKey("pbocPAN")) {
            cardNumber = localBundle.getString("pbocPAN");
            cardNumView.setText("\u91d1\u878dIC\u5361\u5361\u53f7\uff1a" + cardNumber);
        }
    }

    protected void bindListeners()
    {
        // Every listener is built with this activity; the views must already exist, which is why
        // onCreate calls initViews first.
        pwdEdit.setOnTouchListener(
                new PasswordFieldTouchListener(LockDialogActivity.this));

        pwdEdit.setOnFocusChangeListener(
                new EmptyFocusChangeListener(LockDialogActivity.this));

        pwdEdit.addTextChangedListener(
                new PasswordTextWatcher(LockDialogActivity.this));
        positiveButton.setOnFocusChangeListener(
                new FirstFieldFocusListener(LockDialogActivity.this));
        negativeButton.setOnFocusChangeListener(
                new SecondFieldFocusListener(LockDialogActivity.this));

        positiveButton.setOnClickListener(
                new CancelClickListener(LockDialogActivity.this));

        negativeButton.setOnClickListener(
                new ConfirmPasswordClickListener(LockDialogActivity.this));
    }

    protected void initViews()
    {
        positiveButton = (Button) findViewById(R.id.lock_btn_positive);
        negativeButton = (Button) findViewById(R.id.lock_btn_negative);
        pwdEdit = (EditText) findViewById(R.id.lock_filter_edit);

        pwdEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        dotView1 = (ImageView) findViewById(R.id.lock_filter_edit1);
        dotView2 = (ImageView) findViewById(R.id.lock_filter_edit2);
        dotView3 = (ImageView) findViewById(R.id.lock_filter_edit3);
        dotView4 = (ImageView) findViewById(R.id.lock_filter_edit4);
        dotView5 = (ImageView) findViewById(R.id.lock_filter_edit5);
        dotView6 = (ImageView) findViewById(R.id.lock_filter_edit6);

        // The secure keyboard is bound to pwdEdit and shown at once, before the card number is
        // loaded.
        passwordWatcher = new cn.com.soldedex.mper.views.keyboard.SecureKeyboardLite(
                this, pwdEdit, true, 999);

        passwordWatcher.show();

        cardNumView = (TextView) findViewById(R.id.icCard_num);

        dotViews = new ImageView[] { dotView1, dotView2, dotView3, dotView4,
                dotView5, dotView6 };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lock_dialog_view);

        initViews();

        loadCardNumber();

        bindListeners();
    }

    @Override
    protected void onDestroy()
    {
        // Clears the flag set in loadCardNumber; app must be non-null by now.
        app.setLockDialogShowing(false);
        super.onDestroy();
    }

    /**
     * 描述：Activity捕获按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        // Back finishes the screen, but the event still goes to the superclass and its result is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
