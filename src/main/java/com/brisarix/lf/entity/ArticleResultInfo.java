/*
 * Reply bean pairing a result code with a list of ArticleInfo; the getter hands back the same list
 * the setter stored, not a copy.
 */
package com.brisarix.lf.entity;

import java.util.List;

/**
 * Reply with the articles of one category.
 */
public class ArticleResultInfo {
	private int result;
	private List<ArticleInfo> article;

	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}

	public List<ArticleInfo> getArticle() {
		return article;
	}
	public void setArticle(List<ArticleInfo> article) {
		this.article = article;
	}
}
