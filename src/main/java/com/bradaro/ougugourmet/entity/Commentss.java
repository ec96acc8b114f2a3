/*
 * Holds only the comment list, which both comment adapters show through bindComment.
 */
package com.bradaro.ougugourmet.entity;

import java.util.List;

/**
 * A list of comments (of a restaurant, or of an article).
 */
public class Commentss {
	private List<CommentssComments> comments;

	public List<CommentssComments> getComments() {
		return comments;
	}

}
