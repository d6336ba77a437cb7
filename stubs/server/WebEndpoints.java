// Stand-in for the app's own servers (not available here): the web pages of the app's H5, help, agreement and shop hosts.
package server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer.Reply;

/**
 * Pages are records of the collection pages{path (no leading slash, no query), title, text}; each is
 * served as plain HTML at its path, whichever of the code's web hosts named it (the setting points
 * them all here). A path without a record answers 404. The shop's pages (appShop/...) open only with
 * a code user/generate_oauth_grant_code gave the rider (shop_grants{user_id, code}), and greet them.
 */
class WebEndpoints {

    static void register(final StubServer s) {
        final Store store = s.store();
        StubServer.Handler page = r -> {
            List<Map<String, Object>> found = store.find("pages", "path", r.path);
            if (found.isEmpty()) {
                return html(404, "Not found", "No page /" + r.path);
            }
            return html(200, String.valueOf(found.get(0).get("title")), String.valueOf(found.get(0).get("text")));
        };
        s.on("GET", "user/generate_oauth_grant_code", r -> {
            Map<String, Object> grant = new LinkedHashMap<>();
            grant.put("user_id", r.requireUser().get("id"));
            grant.put("code", store.hex(8));
            store.add("shop_grants", grant);
            JsonObject o = StubServer.legacy(true, "", null);
            o.addProperty("code", String.valueOf(grant.get("code")));
            return o;
        });
        s.on("GET", "appShop/{}", r -> {
            List<Map<String, Object>> grants = store.find("shop_grants", "code", r.param("code", ""));
            if (grants.isEmpty()) {
                return html(401, "Not signed in", "Open the shop from the app.");
            }
            List<Map<String, Object>> found = store.find("pages", "path", r.path);
            if (found.isEmpty()) {
                return html(404, "Not found", "No page /" + r.path);
            }
            Map<String, Object> rider = store.user(grants.get(0).get("user_id"));
            return html(200, String.valueOf(found.get(0).get("title")), rider.get("name") + "\n" + found.get(0).get("text"));
        });
        // help (faq root), agreements, the phone's help pages, the bike maker's and the H5 views
        for (String path : new String[]{"", "privacy_policy/app/{}", "help/settingcourse.shtml", "r1/outline",
                "guides", "videolist", "serviceshop", "voiceBoxHelp", "lockillustrate"}) {
            s.on("GET", path, page);
        }
    }

    /** The title as heading and the text as one paragraph a line. */
    static Reply html(int status, String title, String text) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h1>").append(escape(title)).append("</h1>");
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                b.append("<p>").append(escape(line)).append("</p>");
            }
        }
        b.append("</body></html>");
        return new Reply(status, "text/html; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
