/*
 * Drives GetWebServiceData directly against the food service and reads the results from the static
 * TokenInfo fields that each call leaves behind. getToken stores the member's token and user id
 * there, and getRefresh2 replaces the token with another one. Later calls take whatever token is
 * current at that moment, so the order of calls within each test matters.
 */
package com.bradaro.ougugourmet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.bradaro.wheretoeat.network.TokenInfo;
import com.valterel.gztv.AppTestRunner;

@RunWith(AppTestRunner.class)
public class GetWebServiceDataTest {

	@Test
	public void signedInUserGetsAMembersTokenAndAGuestOneThatCannotLike() {
		GetWebServiceData data = new GetWebServiceData();
		// The assertion that follows shows that user 102 maps to member id m2 on the service.
		assertTrue(data.getToken("102", "lisi", null, null, null, "aaa", ""));
		assertEquals("m2", TokenInfo.userID);
		String member = TokenInfo.token;
		assertTrue(data.createArticleFavorite(member, "a2"));
		assertEquals("1", data.getArticlesList(member, null, null, null, null, null, "m1").getResult().getArticles().get(1).getIsfavorites());
		assertTrue(data.deleArticleFavorite(member, "a2"));

		// Given a null token, the refresh returns a different token, and the next lines show that
		// this token cannot create favourites.
		assertTrue(data.getRefresh2(null, ""));
		assertNotEquals(member, TokenInfo.token);
		assertFalse(data.createArticleFavorite(TokenInfo.token, "a2"));

		assertTrue(data.getToken("555", "newcomer", null, null, null, "aaa", ""));// 新用户第一次取得token即成为会员
		// A user id the service has not seen before must get a new member id rather than one of
		// the existing ids m1 to m3.
		assertFalse(TokenInfo.userID.equals("m1") || TokenInfo.userID.equals("m2") || TokenInfo.userID.equals("m3"));
		assertFalse(data.getRefresh2("no-such-token", ""));
	}

	@Test
	public void sharesAPhotoThatIsThenListed() {
		GetWebServiceData data = new GetWebServiceData();
		assertTrue(data.getToken("601", "sharer", null, null, null, "aaa", ""));
		assertEquals("true", data.shareDelicacy(TokenInfo.token, "r2", "蜀香园", "hot fish", new byte[] { (byte) 0xff, (byte) 0xd8, (byte) 0x80, 0 }));
		assertEquals("hot fish", data.getArticlesList(TokenInfo.token, null, null, null, null, null, TokenInfo.userID).getResult().getArticles().get(0).getContent());
		// Constantss.api_url is static and every other test reads it, so the finally block must
		// restore it even if an assertion fails.
		String api = Constantss.api_url;
		Constantss.api_url = "http://unknown.service.example/";// 上传时服务器出错
		try {
			// When the request to the server fails, shareDelicacy returns null rather than a
			// string other than "true".
			assertNull(data.shareDelicacy(TokenInfo.token, "r2", "蜀香园", "hot fish", new byte[] { 1 }));
		} finally {
			Constantss.api_url = api;
		}
	}
}
