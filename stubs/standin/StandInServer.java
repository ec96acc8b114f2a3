/*
 * Stand-in server: answers on 127.0.0.1 for every HTTP service that the app names (Constant.IP, Constant.URL, the food
 * API and the other hosts written into the code). The app reaches it through the standard proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=PORT), so each request arrives in proxy form and is dispatched on its Host
 * header and path to the services listed in SERVICES. State is kept in memory, seeded from the files in
 * stubs/standin/data. Any image URL gets a small plain PNG.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

public class StandInServer {

	/** One service of the stand-in: answers the requests it knows and returns false for the others. */
	public interface Service {
		boolean handle(Request request) throws IOException;
	}

	static final List<Service> SERVICES = Arrays.<Service>asList(new Images(), new BusApi(), new ViolationApi(), new UserApi(),
			new NewsApi(), new FoodApi(), new FamilyApi(), new PlaneNumberApi(), new DvbApi(), new GameApi());

	private static HttpServer server;

	public static synchronized void start(int port) {
		if (server != null) {
			return;
		}
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
		} catch (IOException e) {
			throw new IllegalStateException("stand-in server: port " + port, e);
		}
		server.createContext("/", exchange -> {
			try {
				Request request = new Request(exchange);
				for (Service service : SERVICES) {
					if (service.handle(request)) {
						return;
					}
				}
				request.reply(404, "text/plain", ("no stand-in for " + request.host + request.path).getBytes("UTF-8"));
			} catch (RuntimeException | IOException e) {
				e.printStackTrace();
				byte[] text = String.valueOf(e).getBytes("UTF-8");
				exchange.sendResponseHeaders(500, text.length);
				exchange.getResponseBody().write(text);
			} finally {
				exchange.close();
			}
		});
		server.start();
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		start(port);
		System.out.println("stand-in server on 127.0.0.1:" + port + "; point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port);
	}

	/** The seed data file stubs/standin/data/NAME, parsed. */
	public static JsonElement data(String name) throws IOException {
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(new File("stubs/standin/data", name)), "UTF-8")) {
			return JsonParser.parseReader(in);
		}
	}

	/** Any image URL: a small plain PNG. */
	static class Images implements Service {
		private static final byte[] PNG = png(16, 16, 0xff8899aa);

		@Override
		public boolean handle(Request request) throws IOException {
			if (!request.host.startsWith("img.") && !request.path.toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp)$")) {
				return false;
			}
			// Every match gets the same 16×16 PNG labelled image/png, including paths that end in
			// .jpg, .gif or .bmp and any path on an "img." host, whereas a real image host sends
			// the picture that was asked for, in its own format.
			request.reply(200, "image/png", PNG);
			return true;
		}

		static byte[] png(int w, int h, int argb) {
			try {
				ByteArrayOutputStream raw = new ByteArrayOutputStream();
				for (int y = 0; y < h; y++) {
					raw.write(0);
					for (int x = 0; x < w; x++) {
						raw.write(new byte[] { (byte) (argb >> 16), (byte) (argb >> 8), (byte) argb, (byte) (argb >> 24) });
					}
				}
				Deflater deflater = new Deflater();
				deflater.setInput(raw.toByteArray());
				deflater.finish();
				byte[] buf = new byte[raw.size() + 64];
				int n = deflater.deflate(buf);
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
				ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
				new DataOutputStream(ihdr).writeInt(w);
				new DataOutputStream(ihdr).writeInt(h);
				ihdr.write(new byte[] { 8, 6, 0, 0, 0 });
				chunk(out, "IHDR", ihdr.toByteArray());
				chunk(out, "IDAT", Arrays.copyOf(buf, n));
				chunk(out, "IEND", new byte[0]);
				return out.toByteArray();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}

		private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
			DataOutputStream d = new DataOutputStream(out);
			d.writeInt(data.length);
			d.writeBytes(type);
			d.write(data);
			CRC32 crc = new CRC32();
			crc.update(type.getBytes("US-ASCII"));
			crc.update(data);
			d.writeInt((int) crc.getValue());
		}
	}
}
