/*
 * Stand-in for the app's CRM server, which can't be had here: a small working replacement built on the
 * JDK's com.sun.net.httpserver. It serves HTTPS (key and certificate for crm.example and app.example in
 * stubs/stub.p12, which the tests also take as their trust store) on 127.0.0.1:8080 (system property stub.ip may name another loopback address), takes GET and POST alike (query, form and
 * multipart parameters merged), keeps its records in memory (loaded at start from stubs/seed.json) and
 * answers each path the way the app's caller parses the reply. Paths are routed on what follows the
 * first segment (/crmapp/...). Each area of the app registers its paths in a class of its own beside this one.
 * Start it alone: see README.
 */
package com.pelnorex.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CrmStub {

	public static final int PORT = 8080;
	public static final String SEED = "stubs/seed.json";
	public static final String KEYSTORE = "stubs/stub.p12";

	/** One request: its path after the context, and its merged parameters. */
	public static class Req {
		public final String path;
		public final Map<String, String> params = new HashMap<>();
		public final Map<String, byte[]> files = new HashMap<>();

		Req(String path) {
			this.path = path;
		}

		public String get(String key) {
			return params.get(key);
		}

		public String get(String key, String def) {
			String v = params.get(key);
			return v == null || v.isEmpty() ? def : v;
		}

		public int getInt(String key, int def) {
			try {
				return Integer.parseInt(params.get(key).trim());
			} catch (RuntimeException e) {
				return def;
			}
		}
	}

	/** A path's answer: a JsonElement (sent as JSON), a String (sent as is), byte[] (a file), or null (404). */
	public interface Route {
		Object handle(Req req) throws Exception;
	}

	public final JsonObject store;
	private final Map<String, Route> routes = new HashMap<>();
	private HttpServer server;

	public CrmStub() throws IOException {
		store = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
		Auth.register(this);
		Business.register(this);
		Market.register(this);
		Expenses.register(this);
		Reports.register(this);
		Attendance.register(this);
		Customers.register(this);
		Frame.register(this);
	}

	/** Sets a path's answer; returns the one it replaces (a test puts it back). */
	public Route route(String path, Route r) {
		return routes.put(path, r);
	}

	/** The stored records of one collection (created empty when the seed has none). */
	public JsonArray list(String name) {
		if (!store.has(name)) {
			store.add(name, new JsonArray());
		}
		return store.getAsJsonArray(name);
	}

	/** Stores a record with the next free numeric "id" of its collection and returns it. */
	public JsonObject add(String name, JsonObject rec) {
		int max = 0;
		for (JsonElement e : list(name)) {
			JsonObject o = e.getAsJsonObject();
			if (o.has("id")) {
				max = Math.max(max, o.get("id").getAsInt());
			}
		}
		rec.addProperty("id", max + 1);
		list(name).add(rec);
		return rec;
	}

	/** A new record of the posting user: its owner codes (posted, or else the stored user's) and its creation time. */
	public JsonObject record(Req req) {
		JsonObject u = find("users", "usercode", req.get("usercode"));
		JsonObject o = new JsonObject();
		for (String k : new String[] {"usercode", "useracode", "groupid"}) {
			o.addProperty(k, req.get(k, u == null ? null : u.get(k).getAsString()));
		}
		o.addProperty("createtime", System.currentTimeMillis());
		return o;
	}

	/** The first record of a collection whose field equals the value (compared as text), or null. */
	public JsonObject find(String name, String field, String value) {
		for (JsonElement e : list(name)) {
			JsonObject o = e.getAsJsonObject();
			if (value != null && o.has(field) && !o.get(field).isJsonNull() && value.equals(o.get(field).getAsString())) {
				return o;
			}
		}
		return null;
	}

	/** The records of a collection whose field equals the value (compared as text). */
	public JsonArray owned(String name, String field, String value) {
		JsonArray out = new JsonArray();
		for (JsonElement e : list(name)) {
			JsonElement f = e.getAsJsonObject().get(field);
			if (f != null && !f.isJsonNull() && f.getAsString().equals(value)) {
				out.add(e);
			}
		}
		return out;
	}

	/** Page pageNow (from 1, 10 rows) of the records whose field equals value, newest first. */
	public JsonArray page(String name, String field, String value, int pageNow) {
		JsonArray all = owned(name, field, value);
		JsonArray out = new JsonArray();
		for (int i = all.size() - 1 - (pageNow - 1) * 10; i >= 0 && out.size() < 10; i--) {
			out.add(all.get(i));
		}
		return out;
	}

	/** {"result":0} plus the given key and value. */
	public static JsonObject ok(String key, JsonElement value) {
		JsonObject o = new JsonObject();
		o.addProperty("result", 0);
		if (key != null) {
			o.add(key, value);
		}
		return o;
	}

	public static JsonObject fail() {
		JsonObject o = new JsonObject();
		o.addProperty("result", 1);
		return o;
	}

	public CrmStub start() throws IOException {
		HttpsServer https = HttpsServer.create(new InetSocketAddress(System.getProperty("stub.ip", "127.0.0.1"), PORT), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls()));
		server = https;
		server.createContext("/", this::serve);
		server.start();
		return this;
	}

	/** The TLS context of the stand-in's key and certificate (store password "changeit"). */
	private static SSLContext tls() throws IOException {
		char[] pass = "changeit".toCharArray();
		try (InputStream in = Files.newInputStream(Paths.get(KEYSTORE))) {
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(in, pass);
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, pass);
			SSLContext c = SSLContext.getInstance("TLS");
			c.init(kmf.getKeyManagers(), null, null);
			return c;
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange ex) throws IOException {
		byte[] out;
		int code = 200;
		String type = "application/json; charset=utf-8";
		try {
			String full = ex.getRequestURI().getPath();
			int slash = full.indexOf('/', 1);
			Req req = new Req(slash < 0 ? "" : full.substring(slash + 1));
			parseForm(req, ex.getRequestURI().getRawQuery());
			readBody(req, ex);
			Route r = routes.get(req.path);
			Object answer = r == null ? null : r.handle(req);
			if (answer == null) {
				code = 404;
				out = "not found".getBytes(StandardCharsets.UTF_8);
			} else if (answer instanceof byte[]) {
				out = (byte[]) answer;
				type = "application/octet-stream";
			} else {
				out = answer.toString().getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private static void parseForm(Req req, String raw) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			req.params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static void readBody(Req req, HttpExchange ex) throws IOException {
		byte[] body;
		try (InputStream in = ex.getRequestBody()) {
			body = in.readAllBytes();
		}
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		if (body.length == 0 || ct == null) {
			return;
		}
		if (ct.startsWith("multipart/form-data")) {
			parseMultipart(req, body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""));
		} else {
			parseForm(req, new String(body, StandardCharsets.UTF_8));
		}
	}

	private static void parseMultipart(Req req, byte[] body, String boundary) {
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length + 2;
			int next = indexOf(body, delim, start);
			if (next < 0) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
			String name = between(head, "name=\"", "\"");
			if (head.contains("filename=\"")) {
				req.files.put(name, content);
			} else {
				req.params.put(name, new String(content, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String between(String s, String a, String b) {
		int i = s.indexOf(a) + a.length();
		return s.substring(i, s.indexOf(b, i));
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = from; i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	public static void main(String[] args) throws Exception {
		new CrmStub().start();
		System.out.println("CRM server stand-in listening on https://" + System.getProperty("stub.ip", "127.0.0.1") + ":" + PORT + "/crmapp/");
	}
}
