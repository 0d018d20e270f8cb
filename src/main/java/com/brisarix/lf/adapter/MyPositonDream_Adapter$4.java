package com.brisarix.lf.adapter;

import android.content.Intent;
import android.view.View;

import com.brisarix.lf.activitys.MyPositionDreamSetActivity;
import com.brisarix.lf.entity.DreamListInfo;

/**
 * Opens the settings screen for one dream entry, along with the push name it was given when built.
 */
class MyPositonDream_Adapter$4 implements View.OnClickListener {
   final DreamListAdapter adapter;
   private final DreamListInfo info;
   private final String pushName;

   MyPositonDream_Adapter$4(DreamListAdapter adapter, DreamListInfo info, String pushName) {
      super();
      this.adapter = adapter;
      this.info = info;
      this.pushName = pushName;
   }

   @Override
   public void onClick(View view) {
      Intent intent = new Intent(this.adapter.context, MyPositionDreamSetActivity.class);
      intent.putExtra("dreamInfo", this.info);
      // "isPush" is only added when the entry is enabled (1), so the reader has to default it when
      // it is missing.
      if(this.info.getIsEnabled() == 1) {
         intent.putExtra("isPush", true);
      }

      intent.putExtra("pushName", this.pushName);
      this.adapter.context.startActivity(intent);
   }
}
