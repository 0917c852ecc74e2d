package cn.com.soldedex.mper.activity.account;

import cn.com.soldedex.mper.activity.BaseActivity;

/**
 * 用户登录页面
 * @className： LoginMBankActivity
 * @classDescription： 用户登录页面
 */
public class LoginMBankActivity extends BaseActivity{
     
}
