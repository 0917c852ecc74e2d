/*
 * Item-click handler for the MoreActivity product list that opens a detail screen for the tapped
 * product. It copies that product's fields into a Bundle under fixed string keys, reading them
 * from the activity's productList at the clicked position. It then picks the target screen from
 * the product's Product_Flag value and its getName code, and starts it with those extras.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class ProductItemClickListener2 implements AdapterView.OnItemClickListener {
    /**
     * Holds the MoreHandler; the MoreActivity and its productList are reached through
     * activity.activity.
     */
    final MoreHandler activity;

    ProductItemClickListener2(MoreHandler activity) {
      this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View viewi, int position, long id) {
      // productList must be non-null and position a valid index into getProducts(), or the first
      // lookup throws before anything starts.
      Bundle mbundle = new Bundle();
      mbundle.putString("ProductName", activity.activity.productList.getProducts().get(position).getOpenDate());
      mbundle.putString("PrftTypeName", activity.activity.productList.getProducts().get(position).getCompanyPhone());
      mbundle.putString("Recommended1", activity.activity.productList.getProducts().get(position).getEmail());
      mbundle.putString("Recommended2", activity.activity.productList.getProducts().get(position).getNationality());
      mbundle.putString("Recommended3", activity.activity.productList.getProducts().get(position).getGender());
      mbundle.putString("VipFlag", activity.activity.productList.getProducts().get(position).getNonce());

      // SAV_INTEREST takes the product's getOccupation value and falls back to the list-level
      // getSavInterest only when that is null.
      mbundle.putString("SAV_INTEREST", activity.activity.productList.getProducts().get(position).getOccupation()!=null?
              activity.activity.productList.getProducts().get(position).getOccupation():activity.activity.productList.getSavInterest());
      mbundle.putString("SAV_MULT", activity.activity.productList.getProducts().get(position).getPostcode());
      mbundle.putString("NewIncRate", activity.activity.productList.getProducts().get(position).getMarital());
      mbundle.putString("RiskTypeName", activity.activity.productList.getProducts().get(position).getDistrict());
      mbundle.putString("VipFlagDesc", activity.activity.productList.getProducts().get(position).getBirthday());
      mbundle.putString("CcyName", activity.activity.productList.getProducts().get(position).getImei());
      mbundle.putString("ProductCode", activity.activity.productList.getProducts().get(position).getBankName());
      mbundle.putString("ProfolioProductType", activity.activity.productList.getProducts().get(position).getAccountType());
      mbundle.putString("Product_Flag", activity.activity.productList.getProducts().get(position).getIncome());
      // Flag is the constant "3" for every product.
      mbundle.putString("Flag","3");
      mbundle.putString("StartAmt", activity.activity.productList.getProducts().get(position).getStatus());
      // AddUpAmount and AddupAmt carry the same getCompany value.
      mbundle.putString("AddUpAmount", activity.activity.productList.getProducts().get(position).getCompany());
      mbundle.putString("AddupAmt", activity.activity.productList.getProducts().get(position).getCompany());
      mbundle.putString("BeginDate", activity.activity.productList.getProducts().get(position).getProvince());
      mbundle.putString("EndDate", activity.activity.productList.getProducts().get(position).getCity());
      mbundle.putString("MaturityDate", activity.activity.productList.getProducts().get(position).getZip());
      mbundle.putString("ValueDate", activity.activity.productList.getProducts().get(position).getStreet());
      mbundle.putString("Period", activity.activity.productList.getProducts().get(position).getDevice());

      Intent intent;
      // A Product_Flag other than "CLOSE" (case ignored), including null, opens BuyInfoActivity.
      if(!"CLOSE".equalsIgnoreCase(activity.activity.productList.getProducts().get(position).getIncome())) {
        intent = new Intent(activity.activity, BuyInfoActivity.class);
      } else {
        // For "CLOSE" products a getName of "03" opens BuyInfoEnclosed; any other value, e.g. "01"
        // or null, opens BuyInfoBaoBenEnclosed.
        if("03".equalsIgnoreCase(activity.activity.productList.getProducts().get(position).getName())) {
          intent = new Intent(activity.activity, BuyInfoEnclosed.class);
        } else {
          intent = new Intent(activity.activity, BuyInfoBaoBenEnclosed.class);
        }
      }
      // The extras are attached before starting, so the chosen screen gets the same bundle
      // whichever branch was taken.
      intent.putExtras(mbundle);
      activity.activity.startActivity(intent);

    }
  }
