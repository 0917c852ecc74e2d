/*
 * Runs the login on a background thread with two requests. A RANDOM_CODE request comes first; when
 * its STATUS is "1", its LOGIN_SIGNLE_SEQ goes into the payload of an encrypted LOGIN_IN request
 * built from activity and AppConfig values. A reply with gobackMessage is decrypted and
 * signature-checked, then its session fields are stored before handleLoginResponse runs. Any other
 * reply is routed by STATUS and _RejCode to a message, a dialog, or retry runnables posted on the
 * activity handler, and the loading dialog is dismissed on every exit.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.crypto.AppEncryptor;

import org.json.JSONObject;

/**
 * 登录任务
 */
class LoginTask extends Thread {

   /**
    * Login activity whose fields are read to build the payload and written from the reply; the
    * posted runnables reach the activity through this field.
    */
   final LoginMBankActivityNew activity;

   LoginTask(LoginMBankActivityNew activity) {
    super();
    this.activity = activity;
  }

   @Override
   public void run() {
     JSONObject jsonObject = new JSONObject();
     try {
       // The first request sends an empty body, and its reply goes into responseJson, which each
       // later reply overwrites.
       activity.responseJson = activity.postRequest("", "RANDOM_CODE");
       // A reply with no STATUS makes getString throw, which ends the run in the catch block; a
       // STATUS other than "1" sends the payload without LOGIN_SIGNLE_SEQ.
       if ("1".equals(activity.responseJson.getString("STATUS"))) {
         jsonObject.put("LOGIN_SIGNLE_SEQ", activity.responseJson.getString("LOGIN_SIGNLE_SEQ"));
       }

       // ClientMenu "1" is sent only when moduleName is non-null and non-empty.
       if (activity.moduleName != null && !"".equalsIgnoreCase(activity.moduleName)) {
         jsonObject.put("ClientMenu", "1");
       }
       jsonObject.put("APPVERSION", activity.deviceId);
       jsonObject.put("HeightResolution", AppConfig.availableHeight);// 物理分辨率的高度
       jsonObject.put("version", activity.appVersion);// 手机应用版本
       jsonObject.put("TransId", "core.NewMCCifCeqforLogin");
       // forceRelogin true sends "0" and false sends "1"; the OtpState handling below sets
       // forceRelogin again after a successful login.
       jsonObject.put("ClientLoginType", activity.forceRelogin ? "0" : "1");// 登录类型
       jsonObject.put("DeviceType", "Android");
       jsonObject.put("DeviceModel", AppConfig.deviceModel);
       jsonObject.put("DeviceNo", activity.deviceInfo);// 设备号
       jsonObject.put("TransName", "core.MCCifCeqforLogin");
       jsonObject.put("Locale", AppConfig.countryCode);//语言环境
       jsonObject.put("LoginId", activity.loginName);// 登录名
       jsonObject.put("LoginIdType", "M");
       // The length is taken from the unencrypted secondaryAccount value, before encryptPassword
       // transforms it.
       jsonObject.put("PwdLength", String.valueOf(activity.secondaryAccount.length()));// 密码长度
       jsonObject.put("Password", activity.encryptPassword(activity.secondaryAccount));
       jsonObject.put("Locale", AppConfig.countryCode);// 语言类型
       jsonObject.put("dexMD5", AppConfig.dexMd5);
       Logger.logInfo("MD5", "值=" + AppConfig.dexMd5);

       jsonObject.put("ImageCoder", activity.imageCodeLayout.isShown() ? activity.captchaInput.getText() : "0");// 校验码，不显示校验码时为0

       // Because the comparison uses equals, a null mobilePhone2 also gives "1"; only an empty
       // string gives "0".
       jsonObject.put("FirstState", !"".equals(activity.mobilePhone2) ? "1" : "0");// 未登录过0 ，登陆过1

       jsonObject.put("NfcEnable", DeviceInfo.getNfcState(activity));
       // sessionData is captured before the login request, and its getters supply fallbacks for
       // fields the reply omits.
       activity.sessionData = AppConfig.currentRecord;

       // The whole payload is encrypted as one string, so every field must be put before this
       // line; the same jsonObject is later used for the signature check.
       String str = AppEncryptor.encrypt((MobileBankApplication) activity.getApplication(), jsonObject.toString());

       activity.responseJson = activity.postRequest(str, "LOGIN_IN");

       // A reply that carries gobackMessage is decrypted with app10; a reply without it goes to
       // the error handling in the else branch.
       if (activity.responseJson.has("gobackMessage")) {

         String plainText = AppEncryptor.decrypt(activity.app10, activity.responseJson.getString("gobackMessage"));

         // Only the length of the decrypted text is logged, not its content.
         cn.com.soldedex.mper.log.Logger.warn("LoginMBankActivityNew", "报文解密内容长度==" + plainText.length());

         // The decrypted JSON replaces responseJson, so later steps and handleLoginResponse see
         // the plain reply.
         activity.responseJson = new JSONObject(plainText);

         // A decrypted reply whose STATUS is not "1" gets no further handling here beyond the
         // finally block.
         if ("1".equals(activity.responseJson.getString("STATUS"))) {
           // The signature check compares the decrypted reply with the payload that was sent; a
           // failed check shows the generic login-failure message and stores nothing.
           boolean verifyRet = activity.verifySignature(activity.responseJson, jsonObject);
           if (verifyRet) {
             activity.shouldReset = activity.responseJson.optBoolean("AcList");
             // optString falls back to the captured sessionData value when the reply lacks CifSeq,
             // and the OTP and user fields below follow the same pattern.
             activity.otpKey = activity.responseJson.optString("CifSeq", activity.sessionData.getTitle());
             activity.isNewUser = activity.responseJson.optString("isNewUser");
             activity.sessionManager.setCifSeq(activity.otpKey);
             activity.sessionManager.setLoginId(activity.loginName);
             activity.sessionManager.setOtpDeviceNo(activity.responseJson.optString("OtpDeviceNo", activity.sessionData.getUrl()));
             activity.sessionManager.setOtpNo(activity.responseJson.optString("OtpNo", activity.sessionData.getDate()));
             activity.sessionManager.setOtpSeed(activity.responseJson.optString("OtpSeed", activity.sessionData.getStatus()));
             activity.sessionManager.setOtpState(activity.responseJson.optString("OtpState", activity.sessionData.getImageUrl()));
             activity.sessionManager.setUserSeq(activity.responseJson.optString("UserSeq", activity.sessionData.getAuthor()));
             activity.sessionManager.setIsNewUser(activity.isNewUser);
             // Cookies are saved only on this success path, after the session fields are set.
             activity.saveCookies();
             // The login name is remembered under USER_MOBILEPHOEN unless
             // AppConfig.rememberPhoneDisabled is set.
             if (!AppConfig.rememberPhoneDisabled) {
               activity.userPrefs2.edit().putString("USER_MOBILEPHOEN", activity.loginName).commit();
             }
             // A present, non-empty OtpState sets forceRelogin to false and pendingValue to ""; a
             // missing or empty one sets true and "YES". For example, OtpState "N" gives false and
             // "".
             if (activity.responseJson.has("OtpState") && !"".equals(activity.responseJson.get("OtpState"))) {
               activity.forceRelogin = false;
               activity.pendingValue = "";
             }else{
               activity.forceRelogin = true;
               activity.pendingValue = "YES";
             }
             // Only an OtpState of exactly "N" saves the OTP seed, and this happens before
             // handleLoginResponse runs.
             if (activity.responseJson.has("OtpState") && !activity.responseJson.getString("OtpState").equals("") && activity.responseJson.getString("OtpState").equals("N")) {
               activity.saveOtpSeed(activity.responseJson);
             }

             // handleLoginResponse receives the decrypted reply after the session state, cookies
             // and any OTP seed are stored.
             activity.handleLoginResponse(activity.responseJson);

           } else {
             activity.showMessage("未知原因导致登录失败", (DialogInterface.OnClickListener) null);
           }
         }
       } else {
         // STATUS "034" posts a confirm/cancel dialog whose confirm button opens the password
         // reset page.
         if ("034".equals(activity.responseJson.getString("STATUS"))) {
           final String msgStr = activity.responseJson.getString("MSG");
           activity.handler.post(new ShowMessageDialog(this, msgStr));
         } else {
           // Optional btnleft and url values go into extraTextT and extraTextU; when a value is
           // absent, the earlier value is left in place.
           if (activity.responseJson.has("btnleft")) {
             activity.extraTextT = activity.responseJson.getString("btnleft");
           }
           if (activity.responseJson.has("url")) {
             activity.extraTextU = activity.responseJson.getString("url");
           }
           // Every non-"034" reply shows its MSG first, and the checks below may then post extra
           // runnables.
           activity.showMessage(activity.responseJson.getString("MSG"), (DialogInterface.OnClickListener) null);
           // Both _RejCode checks ignore case and set needImageCode. The checks are independent,
           // so a reply with _RejCode MC0003 and STATUS "011" posts both RetryWithLoginRunnable
           // and ShowRetryRunnable.
           if (activity.responseJson.has("_RejCode") && "MC0003".equalsIgnoreCase(activity.responseJson.getString("_RejCode"))) {
             AppConfig.needImageCode = true;
             activity.handler.post(new RetryWithLoginRunnable(this));
           }
           if (activity.responseJson.has("_RejCode") && "123456".equalsIgnoreCase(activity.responseJson.getString("_RejCode"))) {
             AppConfig.needImageCode = true;
             activity.handler.post(new RetryRunnable(this));
           }
           // STATUS "011" reloads the captcha image without clearing the inputs.
           if (activity.responseJson.has("STATUS") && activity.responseJson.getString("STATUS").equals("011")) {
             activity.handler.post(new ShowRetryRunnable(this));
           }
         }
       }
     } catch (Exception e) {
       // Any exception lands here, including a JSONException from getString on a missing field or
       // a failure while encrypting or decrypting.
       Logger.logInfo("login", e.toString());
       // A failed request gives null, and postRequest has already told the user.
       if (activity.responseJson != null) {
         activity.showMessage("未知原因导致登录失败", (DialogInterface.OnClickListener) null);
       }
     } finally {
       // Runs after success, error replies and exceptions alike.
       activity.dismissLoadingDialog();
     }
   }
 }
