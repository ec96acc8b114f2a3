/*
 * Stand-in server (see StandInServer): one request, with its parameters gathered from the query, an url-encoded or
 * multipart body, and its raw body for JSON posts.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;

public class Request {

	public final String method;
	/** Host header without its port */
	public final String host;
	public final String path;
	/** query, form and multipart text parameters */
	public final Map<String, String> params = new LinkedHashMap<String, String>();
	/** multipart file parts (and bytes parts without a file name) by name */
	public final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
	public final String body;
	private final HttpExchange exchange;

	Request(HttpExchange exchange) throws IOException {
		this.exchange = exchange;
		method = exchange.getRequestMethod();
		URI uri = exchange.getRequestURI();
		String h = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
		host = h == null ? "" : h.replaceAll(":\\d+$", "");
		path = uri.getRawPath();
		form(uri.getRawQuery());
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream raw = new ByteArrayOutputStream();
		in.transferTo(raw);
		byte[] bytes = raw.toByteArray();
		body = new String(bytes, "UTF-8");
		String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
		if (type.startsWith("application/x-www-form-urlencoded")) {
			form(body);
		} else if (type.startsWith("multipart/form-data")) {
			multipart(new String(bytes, "ISO-8859-1"), "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
		}
	}

	private void form(String text) throws IOException {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private void multipart(String latin, String boundary) throws IOException {
		for (String part : latin.split(java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split);
			String content = part.substring(split + 4).replaceAll("\r\n$", "");
			String name = head.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
			if (head.contains("filename=") || head.contains("application/octet-stream")) {
				files.put(name, content.getBytes("ISO-8859-1"));
			} else {
				params.put(name, new String(content.getBytes("ISO-8859-1"), "UTF-8"));
			}
		}
	}

	public String param(String name) {
		return params.get(name);
	}

	/** 200 with a JSON (or plain) text body */
	public void reply(String text) throws IOException {
		reply(200, "application/json;charset=UTF-8", text.getBytes("UTF-8"));
	}

	public void reply(int status, String type, byte[] data) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		OutputStream out = exchange.getResponseBody();
		out.write(data);
		out.close();
	}
}
