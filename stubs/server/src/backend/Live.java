/*
 * Part of the stand-in backend (see StandInServer): casts and their stores (cast lists, store pages with
 * videos, likes and comments), live rooms (viewers, live state, nicknames, chat, anchor) and the casts' red
 * packets.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Consumer;

import static backend.Content.obj;
import static backend.Content.pick;
import static backend.Content.s;

final class Live {

    private final StandInServer server;
    private final Content content;
    private final Map<String, Boolean> onAir = new HashMap<>();
    private final Map<String, Integer> views = new HashMap<>();
    private final Map<String, Set<String>> viewers = new HashMap<>();
    private final Map<String, List<JsonObject>> chats = new HashMap<>();
    /** cast id + "/" + IM user id, nickname */
    private final Map<String, String> nicknames = new HashMap<>();
    private final Map<String, String> anchors = new HashMap<>();

    Live(StandInServer server) {
        this.server = server;
        this.content = server.content;
        for (JsonObject c : content.list("casts")) onAir.put(s(c, "cast_id"), "Y".equals(s(c, "live_state")));
    }

    void register(Map<String, StandInServer.Api> routes) {
        routes.put("portal/guide/casts", r -> casts(r, 1, false));
        routes.put("portal/guide/get-casts-list", r -> casts(r, r.i("page", 1), true));
        routes.put("portal/guide/store", r -> inCast(r, r.p("cast_id"), c -> store(r, c)));
        routes.put("portal/guide/video-like", r -> content.like(r, video(r.p("vid")), "video:" + r.p("vid")));
        routes.put("portal/guide/video-comments", this::videoComments);
        routes.put("portal/guide/make-video-comment", this::makeVideoComment);
        routes.put("portal/guide/has-redpack", this::hasRedpack);
        routes.put("portal/guide/redpack-msg", this::redpackMsg);
        routes.put("portal/cast/live", r -> inCast(r, r.p("cast_id"), c -> room(r, c)));
        routes.put("portal/cast/redpack", r -> inCast(r, r.p("cast_id"), c -> redpack(r, c)));
        routes.put("portal/cast/collect", r -> inCast(r, r.p("cast_id"), c -> {
            if (!live(c)) r.none(false, "直播结束");
            else server.redPacks.collect(r, "cast:" + s(c, "cast_id"), RedPacks.config(c), s(c, "store_name"), r.p("phone"));
        }));
        routes.put("portal/cast/set-anchor", r -> inCast(r, r.p("cast_id"), c -> {
            boolean ok = !r.p("password").isEmpty() && r.p("password").equals(s(c, "anchor_password"));
            if (ok) anchors.put(s(c, "cast_id"), r.p("user"));
            r.none(ok, ok ? "设置成功" : "密码错误");
        }));
        routes.put("api/live-v1/get-viewer", r -> inCast(r, r.p("castId"), c -> r.ok("", obj("count", viewers(c).size()))));
        routes.put("api/live-v1/statistic", r -> inCast(r, r.j("castId", "cast_id"), c -> {
            if ("Y".equals(r.j("inc"))) {
                views.merge(s(c, "cast_id"), 1, Integer::sum);
                viewers(c).add(r.session.id);
            }
            r.ok("", obj("view_count", viewCount(c)));
        }));
        routes.put("api/live-v1/state", r -> inCast(r, r.j("castId", "cast_id"), c -> r.ok("", obj("state", live(c) ? "on" : "off"))));
        routes.put("api/im-v1/set-nickname", r -> nickname(r, r.j("user_id", "userId", "identifier"), r.j("nickname", "nickName")));
        routes.put("api/im-v1/set-profile", r -> nickname(r, r.j("userId", "user_id"), "Nick".equals(r.j("tag")) ? r.j("value") : ""));
        routes.put("api/im-v1/group-send", r -> inCast(r, r.j("castId", "cast_id"), c -> groupSend(r, c)));
    }

    void setLive(String castId, boolean live) {
        if (onAir.containsKey(castId)) onAir.put(castId, live);
    }

    private boolean live(JsonObject cast) {
        return onAir.get(s(cast, "cast_id"));
    }

    private Set<String> viewers(JsonObject cast) {
        return viewers.computeIfAbsent(s(cast, "cast_id"), k -> new HashSet<>());
    }

    private int viewCount(JsonObject cast) {
        return Content.num(cast, "view_count") + views.getOrDefault(s(cast, "cast_id"), 0);
    }

    private void inCast(Req r, String castId, Consumer<JsonObject> then) {
        JsonObject c = content.find("casts", castId);
        if (c == null) r.none(false, "直播间不存在");
        else then.accept(c);
    }

    private void casts(Req r, int page, boolean paged) {
        String business = content.business(r);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : Content.page(content.inBusiness("casts", business), page)) {
            JsonObject item = pick(c, r.base(), "cast_id", "title", "store_name", "store_cover", "comment", "address", "ap_mac", "time_created");
            item.addProperty("id", s(c, "cast_id"));
            item.addProperty("cid", business);
            item.addProperty("cover", Content.image(r.base(), s(c, "store_cover")));
            item.addProperty("live_state", live(c) ? "Y" : "N");
            item.addProperty("fake_viewer", viewCount(c));
            list.add(item);
        }
        if (paged && list.isEmpty()) r.none(true, "没有更多了");
        else r.ok("", obj("business", Integer.parseInt(business), "list", list));
    }

    /** The store of a cast and a page of its videos (an empty page past the end). */
    private void store(Req r, JsonObject c) {
        String id = s(c, "cast_id"), cover = Content.image(r.base(), s(c, "store_cover"));
        List<JsonObject> all = Content.arr(c, "videos"), videos = new ArrayList<>();
        for (JsonObject v : Content.page(all, r.i("page", 1))) {
            JsonObject item = pick(v, r.base(), "id", "video_name", "img2", "play_count", "video_tag");
            item.addProperty("cast_id", id);
            item.addProperty("like", String.valueOf(content.likes("video:" + s(v, "id"), v, "like")));
            videos.add(item);
        }
        JsonObject store = pick(c, r.base(), "cast_id", "store_name", "contact_number", "open_time", "traffic_guide", "uu", "announcement");
        store.addProperty("cover", cover);
        r.ok("", obj("player_id", s(c, "player_id"), "cast_extended", store, "videos", videos, "page_count", Content.pages(all.size()),
                "share", obj("title", s(c, "store_name"), "img", cover, "url", r.base() + "portal/cast/live/cast_id/" + id)));
    }

    private JsonObject video(String id) {
        for (JsonObject c : content.list("casts")) for (JsonObject v : Content.arr(c, "videos")) if (s(v, "id").equals(id)) return v;
        return null;
    }

    /** A page of a video's comments: the first page lists none when it has none; a later empty page is the end. */
    private void videoComments(Req r) {
        JsonObject v = video(r.p("vid"));
        List<JsonObject> list = v == null ? List.of() : Content.page(content.posts("video:" + r.p("vid"), v, "comments"), r.i("page", 1));
        if (list.isEmpty() && r.i("page", 1) > 1) r.none(true, "没有更多了");
        else r.ok("", obj("comment", list));
    }

    private void makeVideoComment(Req r) {
        JsonObject v = video(r.p("vid"));
        if (r.session.phone == null) r.none(false, "未登录");
        else if (v == null || r.p("message").isEmpty()) r.none(false, v == null ? "视频不存在" : "评论内容不能为空");
        else {
            content.posts("video:" + r.p("vid"), v, "comments").add(0, obj("display_name", server.accounts.name(r.session.phone),
                    "content", r.p("message"), "time_created", Content.now()));
            r.none(true, "评论成功");
        }
    }

    /** The live cast of the session's business whose red packet opens first, or null. */
    private JsonObject nextRedpack(Req r) {
        JsonObject best = null;
        for (JsonObject c : content.inBusiness("casts", content.business(r))) {
            JsonObject pack = RedPacks.config(c);
            if (!live(c) || !server.redPacks.open("cast:" + s(c, "cast_id"), pack, r.session.phone)) continue;
            if (best == null || server.redPacks.countdown(pack) < server.redPacks.countdown(RedPacks.config(best))) best = c;
        }
        return best;
    }

    private void hasRedpack(Req r) {
        JsonObject c = nextRedpack(r);
        if (c == null) r.none(false, "暂无红包");
        else r.ok("", obj("cast_id", Integer.parseInt(s(c, "cast_id")), "countdown", server.redPacks.countdown(RedPacks.config(c))));
    }

    private void redpackMsg(Req r) {
        JsonObject c = nextRedpack(r);
        int left = c == null ? 0 : server.redPacks.countdown(RedPacks.config(c));
        r.ok("", obj("msg", c == null ? "" : s(c, "store_name")
                + (left > 0 ? String.format("直播间红包%02d:%02d后开抢", left / 60, left % 60) : "直播间正在发红包，快去抢吧")));
    }

    private void redpack(Req r, JsonObject c) {
        JsonObject pack = RedPacks.config(c);
        boolean open = live(c) && server.redPacks.open("cast:" + s(c, "cast_id"), pack, r.session.phone);
        r.ok("", obj("redpack", String.valueOf(open), "countdown", open ? server.redPacks.countdown(pack) : 0));
    }

    private String imUser(Req r) {
        return r.session.phone != null ? "u" + r.session.phone : "g" + r.session.id.substring(0, 10);
    }

    /** A live room: IM sign-in, stream, store, address, notice and recent chat; "直播结束" when off. */
    private void room(Req r, JsonObject c) {
        if (!live(c)) {
            r.none(false, "直播结束");
            return;
        }
        String id = s(c, "cast_id"), user = imUser(r), appId = s(content.root, "im_app_id");
        String nickname = nicknames.getOrDefault(id + "/" + user,
                r.session.phone != null ? server.accounts.name(r.session.phone) : "游客" + user.substring(user.length() - 4));
        JsonObject im = obj("app_id", appId, "user_id", user, "sign", Integer.toHexString(Objects.hash(appId, user, server.startedAt)),
                "room_id", s(c, "room_id"), "cast_id", id, "nickname", nickname);
        JsonObject ext = pick(c, r.base(), "cast_id", "title", "announcement", "store_name", "contact_number", "open_time", "traffic_guide");
        ext.addProperty("cover", s(c, "store_cover")); // a file id: the app loads core/file/i/id/<cover>
        List<JsonObject> chat = chats.getOrDefault(id, Collections.emptyList());
        r.ok("", obj("im", im, "live", obj("pull_url", r.base() + "live/" + id + ".flv"), "cast_ext", ext,
                "address", obj("address", s(c, "address")), "notice", s(content.root, "notice"),
                "chat_history", chat.subList(Math.max(0, chat.size() - 20), chat.size())));
    }

    private void nickname(Req r, String user, String nickname) {
        inCast(r, r.j("castId", "cast_id"), c -> {
            boolean ok = !user.isEmpty() && !nickname.isEmpty();
            if (ok) nicknames.put(s(c, "cast_id") + "/" + user, nickname);
            if (ok && server.groupSendListener != null) server.groupSendListener.onGroupSend(s(c, "room_id"), user, nickname, null);
            r.none(ok, ok ? "设置成功" : "昵称不能为空");
        });
    }

    /** Keeps each text of the message for the room's chat history and tells the listener. */
    private void groupSend(Req r, JsonObject c) {
        String id = s(c, "cast_id"), from = r.j("from").isEmpty() ? imUser(r) : r.j("from");
        List<String> texts = new ArrayList<>();
        JsonElement msg = r.json.get("msg");
        if (msg != null && msg.isJsonArray()) {
            for (JsonElement e : msg.getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                if ("text".equals(s(m, "type")) && !s(m, "text").trim().isEmpty()) texts.add(s(m, "text"));
            }
        }
        if (!live(c) || r.session.phone == null || texts.isEmpty()) {
            r.none(false, !live(c) ? "直播结束" : r.session.phone == null ? "未登录" : "发送内容不能为空");
            return;
        }
        String nickname = nicknames.getOrDefault(id + "/" + from, server.accounts.name(r.session.phone));
        for (String text : texts) {
            chats.computeIfAbsent(id, k -> new ArrayList<>()).add(obj("nickname", nickname, "message", text, "from", from));
            if (server.groupSendListener != null) server.groupSendListener.onGroupSend(s(c, "room_id"), from, nickname, text);
        }
        r.none(true, "发送成功");
    }
}
