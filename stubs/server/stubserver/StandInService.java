// Stand-in for the app's web service and for the Twitter OAuth sign-in, which can't be had here.
package stubserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** In memory: accounts, media (files in a temporary folder, served under /media/), votes, comments, follows, Twitter tokens. */
public final class StandInService implements HttpHandler {

	static final String REGISTER = "RegisterService/register\\.svc/", FLOWS = "FlowsService/flowsservice\\.svc/", UPLOAD = "FlowsService/FlowsService\\.svc/";

	static final class User {
		String name, email, pw, display, image;
		final Set<String> following = new LinkedHashSet<>();
	}

	static final class Media {
		int id;
		boolean beat;
		String title, user, file;
		long date;
		final Map<String, Boolean> votes = new HashMap<>();
	}

	final Path dir;
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<Integer, Media> media = new LinkedHashMap<>();
	final Map<String, List<String>> comments = new HashMap<>();
	final Map<String, String> oauth = new HashMap<>();
	final Comparator<Media> newest = Comparator.comparingInt(a -> -a.id), top = Comparator.<Media>comparingInt(a -> -likes(a)).thenComparing(newest);
	String message = "";
	int seq;

	StandInService(Path dir) throws IOException {
		this.dir = dir;
		dir.toFile().deleteOnExit();
		// The Twitter stand-in's profile picture: a 48x48 solid blue PNG.
		save(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAADAAAAAwAQMAAABtzGvEAAAAA1BMVEUdofJXKxNhAAAADUlEQVQY02NgGAXUBAABUAABp+LaFgAAAABJRU5ErkJggg=="), "twitter.png");
	}

	public static synchronized void ensureStarted() {
		if (System.getProperties().putIfAbsent("booth.server.started", "true") == null)
			start(URI.create(System.getProperty("booth.server", "http://localhost:8080")).getPort());
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		start(port);
		System.out.println("Stand-in service on http://127.0.0.1:" + port);
	}

	static void start(int port) {
		try {
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", new StandInService(Files.createTempDirectory("booth-media")));
			server.setExecutor(Executors.newCachedThreadPool());
			server.start();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public void handle(HttpExchange x) throws IOException {
		Object r;
		try {
			byte[] body = x.getRequestBody().readAllBytes();
			String p = x.getRequestMethod() + " " + Arrays.stream(x.getRequestURI().getRawPath().substring(1).split("/"))
					.map(s -> URLDecoder.decode(s, UTF_8)).collect(Collectors.joining("/"));
			synchronized (this) {
				r = route(x, p, body, "http://" + x.getRequestHeaders().getFirst("Host"));
			}
		} catch (NoSuchElementException | IndexOutOfBoundsException e) {
			r = 404;
		} catch (RuntimeException e) {
			r = 400;
		}
		if (r instanceof String s) {
			x.getResponseHeaders().set("Content-Type", s.startsWith("oauth_") ? "application/x-www-form-urlencoded" : "application/json; charset=utf-8");
			r = s.getBytes(UTF_8);
		}
		byte[] b = r instanceof byte[] a ? a : new byte[0];
		x.sendResponseHeaders(r instanceof Integer c ? c : 200, b.length == 0 ? -1 : b.length);
		x.getResponseBody().write(b);
		x.close();
	}

	Object route(HttpExchange x, String p, byte[] body, String base) throws IOException {
		String me = flowMeta(x, "user");
		Map<String, String> o = new HashMap<>();
		Matcher m = Pattern.compile("(\\w+)=\"?([^\"&,]*)").matcher(x.getRequestHeaders().getFirst("Authorization") + "&"
				+ x.getRequestURI().getRawQuery() + "&" + (p.startsWith("POST twitter/") ? new String(body, UTF_8) : ""));
		while (m.find()) o.put(m.group(1), URLDecoder.decode(m.group(2), UTF_8));

		if ((m = match(p, "GET media/([^/]+)")) != null) {
			Path file = dir.resolve(m.group(1)).normalize();
			return dir.equals(file.getParent()) && Files.isRegularFile(file) ? Files.readAllBytes(file) : 404;
		}
		// No oauth_signature, consumer key or timestamp is checked here and any oauth_callback is
		// stored as given, unlike Twitter, which rejects a request whose signature does not
		// verify; the token secret is a random UUID that nothing reads again.
		if (match(p, "POST twitter/oauth/request_token") != null) {
			String t = "rt" + ++seq;
			oauth.put("cb:" + t, o.get("oauth_callback"));
			return "oauth_token=" + t + "&oauth_token_secret=" + UUID.randomUUID() + "&oauth_callback_confirmed=true";
		}
		// Twitter shows a sign-in page and waits for the user to approve; here approval is
		// immediate: each request token gets a fresh numeric user id with the screen name tweeter
		// plus that id, and the browser is redirected at once to the stored callback with the
		// verifier v plus the token.
		if (match(p, "GET twitter/oauth/(authenticate|authorize)") != null) {
			String t = o.get("oauth_token"), cb = need(oauth.get("cb:" + t)), id = "" + ++seq;
			oauth.put("ok:" + t, id);
			oauth.put("tw:" + id, "tweeter" + id);
			x.getResponseHeaders().set("Location", cb + (cb.contains("?") ? "&" : "?") + "oauth_token=" + t + "&oauth_verifier=v" + t);
			return 302;
		}
		// The oauth_verifier sent with the exchange is not compared here, unlike Twitter, which
		// requires the one it issued; the ok: entry is removed, so each request token can be
		// exchanged only once.
		if (match(p, "POST twitter/oauth/access_token") != null) {
			String id = need(oauth.remove("ok:" + o.get("oauth_token"))), t = id + "-at" + ++seq;
			oauth.put("at:" + t, id);
			return "oauth_token=" + t + "&oauth_token_secret=" + UUID.randomUUID() + "&user_id=" + id + "&screen_name=" + oauth.get("tw:" + id);
		}
		// The access token alone picks the user and its signature is not checked; the reply
		// carries only id, id_str, screen_name, name and profile_image_url, far fewer fields than
		// Twitter's user object.
		if (match(p, "GET twitter/1\\.1/account/verify_credentials\\.json") != null) return tweeter(need(oauth.get("at:" + o.get("oauth_token"))), base);
		// Only user_id is read here, while Twitter's endpoint also accepts screen_name; a call
		// that gives only screen_name finds no user and ends in 404.
		if (match(p, "GET twitter/1\\.1/users/show\\.json") != null) return tweeter(o.get("user_id"), base);

		if (match(p, "GET " + REGISTER + "login") != null) {
			String mail = flowMeta(x, "mail"), pw = flowMeta(x, "password");
			User v = users.values().stream().filter(u -> mail.equals(u.email) && pw.equals(u.pw)).findFirst().orElse(null);
			x.getResponseHeaders().set("LoginStatus", v == null ? "Failed" : "Succeeded");
			if (v == null) return "";
			uploads(x, v.name);
			return quote(v.name);
		}
		if (match(p, "POST " + REGISTER + "register(nopic)?") != null) {
			String mail = userMeta(x, "useremail"), name = userMeta(x, "username");
			if (users.values().stream().anyMatch(v -> mail.equals(v.email))) return status(x, "Email already registered");
			if (users.containsKey(name)) return status(x, "Username already taken");
			putUser(x, name, body.length > 0 ? base + "/media/" + save(body, ++seq + "." + userMeta(x, "imagename").replaceAll("^.*\\.|\\W", "")) : "");
			return status(x, "Registration successful");
		}
		if (match(p, "POST " + REGISTER + "(twitter|facebook)register") != null) {
			String name = userMeta(x, "username"), image = userMeta(x, "twitterimage");
			putUser(x, name, image == null ? "" : image);
			uploads(x, name);
			return status(x, "Registration successful");
		}

		if ((m = match(p, "POST " + UPLOAD + "(beat|flow)")) != null) {
			need(users.get(me));
			Media a = new Media();
			a.id = ++seq;
			a.beat = m.group(1).equals("beat");
			a.title = flowMeta(x, "title");
			a.user = me;
			a.date = System.currentTimeMillis();
			a.file = save(body, a.id + ".mp3");
			media.put(a.id, a);
			uploads(x, me);
			return "";
		}
		if ((m = match(p, "POST " + FLOWS + "(Beat|Flow)Like/(Like|Dislike)")) != null) {
			boolean beat = m.group(1).equals("Beat");
			item(flowMeta(x, beat ? "beatID" : "flowID"), beat).votes.put(me, m.group(2).equals("Like"));
			return "";
		}
		if (match(p, "POST " + FLOWS + "submit/comment") != null) {
			comments.computeIfAbsent(commentKey(x), k -> new ArrayList<>())
					.add("{\"userName\":" + quote(me) + ",\"text\":" + quote(flowMeta(x, "comment")) + ",\"date\":" + System.currentTimeMillis() + "}");
			return "";
		}
		if ((m = match(p, "GET " + FLOWS + "users/([^/]+)")) != null) return profile(need(users.get(m.group(1))), me);
		if (match(p, "POST " + FLOWS + "Follow") != null) {
			Set<String> s = need(users.get(me)).following;
			String who = need(users.get(flowMeta(x, "followUser"))).name;
			switch (flowMeta(x, "action")) {
			case "follow" -> s.add(who);
			case "unfollow" -> s.remove(who);
			default -> throw new IllegalArgumentException();
			}
			return "";
		}
		if ((m = match(p, "POST " + FLOWS + "Delete/(Beat|Flow)")) != null) {
			Media a = item(flowMeta(x, "mediaID"), m.group(1).equals("Beat"));
			if (!a.user.equals(me)) return 403;
			media.remove(a.id);
			Files.delete(dir.resolve(a.file));
			return "";
		}

		if (match(p, "GET api/message") != null) return quote(message);
		if (match(p, "POST api/message") != null) {
			message = new String(body, UTF_8);
			return "";
		}
		if (match(p, "GET api/users/feed") != null) {
			Set<String> s = need(users.get(me)).following;
			return jsonArray(medias(a -> s.contains(a.user), newest, base));
		}
		if ((m = match(p, "GET api/(beats|flows)(/newest)?/(\\d+)/(\\d+)")) != null) {
			boolean beat = m.group(1).equals("beats");
			return page(medias(a -> a.beat == beat, m.group(2) == null ? top : newest, base), m);
		}
		if ((m = match(p, "GET api/users/([^/]+)/(beats|flows)")) != null) {
			String name = need(users.get(m.group(1))).name;
			boolean beat = m.group(2).equals("beats");
			return jsonArray(medias(a -> a.beat == beat && a.user.equals(name), newest, base));
		}
		if ((m = match(p, "GET api/users/([^/]+)/follow(ers|ing)")) != null) {
			User v = need(users.get(m.group(1)));
			return jsonArray(profiles(m.group(2).equals("ing") ? v.following.stream().map(users::get) : followers(v.name), me));
		}
		if ((m = match(p, "GET api/users/top/(mcs|producers)/(\\d+)/(\\d+)")) != null) {
			boolean beat = m.group(1).equals("producers");
			return page(profiles(users.values().stream().filter(v -> mediaOf(v.name, beat).count() > 0)
					.sorted(Comparator.comparingInt(v -> -mediaOf(v.name, beat).mapToInt(this::likes).sum())), me), m);
		}
		if ((m = match(p, "GET api/search/(users|beats)/(.+)")) != null) {
			String t = m.group(2).toLowerCase();
			return jsonArray(m.group(1).equals("users") ? profiles(users.values().stream().filter(v -> v.name.toLowerCase().contains(t)), me)
					: medias(a -> a.beat && a.title.toLowerCase().contains(t), newest, base));
		}
		if (match(p, "GET api/comments/get") != null) return jsonArray(comments.getOrDefault(commentKey(x), List.of()));
		return 404;
	}

	static Matcher match(String p, String re) {
		Matcher m = Pattern.compile(re).matcher(p);
		return m.matches() ? m : null;
	}

	static <T> T need(T t) {
		return Optional.ofNullable(t).orElseThrow();
	}

	static String header(HttpExchange x, String name) {
		String v = x.getRequestHeaders().getFirst(name);
		return v == null ? null : new String(Base64.getDecoder().decode(v.trim()), UTF_8);
	}

	static String flowMeta(HttpExchange x, String name) {
		return header(x, "x-flow-meta-" + name);
	}

	static String userMeta(HttpExchange x, String name) {
		return header(x, "x-user-meta-" + name);
	}

	static String commentKey(HttpExchange x) {
		return flowMeta(x, "commentmediatype") + "/" + flowMeta(x, "mediaID");
	}

	static String status(HttpExchange x, String s) {
		x.getResponseHeaders().set("RegisterStatus", s);
		return "";
	}

	String save(byte[] b, String name) throws IOException {
		Path file = dir.resolve(name);
		Files.write(file, b);
		file.toFile().deleteOnExit();
		return name;
	}

	void putUser(HttpExchange x, String name, String image) {
		User v = users.computeIfAbsent(Objects.requireNonNull(name), k -> new User());
		v.name = name;
		v.email = userMeta(x, "useremail");
		v.pw = flowMeta(x, "password");
		v.display = userMeta(x, "displayname");
		v.image = image;
	}

	void uploads(HttpExchange x, String name) {
		x.getResponseHeaders().set("Uploads", "" + mediaOf(name, true).count());
	}

	Stream<Media> mediaOf(String name, boolean beat) {
		return media.values().stream().filter(a -> a.beat == beat && a.user.equals(name));
	}

	Stream<User> followers(String name) {
		return users.values().stream().filter(w -> w.following.contains(name));
	}

	Media item(String id, boolean beat) {
		return media.values().stream().filter(a -> a.id == Integer.parseInt(id) && a.beat == beat).findFirst().orElseThrow();
	}

	int likes(Media a) {
		return Collections.frequency(a.votes.values(), true);
	}

	List<String> medias(Predicate<Media> filter, Comparator<Media> order, String base) {
		return media.values().stream().filter(filter).sorted(order).map(a -> json(a, base)).toList();
	}

	List<String> profiles(Stream<User> s, String me) {
		return s.map(v -> profile(v, me)).toList();
	}

	static String page(List<String> l, Matcher m) {
		int n = l.size(), from = Math.min(Integer.parseInt(m.group(m.groupCount() - 1)), n);
		return jsonArray(l.subList(from, Math.max(from, Math.min(Integer.parseInt(m.group(m.groupCount())) + 1, n))));
	}

	static String jsonArray(List<String> l) {
		return "[" + String.join(",", l) + "]";
	}

	String json(Media a, String base) {
		User o = users.get(a.user);
		int l = likes(a);
		return "{\"id\":" + a.id + ",\"type\":\"" + (a.beat ? "beat" : "flow") + "\",\"title\":" + quote(a.title) + ",\"userName\":" + quote(a.user)
				+ ",\"displayName\":" + quote(o.display) + ",\"userImage\":" + quote(o.image) + ",\"uri\":" + quote(a.file)
				+ ",\"fileUrl\":" + quote(base + "/media/" + a.file) + ",\"likes\":" + l + ",\"dislikes\":" + (a.votes.size() - l) + ",\"date\":" + a.date + "}";
	}

	String profile(User v, String me) {
		User a = users.get(me);
		return "{\"name\":" + quote(v.name) + ",\"displayName\":" + quote(v.display) + ",\"tagline\":\"\",\"image\":" + quote(v.image)
				+ ",\"flowsCount\":" + mediaOf(v.name, false).count() + ",\"beatsCount\":" + mediaOf(v.name, true).count()
				+ ",\"followersCount\":" + followers(v.name).count() + ",\"followingCount\":" + v.following.size()
				+ ",\"isFollowed\":" + (a != null && a.following.contains(v.name)) + "}";
	}

	String tweeter(String id, String base) {
		String name = quote(need(oauth.get("tw:" + id)));
		return "{\"id\":" + id + ",\"id_str\":\"" + id + "\",\"screen_name\":" + name + ",\"name\":" + name
				+ ",\"profile_image_url\":" + quote(base + "/media/twitter.png") + "}";
	}

	static String quote(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : (s == null ? "" : s).toCharArray())
			b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		return b.append('"').toString();
	}
}
