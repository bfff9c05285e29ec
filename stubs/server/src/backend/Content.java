/*
 * Part of the stand-in backend (see StandInServer): its content (businesses, plans, plan items, store
 * messages, casts with their stores' videos, articles, banners, Wi-Fi points) read from backend/data.json on
 * the class path, and what visitors add to it (views, likes, comments, questions).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Content {

    static final int PAGE_SIZE = 2;
    private static final Gson GSON = new Gson();
    /** Fields that hold an image id, served as an image URL on this server. */
    private static final Set<String> IMAGES = Set.of("cover", "cover1", "cover2", "cover3", "store_cover", "img2", "gallery", "avatar");

    final JsonObject root;
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Integer> views = new HashMap<>();
    private final Map<String, List<JsonObject>> posts = new HashMap<>();

    Content() {
        InputStream in = Content.class.getResourceAsStream("/backend/data.json");
        if (in == null) throw new IllegalStateException("backend/data.json is not on the class path");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    List<JsonObject> list(String name) {
        return arr(root, name);
    }

    List<JsonObject> inBusiness(String name, String business) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) if (s(o, "business_id").equals(business)) out.add(o);
        return out;
    }

    /** The entry of the named list whose "id" (or "cast_id") is the given one, or null. */
    JsonObject find(String name, String id) {
        for (JsonObject o : list(name)) if (id.equals(s(o, "id")) || id.equals(s(o, "cast_id"))) return o;
        return null;
    }

    /** The business the session chose (syncBusiness), or else the first one. */
    String business(Req r) {
        return r.session.business != null ? r.session.business : s(list("businesses").get(0), "id");
    }

    /** Records a like, once per visitor; false when the visitor already liked it. */
    boolean like(String key, String who) {
        return likes.computeIfAbsent(key, k -> new HashSet<>()).add(who);
    }

    /** Answers a like call on the target (null: not found). */
    void like(Req r, JsonObject target, String key) {
        if (target == null) r.none(false, "内容不存在");
        else if (!like(key, r.who())) r.none(false, "您已经点赞过了");
        else r.none(true, "点赞成功");
    }

    /** The count in the data file plus the likes given here. */
    int likes(String key, JsonObject o, String field) {
        return num(o, field) + likes.getOrDefault(key, Collections.emptySet()).size();
    }

    void view(String key) {
        views.merge(key, 1, Integer::sum);
    }

    int views(String key) {
        return views.getOrDefault(key, 0);
    }

    /** Comments or questions of an entry: those in the data file, newest added first. */
    List<JsonObject> posts(String key, JsonObject owner, String field) {
        return posts.computeIfAbsent(key, k -> new ArrayList<>(arr(owner, field)));
    }

    static List<JsonObject> arr(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e != null && e.isJsonArray()) for (JsonElement item : e.getAsJsonArray()) out.add(item.getAsJsonObject());
        return out;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key) {
        return s(o, key).matches("\\d{1,9}") ? Integer.parseInt(s(o, key)) : 0;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = (Math.max(page, 1) - 1) * PAGE_SIZE;
        return from >= all.size() ? Collections.<T>emptyList() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    static int pages(int count) {
        return (count + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /** A JSON object of key, value, key, value... */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    /** Lists are copied by hand: Gson cannot build its adapter for views such as subList. */
    static JsonElement tree(Object value) {
        if (!(value instanceof List)) return GSON.toJsonTree(value);
        JsonArray a = new JsonArray();
        for (Object item : (List<?>) value) a.add(tree(item));
        return a;
    }

    /** A copy of the given fields, with image ids turned into URLs on this server. */
    static JsonObject pick(JsonObject src, String base, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            JsonElement e = src.get(key);
            if (e == null) continue;
            if (IMAGES.contains(key) && e.isJsonArray()) {
                JsonArray urls = new JsonArray();
                for (JsonElement id : e.getAsJsonArray()) urls.add(image(base, id.getAsString()));
                o.add(key, urls);
            } else if (IMAGES.contains(key)) {
                o.addProperty(key, image(base, e.getAsString()));
            } else {
                o.add(key, e);
            }
        }
        return o;
    }

    static List<JsonObject> pick(List<JsonObject> src, String base, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : src) out.add(pick(o, base, keys));
        return out;
    }

    static String image(String base, String id) {
        return id.isEmpty() || id.startsWith("http") ? id : base + "core/file/i/id/" + id;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
