/*
 * Stand-in for the app's backend, which cannot be had: a small working server on the JDK's HttpServer that
 * answers the app's calls (IPelvaRioApi in the {status, msg, data} envelope, the old HTTP stack, the
 * captive-portal probe, the speed-test download, images) from the content of backend/data.json and the state
 * it keeps. Tests start it in-process on a free localhost port.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {

    /** How the portal probe answers a client that is not let through yet. */
    public enum PortalMode { REDIRECT, SCRIPT, WISPR }

    /**
     * Told of each chat text the app sends to a live room (groupSendMessage), with the room's IM group and the
     * sender's nickname; text is null when only a nickname was set (set-nickname, set-profile).
     */
    public interface GroupSendListener {
        void onGroupSend(String roomId, String from, String nickname, String text);
    }

    interface Api {
        void call(Req r);
    }

    /** POSTs the app sends without a _csrf field; JSON calls to api/... are exempt too. */
    private static final Set<String> NO_CSRF = Set.of("core/app/install", "core/app/bind", "portal/cast/set-anchor");
    private static final String PROBE_PATH = "probe", SPEEDTEST_PATH = "speedtest";

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final Random random = new Random();
    final long startedAt = System.currentTimeMillis();
    final Content content = new Content();
    final Accounts accounts = new Accounts(this);
    final RedPacks redPacks = new RedPacks(this);
    final Live live = new Live(this);
    final Network network = new Network(this);
    PortalMode portalMode = PortalMode.REDIRECT;
    GroupSendListener groupSendListener;

    private final Map<String, Api> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(task -> {
        Thread t = new Thread(task, "stand-in-server");
        t.setDaemon(true);
        return t;
    });

    private StandInServer(int port) throws IOException {
        accounts.register(routes);
        redPacks.register(routes);
        new Guide(this).register(routes);
        live.register(routes);
        network.register(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    /** Starts a server on localhost; port 0 takes a free one. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The captive-portal probe target. */
    public String probeUrl() {
        return baseUrl() + PROBE_PATH;
    }

    /** The speed-test download: 4 MB, or "?bytes=N". */
    public String speedTestUrl() {
        return baseUrl() + SPEEDTEST_PATH;
    }

    /** The last SMS code sent to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return accounts.lastCode(phone);
    }

    public synchronized void setGroupSendListener(GroupSendListener listener) {
        groupSendListener = listener;
    }

    public synchronized void setPortalMode(PortalMode mode) {
        portalMode = mode;
    }

    /** The portal ends the sessions of the clients it let through, and with FORGETDEVICES forgets the devices users let through. */
    public synchronized void endPortalSessions(boolean forgetDevices) {
        network.endSessions(forgetDevices);
    }

    /** Starts or ends a cast's live show. */
    public synchronized void setLive(String castId, boolean onAir) {
        live.setLive(castId, onAir);
    }

    /** Makes the red packet of a cast or an article (by id) open the given seconds from now. */
    public synchronized void openRedpackIn(String id, int seconds) {
        JsonObject owner = content.find("casts", id);
        RedPacks.config(owner != null ? owner : content.find("articles", id)).addProperty("opens", System.currentTimeMillis() + seconds * 1000L);
    }

    /** The feedback sent through userFaceback (uuid, content1, content2, imsi). */
    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(network.feedbacks);
    }

    /** The install reports (core/app/install "data" fields, still encrypted). */
    public synchronized List<String> installReports() {
        return new ArrayList<>(network.installs);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            if (r.path.equals(PROBE_PATH)) network.probe(r);
            else if (r.path.equals("portal/auth")) network.portalPage(r);
            else if (r.path.equals(SPEEDTEST_PATH)) Network.download(r);
            else if (r.path.startsWith("core/file/") || r.path.endsWith(".png")) r.send(200, "image/png", Network.png(r.path));
            else if (r.path.equals("portal/guide/map")) r.send(200, "text/html; charset=UTF-8", network.mapPage(r));
            else if (Network.LEGACY.contains(r.path)) network.legacy(r);
            else if (routes.containsKey(r.path)) api(r, routes.get(r.path));
            else r.send(404, "text/plain", "Not Found");
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    /** Runs an IPelvaRioApi call in its session (checking _csrf on POSTs) and sends the envelope. */
    private void api(Req r, Api api) throws IOException {
        int code = 200;
        synchronized (this) {
            r.session = accounts.session(r);
            boolean checked = "POST".equals(r.method) && !r.path.startsWith("api/") && !NO_CSRF.contains(r.path);
            if (checked && !r.session.csrf.equals(r.p("_csrf"))) {
                code = 400;
                r.none(false, "您提交的数据无法被验证");
            } else {
                api.call(r);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("status", r.status);
        out.addProperty("msg", r.msg);
        out.add("data", Content.tree(r.data));
        r.send(code, "application/json; charset=UTF-8", gson.toJson(out));
    }
}
