/*
 * Part of the stand-in backend (see StandInServer): the portal/guide/... calls about businesses, plans,
 * store messages and articles (lists, views, likes, comments, questions, red packets), filtered by the
 * session's business.
 */
package backend;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import static backend.Content.obj;
import static backend.Content.page;
import static backend.Content.pick;
import static backend.Content.s;

final class Guide {

    private final StandInServer server;
    private final Content content;

    Guide(StandInServer server) {
        this.server = server;
        this.content = server.content;
    }

    void register(Map<String, StandInServer.Api> routes) {
        routes.put("portal/guide/business-list", r -> r.ok("", pick(content.list("businesses"), r.base(), "id", "name")));
        routes.put("portal/guide/sync-business", r -> {
            boolean ok = content.find("businesses", r.p("business_id")) != null;
            if (ok) r.session.business = r.p("business_id");
            r.none(ok, ok ? "切换成功" : "商圈不存在");
        });
        routes.put("portal/guide/plan-list", this::planList);
        routes.put("portal/guide/plan-item", this::planItem);
        routes.put("portal/guide/like-store-message", r -> content.like(r, content.find("store_messages", r.p("id")), "message:" + r.p("id")));
        routes.put("portal/guide/index", r -> r.ok("", obj("videos", briefs(r, 0, "AV"), "all_article", briefs(r, 1, "Si", "Mu"),
                "banners", pick(content.inBusiness("banners", content.business(r)), r.base(), "id", "type", "cover1", "cast_url"))));
        routes.put("portal/guide/get-all-article-html", r -> articlePage(r, false));
        routes.put("portal/guide/tw", r -> r.ok("", obj("all_article", briefs(r, 1, "Si", "Mu"))));
        routes.put("portal/guide/get-all-article-tw-html", r -> articlePage(r, true));
        routes.put("portal/guide/article-videos", r -> r.ok("", obj("list", briefs(r, r.i("page", 1), "AV"))));
        routes.put("portal/guide/view", r -> inArticle(r, r.p("id"), a -> view(r, a)));
        routes.put("portal/guide/select-like", r -> inArticle(r, r.p("id"), a -> {
            // data is the like count before this like
            String key = "article:" + s(a, "id");
            int before = content.likes(key, a, "like_fake");
            if (content.like(key, r.who())) r.ok("点赞成功", before);
            else r.none(false, "您已经点赞过了");
        }));
        routes.put("portal/guide/submit-comment", r -> inArticle(r, r.p("id"), a -> post(r, a, "comments", r.p("comment"))));
        routes.put("portal/guide/question", r -> inArticle(r, r.p("aid"), a -> post(r, a, "questions", r.p("content"))));
        routes.put("portal/guide/request-comment", r -> inArticle(r, r.p("article_id"), a -> posts(r, a, "comments")));
        routes.put("portal/guide/questions", r -> inArticle(r, r.p("aid"), a -> posts(r, a, "questions")));
        routes.put("portal/guide/redpack", r -> inArticle(r, r.p("article_id"), a -> {
            JsonObject pack = RedPacks.config(a);
            if (!server.redPacks.open("article:" + s(a, "id"), pack, r.session.phone)) r.none(false, "暂无红包");
            else r.ok("", obj("redpack", "true", "countdown", server.redPacks.countdown(pack)));
        }));
        routes.put("portal/guide/collect", r -> inArticle(r, r.p("article_id"), a -> {
            if (r.session.phone == null) r.none(false, "未登录");
            else server.redPacks.collect(r, "article:" + s(a, "id"), RedPacks.config(a), s(a, "title"), r.p("phone"));
        }));
    }

    private void inArticle(Req r, String id, Consumer<JsonObject> then) {
        JsonObject a = content.find("articles", id);
        if (a == null) r.none(false, "文章不存在");
        else then.accept(a);
    }

    /** The business's banner and plans, and a page of its store messages (empty past the end). */
    private void planList(Req r) {
        String business = content.business(r);
        List<JsonObject> all = content.inBusiness("store_messages", business), messages = new ArrayList<>();
        for (JsonObject m : page(all, r.i("page", 1))) {
            JsonObject item = pick(m, r.base(), "id", "store_name", "content", "cover", "gallery", "time_created");
            item.addProperty("like", String.valueOf(content.likes("message:" + s(m, "id"), m, "like")));
            messages.add(item);
        }
        List<JsonObject> plans = pick(content.inBusiness("plans", business), r.base(), "id", "name", "cover");
        if (plans.isEmpty() && all.isEmpty()) r.none(true, "暂无数据");
        else r.ok("", obj("banner", Content.image(r.base(), s(content.find("businesses", business), "banner")), "list", plans,
                "store_message", messages, "page_count", Content.pages(all.size())));
    }

    private void planItem(Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject i : content.list("plan_items")) if (s(i, "plan_id").equals(r.p("plan_id"))) all.add(i);
        List<JsonObject> items = pick(page(all, r.i("page", 1)), r.base(), "id", "plan_id", "title", "address", "latitude", "longitude");
        if (items.isEmpty()) r.none(true, "没有更多了");
        else r.ok("", items);
    }

    /** The business's articles of the given types, one page of them (page 0: all), as list entries. */
    private List<JsonObject> briefs(Req r, int page, String... types) {
        List<JsonObject> all = new ArrayList<>(), out = new ArrayList<>();
        for (JsonObject a : content.inBusiness("articles", content.business(r))) if (Arrays.asList(types).contains(s(a, "type"))) all.add(a);
        for (JsonObject a : page == 0 ? all : page(all, page)) out.add(brief(r, a));
        return out;
    }

    private JsonObject brief(Req r, JsonObject a) {
        JsonObject o = pick(a, r.base(), "id", "type", "title_position", "title", "cover1", "cover2", "cover3", "time_created");
        o.addProperty("view_count_fake", String.valueOf(Content.num(a, "view_count_fake") + content.views("article:" + s(a, "id"))));
        o.addProperty("like_fake", String.valueOf(content.likes("article:" + s(a, "id"), a, "like_fake")));
        return o;
    }

    /** A page of text and picture articles: a bare array, or {all_article} for the tw list. */
    private void articlePage(Req r, boolean tw) {
        List<JsonObject> list = briefs(r, r.i("page", 1), "Si", "Mu");
        if (list.isEmpty()) r.none(true, "没有更多了");
        else r.ok("", tw ? obj("all_article", list) : list);
    }

    private void view(Req r, JsonObject a) {
        String id = s(a, "id");
        content.view("article:" + id);
        JsonObject article = brief(r, a);
        article.addProperty("id", Integer.parseInt(id));
        article.add("content", a.get("content"));
        JsonObject data = obj("article", article, "comments", comments(r, page(content.posts("comments:" + id, a, "comments"), 1)),
                "share", obj("title", s(a, "title"), "img", Content.image(r.base(), s(a, "cover1")), "url", r.base() + "portal/guide/view?id=" + id));
        JsonObject place = a.getAsJsonObject("map_address");
        if (place != null) {
            JsonObject map = pick(place, r.base(), "address", "title");
            // The map link's marker, in the form ArticleLocationActivity cuts its coordinates from
            map.addProperty("url", r.base() + "portal/guide/map?marker=coord:" + s(place, "latitude") + "," + s(place, "longitude")
                    + ";title=" + URLEncoder.encode(s(place, "title"), StandardCharsets.UTF_8)
                    + ";addr=" + URLEncoder.encode(s(place, "address"), StandardCharsets.UTF_8));
            data.add("map_address", map);
        }
        r.ok("", data);
    }

    private static List<JsonObject> comments(Req r, List<JsonObject> posts) {
        return pick(posts, r.base(), "display_name", "avatar", "content", "time_created", "nickname", "answer");
    }

    /** A comment or question on an article; data is the new entry. */
    private void post(Req r, JsonObject a, String kind, String text) {
        if (r.session.phone == null || text.isEmpty()) {
            r.none(false, r.session.phone == null ? "未登录" : "内容不能为空");
            return;
        }
        String name = server.accounts.name(r.session.phone);
        JsonObject entry = kind.equals("comments")
                ? obj("display_name", name, "avatar", "", "content", text, "time_created", Content.now())
                : obj("nickname", name, "content", text, "answer", "", "time_created", Content.now());
        content.posts(kind + ":" + s(a, "id"), a, kind).add(0, entry);
        r.ok(kind.equals("comments") ? "评论成功" : "提问成功", entry);
    }

    private void posts(Req r, JsonObject a, String kind) {
        List<JsonObject> list = page(content.posts(kind + ":" + s(a, "id"), a, kind), r.i("page", 1));
        if (list.isEmpty()) r.none(true, "没有更多了");
        else r.ok("", comments(r, list));
    }
}
