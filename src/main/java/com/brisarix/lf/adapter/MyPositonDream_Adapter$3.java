package com.brisarix.lf.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.brisarix.lf.activitys.QuickSearchListActivity;
import com.brisarix.lf.entity.DreamListInfo;

/**
 * Opens quick search prefilled from one dream entry, with a slash-joined summary of the filters
 * that are set.
 */
class MyPositonDream_Adapter$3 implements View.OnClickListener {
   final DreamListAdapter adapter;
   private final DreamListInfo info;

   MyPositonDream_Adapter$3(DreamListAdapter adapter, DreamListInfo info) {
      super();
      this.adapter = adapter;
      this.info = info;
   }

   @Override
   public void onClick(View view) {
      int basePay = 0;
      // The salary turned into text is never empty, so this test always passes.
      if(!TextUtils.isEmpty(new StringBuilder(String.valueOf(this.info.getSalary())).toString())) {
         basePay = this.info.getSalary();
      }

      String localTag = "";
      String positionName = this.info.getKeyWord();
      String localName = this.info.getAreaName();
      String industryName = this.info.getIndustryName();
      // Each part that is set adds "/part/", so the separators come out doubled, e.g.
      // "/dev//Paris/".
      if(!TextUtils.isEmpty(positionName)) {
         localTag = String.valueOf("") + "/" + positionName + "/";
      }

      if(!TextUtils.isEmpty(localName)) {
         localTag = String.valueOf(localTag) + "/" + localName + "/";
      }

      if(!TextUtils.isEmpty(industryName)) {
         localTag = String.valueOf(localTag) + "/" + industryName + "/";
      }

      // A zero salary counts as unset and is left out of the summary.
      if(basePay != 0) {
         localTag = String.valueOf(localTag) + "/\uffe5" + basePay + "/";
      }

      // Strip the outer slashes and collapse the doubled separators into a display string
      String choice;
      // Example: "/dev//Paris/" becomes "dev//Paris" and then "dev/Paris". With no parts set, the
      // fixed fallback label is used.
      if(localTag.indexOf("/") != -1) {
         choice = localTag.substring(localTag.indexOf("/") + 1, localTag.lastIndexOf("/"));
         if(choice.indexOf("//") != -1) {
            choice = choice.replace("//", "/");
         }
      } else {
         choice = "\u5168\u90e8";
      }

      Intent intent = new Intent(this.adapter.context, QuickSearchListActivity.class);
      intent.putExtra("keyWord", positionName);
      intent.putExtra("areaName", localName);
      intent.putExtra("areaId", this.info.getAreaId());
      intent.putExtra("basepay", basePay);
      intent.putExtra("industryId", this.info.getIndustryId());
      intent.putExtra("industryName", industryName);
      intent.putExtra("choice_str", choice);
      this.adapter.context.startActivity(intent);
   }
}
