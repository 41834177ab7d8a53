/*
 * Unpacks every AAR listed in aars-all.txt into target/aars and extracts its jars into classes or
 * test-classes, depending on whether aars-main.txt lists it. It merges the app's and libraries'
 * assets and rewrites id tags in library XML. It then runs one aapt package over the app's
 * resources plus each library res folder, and writes the Robolectric config that points at the
 * manifest, the resource APK and the merged assets. main drives the whole run; read, unzip,
 * copyTree and deleteAll are its helpers.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build step (generate-sources): unpacks the AARs that dependency:build-classpath listed, puts their
 * classes on the class path, links the app's and the libraries' resources with Debian's aapt and
 * writes Robolectric's test_config.properties.
 * Arguments: the project folder and framework-res.apk.
 */
public class LinkResources {
    public static void main(String[] args) throws Exception {
        // args[0] is the project folder; args[1] is the framework-res.apk that aapt gets through
        // -I.
        Path base = Paths.get(args[0]).toAbsolutePath(), target = base.resolve("target");
        // Membership is an exact string match, so both list files must spell each AAR path the
        // same way.
        Set<String> main = new HashSet<>(read(target.resolve("aars-main.txt")));
        Path aars = target.resolve("aars"), assets = target.resolve("assets"), gen = target.resolve("generated-sources/r");
        // The three output folders are wiped first, so files from an earlier run can't leak into
        // this one.
        deleteAll(aars);
        deleteAll(assets);
        deleteAll(gen);
        Files.createDirectories(assets);
        Files.createDirectories(gen);
        // App assets are copied before library assets, and copyTree overwrites, so a library asset
        // with the same relative path replaces the app's.
        copyTree(base.resolve("src/main/assets"), assets);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-I", args[1], "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        for (String aar : read(target.resolve("aars-all.txt"))) {
            // For example, "/repo/foo-1.0.aar" becomes "foo-1.0". Every ".aar" in the file name is
            // removed, not only the suffix.
            String name = Paths.get(aar).getFileName().toString().replace(".aar", "");
            Path dir = aars.resolve(name);
            unzip(Paths.get(aar), dir);
            // AARs that aars-main.txt also lists feed the main classes; the others go to
            // test-classes only.
            Path classes = target.resolve(main.contains(aar) ? "classes" : "test-classes");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            // Every entry in libs is unzipped, whatever its extension.
            if (Files.isDirectory(dir.resolve("libs"))) try (var s = Files.list(dir.resolve("libs"))) { s.forEach(jars::add); }
            // Jars are extracted into the same folder, so a later jar overwrites a class file with
            // the same path.
            for (Path jar : jars) unzip(jar, classes);
            copyTree(dir.resolve("assets"), assets);
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                try (var s = Files.walk(res)) {
                    for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                        String x = Files.readString(f);
                        // For example, <id name="title" /> becomes <item type="id" name="title"/>.
                        // A file is written back only when something changed.
                        String y = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                        if (!x.equals(y)) Files.writeString(f, y);
                    }
                }
                cmd.add("-S");
                cmd.add(res.toString());
            }
            Path rtxt = dir.resolve("R.txt");
            // Only libraries with a non-empty R.txt get their own R class, through
            // --extra-packages.
            if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String manifest = Files.readString(dir.resolve("AndroidManifest.xml"));
                // (?s) lets .*? cross lines, so this captures the first package attribute. A
                // manifest without one is passed through whole.
                packages.add(manifest.replaceAll("(?s).*?package=\"([^\"]+)\".*", "$1"));
            }
        }
        Path apk = target.resolve("resources.ap_");
        cmd.addAll(List.of("-A", assets.toString(), "-F", apk.toString(), "-J", gen.toString()));
        if (!packages.isEmpty()) {
            cmd.add("--extra-packages");
            cmd.add(String.join(":", packages));
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO sends aapt's output to this console. A non-zero exit stops the build and
        // reports the full command.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);
        // The hand-written R files in src/main/java hold the ids the code names.
        Files.deleteIfExists(gen.resolve("com/ralvirio/quizapp/R.java"));
        Files.deleteIfExists(gen.resolve("androidx/recyclerview/R.java"));
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The paths are absolute because base was made absolute.
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_resource_apk=" + apk + "\nandroid_merged_assets=" + assets + "\n");
    }

    /**
     * The file holds one line of paths joined by the platform path separator; a blank file gives
     * an empty list, and a missing one throws.
     */
    static List<String> read(Path file) throws IOException {
        String s = Files.readString(file).trim();
        return s.isEmpty() ? List.of() : Arrays.asList(s.split(File.pathSeparator));
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves the target are skipped. Directory entries
                // are skipped too, because each file creates its own parents.
                if (!out.startsWith(to) || e.isDirectory()) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyTree(Path from, Path to) throws IOException {
        // A missing source folder is a no-op, which lets AARs without assets pass through.
        if (!Files.isDirectory(from)) return;
        try (var s = Files.walk(from)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                Path out = to.resolve(from.relativize(f).toString());
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteAll(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var s = Files.walk(dir)) {
            // Reverse order puts children before their parent, so each folder is already empty
            // when it is deleted. Failed deletes are ignored.
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
