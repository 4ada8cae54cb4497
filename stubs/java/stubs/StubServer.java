/*
 * STAND-IN for the school's server, which cannot be had here. Not part of the app.
 * A small data-driven HTTP server: it answers POST /<module>/<basePath>/<moduleId>/<action>.do with
 * {"code":0,"msg":"","data":...} computed from the JSON files under stubs/data (one file per moduleId:
 * its tables and, per action, the operation to run) and serves plain files from stubs/data/files.
 * The text {BASE_URL} in a reply (e.g. an attachment or picture address in the data) becomes this
 * server's own address, so the data can point at its files whatever port the server runs on.
 */
package stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
	private final HttpServer server;
	private final File dataDir;
	/** moduleId -> its data file (tables and actions); changes stay in memory while the server runs */
	private final Map<String, JSONObject> modules = new HashMap<String, JSONObject>();
	private int nextId = 1000;

	public StubServer(File dataDir) throws IOException {
		this.dataDir = dataDir;
		File[] files = dataDir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.getName().endsWith(".json")) {
					JSONObject m = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8), Feature.OrderedField);
					modules.put(m.getString("moduleId"), m);
				}
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** http://127.0.0.1:port of the running server (a loopback address of this machine) */
	public String baseUrl() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The tables of one module, to read what an action changed. */
	public JSONObject tables(String moduleId) {
		return modules.get(moduleId).getJSONObject("tables");
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
		byte[] body;
		String type = "application/json; charset=UTF-8";
		if (path.startsWith("/files/")) {
			File f = new File(new File(dataDir, "files"), path.substring("/files/".length()));
			if (!f.isFile()) {
				ex.sendResponseHeaders(404, -1);
				ex.close();
				return;
			}
			body = Files.readAllBytes(f.toPath());
			type = "application/octet-stream";
		} else {
			Map<String, String> params = new LinkedHashMap<String, String>();
			parseForm(ex.getRequestURI().getRawQuery(), params);
			parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
			JSONObject reply = answer(path, params);
			body = JSON.toJSONString(reply, SerializerFeature.WriteMapNullValue).replace("{BASE_URL}", baseUrl())
					.getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(body);
		}
	}

	private static void parseForm(String form, Map<String, String> into) throws IOException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/** path = /module/basePath/moduleId.../action.do */
	JSONObject answer(String path, Map<String, String> params) {
		String[] parts = path.replaceAll("^/+", "").split("/");
		if (parts.length < 4 || !parts[parts.length - 1].endsWith(".do")) {
			return fail(1001, "未知请求: " + path);
		}
		String moduleId = String.join("/", java.util.Arrays.copyOfRange(parts, 2, parts.length - 1));
		String action = parts[parts.length - 1].replaceAll("\\.do$", "");
		JSONObject module = modules.get(moduleId);
		if (module == null) {
			return fail(1001, "未知模块: " + moduleId);
		}
		JSONObject spec = module.getJSONObject("actions").getJSONObject(action);
		if (spec == null) {
			return fail(1001, "未知操作: " + action);
		}
		JSONArray table = module.getJSONObject("tables").getJSONArray(spec.getString("table"));
		String op = spec.getString("op");
		List<JSONObject> rows = select(table, spec, params);
		Object data;
		switch (op) {
		case "list":
			data = page(rows, spec, params);
			break;
		case "get":
			if (rows.isEmpty()) {
				if (!spec.containsKey("none")) {
					return fail(1001, "记录不存在");
				}
				data = spec.get("none");
			} else {
				data = shape(rows.get(0), spec);
			}
			break;
		case "count":
			JSONObject c = new JSONObject(true);
			c.put(spec.getString("as") == null ? "count" : spec.getString("as"), spec.getBooleanValue("asText") ? String.valueOf(rows.size()) : rows.size());
			data = c;
			break;
		case "add":
			JSONObject row = new JSONObject(true);
			copyFields(params, spec, row);
			String id = spec.getString("id");
			if (id != null && !row.containsKey(id)) {
				row.put(id, String.valueOf(nextId++));
			}
			table.add(row);
			data = spec.containsKey("done") ? spec.get("done") : shape(row, spec);
			break;
		case "update":
			if (rows.isEmpty()) {
				return fail(1001, "记录不存在");
			}
			for (JSONObject r : rows) {
				copyFields(params, spec, r);
			}
			data = spec.containsKey("done") ? spec.get("done") : shape(rows.get(0), spec);
			break;
		case "delete":
			if (rows.isEmpty()) {
				return fail(1001, "记录不存在");
			}
			table.removeAll(rows);
			data = spec.get("done");
			break;
		default:
			return fail(1001, "未知操作: " + op);
		}
		JSONObject reply = new JSONObject(true);
		reply.put("code", 0);
		reply.put("msg", "");
		reply.put("data", data);
		return reply;
	}

	/**
	 * Rows that pass the action's filters: "match" {param: field} equal (a param "a+b" with "split"
	 * matches any part), "like" {param: field} contains; a filter whose param was not posted or is
	 * empty is left out. "where" {field: value} keeps only rows holding that fixed value.
	 */
	private List<JSONObject> select(JSONArray table, JSONObject spec, Map<String, String> params) {
		List<JSONObject> out = new ArrayList<JSONObject>();
		JSONObject match = spec.getJSONObject("match");
		JSONObject like = spec.getJSONObject("like");
		String split = spec.getString("split");
		JSONObject where = spec.getJSONObject("where");
		for (int i = 0; i < table.size(); i++) {
			JSONObject row = table.getJSONObject(i);
			boolean ok = true;
			if (where != null) {
				for (String f : where.keySet()) {
					ok &= where.getString(f).equals(String.valueOf(row.get(f)));
				}
			}
			if (match != null) {
				for (String p : match.keySet()) {
					String v = params.get(p);
					if (v == null || v.isEmpty()) {
						continue;
					}
					String have = String.valueOf(row.get(match.getString(p)));
					boolean any = false;
					for (String part : split == null ? new String[] { v } : v.split(java.util.regex.Pattern.quote(split))) {
						any |= have.equals(part);
					}
					ok &= any;
				}
			}
			if (like != null) {
				for (String p : like.keySet()) {
					String v = params.get(p);
					if (v != null && !v.isEmpty()) {
						ok &= String.valueOf(row.get(like.getString(p))).contains(v);
					}
				}
			}
			if (ok) {
				out.add(row);
			}
		}
		return out;
	}

	/** "page" (1-based page number param) or "start" (0-based offset param) with "size" (page size param). */
	private JSONArray page(List<JSONObject> rows, JSONObject spec, Map<String, String> params) {
		int from = 0;
		int size = rows.size();
		String sizeParam = params.get(spec.getString("size"));
		if (sizeParam != null && !sizeParam.isEmpty() && Integer.parseInt(sizeParam) > 0) {
			size = Integer.parseInt(sizeParam);
			String pageParam = params.get(spec.getString("page"));
			String startParam = params.get(spec.getString("start"));
			if (pageParam != null && !pageParam.isEmpty()) {
				from = (Integer.parseInt(pageParam) - spec.getIntValue("pageBase")) * size;
			} else if (startParam != null && !startParam.isEmpty()) {
				from = Integer.parseInt(startParam);
			}
		}
		JSONArray out = new JSONArray();
		for (int i = Math.max(0, from); i < Math.min(rows.size(), from + size); i++) {
			out.add(shape(rows.get(i), spec));
		}
		return out;
	}

	/** The reply form of a row: "rename" {replyField: rowField} adds fields under the names the reply uses. */
	private JSONObject shape(JSONObject row, JSONObject spec) {
		JSONObject out = new JSONObject(true);
		out.putAll(row);
		JSONObject rename = spec.getJSONObject("rename");
		if (rename != null) {
			for (String k : rename.keySet()) {
				out.put(k, row.get(rename.getString(k)));
			}
		}
		return out;
	}

	/**
	 * Posted params into a row: "fields" {param: field}, or every posted param under its own name;
	 * then "set" {field: value} fixed values. (add/update reply "done" instead of the row when given.)
	 */
	private static void copyFields(Map<String, String> params, JSONObject spec, JSONObject row) {
		JSONObject fields = spec.getJSONObject("fields");
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (fields == null) {
				row.put(e.getKey(), e.getValue());
			} else if (fields.containsKey(e.getKey())) {
				row.put(fields.getString(e.getKey()), e.getValue());
			}
		}
		JSONObject set = spec.getJSONObject("set");
		if (set != null) {
			row.putAll(set);
		}
	}

	private static JSONObject fail(int code, String msg) {
		JSONObject reply = new JSONObject(true);
		reply.put("code", code);
		reply.put("msg", msg);
		return reply;
	}

	/** Runs the server alone: java stubs.StubServer [dataDir] */
	public static void main(String[] args) throws Exception {
		StubServer s = new StubServer(new File(args.length > 0 ? args[0] : "stubs/data"));
		System.out.println("stub server at " + s.baseUrl());
	}
}
