package com.brisarix.lf.adapter;

import android.view.View;

/**
 * Click handler for the collect control of one job row, bound to that row's position.
 */
class MainJobAdapter$1 implements View.OnClickListener {
   final JobAdapter adapter;
   private final int position;

   MainJobAdapter$1(JobAdapter adapter, int position) {
      super();
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      // A click does nothing while no collect listener is set.
      if(this.adapter.collectClickListener != null) {
         this.adapter.collectClickListener.onCollectClick(this.position);
      }

   }
}
