/*
 * Stand-in for the app's news pages: Constant.IP + "news/Clientview/<id>.html" (the rich-media push page opened by
 * mainPage.RichPushDetailActivity, and a news item's page). Each page is built from data/news.json: the title, the text,
 * and one link per related item, in the form the push page routes: news/viewRichMedia?aciton=Phone&a=<id>&b=<type>&c=<title>.
 */
package standin;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class NewsApi implements StandInServer.Service {

	private static final Pattern PAGE = Pattern.compile("/news/Clientview/([^/]+)\\.html");

	@Override
	public boolean handle(Request r) throws IOException {
		Matcher m = PAGE.matcher(r.path);
		if (!r.host.equals("app.service.example") || !m.matches()) {
			return false;
		}
		for (JsonElement e : StandInServer.data("news.json").getAsJsonArray()) {
			JsonObject news = e.getAsJsonObject();
			if (news.get("id").getAsString().equals(m.group(1))) {
				StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"></head><body><h3>")
						.append(news.get("title").getAsString()).append("</h3><p>")
						.append(news.get("content").getAsString()).append("</p>");
				for (JsonElement l : news.getAsJsonArray("links")) {
					JsonObject link = l.getAsJsonObject();
					html.append("<p><a href=\"http://").append(r.host).append("/news/viewRichMedia?aciton=Phone&a=")
							.append(link.get("id").getAsString()).append("&b=").append(link.get("type").getAsInt())
							.append("&c=").append(URLEncoder.encode(link.get("title").getAsString(), "UTF-8"))
							.append("\">").append(link.get("title").getAsString()).append("</a></p>");
				}
				r.reply(200, "text/html;charset=UTF-8", html.append("</body></html>").toString().getBytes("UTF-8"));
				return true;
			}
		}
		r.reply(404, "text/html;charset=UTF-8", "<html><body>新闻不存在</body></html>".getBytes("UTF-8"));
		return true;
	}
}
