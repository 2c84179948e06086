package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The health knowledge path of the replacement server (see StubServer): /cms/health/manage gives
 * a page (first, count) of a channel's articles (channelIds) in the order they were put in.
 * Articles are written in the content system; here the tests' own call addArticle puts one in
 * (content: the address of its page, or of its video in the video channel -1).
 */
public class KnowledgeRoutes implements Routes {

    private final List<JsonObject> articles = new ArrayList<>();

    @Override
    public void register(StubServer server) {
        server.open("/cms/health/manage", this::page);
    }

    public void addArticle(String channelIds, String channelName, String title, String cover, String content) {
        JsonObject article = new JsonObject();
        article.addProperty("id", String.valueOf(articles.size() + 1));
        article.addProperty("channelIds", channelIds);
        article.addProperty("channelName", channelName);
        article.addProperty("title", title);
        article.addProperty("cover", cover);
        article.addProperty("content", content);
        articles.add(article);
    }

    private Object page(Request req) {
        int first;
        int count;
        try {
            first = Integer.parseInt(req.text("first"));
            count = Integer.parseInt(req.text("count"));
        } catch (NumberFormatException e) {
            return StubServer.fail("分页参数有误");
        }
        JsonArray data = new JsonArray();
        int index = 0;
        for (JsonObject article : articles) {
            if (article.get("channelIds").getAsString().equals(req.text("channelIds"))) {
                if (index >= first && index < first + count) {
                    data.add(article);
                }
                index++;
            }
        }
        return StubServer.ok(data);
    }
}
