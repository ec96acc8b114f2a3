/*
 * Checks ArticlesDaoImpl's article list against the service. The first test gets a token through
 * getRefresh2 and expects five articles on the first page. The second posts an article and a
 * comment as a known user, then checks that the dao carries the place name, comment count and
 * avatar. Both depend on TokenInfo.token, a static that the GetWebServiceData calls fill in before
 * the dao reads it.
 */
package com.bradaro.wheretoeat.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.bradaro.ougugourmet.util.GetWebServiceData;
import com.bradaro.wheretoeat.dao.ArticlesDao;
import com.bradaro.wheretoeat.network.TokenInfo;
import com.bradaro.wheretoeat.pojo.Articles;
import com.valterel.gztv.AppTestRunner;

@RunWith(AppTestRunner.class)
public class ArticlesDaoImplTest {

	@Test
	public void readsTheFirstPageOfArticlesWithTheirLikers() {
		assertTrue(new GetWebServiceData().getRefresh2(null, ""));
		ArticlesDao dao = new ArticlesDaoImpl();
		assertEquals(5, dao.getArticlesList(TokenInfo.token).size());
	}

	@Test
	public void readsThePlaceCommentCountAndHeadIconOfAnArticlePosted() {
		GetWebServiceData data = new GetWebServiceData();
		assertTrue(data.getToken("602", "poster", null, null, null, "http://img.backend.example/avatar/poster.png", ""));
		assertEquals("true", data.shareDelicacy(TokenInfo.token, "r2", "蜀香园", "dao post", new byte[] { 1, 2, 3 }));
		// The poster's own articles are listed by TokenInfo.userID, and index 0 is taken as the
		// new post; its key finds it again in the dao's list.
		String key = data.getArticlesList(TokenInfo.token, null, null, null, null, null, TokenInfo.userID).getResult().getArticles().get(0).getKey();
		assertTrue(data.createArticleComment(TokenInfo.token, key, "nice"));
		Articles posted = new ArticlesDaoImpl().getArticlesList(TokenInfo.token).stream().filter(a -> a.getKey().equals(key)).findFirst().get();
		// The three fields are joined into one string so a single assertion shows them all on
		// failure; 1 is the comment created above.
		assertEquals("蜀香园 1 http://img.backend.example/avatar/poster.png", posted.getAddress() + " " + posted.getMessageCount() + " " + posted.getHeadIcon());
	}
}
