/*
 * Stand-in for the cloud server the app registers its cameras with (the real one can't be had).
 * A small in-memory HTTP server (JDK HttpServer) on 127.0.0.1 that keeps which account holds each
 * camera UID and which cameras are public. Every request is a GET or a form POST with the
 * parameters account and uid (add also takes name):
 *   device/add      -> {"state":true}, or {"state":false,"reason":207} when another account holds uid
 *   device/remove   -> {"state":true}, or {"state":false,"reason":404} when this account doesn't hold it
 *   device/public   -> empty body when made public, else a text saying why not
 *   device/unpublic -> "cancel public successful" or "cancel public failed"
 *   device/back     -> like remove: the account gives the camera back, so another may add it
 *   account/devices -> {"state":true,"devices":[{"uid":..,"name":..,"public":..}]} for the account
 * Start it on its own with: mvn -q exec:java -Dexec.mainClass=cloud.CloudServer [-Dexec.args=PORT]
 */
package cloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudServer {
	private final HttpServer server;
	/** uid -> account holding it */
	private final Map<String, String> owners = new LinkedHashMap<>();
	private final Map<String, String> names = new HashMap<>();
	private final Set<String> publicUids = ConcurrentHashMap.newKeySet();

	private CloudServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts a server on the port (0 picks a free one). */
	public static CloudServer start(int port) throws IOException {
		return new CloudServer(port);
	}

	/** The base address the app's cloud_server_url setting takes, ending in '/'. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized String owner(String uid) {
		return owners.get(uid.toUpperCase());
	}

	public boolean isPublic(String uid) {
		return publicUids.contains(uid.toUpperCase());
	}

	private void handle(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> p = params(ex.getRequestURI().getRawQuery());
		p.putAll(params(body));
		String reply;
		try {
			reply = answer(ex.getRequestURI().getPath(), p.getOrDefault("account", ""),
					p.getOrDefault("uid", "").toUpperCase(), p.get("name"));
		} catch (JSONException e) {
			reply = null;
		}
		byte[] out = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", reply != null && reply.startsWith("{")
				? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
		ex.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	private synchronized String answer(String path, String account, String uid, String name) throws JSONException {
		boolean holds = !uid.isEmpty() && account.equals(owners.get(uid));
		switch (path) {
		case "/device/add":
			if (uid.isEmpty())
				return state(false, 400);
			if (owners.containsKey(uid) && !holds)
				return state(false, 207);
			owners.put(uid, account);
			names.put(uid, name);
			return state(true, 0);
		case "/device/remove":
		case "/device/back":
			if (!holds)
				return state(false, 404);
			owners.remove(uid);
			names.remove(uid);
			publicUids.remove(uid);
			return state(true, 0);
		case "/device/public":
			if (!holds)
				return "camera " + uid + " is not held by this account";
			publicUids.add(uid);
			return "";
		case "/device/unpublic":
			if (!holds || !publicUids.remove(uid))
				return "cancel public failed";
			return "cancel public successful";
		case "/account/devices":
			JSONArray list = new JSONArray();
			for (Map.Entry<String, String> e : owners.entrySet())
				if (e.getValue().equals(account))
					list.put(new JSONObject().put("uid", e.getKey()).put("name", names.get(e.getKey()))
							.put("public", publicUids.contains(e.getKey())));
			return new JSONObject().put("state", true).put("devices", list).toString();
		default:
			return null;
		}
	}

	private static String state(boolean ok, int reason) throws JSONException {
		JSONObject o = new JSONObject().put("state", ok);
		if (!ok)
			o.put("reason", reason);
		return o.toString();
	}

	private static Map<String, String> params(String s) {
		Map<String, String> m = new HashMap<>();
		if (s == null || s.isEmpty())
			return m;
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0)
				m.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
		}
		return m;
	}

	public static void main(String[] args) throws IOException {
		CloudServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8760);
		System.out.println("cloud server stand-in at " + s.url());
	}
}
