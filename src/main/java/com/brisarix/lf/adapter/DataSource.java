package com.brisarix.lf.adapter;

/**
 * Indexed source of string items together with a current index.
 */
public abstract interface DataSource {
   public abstract int getCount();

   public abstract String getItem(int position);

   public abstract int getIndex();
}
