// Stand-in for the app's own servers (not available here): the in-memory state (users, sessions, records, files).
package server;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Everything the server knows. Records are plain maps kept in named collections; each record gets
 * an int "id" from one counter. Collections the start-path endpoints read (other endpoints write
 * them with these keys):
 * users, follows{user_id,target_id}, unfollows{user_id,target_id,create_date} (ended follows), routes{user_id,create_date "yyyy-MM-dd HH:mm:ss",distance,
 * sport_time (s),equipment_id,name}, route_favorites{user_id,route_id}, equipment{user_id,imei,
 * mainSn}, serials{sn,ble_address,header_sn,main_sn,guarantee}, dev_status{imei,location,power,status}, lives{user_id,post_time}, topics{user_id,
 * post_time}, subjects{name}, challenges{city}, banners, sendConfig, weiboTemplates, loadingImages{city},
 * watermarks{city,index,watermarks_id,thumbnail,json_content}, notifications{user_id,type comment|praise,read}, notices{user_id,
 * objectType,content,createTime,flag "0" unread}, medals{user_id}, messages{user_id,target_id,content}.
 */
public class Store {

    private final Map<String, List<Map<String, Object>>> collections = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> verified = new HashMap<>();
    private final Map<String, Long> smsSentAt = new HashMap<>();
    private final Map<String, String> imageCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    private String baseUrl = "";

    synchronized void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public synchronized String fileUrl(String key) {
        return key == null || key.isEmpty() ? "" : baseUrl + "/files/" + key;
    }

    // ---- records

    public synchronized Map<String, Object> add(String collection, Map<String, Object> record) {
        if (!record.containsKey("id")) {
            record.put("id", nextId++);
        }
        rows(collection).add(record);
        return record;
    }

    public synchronized List<Map<String, Object>> list(String collection) {
        return new ArrayList<>(rows(collection));
    }

    /** Records whose field equals value (compared as text). */
    public synchronized List<Map<String, Object>> find(String collection, String field, Object value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows(collection)) {
            if (same(r.get(field), value)) {
                out.add(r);
            }
        }
        return out;
    }

    public synchronized Map<String, Object> get(String collection, Object id) {
        List<Map<String, Object>> found = find(collection, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized boolean remove(String collection, Map<String, Object> record) {
        return rows(collection).remove(record);
    }

    public synchronized int count(String collection, String field, Object value) {
        return find(collection, field, value).size();
    }

    private List<Map<String, Object>> rows(String collection) {
        List<Map<String, Object>> l = collections.get(collection);
        if (l == null) {
            l = new ArrayList<>();
            collections.put(collection, l);
        }
        return l;
    }

    /** A city asked for and a city stored are one city with or without the 市 the app strips from a located city (杭州, 杭州市). */
    static boolean sameCity(String asked, Object stored) {
        return stored != null && String.valueOf(stored).replaceAll("市$", "").equals(asked.replaceAll("市$", ""));
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        String sa = String.valueOf(a);
        String sb = String.valueOf(b);
        if (sa.equals(sb)) {
            return true;
        }
        try {
            return Double.parseDouble(sa) == Double.parseDouble(sb);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** One page, 1-based; a page past the end is empty, so a short page ends the paging. */
    public static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1) {
            page = 1;
        }
        if (size < 1) {
            size = 20;
        }
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Newest first by the given text/number field. */
    public static List<Map<String, Object>> newestFirst(List<Map<String, Object>> l, final String field) {
        List<Map<String, Object>> out = new ArrayList<>(l);
        Collections.sort(out, (a, b) -> {
            int c = String.valueOf(b.get(field)).compareTo(String.valueOf(a.get(field)));
            return c != 0 ? c : Double.compare(num(b.get("id")), num(a.get("id")));
        });
        return out;
    }

    public static double num(Object o) {
        if (o == null) {
            return 0;
        }
        try {
            return Double.parseDouble(String.valueOf(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- users and sessions

    public synchronized Map<String, Object> newUser(String telephone, String email, String name) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", nextId++);
        u.put("telephone", telephone == null ? "" : telephone);
        u.put("email", email == null ? "" : email);
        u.put("name", name == null || name.isEmpty() ? "rider" + u.get("id") : name);
        u.put("sex", 0);
        u.put("age", 0);
        u.put("height", 0);
        u.put("weight", 0);
        u.put("description", "");
        u.put("user_sequence", String.valueOf(u.get("id")));
        u.put("register_date", now());
        u.put("ftp", 0);
        u.put("lthr", 0);
        return add("users", u);
    }

    public synchronized Map<String, Object> user(Object id) {
        return get("users", id);
    }

    public synchronized Map<String, Object> userBy(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        List<Map<String, Object>> l = find("users", field, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** A fresh serial for the user; the old one stops working. */
    public synchronized String newSession(Map<String, Object> user) {
        Object old = user.get("serial");
        if (old != null) {
            sessions.remove(String.valueOf(old));
        }
        String serial = hex(16);
        sessions.put(serial, ((Number) user.get("id")).intValue());
        user.put("serial", serial);
        return serial;
    }

    public synchronized Map<String, Object> userBySerial(String serial) {
        Integer id = serial == null ? null : sessions.get(serial);
        return id == null ? null : user(id);
    }

    /** The user's IM sign-in (rongCloudToken), made on first need: the login answer carries it, as the login parser reads it. */
    public synchronized String imToken(Map<String, Object> u) {
        if (u.get("rongCloudToken") == null) {
            u.put("rongCloudToken", "rc-" + u.get("id") + "-" + hex(12));
        }
        return (String) u.get("rongCloudToken");
    }

    /** The user as the login/autoLogin parser reads it: stored fields plus counts from the store. */
    public synchronized Map<String, Object> loginData(Map<String, Object> u) {
        imToken(u);
        Map<String, Object> d = new LinkedHashMap<>(u);
        d.remove("password");
        d.remove("ticket");
        d.remove("complete");
        Object id = u.get("id");
        List<Map<String, Object>> routes = find("routes", "user_id", id);
        double distance = 0;
        double time = 0;
        for (Map<String, Object> r : routes) {
            distance += num(r.get("distance"));
            time += num(r.get("sport_time"));
        }
        d.put("routeCount", routes.size());
        d.put("totalDistance", distance);
        d.put("totalSportTime", time);
        d.put("liveCount", count("lives", "user_id", id));
        d.put("fansCount", count("follows", "target_id", id));
        d.put("followCount", count("follows", "user_id", id));
        return d;
    }

    // ---- follows

    public synchronized boolean follows(Object userId, Object targetId) {
        for (Map<String, Object> f : find("follows", "user_id", userId)) {
            if (same(f.get("target_id"), targetId)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void setFollow(Object userId, Object targetId, boolean on) {
        for (Map<String, Object> f : find("follows", "user_id", userId)) {
            if (same(f.get("target_id"), targetId)) {
                if (!on) {
                    remove("follows", f);
                    Map<String, Object> gone = new LinkedHashMap<>();
                    gone.put("user_id", userId);
                    gone.put("target_id", targetId);
                    gone.put("create_date", now());
                    add("unfollows", gone);
                }
                return;
            }
        }
        if (on) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("user_id", userId);
            f.put("target_id", targetId);
            f.put("create_date", now());
            add("follows", f);
        }
    }

    // ---- passport codes

    /** Makes the code a real server would text; the server prints it (there is no phone here). */
    public synchronized String newSmsCode(String telephone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(telephone, code);
        smsSentAt.put(telephone, System.currentTimeMillis());
        return code;
    }

    /** Milliseconds since the last code was texted to the number; a large value if never. */
    public synchronized long sinceLastSms(String telephone) {
        Long at = smsSentAt.get(telephone);
        return at == null ? Long.MAX_VALUE : System.currentTimeMillis() - at;
    }

    /** A new four-digit image code under a new key (the key also names its picture). */
    public synchronized String[] newImageCode() {
        String key = hex(8);
        String code = String.valueOf(1000 + random.nextInt(9000));
        imageCodes.put(key, code);
        return new String[]{key, code};
    }

    /** The code the picture under that key shows (what the user reads off the screen). */
    public synchronized String imageCode(String key) {
        return key == null ? null : imageCodes.get(key);
    }

    /** The last code texted to the number (what the user reads off the phone). */
    public synchronized String smsCode(String telephone) {
        return smsCodes.get(telephone);
    }

    /** Remembers a passed check as validate_key -> telephone; the key doubles as the value's proof. */
    public synchronized String[] markVerified(String telephone) {
        String key = hex(8);
        String value = hex(8);
        verified.put(key + ":" + value, telephone);
        return new String[]{key, value};
    }

    public synchronized String verifiedPhone(String key, String value) {
        return verified.get(key + ":" + value);
    }

    // ---- files

    public synchronized void putFile(String key, byte[] data) {
        files.put(key, data);
    }

    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    // ---- helpers

    public synchronized String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** The key LoginV4Activity encrypts the password with, built from the uuid (IMSI) it sends. */
    static String loginKey(String uuid) {
        if (uuid == null || uuid.length() < 2) {
            return null;
        }
        String p = uuid.substring(0, 2);
        return "298" + p + "5757" + p + "18044";
    }

    /** The password as typed: AES/ECB/PKCS5 + Base64 undone with the caller's key, or the text itself. */
    static String plain(String sent, String key) {
        if (sent == null || key == null) {
            return sent;
        }
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(sent)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return sent;
        }
    }
}
