/*
 * Lists articles by title, one row each, using a single-text row layout. A row is inflated only
 * when the adapter view offers no recycled one. Its title view is cached in an ArticleViewHolder
 * set as the row's tag, and a reused row gets that holder back so only the text is rewritten.
 * setArticles replaces the list reference and notifies the view to refresh.
 */
package com.brisarix.lf.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisarix.lf.R;
import com.brisarix.lf.entity.ArticleInfo;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {
   private List<ArticleInfo> articles;
   private Context context;


   public ArticleAdapter(Context context, List<ArticleInfo> articles) {
      this.context = context;
      this.articles = articles;
   }

   public void setArticles(List<ArticleInfo> articles) {
      this.articles = articles;
      this.notifyDataSetChanged();
   }

   @Override
   public int getCount() {
      return this.articles.size() == 0?0:this.articles.size();
   }

   @Override
   public Object getItem(int position) {
      return this.articles == null?null:this.articles.get(position);
   }

   @Override
   public long getItemId(int position) {
      return (long)position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      ArticleViewHolder holder = null;
      if(convertView == null) {
         holder = new ArticleViewHolder(this);
         convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_positiontype_layout, null);
         holder.titleView = (TextView) convertView.findViewById(R.id.txt_position_type);
         convertView.setTag(holder);
      } else {
         holder = (ArticleViewHolder)convertView.getTag();
      }

      // The text is set on every call, new or reused, so a recycled row never keeps a previous
      // article's title.
      holder.titleView.setText(this.articles.get(position).getTitle());
      return convertView;
   }
}
