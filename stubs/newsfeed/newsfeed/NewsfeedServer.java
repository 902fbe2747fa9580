/*
 * Stand-in for the article site (www.newsfeed.example) and the picture hosts, which cannot be
 * reached here. It answers the app's four JSON pages from its data file, site/articles.json
 * (id, classid, title, content), and serves any other path as a file under site/. It listens on
 * 127.0.0.1:80; stubs/hosts points the site's host names there.
 */
package newsfeed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class NewsfeedServer {
	static final File SITE = new File("stubs/newsfeed/site");
	private static HttpServer server;

	public static void main(String[] args) throws IOException {
		start();
	}

	/**
	 * Starts the server unless it already runs in this JVM.
	 */
	public static synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", NewsfeedServer::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	static class Article {
		String id;
		String classid;
		String title;
		String content;
	}

	static List<Article> articles() throws IOException {
		String json = new String(Files.readAllBytes(new File(SITE, "articles.json").toPath()), StandardCharsets.UTF_8);
		return new Gson().fromJson(json, new TypeToken<List<Article>>() {}.getType());
	}

	static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> params = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}

	static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = query(exchange);
		Gson gson = new Gson();
		byte[] body = null;
		if (path.equals("/json.php")) {
			List<Map<String, String>> list = new ArrayList<>();
			for (Article a : articles()) {
				if (a.classid.equals(params.get("classid"))) {
					list.add(entry(a, true));
				}
			}
			body = gson.toJson(list).getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/json_search2.php")) {
			String key = params.getOrDefault("keyboard", "");
			List<Map<String, String>> list = new ArrayList<>();
			for (Article a : articles()) {
				if (a.title.contains(key)) {
					list.add(entry(a, false));
				}
			}
			body = gson.toJson(list).getBytes(StandardCharsets.UTF_8);
		} else if (path.equals("/json_id.php")) {
			for (Article a : articles()) {
				if (a.id.equals(params.get("id"))) {
					body = a.content.replace("\\", "\\\\").replace("\"", "\\\"").getBytes(StandardCharsets.UTF_8);
				}
			}
		} else if (path.equals("/json_count.php")) {
			List<Map<String, String>> list = new ArrayList<>();
			for (String classid : params.getOrDefault("classid", "").split(",")) {
				int count = 0;
				for (Article a : articles()) {
					if (a.classid.equals(classid)) {
						count++;
					}
				}
				Map<String, String> map = new LinkedHashMap<>();
				map.put("count", String.valueOf(count));
				list.add(map);
			}
			body = gson.toJson(list).getBytes(StandardCharsets.UTF_8);
		} else {
			File file = new File(SITE, path);
			if (!path.contains("..") && file.isFile()) {
				body = Files.readAllBytes(file.toPath());
			}
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Content-Type", path.endsWith(".jpg") ? "image/jpeg" : "text/html; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	static Map<String, String> entry(Article a, boolean withContent) {
		Map<String, String> map = new LinkedHashMap<>();
		map.put("id", a.id);
		map.put("title", a.title);
		if (withContent) {
			map.put("content", a.content);
		}
		return map;
	}
}
