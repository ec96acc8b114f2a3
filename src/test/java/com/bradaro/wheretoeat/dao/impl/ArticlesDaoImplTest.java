package com.bradaro.wheretoeat.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.wheretoeat.dao.ArticlesDao;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ArticlesDaoImplTest {

	@Test
	public void readsTheFirstPageOfArticlesWithTheirLikers() {
		assertTrue(new GetWebServiceData().getRefresh2(null, ""));
		ArticlesDao dao = new ArticlesDaoImpl();
		assertEquals(5, dao.getArticlesList(TokenInfo.token).size());
	}
}
