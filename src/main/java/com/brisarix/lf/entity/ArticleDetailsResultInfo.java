/*
 * Reply bean pairing a result code with one ArticleInfo; the code reads 0 and the article null
 * until set.
 */
package com.brisarix.lf.entity;

/**
 * Reply with one article.
 */
public class ArticleDetailsResultInfo {
	private int result;
	private ArticleInfo article;

	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * Returns the stored object itself, so changes made through it show in this reply.
	 */
	public ArticleInfo getArticle() {
		return article;
	}
	public void setArticle(ArticleInfo article) {
		this.article = article;
	}
}
