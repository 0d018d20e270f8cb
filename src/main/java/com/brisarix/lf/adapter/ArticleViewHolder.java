/*
 * Keeps an article row's title view so a reused row skips findViewById.
 */
package com.brisarix.lf.adapter;

import android.widget.TextView;

class ArticleViewHolder {
   final ArticleAdapter owner;
   TextView titleView;


   ArticleViewHolder(ArticleAdapter adapter) {
      this.owner = adapter;
   }
}
