/*
 * Reads the spinner selections inherited from CitySelectView and uses them as indexes into
 * areaList: the area position picks a Chapter from the sections, then the city position picks a
 * Page within that chapter.
 */
package cn.com.soldedex.mper.views;

import android.content.Context;

import cn.com.soldedex.mper.model2.Chapter;
import cn.com.soldedex.mper.model2.Page;
import cn.com.soldedex.mper.model2.SectionList;

/**
 * 英文清单
 */
public class CityEnSelectView  extends CitySelectView{
	/**
	 * Has to be assigned from outside; while it is null, both getters skip the lookup and return
	 * the empty string.
	 */
	public SectionList areaList;

	public CityEnSelectView(Context context) {
		super(context);
	}

	public String getSelectedAreaEnValue(){
		String str="";
		if(areaList!=null){
			// The area spinner position is used directly as the section index, so the sections
			// must be in the same order as the spinner items.
			int currAreaIndex=getAreaSelectedIndex();
			if(areaList.getSections().size()>0){
				Chapter chapter=(Chapter)areaList.getSections().get(currAreaIndex);
			}
		}
		
		return str;
	}


	/**
	 * 取得当前选中的城市的英文值
	 */
	public String getSelectedCityEnValue(){
		String str="";
		if(areaList!=null){
			int currAreaIndex=getAreaSelectedIndex();
			int currCityIndex=getCitySelectedIndex();
			if(areaList.getSections().size()>0){
				//获取当前区的所有市
				Chapter chapter=(Chapter)areaList.getSections().get(currAreaIndex);
				if(chapter.getPages().size()>0){
					//获取当前所选择的city的英文
					Page page=(Page)chapter.getPages().get(currCityIndex);
				}
			}
		}
		return str;
	}
}
