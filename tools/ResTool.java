/*
 * Runs aapt once over the app's manifest and res plus every library res folder listed in
 * packages.txt, producing a resource package and the app's R.java. Before that, frameworkExtra
 * builds a supplementary android package, only when its output file is missing, so that references
 * to framework names absent from framework-res resolve. After aapt, the app's R nested classes are
 * made non-final and each library package gets an R whose nested classes extend the app's, so
 * library code reading its own R sees the merged ids. Last, it writes the properties file naming
 * the manifest, resource package and package name.
 */
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;

/**
 * Build helper (run by app/pom.xml): Debian's aapt makes the app's R classes and resource package from
 * src/main/res and the libraries' res (kept by AarTool), then writes each library's R as subclasses of
 * the app's, and the file Robolectric reads to find the manifest and resources.
 * Usage: java ResTool.java MAIN_DIR AAR_RES_DIR TARGET_DIR ANDROID_ALL_JAR [EXTRA_R_PACKAGE ...]
 */
public class ResTool {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final String APP_PACKAGE = "com.mj.callapp";

    public static void main(String[] args) throws Exception {
        Path main = Paths.get(args[0]).toAbsolutePath().normalize(), aarRes = Paths.get(args[1]);
        Path target = Paths.get(args[2]), androidAll = Paths.get(args[3]);
        Path android = target.resolve("android"), gen = target.resolve("generated-sources/r");
        Files.createDirectories(android);
        Path extra = android.resolve("framework-extra.apk");
        // Built only when missing, so deleting framework-extra.apk is the way to rebuild it after
        // the android-all jar changes.
        if (!Files.exists(extra)) frameworkExtra(android, androidAll, extra);

        List<String> libPackages = new ArrayList<>();
        // --auto-add-overlay lets later -S folders add resources that earlier ones lack; the app's
        // res is listed first so it wins on name clashes.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
                "-M", main.resolve("AndroidManifest.xml").toString(), "-I", extra.toString(), "-I", FRAMEWORK,
                "-S", main.resolve("res").toString()));
        for (String line : Files.readAllLines(aarRes.resolve("packages.txt"))) {
            String[] p = line.split("\t");
            // AARs marked "-" have no res, so they add neither a folder nor a package.
            if (p[1].equals("-")) continue;
            // Packages are kept once each, and the app's own package is left out because its
            // generated R would overwrite the real one.
            if (!libPackages.contains(p[0]) && !p[0].equals(APP_PACKAGE)) libPackages.add(p[0]);
            cmd.add("-S");
            cmd.add(p[1]);
        }
        // Packages given on the command line are appended as they are, without the duplicate
        // check.
        for (int i = 4; i < args.length; i++) libPackages.add(args[i]);
        Path apk = android.resolve("resources.ap_");
        Files.createDirectories(gen);
        // -J writes R.java under gen, -m creates package folders for it there, and -F writes the
        // resource package.
        cmd.addAll(List.of("-m", "-J", gen.toString(), "-F", apk.toString()));
        run(cmd);

        Path r = gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        String text = Files.readString(r);
        // The file on disk becomes non-final so library R classes can subclass it; the type names
        // are still read from the unmodified text.
        Files.writeString(r, text.replace("public static final class ", "public static class "));
        List<String> types = new ArrayList<>();
        for (String l : text.split("\n"))
            if (l.trim().startsWith("public static final class ")) types.add(l.trim().split("\\s+")[4]);
        for (String pkg : libPackages) {
            StringBuilder s = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String t : types)
                s.append("    public static class ").append(t).append(" extends ").append(APP_PACKAGE).append(".R.").append(t).append(" {}\n");
            s.append("}\n");
            Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, s.toString());
        }
        // Written where the test class path picks it up, pointing at the main manifest and the
        // package aapt just built.
        Path config = target.resolve("test-config/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + main.resolve("AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** A small package named android with the framework names newer than Debian's framework-res (API 29), at their API 35 ids. */
    static void frameworkExtra(Path dir, Path androidAll, Path out) throws Exception {
        // Collects names already in framework-res from the dump's spec lines: token 3 with colons
        // removed and a leading "android" cut, which is why both "/type/name" and "type/name" are
        // checked below.
        Set<String> have = new HashSet<>();
        Process dump = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(dump.getInputStream()))) {
            for (String l; (l = in.readLine()) != null; ) {
                l = l.trim();
                if (l.startsWith("spec resource ")) have.add(l.split("\\s+")[3].replace(":", "").replaceFirst("^android", ""));
            }
        }
        dump.waitFor();
        StringBuilder pub = new StringBuilder(), values = new StringBuilder();
        // A null parent makes android.R come only from the given jar, not from anything else on
        // the class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color", "dimen", "string", "integer", "bool", "style")) {
                Map<Integer, Integer> typeIds = new HashMap<>();
                Field[] fields = cl.loadClass("android.R$" + type).getFields();
                // Bits 16 to 23 of an id give its type number; counting them per field and taking
                // the most common picks the type's own block.
                for (Field f : fields) if (f.getType() == int.class) typeIds.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
                int typeId = Collections.max(typeIds.entrySet(), Map.Entry.comparingByValue()).getKey();
                for (Field f : fields) {
                    String name = f.getName();
                    if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
                    if (((f.getInt(null) >> 16) & 0xff) != typeId) continue; // flagged names outside the type's block
                    // Style fields use underscores where resource names use dots, so
                    // Theme_Material is looked up as Theme.Material.
                    String resName = type.equals("style") ? name.replace('_', '.') : name;
                    if (have.contains("/" + type + "/" + resName) || have.contains(type + "/" + resName)) continue;
                    // Each public entry pins the name to the exact id held by the jar's field, so
                    // compiled references agree with the jar.
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, resName, f.getInt(null)));
                    // The values are placeholders that make the names exist; the wide attr format
                    // accepts any kind of value assigned to the attribute.
                    values.append(switch (type) {
                        case "attr" -> "  <attr name=\"" + resName + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n";
                        case "color" -> "  <color name=\"" + resName + "\">#ff000000</color>\n";
                        case "dimen" -> "  <dimen name=\"" + resName + "\">0dp</dimen>\n";
                        case "string" -> "  <string name=\"" + resName + "\">" + resName + "</string>\n";
                        case "integer" -> "  <integer name=\"" + resName + "\">0</integer>\n";
                        case "bool" -> "  <bool name=\"" + resName + "\">false</bool>\n";
                        default -> "  <style name=\"" + resName + "\"/>\n";
                    });
                }
            }
        }
        Path res = dir.resolve("framework-extra/res/values");
        Files.createDirectories(res);
        Files.writeString(res.resolve("public.xml"), "<resources>\n" + pub + "</resources>\n");
        Files.writeString(res.resolve("values.xml"), "<resources>\n" + values + "</resources>\n");
        Path manifest = dir.resolve("framework-extra/AndroidManifest.xml");
        // Naming the package android makes @android: references resolve against these names as
        // well as framework-res.
        Files.writeString(manifest, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // -x builds the package with framework-style ids rather than application ids, matching the
        // ids pinned in public.xml.
        run(List.of("aapt", "package", "-f", "-x", "-M", manifest.toString(), "-S", dir.resolve("framework-extra/res").toString(),
                "-F", out.toString()));
    }

    static void run(List<String> cmd) throws Exception {
        // Standard error is merged into one stream, so a single reader drains all output and the
        // process cannot stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            // the two framework packages share id 0x01, which aapt reports on every look-up: not an error
            for (String l; (l = in.readLine()) != null; ) if (!l.startsWith("ResourceType W")) System.out.println(l);
        }
        // A non-zero exit fails the build and reports the whole command line.
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }
}
