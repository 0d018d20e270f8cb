/*
 * Plain bean of one article, with a numeric id, title, relative image path and body text, each
 * setter storing its value as given.
 */
package com.brisarix.lf.entity;

/**
 * One article; pic is a relative image path.
 */
public class ArticleInfo {
	private int articleId;
	private String title;
	/**
	 * Holds a relative path only; AppUtils.imageUrl is the prefix defined for such paths.
	 */
	private String pic;
	private String content;

	public int getArticleId() {
		return articleId;
	}
	public void setArticleId(int articleId) {
		this.articleId = articleId;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	public String getPic() {
		return pic;
	}
	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
}
