/*
 * Stand-in for the game center's services: the update check under Constant.IP (main/checkupdate/index: the intro text
 * of the current version for a client whose "version" is older) and the game comment service
 * (comments.example/games/comment: keeps each comment, act 0, on a seeded game and answers status/msg). Seeded from
 * data/game.json.
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class GameApi implements StandInServer.Service {
	private final JsonObject seed;
	/** the comments kept, in the order they came */
	private final List<JsonObject> comments = new ArrayList<JsonObject>();

	public GameApi() {
		try {
			seed = StandInServer.data("game.json").getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean handle(Request r) throws IOException {
		if (r.host.equals("app.service.example") && r.path.equals("/main/checkupdate/index")) {
			JsonObject update = seed.getAsJsonObject("update");
			JsonObject reply = new JsonObject();
			String version = r.param("version");
			if (version == null || !version.matches("\\d+(\\.\\d+)*")) {
				reply.addProperty("errorCode", 1);
				reply.addProperty("data", "版本号有误");
			} else if (older(version, update.get("version").getAsString())) {
				reply.addProperty("errorCode", 0);
				reply.add("data", update.get("intro"));
			} else {
				reply.addProperty("errorCode", 2);
				reply.addProperty("data", "已是最新版本");
			}
			r.reply(reply.toString());
			return true;
		}
		if (r.host.equals("comments.example") && r.path.equals("/games/comment")) {
			r.reply(comment(r).toString());
			return true;
		}
		return false;
	}

	private static boolean older(String version, String current) {
		String[] a = version.split("\\."), b = current.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? Integer.parseInt(a[i]) : 0, y = i < b.length ? Integer.parseInt(b[i]) : 0;
			if (x != y) {
				return x < y;
			}
		}
		return false;
	}

	private synchronized JsonObject comment(Request r) {
		JsonObject reply = new JsonObject();
		String content = r.param("content");
		if (!"0".equals(r.param("act"))) {
			reply.addProperty("status", 0);
			reply.addProperty("msg", "不支持的操作");
		} else if (!game(r.param("game_id"))) {
			reply.addProperty("status", 0);
			reply.addProperty("msg", "游戏不存在");
		} else if (content == null || content.trim().isEmpty()) {
			reply.addProperty("status", 0);
			reply.addProperty("msg", "评论内容不能为空");
		} else {
			JsonObject kept = new JsonObject();
			kept.addProperty("game_id", r.param("game_id"));
			kept.addProperty("token", r.param("token"));
			kept.addProperty("content", content);
			comments.add(kept);
			reply.addProperty("status", 1);
			reply.addProperty("msg", "评论成功");
		}
		return reply;
	}

	private boolean game(String id) {
		for (JsonElement e : seed.getAsJsonArray("games")) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
				return true;
			}
		}
		return false;
	}
}
