/*
 * Wraps two Spinners, one for area and one for city, and reads or sets their selected position and
 * item. Each getter falls back to 0 or the empty string while its spinner is null. The spinners
 * and the default index fields are public and are assigned from outside.
 */
package cn.com.soldedex.mper.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;

import cn.com.soldedex.mper.util.Logger;

public class CitySelectView extends ViewGroup{
	public Spinner citySpinner;
	public Spinner areaSpinner;
	
	public int cityDefaultIndex;
	public int areaDefaultIndex;
	
	protected CitySelectView(Context context) {
		super(context);
	}
	
	public  int getAreaSelectedIndex(){
		int i=0;
		if(areaSpinner!=null){
			return areaSpinner.getSelectedItemPosition();
		}
		return i;
	}
	
	public  String getAreaSelectedValue(){
		String str="";
		if(areaSpinner!=null){
			// getSelectedItem returns the adapter's item object, and the cast assumes the adapter
			// holds Strings; any other type throws ClassCastException.
			return (String)areaSpinner.getSelectedItem();
		}
		return str;
	}
	
	public  int getCitySelectedIndex(){
		int i=0;
		if(citySpinner!=null){
			return citySpinner.getSelectedItemPosition();
		}
		return i;
	}

	public  String getCitySelectedValue(){
		String str="";
		if(citySpinner!=null){
			return (String)citySpinner.getSelectedItem();
		}
		return str;
	}

	@Override
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
		
	}

	public void setAreaDefaultIndex(int areaDefaultIndex) {
		this.areaDefaultIndex = areaDefaultIndex;
	}

	public void setAreaSelectedPosition(int index) {
		try{
			if(areaSpinner!=null){
				// Passing false sets the selection without animation, and any exception is only
				// logged.
				areaSpinner.setSelection(index,false);
			}
		}catch(Exception e){
			Logger.logError("CitySelectView", "setAreaSelectedPosition("+index+") error!");
			Logger.logError("CitySelectView", e.getMessage());
		}
	}

	public void setCityDefaultIndex(int cityDefaultIndex) {
		this.cityDefaultIndex = cityDefaultIndex;
	}

	public void setCitySelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
		// Unlike the other members there is no null check, so citySpinner must be assigned before
		// this is called.
		citySpinner.setOnItemSelectedListener(onItemSelectedListener);
	}

	public void setCitySelectedPosition(int index) {
		try{
			if(citySpinner!=null){
				// Passing true animates the change, unlike the area spinner; an exception is only
				// logged, leaving the previous selection.
				citySpinner.setSelection(index,true);
			}
		}catch(Exception e){
			Logger.logError("CitySelectView", "setCitySelectedPosition("+index+") error!");
			Logger.logError("CitySelectView", e.getMessage());
		}
	}
}
