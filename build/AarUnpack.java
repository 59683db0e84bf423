/*
 * Makes Android library archives usable by a plain Java build. main reads the AAR lists and the
 * asset-jar list through read and extracts each archive with unzip. It merges their classes into
 * classes or test-classes, and copyTree merges their assets into one assets directory. It then
 * runs aapt once with the app's resource directory and the compile-scope libraries' ones. A
 * non-zero aapt exit code throws, which fails the step.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step (generate-sources): Maven puts no AAR on a class path, so this unzips every AAR that
 * dependency:build-classpath listed, puts its classes on the class path and compiles the app's
 * resources together with the libraries' ones into R and a resource package with Debian's aapt.
 * The package's assets are the app's, the AARs' and those of the jars in asset-jars.txt.
 * Arguments: target directory, aapt, framework-res.apk, library R packages (colon separated).
 */
public class AarUnpack {

    public static void main(String[] args) throws Exception {
        // The project directory is the target directory's parent, so src/main is looked up beside
        // the target directory.
        Path target = Paths.get(args[0]);
        Path base = target.getParent();
        List<Path> compile = read(target.resolve("aar-compile.txt"));
        // An AAR listed in both files counts as compile scope. Removing the compile entries leaves
        // only the test-only ones, and those go last in all.
        Set<Path> testOnly = new LinkedHashSet<>(read(target.resolve("aar-test.txt")));
        testOnly.removeAll(compile);
        List<Path> all = new ArrayList<>(compile);
        all.addAll(testOnly);

        Path assets = target.resolve("assets");
        List<String> resDirs = new ArrayList<>();
        for (Path aar : all) {
            Path versionDir = aar.getParent();
            Path artifactDir = versionDir.getParent();
            // Expects a group/artifact/version/file layout and uses only the last segment of the
            // group. For example,
            // .../com/android/support/appcompat-v7/26.1.0/appcompat-v7-26.1.0.aar unpacks to
            // aar/support.appcompat-v7.
            String group = artifactDir.getParent().getFileName().toString();
            Path out = target.resolve("aar").resolve(group + "." + artifactDir.getFileName());
            unzip(aar, out);
            Path classes = target.resolve(testOnly.contains(aar) ? "test-classes" : "classes");
            List<Path> jars = new ArrayList<>();
            jars.add(out.resolve("classes.jar"));
            // listFiles returns null when the AAR has no libs directory, hence the null check.
            File[] libs = out.resolve("libs").toFile().listFiles((d, n) -> n.endsWith(".jar"));
            if (libs != null) {
                for (File lib : libs) {
                    jars.add(lib.toPath());
                }
            }
            for (Path jar : jars) {
                // An AAR need not contain classes.jar, so missing jars are skipped instead of
                // making unzip fail.
                if (Files.exists(jar)) {
                    unzip(jar, classes);
                }
            }
            copyTree(out.resolve("assets"), assets);
            Path res = out.resolve("res");
            String[] entries = res.toFile().list();
            // Test-only AARs add classes and assets but no resources. An empty or absent res
            // directory is left off the aapt command.
            if (!testOnly.contains(aar) && entries != null && entries.length > 0) {
                resDirs.add(res.toString());
            }
        }

        Path gen = target.resolve("generated-sources").resolve("r");
        Files.createDirectories(gen);
        // Copies replace existing files, so for a shared path the app's asset overrides any AAR's,
        // and an asset jar's overrides both.
        copyTree(base.resolve("src/main/assets"), assets);
        for (Path jar : read(target.resolve("asset-jars.txt"))) {
            Path out = target.resolve("jar-assets");
            unzip(jar, out);
            copyTree(out.resolve("assets"), assets);
        }
        // Created even when no source had assets, so that -A names an existing directory.
        Files.createDirectories(assets);
        List<String> cmd = new ArrayList<>();
        cmd.add(args[1]);
        cmd.add("package");
        cmd.add("-f");
        cmd.add("-m");
        cmd.add("--auto-add-overlay");
        cmd.add("-M");
        cmd.add(base.resolve("src/main/AndroidManifest.xml").toString());
        cmd.add("-I");
        cmd.add(args[2]);
        cmd.add("-S");
        // aapt gives earlier -S directories precedence, so the app's resources win over the
        // libraries'. --auto-add-overlay lets the libraries add resources the app lacks.
        cmd.add(base.resolve("src/main/res").toString());
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        cmd.add("--extra-packages");
        cmd.add(args[3]);
        cmd.add("-A");
        cmd.add(assets.toString());
        cmd.add("-J");
        cmd.add(gen.toString());
        cmd.add("-F");
        cmd.add(target.resolve("galrenia.ap_").toString());
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        if (rc != 0) {
            throw new IllegalStateException("aapt failed: " + rc);
        }
    }

    private static List<Path> read(Path file) throws IOException {
        List<Path> paths = new ArrayList<>();
        if (!Files.exists(file)) {
            return paths;
        }
        // Entries are split on the platform path separator and trimmed, and blank pieces are
        // dropped. On Unix, a.aar::b.aar with a trailing newline yields two paths.
        for (String s : new String(Files.readAllBytes(file), "UTF-8").trim().split(File.pathSeparator)) {
            if (!s.trim().isEmpty()) {
                paths.add(Paths.get(s.trim()));
            }
        }
        return paths;
    }

    private static void copyTree(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) {
            return;
        }
        try (java.util.stream.Stream<Path> files = Files.walk(from)) {
            // Files.walk yields from itself first and each directory before its contents, so every
            // target directory exists before files are copied into it.
            for (Path f : (Iterable<Path>) files::iterator) {
                Path dest = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(dest);
                } else {
                    Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                // Skips entries whose normalised path would leave out, such as ../x, and
                // everything under META-INF/.
                Path dest = out.resolve(e.getName()).normalize();
                if (!dest.startsWith(out) || e.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(dest);
                } else {
                    // Archives may list a file without its directory entries, so the parents are
                    // created here. REPLACE_EXISTING lets a later jar overwrite a class of the
                    // same name.
                    Files.createDirectories(dest.getParent());
                    Files.copy(in, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
