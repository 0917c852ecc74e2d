/*
 * Comparator for MoreActivity's product list that orders by the getMarital rate, highest first,
 * and breaks ties using the getRemark value read as an integer.
 */
package cn.com.soldedex.mper.activity.licai;

import java.util.Comparator;

import cn.com.soldedex.mper.model2.CustomerProfile;

public class RateComparator implements Comparator {
    final MoreActivity activity;

    public RateComparator(MoreActivity activity) {
      this.activity = activity;
    }

    public  int compareRate(CustomerProfile user0, CustomerProfile user2){
      int flag = 0;

      // Both rates are parsed with Float.valueOf, so a null or non-numeric value throws; "4.5"
      // against "3.2" gives -1, putting 4.5 first.
      if(Float.valueOf(user0.getMarital())>Float.valueOf(user2.getMarital()))
      {
        flag = -1;
      }else if(Float.valueOf(user0.getMarital()) < (Float.valueOf(user2.getMarital()))){
        flag = 1;
      }else if(user0.getRemark()!= null&&user2.getRemark()!=null){
        if(!user0.getRemark().equals(user2.getRemark()))
          flag = Integer.valueOf(user0.getRemark())>Integer.valueOf(user2.getRemark())? 1 : -1;
      }else if(user0.getRemark()== null&&user2.getRemark()==null){
        flag = 0;
      }else if(user0.getRemark()!= null&&user2.getRemark()==null){
        flag = 1;
      }else{
        flag = -1;
      }
      return flag;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
      return this.compareRate((CustomerProfile)lhs, (CustomerProfile)rhs);
    }
  }
