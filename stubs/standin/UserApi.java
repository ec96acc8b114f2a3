/*
 * Stand-in for the app's sign-in service (Constant.IP + "user/main/login", used by personal.activity.LoginActivity): a
 * plain sign-in that accepts any non-empty name and password and refuses the rest with a message. A name seen for the
 * first time becomes a new user; known users keep their id and avatar (seeded from data/users.json).
 */
package standin;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class UserApi implements StandInServer.Service {

	private Map<String, JsonObject> users;
	private int nextId;

	@Override
	public boolean handle(Request r) throws IOException {
		if (!r.host.equals("app.service.example") || !r.path.equals("/user/main/login")) {
			return false;
		}
		String name = r.param("username");
		String password = r.param("password");
		JsonObject reply = new JsonObject();
		if (name == null || name.trim().isEmpty() || password == null || password.isEmpty()) {
			reply.addProperty("errorCode", "1");
			reply.addProperty("errorMsg", "用户名和密码不能为空");
		} else {
			reply.addProperty("errorCode", "0");
			reply.addProperty("errorMsg", "");
			reply.add("data", user(name.trim()));
		}
		r.reply(reply.toString());
		return true;
	}

	private synchronized JsonObject user(String name) throws IOException {
		if (users == null) {
			users = new LinkedHashMap<String, JsonObject>();
			for (JsonElement e : StandInServer.data("users.json").getAsJsonArray()) {
				JsonObject u = e.getAsJsonObject();
				users.put(u.get("username").getAsString(), u);
				nextId = Math.max(nextId, u.get("uid").getAsInt() + 1);
			}
		}
		JsonObject u = users.get(name);
		if (u == null) {
			u = new JsonObject();
			u.addProperty("uid", nextId);
			u.addProperty("username", name);
			u.addProperty("avatar", "http://img.backend.example/avatar/" + nextId + ".png");
			users.put(name, u);
			nextId++;
		}
		return u;
	}
}
