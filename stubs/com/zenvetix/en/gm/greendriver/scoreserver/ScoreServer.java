// Stand-in for the game's online score server (not rebuilt): a small HTTP server on this machine that
// answers what NetScoreRule sends, from an in-memory table. Only JDK classes, so it also runs on its own:
//   java stubs/com/zenvetix/en/gm/greendriver/scoreserver/ScoreServer.java [port]
package com.zenvetix.en.gm.greendriver.scoreserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.stream.Collectors;

/**
 * Answers two requests, each a GET whose query carries the parameters (on any path):
 * <ul>
 * <li>{@code method=getRankTop&game_id=..&npage=..&pageSize=..&mode=..}: the rows of page npage (from 1) of the
 * game's table for that mode, best score first, as {@code rank:name:score} joined by {@code ;}; an empty body when
 * the page has none.</li>
 * <li>{@code method=getRank&phone_id=..&game_id=..&score=..&is_insert=..&name=..&pageSize=..&id=..&mode=..}: with
 * is_insert=1 inserts the score and answers for the new row, otherwise for row {@code id}:
 * {@code id:rank:page:pageCount:indexOnPage} (page and index from 1). For a row it does not know it answers
 * {@code 0:0:0:pageCount:0}.</li>
 * </ul>
 * Rows rank by score, higher first; equal scores keep the order they arrived in. As in HTTP, the request line
 * is method, target and protocol split by single spaces, so a target holding an unencoded space is refused.
 */
public class ScoreServer {

	/** The path the game's default address names; any path is answered. */
	public static final String PATH = "/mobsrv/score.do";

	/** The setting (Java system property) that points the game at a score server. */
	public static final String SETTING = "greendriver.scoreServer";

	private static final int DEFAULT_PAGE_SIZE = 12;

	/** One stored score. */
	private static final class Row {
		final int id;
		final String gameId;
		final String mode;
		final String phoneId;
		final String name;
		final int score;

		Row(int id, String gameId, String mode, String phoneId, String name, int score) {
			this.id = id;
			this.gameId = gameId;
			this.mode = mode;
			this.phoneId = phoneId;
			this.name = name;
			this.score = score;
		}
	}

	private final int requestedPort;

	private final List<Row> rows = new ArrayList<>();

	private int nextId = 1;

	private ServerSocket serverSocket;

	private ExecutorService workers;

	private Thread acceptThread;

	/**
	 * @param port the port to listen on; 0 picks a free one (see {@link #getPort()})
	 */
	public ScoreServer(int port) {
		this.requestedPort = port;
	}

	/**
	 * Starts listening on the loopback address.
	 */
	public synchronized ScoreServer start() throws IOException {
		serverSocket = new ServerSocket(requestedPort, 50, InetAddress.getLoopbackAddress());
		workers = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "score-server-worker");
			t.setDaemon(true);
			return t;
		});
		final ServerSocket listening = serverSocket;
		acceptThread = new Thread(() -> {
			while (!listening.isClosed()) {
				try {
					Socket socket = listening.accept();
					try {
						workers.execute(() -> serve(socket));
					} catch (RejectedExecutionException e) {
						// stopping
						socket.close();
					}
				} catch (IOException e) {
					// closed by stop()
				}
			}
		}, "score-server");
		acceptThread.setDaemon(true);
		acceptThread.start();
		return this;
	}

	/**
	 * Stops listening; the table is kept.
	 */
	public synchronized void stop() {
		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (IOException e) {
			// already closed
		}
		if (workers != null) {
			workers.shutdownNow();
		}
		if (acceptThread != null && acceptThread != Thread.currentThread()) {
			try {
				acceptThread.join(2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public synchronized int getPort() {
		return serverSocket.getLocalPort();
	}

	/**
	 * The address to give the game's setting: ends with '?', as the game appends the query.
	 */
	public String getServicePath() {
		return "http://127.0.0.1:" + getPort() + PATH + "?";
	}

	/**
	 * Answers one request and closes the connection.
	 */
	private void serve(Socket socket) {
		try (Socket s = socket) {
			s.setSoTimeout(20000);
			InputStream in = s.getInputStream();
			String requestLine = readLine(in);
			// the headers are not used
			for (String header = readLine(in); header != null && !header.isEmpty(); header = readLine(in)) {
			}
			int status = 200;
			String body;
			String[] parts = requestLine == null ? new String[0] : requestLine.split(" ", -1);
			if (parts.length != 3 || !parts[0].equals("GET") || !parts[2].startsWith("HTTP/")) {
				status = 400;
				body = "";
			} else {
				String target = parts[1];
				int q = target.indexOf('?');
				body = answer(parseQuery(q < 0 ? "" : target.substring(q + 1)));
				if (body == null) {
					status = 400;
					body = "";
				}
			}
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Bad Request") + "\r\n"
					+ "Content-Type: text/plain; charset=utf-8\r\n" + "Content-Length: " + bytes.length + "\r\n"
					+ "Connection: close\r\n\r\n";
			OutputStream out = s.getOutputStream();
			out.write(head.getBytes(StandardCharsets.US_ASCII));
			out.write(bytes);
			out.flush();
		} catch (IOException e) {
			// the client went away
		}
	}

	/**
	 * Reads one CRLF- (or LF-) ended line as UTF-8; null at the end of the stream.
	 */
	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			line.write(c);
		}
		if (c == -1 && line.size() == 0) {
			return null;
		}
		String s = new String(line.toByteArray(), StandardCharsets.UTF_8);
		return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
	}

	/**
	 * Splits a query at '&' and each pair at its first '='; values are URL-decoded when they can be.
	 */
	static Map<String, String> parseQuery(String query) {
		Map<String, String> params = new HashMap<>();
		for (String pair : query.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				value = URLDecoder.decode(value, "UTF-8");
			} catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
				// kept as sent
			}
			params.put(key, value);
		}
		return params;
	}

	/**
	 * The body for a request, or null when the request is not understood.
	 */
	synchronized String answer(Map<String, String> params) {
		String method = params.get("method");
		String gameId = params.getOrDefault("game_id", "");
		String mode = params.getOrDefault("mode", "");
		int pageSize = Math.max(1, toInt(params.get("pageSize"), DEFAULT_PAGE_SIZE));
		List<Row> ranked = ranked(gameId, mode);
		if ("getRankTop".equals(method)) {
			int npage = Math.max(1, toInt(params.get("npage"), 1));
			int from = (npage - 1) * pageSize;
			List<String> page = new ArrayList<>();
			for (int i = from; i < from + pageSize && i < ranked.size(); i++) {
				Row row = ranked.get(i);
				page.add((i + 1) + ":" + row.name + ":" + row.score);
			}
			return page.stream().collect(Collectors.joining(";"));
		}
		if ("getRank".equals(method)) {
			int id = toInt(params.get("id"), 0);
			if (toInt(params.get("is_insert"), 0) == 1) {
				Row row = new Row(nextId++, gameId, mode, params.getOrDefault("phone_id", ""),
						cleanName(params.get("name")), toInt(params.get("score"), 0));
				rows.add(row);
				id = row.id;
				ranked = ranked(gameId, mode);
			}
			int pageCount = Math.max(1, (ranked.size() + pageSize - 1) / pageSize);
			for (int i = 0; i < ranked.size(); i++) {
				if (ranked.get(i).id == id) {
					return id + ":" + (i + 1) + ":" + (i / pageSize + 1) + ":" + pageCount + ":" + (i % pageSize + 1);
				}
			}
			return "0:0:0:" + pageCount + ":0";
		}
		return null;
	}

	/**
	 * The game's rows for the mode, best first; equal scores in arrival order.
	 */
	private List<Row> ranked(String gameId, String mode) {
		List<Row> list = new ArrayList<>();
		for (Row row : rows) {
			if (row.gameId.equals(gameId) && row.mode.equals(mode)) {
				list.add(row);
			}
		}
		list.sort((a, b) -> a.score != b.score ? Integer.compare(b.score, a.score) : Integer.compare(a.id, b.id));
		return list;
	}

	/**
	 * A name the answers can carry: without the separators ':' and ';' or line breaks; "Guest" when blank.
	 */
	private static String cleanName(String name) {
		String clean = name == null ? "" : name.replaceAll("[:;\\r\\n]", " ").trim();
		return clean.isEmpty() ? "Guest" : clean;
	}

	private static int toInt(String value, int fallback) {
		try {
			return Integer.parseInt(value.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	/**
	 * Runs the server until the process ends. Argument: the port (default 8080; 0 picks a free one).
	 */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		ScoreServer server = new ScoreServer(port).start();
		Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
		System.out.println("Score server stand-in at " + server.getServicePath());
		System.out.println("Point the game at it with -D" + SETTING + "=" + server.getServicePath());
		server.acceptThread.join();
	}

}
