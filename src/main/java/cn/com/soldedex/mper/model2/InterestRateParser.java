/*
 * Turns a JSON string that holds a "List" array into InterestRate objects, one for each array
 * element that qualifies.
 */
package cn.com.soldedex.mper.model2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InterestRateParser extends BaseBean{
	
	  public static List<InterestRate> parseInterestRates(String interestRtStr){
		  
		  List<InterestRate> result = new ArrayList<InterestRate>();
		  // Null and "" both fall to the else branch and yield null, not an empty list; a JSON
		  // object without a "List" key yields an empty list.
		  if(!"".equals(interestRtStr) && interestRtStr!=null){
			
			  // Any parse or type error is caught silently, so the caller gets the entries added
			  // before the failing element, e.g. two entries if the third element is malformed.
			  try{ 
				 JSONObject json = new JSONObject(interestRtStr);
				 if(json!=null&&json.has("List")){
					 JSONArray jsonArray =  json.getJSONArray("List");
					 for(int i=0;i<jsonArray.length();i++){
						 JSONObject jo = jsonArray.getJSONObject(i);
						 InterestRate ir = new InterestRate();
						 // Only CNY entries are read and added; other currencies are skipped.
						 if(jo.has("CurrencyCode")&&"CNY".equalsIgnoreCase(jo.getString("CurrencyCode"))){
							 ir.currencyCode = jo.getString("CurrencyCode");
							 if(jo.has("BankSubAcType"))
								 ir.bankSubAcType = jo.getString("BankSubAcType");
							 if(jo.has("InterestCD"))
								 ir.interestCd = jo.getString("InterestCD");
							 if(jo.has("Interest"))
								 ir.interest = jo.getString("Interest");
							 result.add(ir);
						 }
					 }
				 }
			  }catch(Exception e){
				  
			  }
		  }else{
			  result = null;
		  }
		  return result;
	  }
}
