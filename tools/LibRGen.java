import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Writes one R class per library package: the symbols listed in each unpacked AAR's R.txt, with the ids of the
 * app's resource table (aapt's R.txt). Styleable arrays are rebuilt from the final attr ids (framework attrs keep
 * theirs), sorted, and their indexes re-numbered. For the support AARs and the libraries built on them, a symbol
 * that AarResFix renamed ({@code support_x}, style {@code Support_X}) takes the renamed resource's id.
 * Symbols without a resource are written as 0.
 *
 * Usage: java tools/LibRGen.java APP_R_TXT OUT_DIR SKIP_PACKAGES(colon list) APP_PACKAGE
 *        -- ANDROIDX_AAR_DIRS... -- SUPPORT_AAR_DIRS... -- SUPPORT_USER_AAR_DIRS...
 */
public class LibRGen {

    static final Pattern PACKAGE = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        Map<String, String> app = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            String[] p = line.split(" ", 4);
            if (p.length == 4 && p[0].equals("int")) {
                app.put(p[1] + " " + p[2], p[3].trim());
            }
        }
        Path out = Paths.get(args[1]);
        Set<String> skip = new HashSet<>(Arrays.asList(args[2].split(":")));
        skip.add(args[3]);
        int group = -1;
        // package -> type -> field -> value (TreeMaps: stable output)
        Map<String, Map<String, Map<String, String>>> classes = new TreeMap<>();
        int missing = 0;
        for (int i = 4; i < args.length; i++) {
            if (args[i].equals("--")) {
                group++;
                continue;
            }
            Path aar = Paths.get(args[i]);
            Path rtxt = aar.resolve("R.txt");
            Path manifest = aar.resolve("AndroidManifest.xml");
            if (!Files.isRegularFile(rtxt) || Files.size(rtxt) == 0 || !Files.isRegularFile(manifest)) {
                continue;
            }
            Matcher pm = PACKAGE.matcher(Files.readString(manifest, StandardCharsets.UTF_8));
            if (!pm.find() || skip.contains(pm.group(1))) {
                continue;
            }
            boolean support = group >= 1;
            Map<String, Map<String, String>> types = classes.computeIfAbsent(pm.group(1), k -> new TreeMap<>());
            List<String> lines = Files.readAllLines(rtxt, StandardCharsets.UTF_8);
            for (int l = 0; l < lines.size(); l++) {
                String[] p = lines.get(l).trim().split(" ", 4);
                if (p.length < 4) {
                    continue;
                }
                String type = p[1], field = p[2];
                if (p[0].equals("int[]")) {
                    String[] old = p[3].replaceAll("[{}]", " ").trim().split("\\s*,\\s*");
                    List<long[]> attrs = new ArrayList<>(); // new id, original index
                    List<String> names = new ArrayList<>();
                    int k = l + 1;
                    for (; k < lines.size(); k++) {
                        String[] q = lines.get(k).trim().split(" ", 4);
                        if (q.length < 4 || !q[0].equals("int") || !q[1].equals("styleable") || !q[2].startsWith(field + "_")) {
                            break;
                        }
                        int idx = Integer.parseInt(q[3].trim());
                        String attr = q[2].substring(field.length() + 1);
                        long oldId = idx < old.length && !old[idx].isEmpty() ? Long.decode(old[idx]) : 0;
                        long id;
                        if ((oldId >>> 24) == 0x01) {
                            id = oldId;
                        } else {
                            String v = support && app.containsKey("attr support_" + attr)
                                    ? app.get("attr support_" + attr) : app.get("attr " + attr);
                            if (v == null) {
                                missing++;
                                id = 0;
                            } else {
                                id = Long.decode(v);
                            }
                        }
                        attrs.add(new long[] {id, attrs.size()});
                        names.add(attr);
                    }
                    List<long[]> sorted = new ArrayList<>(attrs);
                    sorted.sort((a, b) -> a[0] != b[0] ? Long.compare(a[0], b[0]) : Long.compare(a[1], b[1]));
                    Map<String, String> st = types.computeIfAbsent("styleable", t -> new TreeMap<>());
                    StringBuilder arr = new StringBuilder("{ ");
                    for (int n = 0; n < sorted.size(); n++) {
                        arr.append(n > 0 ? ", " : "").append(String.format("0x%08x", sorted.get(n)[0]));
                        st.put(field + "_" + names.get((int) sorted.get(n)[1]), Integer.toString(n));
                    }
                    st.put(field, arr.append(" }").toString());
                    l = k - 1;
                } else if (p[0].equals("int") && !type.equals("styleable")) {
                    String v = null;
                    if (support) {
                        v = app.get(type + " " + (type.equals("style") ? "Support_" : "support_") + field);
                    }
                    if (v == null) {
                        v = app.get(type + " " + field);
                    }
                    if (v == null) {
                        missing++;
                        v = "0";
                    }
                    types.computeIfAbsent(type, t -> new TreeMap<>()).put(field, v);
                }
            }
        }
        int fields = 0;
        for (Map.Entry<String, Map<String, Map<String, String>>> c : classes.entrySet()) {
            StringBuilder sb = new StringBuilder();
            sb.append("/* Written by tools/LibRGen.java from the library's R.txt and the app's resource table. */\n");
            sb.append("package ").append(c.getKey()).append(";\n\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, Map<String, String>> t : c.getValue().entrySet()) {
                sb.append("\n    public static final class ").append(t.getKey()).append(" {\n        private ")
                        .append(t.getKey()).append("() {}\n\n");
                for (Map.Entry<String, String> f : t.getValue().entrySet()) {
                    boolean array = f.getValue().startsWith("{");
                    sb.append("        public static final int").append(array ? "[] " : " ").append(f.getKey()).append(" = ")
                            .append(f.getValue()).append(";\n");
                    fields++;
                }
                sb.append("    }\n");
            }
            sb.append("}\n");
            Path dir = out.resolve(c.getKey().replace('.', '/'));
            Files.createDirectories(dir);
            Files.writeString(dir.resolve("R.java"), sb.toString(), StandardCharsets.UTF_8);
        }
        System.out.println("LibRGen: R classes for " + classes.size() + " library packages, " + fields + " fields, "
                + missing + " symbols without a resource (set to 0)");
    }
}
