/*
 * Merges every .aar in the input folder into one shared classes tree and one resource tree per
 * AAR, and skips all work when a stamp of file names and sizes matches the last run. main walks
 * each archive's entries: the manifest yields the package, jars go through mergeJar, and res files
 * are copied, with XML passed through rewrite. Once an AAR's entries are written, inlineMacros
 * runs over its res. Service files from every jar build up in the shared services map and are
 * written after the last AAR. packages.txt and the stamp are written last of all.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build helper (run by android-libs/pom.xml): Maven puts no AAR on the class path, so this merges each
 * AAR's classes.jar (and libs/*.jar) into one classes folder, and keeps each AAR's res/ (rewritten into
 * forms Debian's aapt v1 reads) with its manifest package for the app's resource step.
 * Usage: java AarTool.java AARS_DIR CLASSES_OUT RES_OUT
 */
public class AarTool {
    /**
     * Keyed by entry path, each buffer joins the service files of all jars in merge order, so
     * same-named files concatenate instead of overwriting; the TreeMap gives a sorted write order.
     */
    static final Map<String, ByteArrayOutputStream> services = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        Path aars = Paths.get(args[0]), classes = Paths.get(args[1]), resOut = Paths.get(args[2]);
        File[] files = aars.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting fixes the merge order and the stamp text; when two jars hold the same class
        // path, the later AAR's copy is the one left on disk.
        Arrays.sort(files);
        StringBuilder stamp = new StringBuilder();
        // One line per AAR with its name and byte length, so both a renamed and a resized archive
        // change the stamp.
        for (File f : files) stamp.append(f.getName()).append(' ').append(f.length()).append('\n');
        Path marker = resOut.resolve("stamp.txt");
        // The androidx folder must also exist, so a cleaned classes folder forces a rerun even
        // when the res output and stamp survive.
        if (Files.exists(marker) && Files.readString(marker).equals(stamp.toString())
                && Files.exists(classes.resolve("androidx"))) {
            System.out.println("AarTool: up to date");
            return;
        }
        Files.createDirectories(classes);
        Files.createDirectories(resOut);
        StringBuilder packages = new StringBuilder();
        for (File f : files) {
            String name = f.getName().replaceAll("\\.aar$", "");
            String pkg = null;
            boolean hasRes = false;
            Path resDir = resOut.resolve(name).resolve("res");
            try (ZipFile zip = new ZipFile(f)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("AndroidManifest.xml")) {
                        String m = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                        Matcher mm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(m);
                        // Only the first package="..." match is used; with none, pkg stays null
                        // and is written as "null" in packages.txt.
                        if (mm.find()) pkg = mm.group(1);
                    } else if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        mergeJar(zip.getInputStream(e), classes, name);
                    } else if (n.startsWith("res/")) {
                        hasRes = true;
                        Path out = resOut.resolve(name).resolve(n);
                        Files.createDirectories(out.getParent());
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML is rewritten; images and other binaries are copied byte for
                        // byte.
                        if (n.endsWith(".xml")) data = rewrite(n, new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        Files.write(out, data);
                    }
                }
            }
            // Macros are collected and inlined per AAR, so a macro is only seen by files of the
            // AAR that defines it.
            if (hasRes) inlineMacros(resDir);
            // Each line is the package, a tab, then the res path, or "-" when the AAR has no res;
            // ResTool skips "-" lines.
            packages.append(pkg).append('\t').append(hasRes ? resDir.toString() : "-").append('\n');
        }
        for (Map.Entry<String, ByteArrayOutputStream> s : services.entrySet()) {
            Path p = classes.resolve(s.getKey());
            Files.createDirectories(p.getParent());
            Files.write(p, s.getValue().toByteArray());
        }
        Files.writeString(resOut.resolve("packages.txt"), packages.toString());
        Files.writeString(marker, stamp.toString());
        System.out.println("AarTool: merged " + files.length + " AARs");
    }

    static void mergeJar(InputStream in, Path classes, String aar) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            // Every jar has these same paths, so keeping them would only let the last jar's copy
            // win.
            if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
            byte[] data = zin.readAllBytes();
            if (n.startsWith("META-INF/services/")) {
                ByteArrayOutputStream b = services.computeIfAbsent(n, k -> new ByteArrayOutputStream());
                b.write(data);
                // The newline stops the last line of one service file from running into the first
                // line of the next.
                b.write('\n');
                continue;
            }
            // Prefixing with the AAR name keeps same-named Kotlin module files apart:
            // META-INF/foo.kotlin_module from core.aar becomes META-INF/core_foo.kotlin_module
            // (substring(9) drops "META-INF/").
            if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) n = "META-INF/" + aar + "_" + n.substring(9);
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            Files.write(out, data);
        }
    }

    static String rewrite(String path, String xml) {
        // Matches res/values and qualified folders such as res/values-v21, but not files in deeper
        // subfolders.
        boolean values = path.matches("res/values[^/]*/.*");
        if (values) {
            // For example, <id name="x"/> becomes <item name="x" type="id"/>; the next line
            // handles the open-and-close form.
            xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item name=\"$1\" type=\"id\"/>");
            xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item name=\"$1\" type=\"id\"/>");
            // Only dimens whose value ends in %, such as 50%, are turned into items of type dimen.
            xml = xml.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            // In attr elements that name an android: attribute, format attributes are stripped;
            // quoteReplacement keeps $ or \ in the match from being read as group references.
            xml = Pattern.compile("<attr\\b[^>]*name=\"android:[^>]*>").matcher(xml)
                    .replaceAll(m -> Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
        } else {
            // A plain text replace, so every attribute value starting with @id/ becomes a
            // declaring @+id/ reference.
            xml = xml.replace("\"@id/", "\"@+id/");
        }
        return xml;
    }

    /** material's &lt;macro&gt; elements: each @macro/x use gets the value, then the elements go. */
    static void inlineMacros(Path res) throws IOException {
        // The first pass collects definitions from all files into one map and strips them; the
        // second pass substitutes uses.
        Map<String, String> macros = new HashMap<>();
        Pattern def = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>\\s*");
        List<Path> xmls = new ArrayList<>();
        try (var s = Files.walk(res)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add); }
        for (Path p : xmls) {
            String x = Files.readString(p);
            if (!x.contains("<macro")) continue;
            Matcher m = def.matcher(x);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            Files.writeString(p, def.matcher(x).replaceAll(""));
        }
        if (macros.isEmpty()) return;
        List<String> byLength = new ArrayList<>(macros.keySet());
        // Longest names go first, so a name that prefixes another, such as m and m_large, cannot
        // replace part of "@macro/m_large".
        byLength.sort((a, b) -> b.length() - a.length());
        for (Path p : xmls) {
            String x = Files.readString(p);
            if (!x.contains("@macro/")) continue;
            // Up to five rounds resolve macros whose values use other macros; any use left after
            // that stays as written.
            for (int i = 0; i < 5 && x.contains("@macro/"); i++)
                for (String k : byLength) x = x.replace("@macro/" + k, macros.get(k));
            Files.writeString(p, x);
        }
    }
}
