/*
 * Adapter of ConsumeInfo rows. getView inflates adapter_income_item only when no recycled view is
 * given, then writes two texts: a joined description and the monthly income. A null list gives a
 * count of zero, and getItem and getView read the list at the given position.
 */
package com.brisarix.lf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisarix.lf.R;
import com.brisarix.lf.entity.ConsumeInfo;

import java.util.List;

/**
 * Rows of the user's reported incomes: "area · position · work years · industry" and the
 * monthly income.
 */
public class IncomeListAdapter extends BaseAdapter {
   private Context context;
   private List<ConsumeInfo> incomes;


   public IncomeListAdapter(Context context, List<ConsumeInfo> incomes) {
      this.context = context;
      this.incomes = incomes;
   }

   /**
    * Swaps in the list without copying it and redraws.
    */
   public void setData(List<ConsumeInfo> incomes) {
      this.incomes = incomes;
      this.notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      // A null list is treated as empty, so the list view shows no rows.
      return this.incomes == null?0:this.incomes.size();
   }

   @Override
   public Object getItem(int position) {
      return this.incomes.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      if(convertView == null) {
         // Inflated against the parent without attaching, so the row keeps its XML layout
         // parameters.
         convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_income_item, parent, false);
      }

      // For example, area "A", position "B", work years "C", industry "D" and income 5000 give "A
      // · B · C · D" and "￥5000元/月".
      ConsumeInfo income = this.incomes.get(position);
      ((TextView) convertView.findViewById(R.id.txt_income_info)).setText(income.getAreaName() + " · "
            + income.getPosition() + " · " + income.getWorkYearName() + " · " + income.getIndustryName());
      ((TextView) convertView.findViewById(R.id.txt_income_value)).setText("￥" + income.getIncome() + "元/月");
      return convertView;
   }
}
