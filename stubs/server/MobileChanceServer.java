/*
 * Stand-in for the app's MobileChance backend (not the real server, which can't be had): a small
 * loopback HTTP server on the JDK's com.sun.net.httpserver. It answers every request the app
 * sends to baseUrl + "/MobileChance/<name>", keeps what it is sent in memory, and computes each
 * reply from its records and the reference data in /server/data.json. Images under Media/ are
 * generated solid-colour PNG placeholders (or the avatar bytes that were uploaded).
 */
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

public class MobileChanceServer {

	/** Tables filled by requests; the other keys of {@link #db} are the reference data. */
	private static final String[] TABLES = { "accounts", "dreams", "collects", "checks", "wages", "consumes", "feedbacks" };
	/** Category names of the five consumption items, then the sixth budget line. */
	private static final String[] ITEM_NAMES = { "衣", "食", "住", "行", "玩", "投" };

	private final HttpServer http;
	/** The whole store: data.json as loaded, plus the request tables. */
	private final JSONObject db;
	/** Uploaded avatars by the path handed out as userIcon. */
	private final Map<String, byte[]> media = new HashMap<String, byte[]>();
	private int nextId = 1000;

	public static void main(String[] args) throws IOException {
		MobileChanceServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("MobileChance stand-in listening on http://127.0.0.1:" + server.port() + "/MobileChance/");
	}

	/** Starts a server with a fresh store on 127.0.0.1; port 0 picks a free port. */
	public static MobileChanceServer start(int port) throws IOException {
		return new MobileChanceServer(port);
	}

	private MobileChanceServer(int port) throws IOException {
		System.setProperty("java.awt.headless", "true");
		try (InputStream in = MobileChanceServer.class.getResourceAsStream("/server/data.json")) {
			db = JSON.parseObject(new String(in.readAllBytes(), UTF_8));
		}
		for (String t : TABLES) {
			if (!db.containsKey(t)) {
				db.put(t, new JSONArray());
			}
		}
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/MobileChance/", this::handle);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The stored rows of one table, e.g. rows("feedbacks"). */
	public synchronized List<JSONObject> rows(String table) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (Object o : db.getJSONArray(table)) {
			list.add((JSONObject) o);
		}
		return list;
	}

	/** Sets the current version record that version_get compares against. */
	public synchronized void setVersion(String versionNo, String linkAddress) {
		JSONObject v = db.getJSONObject("version");
		v.put("versionNo", versionNo);
		v.put("linkAddress", linkAddress);
	}

	// ---------------------------------------------------------------- transport

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String name = ex.getRequestURI().getPath().substring("/MobileChance/".length());
			if (name.startsWith("Media/") || name.startsWith("Package/")) {
				file(ex, name);
				return;
			}
			JSONObject reply = answer(name, params(ex));
			if (reply == null) {
				ex.sendResponseHeaders(404, -1);
			} else {
				send(ex, "application/json;charset=UTF-8", reply.toJSONString().getBytes(UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
	}

	/** Media/...: the uploaded avatar, or a placeholder PNG; Package/...: the current APK. */
	private void file(HttpExchange ex, String name) throws IOException {
		if (name.startsWith("Package/")) {
			if (!name.substring(8).equals(db.getJSONObject("version").getString("linkAddress"))) {
				ex.sendResponseHeaders(404, -1);
				return;
			}
			// An empty zip archive (end-of-central-directory record only) stands for the APK.
			byte[] zip = new byte[22];
			zip[0] = 'P';
			zip[1] = 'K';
			zip[2] = 5;
			zip[3] = 6;
			send(ex, "application/vnd.android.package-archive", zip);
			return;
		}
		byte[] upload = media.get(name.substring(6));
		if (upload != null) {
			send(ex, "image/jpeg", upload);
			return;
		}
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				img.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		send(ex, "image/png", out.toByteArray());
	}

	/** Query string and body: urlencoded form, or multipart (file parts kept as byte[]). Keys are trimmed. */
	private static Map<String, Object> params(HttpExchange ex) throws IOException {
		Map<String, Object> p = new HashMap<String, Object>();
		form(p, ex.getRequestURI().getRawQuery());
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		int b = type.indexOf("boundary=");
		if (!type.startsWith("multipart/") || b < 0) {
			form(p, new String(body, UTF_8));
			return p;
		}
		String raw = new String(body, java.nio.charset.StandardCharsets.ISO_8859_1);
		String sep = "--" + type.substring(b + 9).split(";")[0].trim();
		for (String part : raw.split(java.util.regex.Pattern.quote(sep))) {
			int head = part.indexOf("\r\n\r\n");
			int n = part.indexOf("name=\"");
			if (head < 0 || n < 0 || n > head) {
				continue;
			}
			String key = part.substring(n + 6, part.indexOf('"', n + 6)).trim();
			String data = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
			byte[] bytes = data.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
			p.put(key, part.substring(0, head).contains("filename=") ? bytes : new String(bytes, UTF_8));
		}
		return p;
	}

	private static void form(Map<String, Object> p, String s) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8).trim();
			p.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
		}
	}

	private JSONObject answer(String name, Map<String, Object> p) {
		switch (name) {
		case "account_register": return register(p);
		case "account_login": return login(p);
		case "account_updatePwd": return updatePwd(p);
		case "account_updateSet": return updateSet(p);
		case "area_getHot": return hotAreas(p);
		case "industry_load": return industries(p);
		case "career_load": return careerNames(p);
		case "career_get": case "career_find": return careers(p);
		case "job_find": return findJobs(p);
		case "check_add": return addMark("checks", p);
		case "collect_add": return addMark("collects", p);
		case "check_get": return marks("checks", "check", p);
		case "collect_get": return marks("collects", "collect", p);
		case "check_delete": return deleteMark("checks", p);
		case "collect_delete": return deleteMark("collects", p);
		case "dream_add": return addDream(p);
		case "dream_get": return dreams(p);
		case "dream_update": return updateDream(p);
		case "report_get": return report(p);
		case "analyze_get": return analyze(p);
		case "analyze_find": return myWages(p);
		case "analyze_load": return incomeReport(p);
		case "wage_add": return addWage(p);
		case "wage_update": return updateWage(p);
		case "consume_add": return addConsume(p);
		case "consume_update": return updateConsume(p);
		case "catagory_get": return list(result(1), "catagory", rows("catagories"));
		case "article_get": return articles(p);
		case "article_getById": return article(p);
		case "version_get": return version(p);
		case "feedback_add": return feedback(p);
		default: return null;
		}
	}

	// ---------------------------------------------------------------- helpers

	private static String str(Map<String, Object> p, String key) {
		Object v = p.get(key);
		return v == null ? "" : v.toString().trim();
	}

	/** Lenient int: "12", "12.0" or 12; anything else (null, "", "面议") gives 0. */
	private static int num(Object v) {
		if (v instanceof Number) {
			return ((Number) v).intValue();
		}
		String s = v == null ? "" : v.toString().trim();
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			try {
				return (int) Double.parseDouble(s);
			} catch (NumberFormatException e2) {
				return 0;
			}
		}
	}

	private static int num(Map<String, Object> p, String key, int missing) {
		return str(p, key).isEmpty() ? missing : num(p.get(key));
	}

	private static JSONObject result(int result) {
		JSONObject o = new JSONObject();
		o.put("result", result);
		return o;
	}

	private static JSONObject list(JSONObject reply, String key, List<?> items) {
		reply.put(key, new JSONArray(new ArrayList<Object>(items)));
		return reply;
	}

	private static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		return o;
	}

	private List<JSONObject> where(String table, Predicate<JSONObject> test) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject o : rows(table)) {
			if (test.test(o)) {
				list.add(o);
			}
		}
		return list;
	}

	private JSONObject first(String table, String key, Object value) {
		List<JSONObject> l = where(table, o -> String.valueOf(value).equals(o.getString(key)));
		return l.isEmpty() ? null : l.get(0);
	}

	/** Puts the requested page of all into reply[key] and sets last (1 = no further page). */
	private static JSONObject page(JSONObject reply, String key, List<JSONObject> all, Map<String, Object> p) {
		int size = Math.max(1, num(p, "pageRecord", 10));
		int from = Math.min(all.size(), (Math.max(1, num(p, "startPage", 1)) - 1) * size);
		reply.put("last", from + size >= all.size() ? 1 : 0);
		return list(reply, key, all.subList(from, Math.min(all.size(), from + size)));
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private JSONObject area(int areaId) {
		JSONObject a = first("areas", "areaId", areaId);
		return a == null ? null : obj("areaId", areaId, "areaName", a.getString("areaName"));
	}

	private JSONObject industry(int industryId) {
		JSONObject i = first("industries", "industryId", industryId);
		return i == null ? null : obj("industryId", industryId, "industryName", i.getString("industryName"));
	}

	private String areaName(int areaId) {
		JSONObject a = area(areaId);
		return a == null ? "全国" : a.getString("areaName");
	}

	private String industryName(int industryId) {
		JSONObject i = industry(industryId);
		return i == null ? "全部行业" : i.getString("industryName");
	}

	private String code(String table, int id, int missing) {
		JSONArray names = db.getJSONArray(table);
		return names.getString((id >= 1 && id <= names.size() ? id : missing) - 1);
	}

	private static int avg(List<Integer> values) {
		long sum = 0;
		for (int v : values) {
			sum += v;
		}
		return values.isEmpty() ? 0 : (int) (sum / values.size());
	}

	/** Share of values below mine, as "NN%". */
	private static String beaten(List<Integer> values, int mine) {
		int below = 0;
		for (int v : values) {
			below += v < mine ? 1 : 0;
		}
		return (values.isEmpty() ? 0 : below * 100 / values.size()) + "%";
	}

	private static String level(int value, int average) {
		return average == 0 ? "暂无数据" : value < average * 0.8 ? "偏低" : value <= average * 1.2 ? "中等" : "偏高";
	}

	private static List<Integer> incomes(List<JSONObject> wages) {
		List<Integer> l = new ArrayList<Integer>();
		for (JSONObject w : wages) {
			l.add(w.getIntValue("income"));
		}
		return l;
	}

	private static List<Integer> totals(List<JSONObject> consumes) {
		List<Integer> l = new ArrayList<Integer>();
		for (JSONObject c : consumes) {
			l.add(total(c));
		}
		return l;
	}

	private static int total(JSONObject consume) {
		int t = 0;
		for (Object i : consume.getJSONArray("consumeItem")) {
			t += ((JSONObject) i).getIntValue("major");
		}
		return t;
	}

	private List<JSONObject> wagesIn(int areaId, int industryId) {
		return where("wages", w -> (areaId == 0 || w.getIntValue("areaId") == areaId)
				&& (industryId == 0 || w.getIntValue("industryId") == industryId));
	}

	private List<JSONObject> consumesIn(int areaId) {
		return where("consumes", c -> areaId == 0 || c.getIntValue("areaId") == areaId);
	}

	/** Average major/minor per category 1..5 over the records, in category order. */
	private static JSONArray averageItems(List<JSONObject> consumes) {
		JSONArray items = new JSONArray();
		for (int code = 1; code <= 5; code++) {
			List<Integer> major = new ArrayList<Integer>(), minor = new ArrayList<Integer>();
			for (JSONObject c : consumes) {
				for (Object o : c.getJSONArray("consumeItem")) {
					JSONObject i = (JSONObject) o;
					if (i.getIntValue("catagoryCode") == code) {
						major.add(i.getIntValue("major"));
						minor.add(i.getIntValue("minor"));
					}
				}
			}
			items.add(obj("catagoryCode", code, "major", avg(major), "minor", avg(minor)));
		}
		return items;
	}

	/** Six 衣食住行玩投 lines: what the area's average spending takes out of the income. */
	private static JSONArray budget(int income, JSONArray items) {
		JSONArray lines = new JSONArray();
		int spent = 0;
		for (int i = 0; i < 5; i++) {
			int major = items.getJSONObject(i).getIntValue("major");
			spent += major;
			lines.add(obj("briefComment", ITEM_NAMES[i] + "：每月约" + major + "元，占收入"
					+ (income > 0 ? major * 100 / income : 0) + "%"));
		}
		lines.add(obj("briefComment", ITEM_NAMES[5] + "：每月可结余" + (income - spent) + "元"));
		return lines;
	}

	// ---------------------------------------------------------------- accounts

	private JSONObject register(Map<String, Object> p) {
		String name = str(p, "username"), pwd = str(p, "password");
		if (name.isEmpty() || pwd.isEmpty()) {
			return result(0);
		}
		if (first("accounts", "userName", name) != null) {
			return result(2);
		}
		JSONObject a = obj("accountId", ++nextId, "userName", name, "password", pwd, "userType", num(p, "userType", 1),
				"regMethod", num(p, "regMethod", 1), "platform", num(p, "platform", 1), "longitude", str(p, "longitude"),
				"latitude", str(p, "latitude"), "created", now(), "nickName", "", "companyName", "", "positionName", "",
				"industryId", 0, "areaId", 0, "userIcon", "");
		db.getJSONArray("accounts").add(a);
		return result(1);
	}

	private JSONObject login(Map<String, Object> p) {
		JSONObject a = first("accounts", "userName", str(p, "username"));
		if (a == null || !a.getString("password").equals(str(p, "password"))) {
			return result(0);
		}
		JSONObject reply = profile(a);
		reply.put("user", obj("accountId", a.getIntValue("accountId")));
		reply.put("account", obj("userName", a.getString("userName")));
		return reply;
	}

	/** result 1 with the account's accountlevel and its area and industry records. */
	private JSONObject profile(JSONObject a) {
		JSONObject reply = result(1);
		reply.put("accountlevel", obj("nickName", a.getString("nickName"), "companyName", a.getString("companyName"),
				"positionName", a.getString("positionName"), "industryId", a.getIntValue("industryId"),
				"areaId", a.getIntValue("areaId"), "userIcon", a.getString("userIcon")));
		reply.put("area", area(a.getIntValue("areaId")));
		reply.put("industry", industry(a.getIntValue("industryId")));
		return reply;
	}

	private JSONObject updatePwd(Map<String, Object> p) {
		JSONObject a = first("accounts", "accountId", num(p, "accountId", 0));
		if (a == null || !a.getString("password").equals(str(p, "oldPwd")) || str(p, "newPwd").isEmpty()) {
			return result(0);
		}
		a.put("password", str(p, "newPwd"));
		return result(1);
	}

	private JSONObject updateSet(Map<String, Object> p) {
		JSONObject a = first("accounts", "accountId", num(p, "accountId", 0));
		if (a == null) {
			return result(0);
		}
		a.put("nickName", str(p, "nickName"));
		a.put("companyName", str(p, "corpName"));
		a.put("positionName", str(p, "positionName"));
		a.put("industryId", num(p, "industryId", 0));
		a.put("areaId", num(p, "areaId", 0));
		if (num(p, "fileType", 0) == 1 && p.get("file") instanceof byte[]) {
			String path = "/UserIcon/" + a.getIntValue("accountId") + "_" + (++nextId) + ".jpg";
			media.put(path.substring(1), (byte[]) p.get("file"));
			a.put("userIcon", path);
		}
		return profile(a);
	}

	// ---------------------------------------------------------------- reference data

	private JSONObject hotAreas(Map<String, Object> p) {
		int hot = num(p, "hotFlag", 0);
		List<JSONObject> areas = new ArrayList<JSONObject>();
		for (JSONObject a : where("areas", a -> hot == 0 || a.getIntValue("hotFlag") == hot)) {
			areas.add(area(a.getIntValue("areaId")));
		}
		return page(result(1), "hotarea", areas, p);
	}

	/** Jobs in the area (0 = any) and industry (0 = any) whose pay reaches wage. */
	private List<JSONObject> jobsFor(int areaId, int industryId, int wage) {
		return where("jobs", j -> (areaId == 0 || j.getIntValue("areaId") == areaId)
				&& (industryId == 0 || j.getIntValue("industryId") == industryId) && j.getIntValue("salaryMax") >= wage);
	}

	private JSONObject industries(Map<String, Object> p) {
		Set<Integer> ids = new LinkedHashSet<Integer>();
		for (JSONObject j : jobsFor(num(p, "areaId", 0), 0, num(p, "expectWage", 0))) {
			ids.add(j.getIntValue("industryId"));
		}
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject i : rows("industries")) {
			if (ids.isEmpty() || ids.contains(i.getIntValue("industryId"))) {
				list.add(i);
			}
		}
		return list(result(1), "industry", list);
	}

	/** Job titles on offer for area, industry and wage, then the industry's other career names. */
	private JSONObject careerNames(Map<String, Object> p) {
		int industryId = num(p, "industryId", 0);
		Set<String> names = new LinkedHashSet<String>();
		for (JSONObject j : jobsFor(num(p, "areaId", 0), industryId, num(p, "expectWage", 0))) {
			names.add(j.getString("jobName"));
		}
		for (JSONObject c : where("careers", c -> c.getIntValue("isLeaf") == 2 && c.getIntValue("industryId") == industryId)) {
			names.add(c.getString("careerName"));
		}
		return list(result(1), "career", new ArrayList<String>(names));
	}

	/** parentId -1 = every career, otherwise the children of that node (0 = top level). */
	private JSONObject careers(Map<String, Object> p) {
		int parent = num(p, "parentId", 0);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject c : where("careers", c -> parent == -1 || c.getIntValue("parentId") == parent)) {
			list.add(obj("careerId", c.getIntValue("careerId"), "careerName", c.getString("careerName"),
					"isLeaf", c.getIntValue("isLeaf")));
		}
		return list(result(1), "career", list);
	}

	// ---------------------------------------------------------------- jobs, views, collections

	/** A job as the app reads it, flagged for the account (0 = anonymous). */
	private JSONObject jobView(JSONObject job, int accountId) {
		JSONObject j = new JSONObject(new HashMap<String, Object>(job));
		String link = job.getString("jobLink");
		JSONObject known = first("jobs", "jobLink", link);
		if (known != null) {
			for (String k : new String[] { "corpAdd", "latitude", "longitude", "industryId", "salaryMin", "salaryMax" }) {
				j.putIfAbsent(k, known.get(k));
			}
			j.putIfAbsent("salaryRange", known.getIntValue("salaryMin") + "-" + known.getIntValue("salaryMax"));
		}
		j.putIfAbsent("corpAdd", "");
		j.put("jobIndustry", industry(j.getIntValue("industryId")) == null ? "" : industryName(j.getIntValue("industryId")));
		j.put("isCollected", accountId > 0 && mark("collects", accountId, link) != null ? 1 : 0);
		j.put("look", accountId > 0 && mark("checks", accountId, link) != null);
		return j;
	}

	private JSONObject findJobs(Map<String, Object> p) {
		// A criterion counts when dreamOrder names it (1 area, 2 salary, 3 industry, 4 keyword) or is empty.
		String order = str(p, "dreamOrder");
		int areaId = order.isEmpty() || order.contains("1") ? num(p, "areaId", 0) : 0;
		int salary = order.isEmpty() || order.contains("2") ? num(p, "salary", 0) : 0;
		int industryId = order.isEmpty() || order.contains("3") ? num(p, "industryId", 0) : 0;
		String keyWord = order.isEmpty() || order.contains("4") ? str(p, "keyWord").toLowerCase() : "";
		int accountId = num(p, "accountId", 0);
		List<JSONObject> jobs = new ArrayList<JSONObject>();
		for (JSONObject j : jobsFor(areaId, industryId, salary)) {
			if (j.getString("jobName").toLowerCase().contains(keyWord)) {
				jobs.add(jobView(j, accountId));
			}
		}
		jobs.sort((a, b) -> b.getString("refreshDate").compareTo(a.getString("refreshDate")));
		JSONObject reply = page(result(1), "job", jobs, p);
		List<JSONObject> mine = where("dreams", d -> d.getIntValue("accountId") == accountId);
		if (num(p, "isCovered", 0) == 2 && accountId > 0 && !mine.isEmpty()) {
			JSONObject d = mine.get(mine.size() - 1);
			StringBuilder caption = new StringBuilder(areaName(d.getIntValue("areaId")));
			if (!d.getString("keyWord").isEmpty()) {
				caption.append(" · ").append(d.getString("keyWord"));
			}
			if (d.getIntValue("salary") > 0) {
				caption.append(" · ￥").append(d.getIntValue("salary"));
			}
			reply.put("dreamId", d.getIntValue("dreamId"));
			reply.put("dreamName", caption.toString());
		}
		return reply;
	}

	private JSONObject mark(String table, int accountId, String jobLink) {
		List<JSONObject> l = where(table, m -> m.getIntValue("accountId") == accountId && m.getString("jobLink").equals(jobLink));
		return l.isEmpty() ? null : l.get(0);
	}

	/** check_add (upsert, newest first) and collect_add (2 when already collected). */
	private JSONObject addMark(String table, Map<String, Object> p) {
		int accountId = num(p, "accountId", 0);
		String link = str(p, "jobLink");
		if (accountId <= 0 || link.isEmpty()) {
			return result(0);
		}
		JSONObject old = mark(table, accountId, link);
		if (old != null && table.equals("collects")) {
			return result(2);
		}
		db.getJSONArray(table).remove(old);
		JSONObject m = obj("accountId", accountId, "jobLink", link, "jobName", str(p, "jobName"),
				"corpName", str(p, "corpName"), "corpLink", str(p, "corpLink"), "salaryRange", str(p, "salary"),
				"jobArea", str(p, "jobArea"), "refreshDate", str(p, "refreshDate"), "jobSource", num(p, "jobSource", 0),
				"dreamAttract", str(p, "dreamAttract"), "dreamId", num(p, "dreamId", 0), "createDate", now());
		db.getJSONArray(table).add(0, m);
		return result(1);
	}

	/** check_get / collect_get (dreamId 0 = all); an empty first page answers 0 so the app shows its prompt. */
	private JSONObject marks(String table, String key, Map<String, Object> p) {
		int accountId = num(p, "accountId", 0), dreamId = num(p, "dreamId", 0);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject m : where(table, m -> m.getIntValue("accountId") == accountId
				&& (dreamId == 0 || m.getIntValue("dreamId") == dreamId))) {
			JSONObject j = jobView(m, accountId);
			j.remove("accountId");
			list.add(j);
		}
		return list.isEmpty() && num(p, "startPage", 1) <= 1 ? result(0) : page(result(1), key, list, p);
	}

	private JSONObject deleteMark(String table, Map<String, Object> p) {
		return result(db.getJSONArray(table).remove(mark(table, num(p, "accountId", 0), str(p, "jobLink"))) ? 1 : 0);
	}

	// ---------------------------------------------------------------- dreams

	private JSONObject addDream(Map<String, Object> p) {
		int accountId = num(p, "accountId", 0);
		if (accountId <= 0) {
			return result(0);
		}
		int id = ++nextId, areaId = num(p, "areaId", 0), industryId = num(p, "industryId", 0);
		db.getJSONArray("dreams").add(obj("dreamId", id, "dreamSetId", id, "setId", id, "accountId", accountId,
				"areaId", areaId, "industryId", industryId, "stage", num(p, "stage", 0), "salary", num(p, "salary", 0),
				"keyWord", str(p, "keyWord"), "dreamOrder", str(p, "dreamOrder"), "pushTime", num(p, "pushTime", 20),
				"degree", num(p, "degree", 4), "workYears", num(p, "workYears", 2), "isEnabled", 1, "setDate", now()));
		JSONObject reply = result(1);
		reply.put("dreamId", id);
		return reply;
	}

	private JSONObject dreams(Map<String, Object> p) {
		int accountId = num(p, "accountId", 0);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject d : where("dreams", d -> d.getIntValue("accountId") == accountId)) {
			JSONObject v = new JSONObject(new HashMap<String, Object>(d));
			int id = d.getIntValue("dreamId");
			v.put("size", where("collects", c -> c.getIntValue("dreamId") == id).size());
			v.put("areaName", areaName(d.getIntValue("areaId")));
			v.put("industryName", industryName(d.getIntValue("industryId")));
			v.put("degreeName", code("degrees", d.getIntValue("degree"), 4));
			v.put("workYearName", code("workYears", d.getIntValue("workYears"), 2));
			list.add(0, v);
		}
		return list(result(1), "dream", list);
	}

	private JSONObject updateDream(Map<String, Object> p) {
		int accountId = num(p, "accountId", 0);
		JSONObject d = first("dreams", "dreamId", num(p, "dreamId", 0));
		if (d == null || d.getIntValue("accountId") != accountId) {
			return result(0);
		}
		d.put("pushTime", num(p, "pushTime", d.getIntValue("pushTime")));
		d.put("isEnabled", num(p, "isOpened", d.getIntValue("isEnabled")));
		return result(1);
	}

	// ---------------------------------------------------------------- reports

	private JSONObject report(Map<String, Object> p) {
		int areaId = num(p, "areaId", 0), industryId = num(p, "industryId", 0), salary = num(p, "salary", 0);
		if (areaId != 0 && area(areaId) == null) {
			return result(0);
		}
		String scope = areaName(areaId) + "·" + industryName(industryId);
		List<Integer> wages = incomes(wagesIn(areaId, industryId));
		if (wages.isEmpty()) {
			for (JSONObject j : jobsFor(areaId, industryId, 0)) {
				wages.add((j.getIntValue("salaryMin") + j.getIntValue("salaryMax")) / 2);
			}
		}
		List<JSONObject> consumes = consumesIn(areaId);
		JSONObject reply = result(1);
		reply.put("message", scope + "：" + wages.size() + "份收入数据，" + consumes.size() + "份消费数据");
		reply.put("area", area(areaId));
		reply.put("industry", industry(industryId));
		int average = avg(wages);
		if (!wages.isEmpty()) {
			reply.put("wage", obj("areaId", areaId, "industryId", industryId, "averageWage", average,
					"reportGraphic", "wage_" + areaId + "_" + industryId + ".png", "briefComment", scope + "平均收入" + average
							+ "元/月" + (salary > 0 ? "，你的期望属于" + level(salary, average) + "水平，超过了" + beaten(wages, salary) + "的人" : "")));
		}
		if (!consumes.isEmpty()) {
			JSONArray items = averageItems(consumes);
			JSONObject house = items.getJSONObject(2), traffic = items.getJSONObject(3);
			int consume = avg(totals(consumes));
			reply.put("housing", obj("areaId", areaId, "rentingPrice", house.getIntValue("major"), "purchasePrice",
					house.getIntValue("minor"), "briefComment", areaName(areaId) + "租房约" + house.getIntValue("major")
							+ "元/月，买房约" + house.getIntValue("minor") + "元/平米"));
			reply.put("consume", obj("areaId", areaId, "averageConsume", consume, "briefComment", areaName(areaId)
					+ "月均消费" + consume + "元，住房占" + (consume > 0 ? house.getIntValue("major") * 100 / consume : 0) + "%"));
			// Fares are reported per month; the app shows this figure per day (22 working days a month).
			reply.put("traffic", obj("areaId", areaId, "requireMinutes", traffic.getIntValue("minor"), "trafficFee",
					traffic.getIntValue("major") / 22, "briefComment", "上下班平均每天" + traffic.getIntValue("minor") + "分钟"));
		}
		return reply;
	}

	private JSONObject analyze(Map<String, Object> p) {
		int areaId = num(p, "areaId", 0), industryId = num(p, "industryId", 0), salary = num(p, "salary", 0);
		int workYears = num(p, "workYears", 2);
		String position = str(p, "position");
		List<JSONObject> scope = wagesIn(areaId, industryId);
		List<JSONObject> same = new ArrayList<JSONObject>();
		for (JSONObject w : scope) {
			if (!position.isEmpty() && w.getString("position").contains(position)) {
				same.add(w);
			}
		}
		if (same.isEmpty()) {
			same = scope;
		}
		// The wage of the asked profile (position and work years); 0 = no data. The salary sent is the user's own.
		int myWage = avg(incomes(same.stream().filter(w -> w.getIntValue("workYears") == workYears).toList()));
		JSONArray experience = new JSONArray();
		int needYears = 0;
		for (int y = 1; y <= db.getJSONArray("workYears").size(); y++) {
			int years = y;
			List<Integer> l = incomes(same.stream().filter(w -> w.getIntValue("workYears") == years).toList());
			if (!l.isEmpty()) {
				experience.add(obj("workYears", code("workYears", y, 2), "wage", avg(l)));
				needYears = needYears == 0 && avg(l) >= myWage ? y : needYears;
			}
		}
		List<JSONObject> consumes = consumesIn(areaId);
		JSONArray items = averageItems(consumes);
		int areaWage = avg(incomes(wagesIn(areaId, 0))), consume = avg(totals(consumes));
		String place = areaName(areaId);
		JSONObject reply = result(1);
		reply.put("myWage", myWage);
		reply.put("experienceWage", experience);
		reply.put("areaWage", areaWage);
		reply.put("averageConsume", consume);
		reply.put("myAnalysis", obj("briefComment", "你的期望收入" + salary + "元/月，属于" + level(salary, avg(incomes(same)))
				+ "水平，超过了" + beaten(incomes(same), salary) + "的同行"));
		if (myWage > 0 && needYears > 0) {
			reply.put("advice", obj("description", place + industryName(industryId) + "中，月薪达到" + myWage + "元的多为"
					+ code("workYears", needYears, 2) + "经验" + (position.isEmpty() ? "" : "的" + position)));
		}
		reply.put("consumeAnalysis", obj("briefComment", place + "月均消费" + consume + "元，" + (areaWage > 0
				? "占平均收入的" + consume * 100 / areaWage + "%" : "暂无收入数据")));
		reply.put("consumeItem", items);
		int income = salary > 0 ? salary : areaWage;
		reply.put("expectIncome", obj("level", level(income, areaWage), "briefComment", "收入" + income + "元/月在" + place
				+ "属于" + level(income, areaWage) + "水平，平均月结余" + (income - consume) + "元"));
		reply.put("expectIncomeItem", budget(income, items));
		return reply;
	}

	/** One wage record as analyze_find lists it. */
	private JSONObject wageView(JSONObject w) {
		JSONObject v = new JSONObject(new HashMap<String, Object>(w));
		v.put("areaName", areaName(w.getIntValue("areaId")));
		v.put("industryName", industryName(w.getIntValue("industryId")));
		v.put("workYearName", code("workYears", w.getIntValue("workYears"), 2));
		return v;
	}

	private JSONObject myWages(Map<String, Object> p) {
		int accountId = num(p, "accountId", 0);
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject w : where("wages", w -> accountId > 0 && w.getIntValue("accountId") == accountId)) {
			list.add(0, wageView(w));
		}
		return list(result(1), "wage", list);
	}

	private JSONObject incomeReport(Map<String, Object> p) {
		JSONObject w = first("wages", "wageId", num(p, "wageId", 0));
		if (w == null) {
			return result(0);
		}
		int income = w.getIntValue("income"), areaId = w.getIntValue("areaId"), accountId = num(p, "accountId", 0);
		String place = areaName(areaId);
		List<JSONObject> areaConsumes = consumesIn(areaId);
		List<JSONObject> mine = where("consumes", c -> accountId > 0 && c.getIntValue("accountId") == accountId
				&& c.getIntValue("areaId") == areaId);
		List<Integer> areaIncomes = incomes(wagesIn(areaId, 0));
		JSONObject reply = result(1);
		reply.put("wage", obj("income", income, "wageId", w.getIntValue("wageId")));
		reply.put("wageBar", new JSONArray(List.of(obj("workYears", "我的", "wage", income),
				obj("workYears", place, "wage", avg(areaIncomes)), obj("workYears", "全国", "wage", avg(incomes(rows("wages")))))));
		JSONArray myItems = new JSONArray();
		if (!mine.isEmpty()) {
			JSONObject c = mine.get(mine.size() - 1);
			int total = total(c), areaTotal = avg(totals(areaConsumes));
			myItems = c.getJSONArray("consumeItem");
			reply.put("consume", obj("consumeId", c.getIntValue("consumeId"), "total", total));
			reply.put("consumeAnalysis", obj("briefComment", "你每月消费" + total + "元，在" + place + "属于"
					+ level(total, areaTotal) + "水平（平均" + areaTotal + "元）"));
			reply.put("consumeBar", new JSONArray(List.of(obj("workYears", "我的", "wage", total),
					obj("workYears", place, "wage", areaTotal), obj("workYears", "全国", "wage", avg(totals(rows("consumes")))))));
		}
		reply.put("consumeItem", myItems);
		String title = place + "·" + industryName(w.getIntValue("industryId")) + "·" + w.getString("position");
		reply.put("areaIncome", obj("title", title, "level", level(income, avg(areaIncomes)), "briefComment",
				"你的收入在" + place + "超过了" + beaten(areaIncomes, income) + "的人"));
		reply.put("areaIncomeItem", budget(income, mine.isEmpty() ? averageItems(areaConsumes) : myItems));
		String position = str(p, "position").isEmpty() ? w.getString("position") : str(p, "position");
		int years = num(p, "workYears", w.getIntValue("workYears"));
		reply.put("postionPercent", beaten(incomes(where("wages", o -> o.getString("position").equals(position))), income));
		reply.put("workYearsPercent", beaten(incomes(where("wages", o -> o.getIntValue("workYears") == years)), income));
		return reply;
	}

	private JSONObject addWage(Map<String, Object> p) {
		int income = num(p, "income", 0);
		if (income <= 0) {
			return result(0);
		}
		int id = ++nextId;
		db.getJSONArray("wages").add(obj("wageId", id, "accountId", num(p, "accountId", 0), "areaId", num(p, "areaId", 0),
				"industryId", num(p, "industryId", 0), "workYears", num(p, "workYears", 2), "position", str(p, "position"),
				"income", income, "isAnonymous", num(p, "isAnonymous", 1), "nature", num(p, "nature", 1), "createDate", now()));
		JSONObject reply = result(1);
		reply.put("wageId", id);
		return reply;
	}

	private JSONObject updateWage(Map<String, Object> p) {
		JSONObject w = first("wages", "wageId", num(p, "wageId", 0));
		if (w == null || num(p, "income", 0) <= 0) {
			return result(0);
		}
		w.put("income", num(p, "income", 0));
		return result(1);
	}

	private static JSONArray items(Map<String, Object> p) {
		JSONObject lst = JSON.parseObject(str(p, "lstItem"));
		return lst == null || lst.getJSONArray("consumeItem") == null ? new JSONArray() : lst.getJSONArray("consumeItem");
	}

	/** consume_add: 2 when the account already reported this area. */
	private JSONObject addConsume(Map<String, Object> p) {
		int accountId = num(p, "accountId", 0), areaId = num(p, "areaId", 0);
		JSONArray sent = items(p);
		if (sent.size() != 5) {
			return result(0);
		}
		if (accountId > 0 && !where("consumes", c -> c.getIntValue("accountId") == accountId
				&& c.getIntValue("areaId") == areaId).isEmpty()) {
			return result(2);
		}
		JSONArray stored = new JSONArray();
		for (Object o : sent) {
			JSONObject i = (JSONObject) o;
			stored.add(obj("itemId", ++nextId, "catagoryCode", i.getIntValue("catagoryCode"), "major", i.getIntValue("major"),
					"minor", i.getIntValue("minor")));
		}
		JSONObject c = obj("consumeId", ++nextId, "accountId", accountId, "areaId", areaId, "isAnonymous",
				num(p, "isAnonymous", 1), "createDate", now(), "consumeItem", stored);
		c.put("total", total(c));
		db.getJSONArray("consumes").add(c);
		JSONObject reply = result(1);
		reply.put("consumeId", c.getIntValue("consumeId"));
		return reply;
	}

	private JSONObject updateConsume(Map<String, Object> p) {
		JSONObject c = first("consumes", "consumeId", num(p, "consumeId", 0));
		if (c == null) {
			return result(0);
		}
		for (Object o : items(p)) {
			JSONObject sent = (JSONObject) o;
			for (Object s : c.getJSONArray("consumeItem")) {
				JSONObject item = (JSONObject) s;
				if (item.getIntValue("itemId") == sent.getIntValue("itemId")) {
					item.put("major", sent.getIntValue("major"));
					item.put("minor", sent.getIntValue("minor"));
				}
			}
		}
		c.put("total", total(c));
		return result(1);
	}

	// ---------------------------------------------------------------- articles, version, feedback

	/** An empty category answers 0: the app reads the first article unchecked. */
	private JSONObject articles(Map<String, Object> p) {
		List<JSONObject> list = where("articles", a -> a.getIntValue("catagoryId") == num(p, "catagoryId", 0));
		return list.isEmpty() ? result(0) : list(result(1), "article", list);
	}

	private JSONObject article(Map<String, Object> p) {
		JSONObject a = first("articles", "articleId", num(p, "articleId", 0));
		JSONObject reply = result(a == null ? 0 : 1);
		reply.put("article", a);
		return reply;
	}

	/** upgrade 1 when the stored version for the platform and category is newer than versionNo. */
	private JSONObject version(Map<String, Object> p) {
		JSONObject v = db.getJSONObject("version");
		if (v.getIntValue("platform") != num(p, "platform", 1) || v.getIntValue("category") != num(p, "category", 1)) {
			return result(0);
		}
		String[] mine = str(p, "versionNo").split("\\."), latest = v.getString("versionNo").split("\\.");
		int cmp = 0;
		for (int i = 0; cmp == 0 && i < Math.max(mine.length, latest.length); i++) {
			cmp = Integer.compare(i < latest.length ? num(latest[i]) : 0, i < mine.length ? num(mine[i]) : 0);
		}
		JSONObject reply = result(1);
		reply.put("upgrade", cmp > 0 ? 1 : 0);
		reply.put("version", obj("versionNo", v.getString("versionNo"), "linkAddress", v.getString("linkAddress")));
		return reply;
	}

	/** feedback_add: stores every field received; content is required. */
	private JSONObject feedback(Map<String, Object> p) {
		if (str(p, "content").isEmpty()) {
			return result(0);
		}
		JSONObject f = new JSONObject(new HashMap<String, Object>(p));
		f.put("accountId", num(p, "accountId", 0));
		f.put("createDate", now());
		db.getJSONArray("feedbacks").add(f);
		return result(1);
	}
}
