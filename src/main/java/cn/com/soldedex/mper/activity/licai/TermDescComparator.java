/*
 * Comparator that orders products by term length in days, longest first, read from getDevice
 * strings such as "90天"; it mirrors TermAscComparator with the sign reversed.
 */
package cn.com.soldedex.mper.activity.licai;

import java.util.Comparator;

import cn.com.soldedex.mper.model2.CustomerProfile;

public class TermDescComparator implements Comparator {

    final MoreActivity activity;

    public TermDescComparator(MoreActivity activity) {
      this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
      return this.compareTermDesc((CustomerProfile)lhs, (CustomerProfile)rhs);
    }
    public  int compareTermDesc(CustomerProfile user0, CustomerProfile user2){
      int flag = 0;
      int user0device=0;
      int user2device=0;
      // A null value, or one without "天", counts as 0 days and so sorts last; "90天" becomes 90.
      if(user0.getDevice() != null && user0.getDevice().contains("天")){
        user0device = Integer.parseInt(user0.getDevice().replace("天", ""));
      }
      if(user2.getDevice() != null && user2.getDevice().contains("天")){
        user2device = Integer.parseInt(user2.getDevice().replace("天", ""));
      }

      // For 90 against 30 the result is -1, putting the 90-day product first; equal counts give 0.
      if(user0device !=user2device){
        flag = user0device >user2device? -1 : 1;
      }
      return flag;
    }


  }
