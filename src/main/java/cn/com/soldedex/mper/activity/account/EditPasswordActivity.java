package cn.com.soldedex.mper.activity.account;

import cn.com.soldedex.mper.activity.BaseActivity;

/**
 * 修改密码页面
 * @className： EditPasswordActivity
 * @classDescription： 修改密码页面
 */
public class EditPasswordActivity extends BaseActivity{
     
}
