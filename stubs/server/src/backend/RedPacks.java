/*
 * Part of the stand-in backend (see StandInServer): red packets of casts and articles. Each opens "delay"
 * seconds after the server started and holds "count" packets of "min" to "max" yuan, one per user or phone
 * number; the records per phone (user/d/redpack).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static backend.Content.obj;
import static backend.Content.s;

final class RedPacks {

    private final StandInServer server;
    private final Map<String, Integer> given = new HashMap<>();
    /** packet key + "/" + phone */
    private final Set<String> collected = new HashSet<>();
    private final Map<String, List<JsonObject>> records = new HashMap<>();

    RedPacks(StandInServer server) {
        this.server = server;
    }

    void register(Map<String, StandInServer.Api> routes) {
        routes.put("user/d/redpack", this::record);
    }

    static JsonObject config(JsonObject owner) {
        JsonElement e = owner.get("redpack");
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    /** Seconds until the packet opens: "delay" seconds after the server started, or at "opens" when a test set it. */
    int countdown(JsonObject pack) {
        long opens = pack.has("opens") ? pack.get("opens").getAsLong() : server.startedAt + pack.get("delay").getAsLong() * 1000;
        return (int) Math.max(0, (opens - System.currentTimeMillis() + 999) / 1000);
    }

    /** Packets are left and the phone (if any) has none of them yet. */
    boolean open(String key, JsonObject pack, String phone) {
        return pack != null && left(key, pack) > 0 && (phone == null || !collected.contains(key + "/" + phone));
    }

    private int left(String key, JsonObject pack) {
        return pack.get("count").getAsInt() - given.getOrDefault(key, 0);
    }

    /** The value this session is offered from the packet, drawn between min and max once. */
    private String offer(Req r, String key, JsonObject pack) {
        double min = pack.get("min").getAsDouble(), max = pack.get("max").getAsDouble();
        return r.session.offers.computeIfAbsent(key, k -> String.format(Locale.ROOT, "%.2f", min + server.random.nextDouble() * (max - min)));
    }

    /**
     * Gives a packet to the phone number sent, or else to the signed-in user. A visitor with
     * neither is shown the value (is_user false) and asked for a number, which the next call brings.
     */
    void collect(Req r, String key, JsonObject pack, String from, String phone) {
        String who = phone.isEmpty() ? r.session.phone : phone;
        if (pack == null) r.none(false, "暂无红包");
        else if (countdown(pack) > 0) r.none(false, "红包还没开始");
        else if (left(key, pack) <= 0) r.none(false, "红包已经抢完了");
        else if (who == null) r.ok("请输入手机号领取", obj("is_user", false, "is_weixin", false, "redpack_value", offer(r, key, pack)));
        else if (!who.matches("1\\d{10}")) r.none(false, "手机号码不正确");
        else if (!collected.add(key + "/" + who)) r.none(false, "您已经领过这个红包了");
        else {
            String value = offer(r, key, pack);
            r.session.offers.remove(key);
            given.merge(key, 1, Integer::sum);
            records.computeIfAbsent(who, k -> new ArrayList<>()).add(0, obj("store_name", from, "value", value,
                    "time_updated", String.valueOf(System.currentTimeMillis() / 1000), "status", "N"));
            r.ok("领取成功", obj("is_user", server.accounts.users.containsKey(who), "is_weixin", false, "redpack_value", value));
        }
    }

    private void record(Req r) {
        if (r.session.phone == null) {
            r.none(false, "未登录");
            return;
        }
        List<JsonObject> list = records.getOrDefault(r.session.phone, Collections.emptyList());
        long cents = 0;
        for (JsonObject o : list) cents += Math.round(Double.parseDouble(s(o, "value")) * 100);
        r.ok("", obj("redpack_sum", String.format(Locale.ROOT, "%d.%02d", cents / 100, cents % 100), "redpacks", list));
    }
}
