package com.brisarix.lf.adapter;

import android.content.Intent;
import android.view.View;

import com.brisarix.lf.activitys.Position_Report2Activity;
import com.brisarix.lf.entity.DreamListInfo;

/**
 * Opens the report screen in look mode, prefilled from one dream entry.
 */
class MyPositonDream_Adapter$2 implements View.OnClickListener {
   final DreamListAdapter adapter;
   private final DreamListInfo info;

   MyPositonDream_Adapter$2(DreamListAdapter adapter, DreamListInfo info) {
      super();
      this.adapter = adapter;
      this.info = info;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(this.adapter.context, Position_Report2Activity.class);
      intent.putExtra("isLook", true);
      intent.putExtra("industry", this.info.getIndustryId());
      intent.putExtra("areaId", this.info.getAreaId());
      // The choice count is the length of the dream order string, e.g. an order of "132" gives 3.
      intent.putExtra("choice_count", this.info.getDreamOrder().length());
      intent.putExtra("dreamOrder", this.info.getDreamOrder());
      intent.putExtra("location", this.info.getAreaName());
      // The salary is passed as text under "basepay", though the quick search screen gets it as an
      // int.
      intent.putExtra("basepay", new StringBuilder(String.valueOf(this.info.getSalary())).toString());
      intent.putExtra("except", this.info.getIndustryName());
      intent.putExtra("position", this.info.getKeyWord());
      intent.putExtra("educationId", this.info.getDegree());
      intent.putExtra("workYearId", this.info.getWorkYears());
      intent.putExtra("education", this.info.getDegreeName());
      intent.putExtra("workYear", this.info.getWorkYearName());
      this.adapter.context.startActivity(intent);
   }
}
