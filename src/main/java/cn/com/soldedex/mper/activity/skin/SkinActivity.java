/*
 * Builds the skin picker screen: a default button, plus one button for each installed package
 * whose name matches the skin pattern. Every button is placed in the same layout. Each button's
 * listener sets that layout's background to the same drawable. On creation, the activity registers
 * itself with the application's activity list.
 */
package cn.com.soldedex.mper.activity.skin;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * tab 皮肤 Activity
 *
 */
public class SkinActivity extends Activity {
	
	/**
	 * 装在所有安装的皮肤包
	 * @return
	 */
	private ArrayList<PackageInfo> loadInstalledSkins(){
		ArrayList<PackageInfo> skins = new ArrayList<PackageInfo>();
		PackageManager pm = getPackageManager();
		// Flag 0 asks the package manager for basic package info only. A package is kept only when
		// its name matches.
		List<PackageInfo> packs = pm.getInstalledPackages(0);
		for (PackageInfo info:packs){
			if (matchesSkinPackage(info.packageName)){
				skins.add(info);
			}
		}
		return skins;
	}

	private boolean matchesSkinPackage(String packname){
		// find looks for the pattern anywhere in the name, and each dot matches any character. So
		// both cn.com.soldedex.mper.skin1 and xcnAcomBsoldedexCmperx match. The pattern is
		// compiled again on every call.
		Pattern p = Pattern.compile("cn.com.soldedex.mper");
		Matcher m = p.matcher(packname);
		if (m.find()){
			return true;
		}
		return false;
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.skin);
        MobileBankApplication.getInstance().addActivity(this);

        Button defBtn = (Button)this.findViewById(R.id.def);
        final LinearLayout layout = (LinearLayout)findViewById(R.id.skinLayout);
        defBtn.setOnClickListener(new DefaultSkinClickListener(this, layout));
        
        ArrayList<PackageInfo> skins = loadInstalledSkins();
        for (int i=0;i<skins.size();i++){
        	try {
        		// A package context lets the skin's own resources be read. A package that cannot
        		// be found is logged and skipped, and the remaining skins still get their buttons.
        		Context skinContext = createPackageContext(skins.get(i).packageName,Context.CONTEXT_IGNORE_SECURITY);
				Button b = new Button(this);
				// Each button spans the layout's width and is as tall as its text.
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				b.setLayoutParams(params);
				// The label is read from the skin package by resource name; the package name is
				// shown when the skin defines no such string.
				int labelId = skinContext.getResources().getIdentifier("sh_app_name", "string", skins.get(i).packageName);
				b.setText(labelId != 0 ? skinContext.getText(labelId) : skins.get(i).packageName);
				b.setOnClickListener(new SkinClickListener(this, layout));
				layout.addView(b);
				
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
        }
        
    }
}
