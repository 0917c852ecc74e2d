/*
 * Runs the login exchange and stores the outcome on the LockActivity. It first posts a RANDOM_CODE
 * request to obtain a sequence value. It then builds a login JSON with device, locale and
 * credential fields, encrypts it with AppEncryptor and posts it as LOGIN_IN. An encrypted reply is
 * decrypted and its signature checked against the sent request; on success the session, cookie and
 * stored phone are updated before onLoginResponse. Plain replies set flags that the login message
 * dialog classes act on, and the loading indicator is dismissed in every outcome.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;

import org.json.JSONObject;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.model2.Record;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.crypto.AppEncryptor;

/**
 * 登录网络请求处理任务
 */
class LoginRequestTask implements Runnable {
    final LockActivity activity;

    LoginRequestTask(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JSONObject sessionRequest = new JSONObject();
        try {
            // The RANDOM_CODE call sends an empty body. Only STATUS "1" gives a LOGIN_SIGNLE_SEQ
            // to echo back; otherwise that field is left out.
            activity.loginResult = activity.postRequest("", "RANDOM_CODE");
            if ("1".equals(activity.loginResult.getString("STATUS"))) {
                sessionRequest.put("LOGIN_SIGNLE_SEQ", activity.loginResult.getString("LOGIN_SIGNLE_SEQ"));
            }

            // ClientMenu is sent only when modle holds non-empty text.
            if (activity.modle != null && !"".equalsIgnoreCase(activity.modle)) {
                sessionRequest.put("ClientMenu", "1");
            }

            sessionRequest.put("APPVERSION", activity.deviceModel);
            sessionRequest.put("HeightResolution", AppConfig.availableHeight);
            sessionRequest.put("version", activity.appVersion);
            sessionRequest.put("TransId", "core.NewMCCifCeqforLogin");
            // hasCheckedLogin from the previous login gives "0" when true and "1" when false; a
            // successful login below sets that flag again.
            sessionRequest.put("ClientLoginType", activity.hasCheckedLogin ? "0" : "1");
            sessionRequest.put("DeviceType", "Android");
            sessionRequest.put("DeviceModel", AppConfig.deviceModel);
            sessionRequest.put("DeviceNo", activity.deviceId);
            sessionRequest.put("TransName", "core.MCCifCeqforLogin");
            sessionRequest.put("Locale", AppConfig.countryCode);
            sessionRequest.put("LoginId", activity.displayedPhone);
            sessionRequest.put("LoginIdType", "M");
            // The backup value goes out only as its length and its encrypted form, so a
            // six-character value gives PwdLength "6".
            sessionRequest.put("PwdLength", String.valueOf(activity.backupPhone.length()));
            sessionRequest.put("SignFlag", activity.encryptText(activity.backupPhone));
            sessionRequest.put("Locale", AppConfig.countryCode);
            sessionRequest.put("dexMD5", AppConfig.dexMd5);
            Logger.logInfo("MD5", "值=" + AppConfig.dexMd5);
            sessionRequest.put("ImageCoder", "0");
            // FirstState is "0" only when displayedPhone is exactly the empty string, and "1"
            // otherwise, including null.
            sessionRequest.put("FirstState", !"".equals(activity.displayedPhone) ? "1" : "0");
            sessionRequest.put("NfcEnable", DeviceInfo.getNfcState(activity));
            // The current record supplies the fallback for each session field that is missing from
            // the reply.
            Record sessionData = AppConfig.currentRecord;

            // 加密步骤
            String encryptedData = AppEncryptor.encrypt(activity.getApplication(), sessionRequest.toString());
            activity.loginResult = activity.postRequest(encryptedData, "LOGIN_IN");

            // Only a reply carrying gobackMessage is treated as encrypted and can lead to a
            // successful login. Other replies go to the SE01 branch or the failure branch below.
            if (activity.loginResult.has("gobackMessage")) {
                String decryptedResponse = AppEncryptor.decrypt(activity.app, activity.loginResult.getString("gobackMessage"));
                activity.loginResult = new JSONObject(decryptedResponse);

                if ("1".equals(activity.loginResult.getString("STATUS"))) {
                    // The decrypted reply must pass verifySignature against the request just sent,
                    // or the login is rejected with a generic message.
                    if (activity.verifySignature(activity.loginResult, sessionRequest)) {
                        // Each optString falls back to a field of sessionData; for example, a
                        // reply without OtpSeed keeps the record's status value.
                        activity.sessionKey = activity.loginResult.optString("CifSeq", sessionData.getTitle());
                        activity.isNewUser = activity.loginResult.optString("isNewUser");
                        activity.userSession.setCifSeq(activity.sessionKey);
                        activity.userSession.setLoginId(activity.displayedPhone);
                        activity.userSession.setOtpDeviceNo(activity.loginResult.optString("OtpDeviceNo", sessionData.getUrl()));
                        activity.userSession.setOtpNo(activity.loginResult.optString("OtpNo", sessionData.getDate()));
                        activity.userSession.setOtpSeed(activity.loginResult.optString("OtpSeed", sessionData.getStatus()));
                        activity.userSession.setOtpState(activity.loginResult.optString("OtpState", sessionData.getImageUrl()));
                        activity.userSession.setUserSeq(activity.loginResult.optString("UserSeq", sessionData.getAuthor()));
                        activity.userSession.setIsNewUser(activity.isNewUser);

                        activity.saveSessionCookie();
                        // commit writes synchronously, so the phone is stored before
                        // onLoginResponse runs.
                        activity.prefs.edit().putString("USER_MOBILEPHOEN", activity.displayedPhone).commit();

                        // hasCheckedLogin becomes false when OtpState is present and non-empty,
                        // and true when it is absent or empty.
                        if (activity.loginResult.has("OtpState") && !"".equals(activity.loginResult.get("OtpState"))) {
                            activity.hasCheckedLogin = false;
                        } else {
                            activity.hasCheckedLogin = true;
                        }

                        // Only an OtpState of exactly "N" saves the OTP seed.
                        if (activity.loginResult.has("OtpState") && !activity.loginResult.getString("OtpState").equals("")
                                && activity.loginResult.getString("OtpState").equals("N")) {
                            activity.saveOtpSeed(activity.loginResult);
                        }
                        activity.onLoginResponse(activity.loginResult);
                    } else {
                        activity.showMessage("未知原因导致登录失败", (DialogInterface.OnClickListener) null);
                    }
                } else {
                    activity.showMessage(activity.loginResult.optString("MSG", "未知原因导致登录失败"), (DialogInterface.OnClickListener) null);
                }
            } else if (activity.loginResult.optString("STATUS").equals("SE01")) {
                activity.lastMsg = activity.loginResult.optString("RESIDUE_TIMES");
                activity.phoneCheckHandler.sendEmptyMessage(2);
            } else {
                // Each optional field sets state that the login message dialog classes read.
                // btnleft labels the second button, url is opened on confirm, a LOCKED rejection
                // code sets isLoading, and STATUS F01 sets isBusy.
                if (activity.loginResult.has("btnleft")) {
                    activity.failureMessage = activity.loginResult.getString("btnleft");
                }
                if (activity.loginResult.has("url")) {
                    activity.failureTitle = activity.loginResult.getString("url");
                }
                if (activity.loginResult.has("_RejCode") && activity.loginResult.optString("_RejCode").equals("LOCKED")) {
                    activity.isLoading = true;
                }
                if (activity.loginResult.optString("STATUS").equals("F01")) {
                    activity.isBusy = true;
                }
                // getString throws if MSG is missing. Because loginResult is non-null at this
                // point, the catch then shows the generic message.
                activity.showMessage(activity.loginResult.getString("MSG"), (DialogInterface.OnClickListener) null);
            }
        } catch (Exception e) {
            Logger.logInfo("login", e.toString());
            // A failed request gives null, and postRequest has already told the user.
            if (activity.loginResult != null) {
                activity.showMessage("未知原因导致登录失败", (DialogInterface.OnClickListener) null);
            }
        } finally {
            // Runs after success, failure or exception alike, so the loading indicator is taken
            // down on every path.
            activity.dismissLoading();
        }
    }
}
