package com.brisarix.lf.adapter;

import android.content.Intent;
import android.view.View;

import com.brisarix.lf.activitys.MyCollectActivity;
import com.brisarix.lf.entity.DreamListInfo;

/**
 * Opens the collect screen for one dream entry, passing its dream id.
 */
class MyPositonDream_Adapter$1 implements View.OnClickListener {
   final DreamListAdapter adapter;
   private final DreamListInfo info;

   MyPositonDream_Adapter$1(DreamListAdapter adapter, DreamListInfo info) {
      super();
      this.adapter = adapter;
      this.info = info;
   }

   @Override
   public void onClick(View view) {
      // The adapter's context starts the activity, so it has to be able to start activities.
      Intent intent = new Intent(this.adapter.context, MyCollectActivity.class);
      intent.putExtra("dreamId", this.info.getDreamId());
      this.adapter.context.startActivity(intent);
   }
}
