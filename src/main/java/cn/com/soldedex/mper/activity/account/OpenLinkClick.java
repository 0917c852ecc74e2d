/*
 * Click handler that finishes the login activity and opens NewBBarActivity at the SYS_LINK_10_URL
 * bank URL, with appVersion substituted for the @appVersion and @version placeholders.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;

class OpenLinkClick implements View.OnClickListener {
   final LoginMBankActivityNew activity;

   OpenLinkClick(LoginMBankActivityNew activity) {
    this.activity = activity;
   }

   /* (non-Javadoc)
    * @see android.view.View.OnClickListener#onClick(android.view.View)
    */
   @Override
   public void onClick(View v) {
     activity.finish();
     Intent intent = new Intent(activity, NewBBarActivity.class);
     Bundle bundle = new Bundle();
     // Example: with appVersion "2.1", a URL ending in "?v=@version" is passed on ending in
     // "?v=2.1".
     bundle.putString("url",
       UrlConfig.getBankUrl("SYS_LINK_10_URL")
         .replace("@appVersion", activity.appVersion)
         .replace("@version", activity.appVersion)
       );
     intent.putExtras(bundle);
     activity.startActivity(intent);
   }
  }
