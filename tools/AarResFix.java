import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Rewrites the unpacked AARs' res dirs in place so that Debian's aapt v1 (against framework-res.apk, API 29)
 * links them together with the app's res into one table.
 *
 * Usage: java tools/AarResFix.java OUT_IDS_DIR APP_RES -- ANDROIDX_RES... -- SUPPORT_RES... -- SUPPORT_USER_RES...
 * (res dirs in aapt's -S order; the app's res is read, never written). Rules:
 * 1. {@code <id name="x"/>} (aapt2 shorthand) becomes {@code <item type="id" name="x"/>}.
 * 2. {@code <dimen>30%</dimen>} becomes {@code <item type="dimen" format="fraction">30%</item>}.
 * 3. {@code android:} attrs inside a declare-styleable lose their format (and enum/flag children).
 * 4. An attr defined twice (format or enum/flag values) keeps its first definition (app, androidx, support);
 *    later ones become {@code <attr name="x"/>} in a styleable and are dropped at top level.
 * 5. Every resource of the support AARs but attr and id is renamed (styles to {@code Support.<name>}, the rest to
 *    {@code support_<name>}); references inside the support AARs and the support-based libraries follow. So is the attr
 *    alertDialogStyle, through which the support AlertController finds its layouts (an app dialog theme sets both).
 * 6. {@code <macro>}s are inlined where referenced and dropped.
 * 7. Every {@code @+id} name is declared in OUT_IDS_DIR/values/ids.xml (forward {@code @id} references link).
 * Prints one summary line.
 */
public class AarResFix {

    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL);
    static final Pattern ATTR = Pattern.compile("<attr\\b([^>]*?)(/>|>(.*?)</attr>)", Pattern.DOTALL);
    static final Pattern NAME = Pattern.compile("\\bname\\s*=\\s*\"([^\"]*)\"");
    static final Pattern FORMAT = Pattern.compile("\\s+format\\s*=\\s*\"[^\"]*\"");
    static final Pattern ID_TAG = Pattern.compile("<id\\b([^>]*?)(/>|>(.*?)</id>)", Pattern.DOTALL);
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\b([^>]*)>(\\s*-?[0-9.]+%p?\\s*)</dimen>");
    static final Pattern MACRO = Pattern.compile("<macro\\b([^>]*)>(.*?)</macro>\\s*", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    static final Pattern VALUE_ELEM = Pattern.compile(
            "<(string-array|integer-array|string|color|dimen|bool|integer|fraction|drawable|array|plurals|style|item)\\b([^>]*?)(/?)>");
    static final Pattern TYPE_ATTR = Pattern.compile("\\btype\\s*=\\s*\"([^\"]*)\"");
    static final Pattern PARENT_ATTR = Pattern.compile("\\bparent\\s*=\\s*\"([^\"]*)\"");
    static final Pattern REF = Pattern.compile("([@?])(\\+?)([a-z]+)/([A-Za-z0-9_.]+)");

    /** Names of the attrs defined (with a format or values) in any res dir. */
    static final Set<String> anywhere = new HashSet<>();

    static int macrosInlined, idTags, fractionDimens, androidFormats, dupAttrs, renamedFiles, renamedValues, filesWritten;

    public static void main(String[] args) throws IOException {
        Path idsDir = Paths.get(args[0]);
        Path appRes = Paths.get(args[1]);
        List<List<Path>> groups = new ArrayList<>();
        for (int i = 2; i < args.length; i++) {
            if (args[i].equals("--")) {
                groups.add(new ArrayList<>());
            } else {
                groups.get(groups.size() - 1).add(Paths.get(args[i]));
            }
        }
        while (groups.size() < 3) {
            groups.add(new ArrayList<>());
        }
        List<Path> androidx = groups.get(0), support = groups.get(1), supportUsers = groups.get(2);
        List<Path> all = new ArrayList<>();
        all.addAll(androidx);
        all.addAll(support);
        all.addAll(supportUsers);

        // pass 1: what each dir defines
        Map<String, String> macros = new HashMap<>();
        Set<String> attrsDefined = new HashSet<>();
        anywhere.addAll(attrsDefined);
        Set<String> ids = new TreeSet<>();
        collect(appRes, attrsDefined, macros, ids, true);
        anywhere.addAll(attrsDefined);
        Map<Path, String> text = new LinkedHashMap<>();
        for (Path res : all) {
            for (Path f : xmlFiles(res)) {
                text.put(f, Files.readString(f, StandardCharsets.UTF_8));
            }
        }
        for (Map.Entry<Path, String> e : text.entrySet()) {
            if (isValues(e.getKey())) {
                Matcher a = ATTR.matcher(e.getValue());
                while (a.find()) {
                    if (isDefinition(a)) {
                        anywhere.add(name(a.group(1)));
                    }
                }
                Matcher m = MACRO.matcher(e.getValue());
                while (m.find()) {
                    macros.put(name(m.group(1)), m.group(2).trim());
                }
            }
        }
        // support resource names by type (rule 5)
        Map<String, Set<String>> supportNames = new HashMap<>();
        for (Path res : support) {
            try (Stream<Path> dirs = Files.list(res)) {
                for (Path dir : dirs.collect(Collectors.toList())) {
                    String dn = dir.getFileName().toString();
                    String type = dn.contains("-") ? dn.substring(0, dn.indexOf('-')) : dn;
                    if (type.equals("values")) {
                        for (Path f : xmlFiles(dir)) {
                            collectValueNames(text.get(f), supportNames);
                        }
                    } else {
                        try (Stream<Path> fs = Files.list(dir)) {
                            for (Path f : fs.collect(Collectors.toList())) {
                                supportNames.computeIfAbsent(type, k -> new HashSet<>()).add(baseName(f));
                            }
                        }
                    }
                }
            }
        }

        // pass 2: rewrite, in aapt's -S order
        Set<Path> supportSet = new HashSet<>(support);
        Set<Path> rewriteRefs = new HashSet<>(support);
        rewriteRefs.addAll(supportUsers);
        for (Path res : all) {
            boolean isSupport = supportSet.contains(res);
            boolean refs = rewriteRefs.contains(res);
            for (Path f : xmlFiles(res)) {
                String s = text.get(f);
                String o = s;
                boolean values = isValues(f);
                if (!isRaw(f)) {
                    s = inlineMacros(s, macros);
                    Matcher m = PLUS_ID.matcher(s);
                    while (m.find()) {
                        ids.add(m.group(1));
                    }
                }
                if (isSupport && values) {
                    s = s.replace("name=\"alertDialogStyle\"", "name=\"support_alertDialogStyle\"");
                }
                if (values) {
                    s = idTags(s, ids);
                    s = percentDimens(s);
                    s = attrs(s, attrsDefined);
                }
                if (isSupport && values) {
                    s = renameValues(s, supportNames);
                }
                if (refs && !isRaw(f)) {
                    s = renameRefs(s, supportNames, values);
                }
                if (!s.equals(o)) {
                    Files.writeString(f, s, StandardCharsets.UTF_8);
                    filesWritten++;
                }
            }
            if (isSupport) {
                renameFiles(res);
            }
        }
        Files.createDirectories(idsDir.resolve("values"));
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) {
            sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        }
        sb.append("</resources>\n");
        Files.writeString(idsDir.resolve("values/ids.xml"), sb.toString(), StandardCharsets.UTF_8);
        System.out.println("AarResFix: " + filesWritten + " files rewritten: " + macrosInlined + " macros inlined, "
                + idTags + " <id> tags, " + fractionDimens + " fraction dimens, " + androidFormats + " android: attr formats, "
                + dupAttrs + " duplicate attr definitions, " + renamedFiles + " + " + renamedValues
                + " support resources renamed; " + ids.size() + " ids declared");
    }

    static List<Path> xmlFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) {
            return new ArrayList<>();
        }
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p)).sorted().collect(Collectors.toList());
        }
    }

    static boolean isValues(Path f) {
        return f.getParent().getFileName().toString().startsWith("values");
    }

    static boolean isRaw(Path f) {
        return f.getParent().getFileName().toString().startsWith("raw");
    }

    static String baseName(Path f) {
        String n = f.getFileName().toString();
        if (n.endsWith(".9.png")) {
            return n.substring(0, n.length() - 6);
        }
        int dot = n.indexOf('.');
        return dot < 0 ? n : n.substring(0, dot);
    }

    static String name(String attrs) {
        Matcher m = NAME.matcher(attrs);
        return m.find() ? m.group(1) : null;
    }

    /** The app's res: its attr definitions come first; its @+id names are declared too. */
    static void collect(Path res, Set<String> attrsDefined, Map<String, String> macros, Set<String> ids, boolean app)
            throws IOException {
        for (Path f : xmlFiles(res)) {
            String s = Files.readString(f, StandardCharsets.UTF_8);
            if (isValues(f)) {
                Matcher m = ATTR.matcher(s);
                while (m.find()) {
                    if (isDefinition(m)) {
                        attrsDefined.add(name(m.group(1)));
                    }
                }
                Matcher mm = MACRO.matcher(s);
                while (mm.find()) {
                    macros.put(name(mm.group(1)), mm.group(2).trim());
                }
            }
            if (!isRaw(f)) {
                Matcher m = PLUS_ID.matcher(s);
                while (m.find()) {
                    ids.add(m.group(1));
                }
            }
        }
    }

    static boolean isDefinition(Matcher attr) {
        return FORMAT.matcher(attr.group(1)).find() || (attr.group(3) != null && attr.group(3).contains("<"));
    }

    /** Rule 6. */
    static String inlineMacros(String s, Map<String, String> macros) {
        Matcher d = MACRO.matcher(s);
        if (d.find()) {
            s = d.replaceAll("");
        }
        if (!s.contains("@macro/")) {
            return s;
        }
        StringBuilder sb = new StringBuilder();
        Matcher m = MACRO_REF.matcher(s);
        while (m.find()) {
            String v = macros.get(m.group(1));
            for (int i = 0; i < 10 && v != null && v.startsWith("@macro/"); i++) {
                v = macros.get(v.substring(7));
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(v != null ? v : m.group()));
            if (v != null) {
                macrosInlined++;
            }
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Rule 1. */
    static String idTags(String s, Set<String> ids) {
        Matcher m = ID_TAG.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            idTags++;
            String n = name(m.group(1));
            if (n != null) {
                ids.add(n);
            }
            String body = m.group(3);
            String r = body == null || body.trim().isEmpty()
                    ? "<item type=\"id\"" + m.group(1) + "/>"
                    : "<item type=\"id\"" + m.group(1) + ">" + body + "</item>";
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Rule 2. */
    static String percentDimens(String s) {
        Matcher m = PERCENT_DIMEN.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            fractionDimens++;
            m.appendReplacement(sb, Matcher.quoteReplacement(
                    "<item type=\"dimen\" format=\"fraction\"" + m.group(1) + ">" + m.group(2) + "</item>"));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Rules 3 and 4. */
    static String attrs(String s, Set<String> defined) {
        List<int[]> styleables = new ArrayList<>();
        Matcher st = STYLEABLE.matcher(s);
        while (st.find()) {
            styleables.add(new int[] {st.start(), st.end()});
        }
        Matcher m = ATTR.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            boolean inStyleable = false;
            for (int[] r : styleables) {
                if (m.start() >= r[0] && m.end() <= r[1]) {
                    inStyleable = true;
                    break;
                }
            }
            String n = name(m.group(1));
            String r = m.group();
            if (n != null && n.startsWith("android:")) {
                if (inStyleable && isDefinition(m)) {
                    androidFormats++;
                    r = "<attr name=\"" + n + "\"/>";
                }
            } else if (n != null && isDefinition(m)) {
                if (!defined.add(n)) {
                    dupAttrs++;
                    r = inStyleable ? "<attr name=\"" + n + "\"/>" : "";
                }
            } else if (n != null && !inStyleable && anywhere.contains(n)) {
                // a top-level attr with no format is a definition ("any") to aapt v1: drop it where one exists
                dupAttrs++;
                r = "";
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String valueType(String tag, String attrs) {
        switch (tag) {
            case "string-array":
            case "integer-array":
                return "array";
            case "item": {
                Matcher t = TYPE_ATTR.matcher(attrs);
                return t.find() ? t.group(1) : null;
            }
            default:
                return tag;
        }
    }

    static void collectValueNames(String s, Map<String, Set<String>> names) {
        s = STYLEABLE.matcher(s).replaceAll("");
        Matcher m = VALUE_ELEM.matcher(s);
        while (m.find()) {
            String type = valueType(m.group(1), m.group(2));
            String n = name(m.group(2));
            if (type != null && n != null && !type.equals("id") && !type.equals("attr")) {
                names.computeIfAbsent(type, k -> new HashSet<>()).add(n);
            }
        }
        // items inside styles are <item name="attr">: they have no type attribute and so were skipped above
    }

    static String renamed(String type, String n) {
        return type.equals("style") ? "Support." + n : "support_" + n;
    }

    /** Rule 5, definitions (values files of the support AARs). */
    static String renameValues(String s, Map<String, Set<String>> names) {
        Matcher m = VALUE_ELEM.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String tag = m.group(1);
            String attrs = m.group(2);
            String type = valueType(tag, attrs);
            String n = name(attrs);
            String r = m.group();
            if (type != null && n != null && !type.equals("id") && !type.equals("attr")
                    && names.getOrDefault(type, Set.of()).contains(n) && !(tag.equals("item") && !TYPE_ATTR.matcher(attrs).find())) {
                String na = attrs.replaceFirst("\\bname\\s*=\\s*\"[^\"]*\"", Matcher.quoteReplacement("name=\"" + renamed(type, n) + "\""));
                if (type.equals("style") && !PARENT_ATTR.matcher(attrs).find()) {
                    int dot = n.lastIndexOf('.');
                    String p = dot < 0 ? "" : n.substring(0, dot);
                    String parent = p.isEmpty() ? "" : names.get("style").contains(p) ? "Support." + p : p;
                    na = na + " parent=\"" + parent + "\"";
                }
                r = "<" + tag + na + m.group(3) + ">";
                renamedValues++;
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Rule 5, references ({@code @type/name} and style parents). */
    static String renameRefs(String s, Map<String, Set<String>> names, boolean values) {
        StringBuilder sb = new StringBuilder();
        Matcher m = REF.matcher(s);
        while (m.find()) {
            String r = m.group();
            int at = m.start();
            boolean framework = at > 0 && s.charAt(at - 1) == ':';
            String type = m.group(3);
            if (m.group(1).equals("@") && m.group(2).isEmpty() && !framework && !type.equals("id") && !type.equals("attr")
                    && names.getOrDefault(type, Set.of()).contains(m.group(4))) {
                r = "@" + type + "/" + renamed(type, m.group(4));
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        m.appendTail(sb);
        s = sb.toString();
        if (values) {
            Matcher p = PARENT_ATTR.matcher(s);
            sb = new StringBuilder();
            Set<String> styles = names.getOrDefault("style", Set.of());
            while (p.find()) {
                String v = p.group(1);
                String r = p.group();
                if (!v.isEmpty() && !v.startsWith("@") && !v.startsWith("?") && !v.contains(":") && styles.contains(v)) {
                    r = "parent=\"Support." + v + "\"";
                }
                p.appendReplacement(sb, Matcher.quoteReplacement(r));
            }
            p.appendTail(sb);
            s = sb.toString();
        }
        return s;
    }

    /** Rule 5, file resources. */
    static void renameFiles(Path res) throws IOException {
        try (Stream<Path> dirs = Files.list(res)) {
            for (Path dir : dirs.collect(Collectors.toList())) {
                if (dir.getFileName().toString().startsWith("values") || !Files.isDirectory(dir)) {
                    continue;
                }
                try (Stream<Path> fs = Files.list(dir)) {
                    for (Path f : fs.collect(Collectors.toList())) {
                        Files.move(f, dir.resolve("support_" + f.getFileName()));
                        renamedFiles++;
                    }
                }
            }
        }
    }
}
