/*
 * Prepares Android library archives for a build that uses the old aapt tool. main unpacks each
 * .aar under target/aar/main and target/aar/test and copies its class jars into the matching class
 * output directory. For main-scope libraries it also records each R.txt by manifest package and
 * rewrites the res directory through fixRes. It then runs aapt package over the app resources plus
 * those res directories, which leaves an R.txt in the target directory. writeR turns that file
 * into R.java sources, reading the static target field that main sets first, so writeR depends on
 * main having run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper, run by Maven in source-file mode: unpacks the AARs, makes their resources readable by
 * Debian's aapt (version 1), links the app's resources with aapt and writes compact R classes.
 * Arguments: target dir, manifest, app res dir, framework-res.apk, framework API level.
 */
public class AarPrep {
    /**
     * Set once from the first argument; writeR later resolves R.txt and the generated-sources
     * directory against it.
     */
    static Path target;

    public static void main(String[] a) throws Exception {
        target = Paths.get(a[0]);
        Path manifest = Paths.get(a[1]), appRes = Paths.get(a[2]);
        String frameworkRes = a[3], api = a[4];
        // Library packages whose R classes are missing from the sources: they get all the app's symbols.
        List<String> sharedR = a.length > 5 ? List.of(a[5].split(",")) : List.of();
        // Collected before any resources are rewritten, because fixRes needs the full set of
        // framework attribute names to decide which android: attributes to keep.
        Set<String> frameworkAttrs = frameworkAttrs(frameworkRes);
        Path unpacked = target.resolve("aar-unpacked");
        // Keyed by manifest package in a TreeMap, so writeR visits libraries in package order; a
        // second AAR with the same package replaces the earlier R.txt, and because AARs are
        // handled in sorted file-name order the later name wins.
        Map<String, Path> rTxts = new TreeMap<>();
        List<Path> resDirs = new ArrayList<>();
        for (String scope : new String[]{"main", "test"}) {
            Path dir = target.resolve("aar").resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            // Both scopes contribute classes, main to target/classes and test to
            // target/test-classes, but only main-scope libraries reach the resource steps further
            // down.
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            List<Path> aars;
            try (Stream<Path> s = Files.list(dir)) {
                // Sorting fixes the processing order, which decides which archive wins when two
                // carry the same class entry and the order of the library -S directories in the
                // aapt command.
                aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
            }
            for (Path aar : aars) {
                // Only a trailing .aar is stripped, so core.aar unpacks to aar-unpacked/core.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = unpacked.resolve(name);
                // A null filter keeps every entry, so the manifest, R.txt, res and jars are all on
                // disk for the steps below.
                unzip(aar, out, null);
                Path jar = out.resolve("classes.jar");
                if (Files.exists(jar)) unzip(jar, classes, AarPrep::keepClassEntry);
                Path libs = out.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (Stream<Path> s = Files.list(libs)) {
                        for (Path l : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList()))
                            unzip(l, classes, AarPrep::keepClassEntry);
                    }
                }
                if (!scope.equals("main")) continue;
                String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                Path rTxt = out.resolve("R.txt");
                // An empty R.txt counts as missing, and so does a manifest without package=;
                // either way the library gets no R class of its own.
                if (pkg != null && Files.exists(rTxt) && Files.size(rTxt) > 0) rTxts.put(pkg, rTxt);
                Path res = out.resolve("res");
                if (Files.isDirectory(res)) {
                    // The rewrite happens before aapt runs because aapt reads these unpacked
                    // directories directly.
                    fixRes(res, frameworkAttrs);
                    resDirs.add(res);
                }
            }
        }
        // --auto-add-overlay lets later -S directories add resources that earlier ones do not
        // declare; the fifth argument is passed as --max-res-version.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay",
                "--no-version-vectors", "--max-res-version", api, "-M", manifest.toString(), "-I", frameworkRes,
                "-S", appRes.toString()));
        // Library directories follow the app's own -S, in sorted AAR order.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path aaptR = target.resolve("aapt-r");
        Files.createDirectories(aaptR);
        // --output-text-symbols writes R.txt into the target directory, which is the file writeR
        // reads; the R.java files aapt writes itself go to aapt-r.
        cmd.addAll(List.of("-F", target.resolve("resources.ap_").toString(), "-J", aaptR.toString(),
                "--output-text-symbols", target.toString()));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The merged output is read to its end before waitFor, so the child cannot stall on a full
        // pipe; the log is echoed only after aapt exits.
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        // Lines starting with "max res" and blank lines are dropped from the echoed log; every
        // other line is printed.
        for (String line : log.split("\n"))
            if (!line.startsWith("max res") && !line.isBlank()) System.out.println(line);
        // A nonzero exit stops the run before writeR, so no R classes are generated.
        if (rc != 0) throw new IllegalStateException("aapt failed: " + rc);
        // The app manifest must declare package=, because writeRClass builds the output path from
        // that name.
        writeR(manifestPackage(manifest), rTxts, sharedR);
    }

    /**
     * Keeps everything outside META-INF plus .kotlin_module files inside it: a/B.class and
     * META-INF/x.kotlin_module are kept, META-INF/MANIFEST.MF is dropped.
     */
    static boolean keepClassEntry(String name) {
        return !name.startsWith("META-INF/") || name.endsWith(".kotlin_module");
    }

    /**
     * Extracts the entries of zip into out, skipping directories and any name the keep filter
     * rejects; a null filter keeps all files.
     */
    static void unzip(Path zip, Path out, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || (keep != null && !keep.test(e.getName()))) continue;
                Path f = out.resolve(e.getName()).normalize();
                // Entries whose normalized path lands outside out, such as ../x, are skipped
                // instead of written.
                if (!f.startsWith(out)) continue;
                Files.createDirectories(f.getParent());
                // REPLACE_EXISTING lets a later archive overwrite an earlier one's entry of the
                // same name, and lets a rerun overwrite its previous extraction.
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Returns the first package="..." value found anywhere in the text, or null when the file is
     * absent or has none.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Lists the attribute names the framework APK defines by scanning aapt's resource dump: a line
     * naming android:attr/layout_width adds layout_width.
     */
    static Set<String> frameworkAttrs(String apk) throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        Matcher m = Pattern.compile("android:attr/([A-Za-z0-9_]+)").matcher(
                new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) attrs.add(m.group(1));
        // Only the captured output matters; the exit status is not used, and a dump with no
        // matches gives an empty set.
        p.waitFor();
        return attrs;
    }

    /**
     * Matches a macro whose value holds no tags, plus the whitespace after it, so removing a
     * definition leaves no blank line; group 1 is the name and group 2 the raw value.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");
    static final Pattern ANDROID_ATTR = Pattern.compile("android:([A-Za-z0-9_]+)");

    /** Rewrites aapt2-built library resources into a form that aapt 1 accepts. */
    static void fixRes(Path res, Set<String> frameworkAttrs) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        // Macros are gathered from every XML file before any file is edited, so a reference can
        // use a macro defined in another file; a name defined twice keeps the value read last.
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            String text = Files.readString(f), orig = text;
            // values, values-v21 and any other directory whose name starts with values are treated
            // as value resources.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            text = MACRO.matcher(text).replaceAll("");
            // A reference is replaced only when a quote or '<' follows, so @macro/a never matches
            // inside @macro/ab. Up to five passes let a macro whose value names another macro
            // expand fully, and a cycle simply stops after the fifth.
            for (int i = 0; i < 5 && text.contains("@macro/"); i++)
                for (Map.Entry<String, String> e : macros.entrySet())
                    text = text.replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"")
                            .replace("@macro/" + e.getKey() + "<", e.getValue() + "<");
            if (values) {
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // Dropping the format from android: attr references leaves them in the exact shape
                // unknownAndroidAttrs matches, so this step must run before that call.
                text = text.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
                // Only dimens whose value ends in %, such as 50%, become generic items of type
                // dimen; other dimens stay as they are.
                text = text.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
                text = dedupeStyleableAttrs(text);
                text = unknownAndroidAttrs(text, frameworkAttrs);
            } else {
                // In layouts and other non-values files each ="@id/ reference becomes ="@+id/, so
                // an id used only there is created by the reference itself.
                text = text.replace("=\"@id/", "=\"@+id/");
            }
            // A file is written back only when something changed.
            if (!text.equals(orig)) Files.writeString(f, text);
        }
    }

    /**
     * Within each declare-styleable block keeps the first attr of each name and deletes later
     * ones, e.g. a block declaring a, b, a keeps a and b.
     */
    static String dedupeStyleableAttrs(String text) {
        Matcher m = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL).matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // seen is reset for each block, so the same attr can still appear once in every
            // styleable.
            Set<String> seen = new HashSet<>();
            // An attr is either self-closing or runs to its own </attr> with its children; the
            // trailing whitespace is consumed so a removed duplicate leaves no gap.
            Matcher a = Pattern.compile("<attr name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)\\s*", Pattern.DOTALL).matcher(m.group(2));
            StringBuilder body = new StringBuilder();
            while (a.find()) a.appendReplacement(body, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            a.appendTail(body);
            // quoteReplacement keeps any $ or backslash in the XML literal in the output.
            m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Handles android: names absent from the framework set: self-closing attr references are
     * turned into local attributes, and style items that set such names are removed.
     */
    static String unknownAndroidAttrs(String text, Set<String> known) {
        Matcher m = Pattern.compile("<attr name=\"android:([A-Za-z0-9_]+)\"\\s*/>").matcher(text);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            // For an unknown name fooBar, <attr name="android:fooBar"/> becomes a local attr
            // android_fooBar with a broad format list; known names are left untouched.
            String r = known.contains(m.group(1)) ? m.group() : "<attr name=\"android_" + m.group(1)
                    + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>";
            m.appendReplacement(sb, Matcher.quoteReplacement(r));
        }
        m.appendTail(sb);
        text = sb.toString();
        // Style items setting an unknown android: attribute are deleted with their trailing
        // whitespace; items whose value contains markup do not match and stay.
        m = Pattern.compile("<item name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>\\s*").matcher(text);
        sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, known.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
        m.appendTail(sb);
        return sb.toString();
    }

    /** Writes R for the app (every symbol) and for each AAR package (the symbols in its R.txt). */
    static void writeR(String appPkg, Map<String, Path> libs, List<String> sharedR) throws IOException {
        Map<String, String> ids = new HashMap<>();
        Map<String, Map<String, String>> all = new TreeMap<>();
        // Each line splits into at most four parts, e.g. "int id title 0x7f080001" gives kind int,
        // type id, name title and value 0x7f080001; lines with fewer parts are skipped.
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length < 4) continue;
            // all maps type to name to "kind value" and feeds the full R classes; TreeMaps keep
            // the generated classes and fields sorted.
            all.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], p[0] + " " + p[3]);
            // ids holds the same entries keyed as type/name, e.g. id/title, for the per-library
            // lookups below.
            ids.put(p[1] + "/" + p[2], p[0] + " " + p[3]);
        }
        Path out = target.resolve("generated-sources/r");
        writeRClass(out, appPkg, all);
        // Each package listed in the optional sixth argument gets the same full symbol set as the
        // app.
        for (String pkg : sharedR) writeRClass(out, pkg, all);
        for (Map.Entry<String, Path> lib : libs.entrySet()) {
            // The app's own package is skipped so its full R is not replaced by a library subset.
            if (lib.getKey().equals(appPkg)) continue;
            Map<String, Map<String, String>> own = new TreeMap<>();
            for (String line : Files.readAllLines(lib.getValue())) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                // A library symbol takes the value aapt assigned in the app's R.txt, not the one
                // in its own R.txt; names missing from the app's table are dropped, so a library
                // can get fewer fields than its R.txt lists.
                String v = ids.get(p[1] + "/" + p[2]);
                if (v != null) own.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], v);
            }
            writeRClass(out, lib.getKey(), own);
        }
    }

    /**
     * Writes one R.java under out/<package path>, with a static nested class per resource type and
     * a constant per symbol.
     */
    static void writeRClass(Path out, String pkg, Map<String, Map<String, String>> types) throws IOException {
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, Map<String, String>> t : types.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n");
            for (Map.Entry<String, String> f : t.getValue().entrySet()) {
                // "int[] { 0x7f010000, 0x7f010001 }" splits into the kind int[] and the brace
                // list, which becomes the array initializer; any other kind is written as int.
                String[] v = f.getValue().split(" ", 2);
                String type = v[0].equals("int[]") ? "int[]" : "int";
                sb.append("    public static final ").append(type).append(' ').append(f.getKey()).append(" = ")
                        .append(v[1]).append(";\n");
            }
            sb.append("  }\n");
        }
        sb.append("}\n");
        // com.example.lib becomes com/example/lib/R.java under the output directory.
        Path f = out.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
    }
}
