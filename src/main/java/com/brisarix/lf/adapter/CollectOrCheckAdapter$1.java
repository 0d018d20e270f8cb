package com.brisarix.lf.adapter;

import android.view.View;

/**
 * Click handler for the delete control of one collect row; the row position is fixed when the
 * listener is built, so a later list change can hand back a stale index.
 */
class CollectOrCheckAdapter$1 implements View.OnClickListener {
   final CollectAdapter adapter;
   private final int position;

   CollectOrCheckAdapter$1(CollectAdapter adapter, int position) {
      super();
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      // A click does nothing while no delete listener is set.
      if(this.adapter.deleteListener != null) {
         this.adapter.deleteListener.onDeleteClick(this.position);
      }

   }
}
