/*
 * Part of the stand-in backend (see StandInServer), the Wi-Fi side: the captive-portal probe and portal
 * page, portal sign-in (core/app/connect, core/app/ac), install and push reports, the old HTTP stack's calls
 * (apMsg, apMsgForMac, userFaceback), the speed-test download and generated images.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static backend.Content.obj;
import static backend.Content.pick;
import static backend.Content.s;

final class Network {

    static final Set<String> LEGACY = Set.of("apMsg", "apMsgForMac", "userFaceback");
    private static final String HTML = "text/html; charset=UTF-8";

    private final StandInServer server;
    private final JsonObject portal;
    /** client address, the MAC this portal gave it */
    private final Map<String, String> clientMacs = new HashMap<>();
    /** addresses let through */
    private final Set<String> online = new HashSet<>();
    /** MAC, phone of the user who first let it through; core/app/ac lets it through again */
    private final Map<String, String> knownMacs = new HashMap<>();
    final List<Map<String, String>> feedbacks = new ArrayList<>();
    final List<String> installs = new ArrayList<>();
    private final List<String> pushBindings = new ArrayList<>();

    Network(StandInServer server) {
        this.server = server;
        portal = server.content.root.getAsJsonObject("portal");
    }

    void register(Map<String, StandInServer.Api> routes) {
        routes.put("core/app/connect", r -> connect(r, true));
        routes.put("core/app/ac", r -> connect(r, false));
        routes.put("core/app/install", r -> report(r, installs, "提交成功"));
        routes.put("core/app/bind", r -> report(r, pushBindings, "绑定成功"));
    }

    private String macOf(String ip) {
        return clientMacs.computeIfAbsent(ip, k -> String.format("02:00:00:00:%02x:%02x", (clientMacs.size() + 1) >> 8, (clientMacs.size() + 1) & 255));
    }

    private String portalUrl(Req r) {
        String ip = r.remoteIp();
        return r.base() + "portal/auth?wlanacip=" + r.localIp() + "&wlanuserip=" + ip + "&wlanusermac=" + macOf(ip)
                + "&wlanapmac=" + s(portal, "ap_mac") + "&wlanacname=" + s(portal, "ac_name") + "&ssid=" + s(portal, "ssid");
    }

    /** The probe target: online clients get the marker page, others what a portal answers. */
    void probe(Req r) throws IOException {
        String url;
        StandInServer.PortalMode mode;
        synchronized (server) {
            if (online.contains(r.remoteIp())) {
                r.send(200, HTML, "<html><head><title>online</title></head><body><!--STATUS OK--></body></html>");
                return;
            }
            url = portalUrl(r);
            mode = server.portalMode;
        }
        switch (mode) {
            case SCRIPT:
                r.send(200, HTML, "<html><head><script>location.href='" + url + "'</script></head><body></body></html>");
                break;
            case WISPR:
                r.send(200, HTML, "<html><!--<?xml version=\"1.0\" encoding=\"UTF-8\"?><WISPAccessGatewayParam><Redirect><MessageType>100</MessageType>"
                        + "<ResponseCode>0</ResponseCode><LocationName>" + s(portal, "ssid") + "</LocationName><LoginURL>" + url + "</LoginURL>"
                        + "<NextURL>" + url + "</NextURL></Redirect></WISPAccessGatewayParam>--><body></body></html>");
                break;
            default:
                r.ex.getResponseHeaders().set("Location", url);
                r.send(302, HTML, "");
        }
    }

    /** The portal page: the sign-in URL with its parameters, in single quotes. */
    void portalPage(Req r) throws IOException {
        String url;
        synchronized (server) {
            url = portalUrl(r);
        }
        r.send(200, HTML, "<html><head><title>Wi-Fi</title><script>var portal='" + url + "';</script></head>"
                + "<body>Sign in with the app (wlanacname " + s(portal, "ac_name") + ").</body></html>");
    }

    /** Lets a client through: as a signed-in user (connect), or a MAC a user let through before (ac). */
    private void connect(Req r, boolean asUser) {
        String mac = clientMacs.get(r.p("wlanuserip"));
        if (asUser && r.session.phone == null) {
            r.none(false, "未登录");
        } else if (mac == null || !mac.equalsIgnoreCase(r.p("wlanusermac")) || !r.p("wlanacip").equals(r.localIp())
                || !s(portal, "ap_mac").equalsIgnoreCase(r.p("wlanapmac"))) {
            r.none(false, "认证信息无效");
        } else if (!asUser && !knownMacs.containsKey(mac)) {
            r.none(false, "请先登录");
        } else {
            if (asUser) knownMacs.putIfAbsent(mac, r.session.phone);
            online.add(r.p("wlanuserip"));
            r.none(true, "认证成功，可以上网了");
        }
    }

    void endSessions(boolean forgetDevices) {
        online.clear();
        if (forgetDevices) knownMacs.clear();
    }

    /** Install and push reports: the AES-encrypted "data" field, kept as it came. */
    private void report(Req r, List<String> into, String msg) {
        boolean ok = !r.p("data").isEmpty();
        if (ok) into.add(r.p("data"));
        r.none(ok, ok ? msg : "参数错误");
    }

    /** The old stack's calls, answered as ResultBean/PageResult read them. */
    void legacy(Req r) throws IOException {
        JsonObject out;
        synchronized (server) {
            out = answer(r);
        }
        r.send(200, "application/json; charset=UTF-8", server.gson.toJson(out));
    }

    private JsonObject answer(Req r) {
        if ("POST".equals(r.method) && !readBody(r)) return result("0002", "签名错误");
        if (r.path.equals("userFaceback")) {
            if (r.p("content1").isEmpty()) return result("0001", "反馈内容不能为空");
            Map<String, String> feedback = new LinkedHashMap<>();
            for (String key : new String[]{"uuid", "content1", "content2", "imsi"}) feedback.put(key, r.p(key));
            feedbacks.add(feedback);
            return result("0000", "反馈成功");
        }
        double lat, lng;
        try {
            lat = Double.parseDouble(r.p("lat"));
            lng = Double.parseDouble(r.p("lng"));
        } catch (NumberFormatException e) {
            return result("0001", "经纬度不正确");
        }
        List<JsonObject> found = new ArrayList<>();
        if (r.path.equals("apMsg")) {
            for (JsonObject p : server.content.list("wifi_points")) {
                long d = distance(lat, lng, p);
                if (d > r.i("radius", 1000)) continue;
                JsonObject item = pick(p, "", "id", "ssid", "mac", "lat", "lng", "address");
                item.addProperty("distance", String.valueOf(d));
                found.add(item);
            }
        } else {
            // "macs" arrives as "a,b" (POST) or a list's text "[a, b]" (GET), and may name SSIDs or MACs.
            Set<String> names = new HashSet<>();
            for (String m : r.p("macs").replaceAll("^\\[|]$", "").split(",")) names.add(m.trim());
            for (JsonObject p : server.content.list("wifi_points")) {
                if (!names.contains(s(p, "ssid")) && !names.contains(s(p, "mac"))) continue;
                JsonObject item = pick(p, "", "mac", "ssid", "up_link_rate", "down_link_rate");
                item.addProperty("distance", String.valueOf(distance(lat, lng, p)));
                item.addProperty("online_user", String.valueOf(s(p, "mac").equalsIgnoreCase(s(portal, "ap_mac")) ? online.size() : 0));
                found.add(item);
            }
        }
        found.sort(Comparator.comparingLong(o -> Long.parseLong(s(o, "distance"))));
        int size = Math.max(1, r.i("pageSize", 10)), page = Math.max(1, r.i("pageNumber", 1));
        int pages = Math.max(1, (found.size() + size - 1) / size);
        List<JsonObject> items = found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size));
        return result("0000", "成功", "sumNums", found.size(), "pageIdx", page, "pageSum", pages, "islast", page >= pages ? "1" : "0", "array", items);
    }

    /**
     * The old stack's POST body {appkey, body, timestamp}: body is the parameters' JSON, DES-encrypted
     * with the first 8 bytes of MD5(the app key's secret + timestamp); its fields (but nulls) become
     * parameters, a list as "a,b".
     */
    private boolean readBody(Req r) {
        String secret = s(server.content.root.getAsJsonObject("app_keys"), s(r.json, "appkey"));
        if (secret.isEmpty()) return false;
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest((secret + s(r.json, "timestamp")).getBytes(StandardCharsets.UTF_8));
            Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
            des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
            String body = new String(des.doFinal(Base64.getDecoder().decode(s(r.json, "body"))), StandardCharsets.UTF_8);
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonNull()) continue;
                List<String> values = new ArrayList<>();
                for (JsonElement v : e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : List.of(e.getValue())) values.add(v.getAsString());
                r.params.put(e.getKey(), String.join(",", values));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** ResultBean's code and message, and PageResult's fields if given. */
    private static JsonObject result(String code, String message, Object... page) {
        JsonObject out = obj(page);
        out.addProperty("code", code);
        out.addProperty("message", message);
        out.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        return out;
    }

    /** Metres between a point and a Wi-Fi point (haversine). */
    private static long distance(double lat, double lng, JsonObject p) {
        double lat2 = Double.parseDouble(s(p, "lat")), lng2 = Double.parseDouble(s(p, "lng"));
        double dLat = Math.toRadians(lat2 - lat), dLng = Math.toRadians(lng2 - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return Math.round(2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(a))));
    }

    /** The speed-test download: "bytes" bytes (4 MB by default), streamed with Content-Length. */
    static void download(Req r) throws IOException {
        long size = r.p("bytes").matches("\\d{1,10}") ? Long.parseLong(r.p("bytes")) : 4L << 20;
        byte[] chunk = new byte[64 * 1024];
        r.ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        r.ex.sendResponseHeaders(200, size == 0 ? -1 : size);
        try (OutputStream out = r.ex.getResponseBody()) {
            for (long left = size; left > 0; left -= chunk.length) out.write(chunk, 0, (int) Math.min(left, chunk.length));
        } catch (IOException clientStopped) {
            // The speed test stops reading once its interval is over.
        }
    }

    /** The map page of an article's marker (map_address.url): coord:LAT,LNG;title=...;addr=... */
    String mapPage(Req r) {
        Map<String, String> marker = new HashMap<>();
        for (String part : r.p("marker").split(";")) {
            String[] kv = part.split("[:=]", 2);
            if (kv.length == 2) marker.put(kv[0], kv[1]);
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + marker.getOrDefault("title", "") + "</title></head><body><h3>"
                + marker.getOrDefault("title", "") + "</h3><p>" + marker.getOrDefault("addr", "") + "</p><p>"
                + marker.getOrDefault("coord", "") + "</p></body></html>";
    }

    /** A 32x32 PNG of one colour, chosen by the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 32 * 32; i++) image.setRGB(i % 32, i / 32, 0x404040 | name.hashCode() & 0xffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
