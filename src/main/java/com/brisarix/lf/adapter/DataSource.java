/*
 * Declares a count, string items looked up by position, and a maximum length.
 */
package com.brisarix.lf.adapter;

public interface DataSource {
   int getCount();

   String getItem(int position);

   int getMaximumLength();
}
