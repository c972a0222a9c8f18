/*
 * Prepares Android resources and library classes for a plain Maven build. main parses key=value
 * arguments into opts, which path and opt read. It then compares a fingerprint of every input with
 * the one saved by the last run and stops early if nothing changed. Otherwise it deletes the class
 * files the previous run listed, re-extracts each AAR with unzip, collects their res dirs, asset
 * dirs and manifest packages, and feeds them all to one aapt process. The fingerprint is written
 * last of all, so a run that fails part way leaves none and is redone in full next time.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Build step run by Maven (exec-maven-plugin, phase generate-sources) with "java AarPrep.java".
 *
 * <p>1. Extracts every AAR that Maven resolved (lists written by dependency:build-classpath):
 * AndroidManifest.xml, res/, assets/, classes.jar, libs/*.jar go to work/aars/NAME/. The classes of
 * compile/runtime AARs are unpacked into target/classes, those of test-only AARs into
 * target/test-classes, so that javac, kotlinc, surefire and exec see them. The classes of the AARs
 * built on the support library (swipelayout, SmartRefreshLayout) are moved to androidx on the way,
 * and the extracted res/ is fixed for aapt1 (makeAapt1Compatible).
 *
 * <p>2. Runs Debian's aapt once over the app's res/ plus every AAR's res/ (app first = highest
 * priority, then the AARs in Maven's class-path order), generating R.java for the app package and,
 * with --extra-packages, for each AAR package, and packaging a resource apk.
 *
 * <p>3. Writes com/android/tools/test_config.properties (read by Robolectric) into test-classes.
 *
 * <p>Arguments are key=value pairs; see the pom.
 */
public class AarPrep {
  /**
   * Filled once by main and then read by path and opt. A repeated key keeps its last value, and a
   * blank value falls back to the default only in opt; path turns an empty value into the working
   * directory.
   */
  static Map<String, String> opts = new LinkedHashMap<>();

  public static void main(String[] args) throws Exception {
    for (String a : args) {
      // Splits at the first '=', so a value may itself contain '=': "res=a=b" gives key res and
      // value a=b.
      int i = a.indexOf('=');
      if (i < 0) throw new IllegalArgumentException("expected key=value, got " + a);
      opts.put(a.substring(0, i), a.substring(i + 1));
    }
    Path work = path("work");
    Path classes = path("classes");
    Path testClasses = path("testClasses");
    Path gen = path("gen");
    Path genTest = path("genTest");
    Path manifest = path("manifest");
    Path res = path("res");
    Path assets = path("assets");
    Path apk = path("apk");
    // Kept as a path because it is also checked by the up-to-date test: if this file is gone, the
    // whole run is redone even when the fingerprint matches.
    Path testConfig = testClasses.resolve("com/android/tools/test_config.properties");
    String aapt = opt("aapt", "aapt");
    String framework = opt("framework", "/usr/share/android-framework-res/framework-res.apk");

    if (!Files.isRegularFile(Path.of(framework))) {
      throw new IllegalStateException(framework + " is missing: apt-get install android-framework-res aapt");
    }
    // all gives the order, which is also the resource priority handed to aapt, while main is used
    // only for membership tests. A list file that does not exist gives an empty list rather than
    // an error.
    List<Path> all = readClasspath(path("allAars"));
    Set<Path> main = new LinkedHashSet<>(readClasspath(path("mainAars")));

    // Fingerprint of every input: skip all work when nothing changed (second run of mvn test).
    StringBuilder fp = new StringBuilder("v2\n").append(aapt).append('\n').append(framework).append('\n');
    // Each line records the scope as well as the stamp, so moving an AAR between main and test
    // changes the fingerprint even when the file itself is untouched.
    for (Path p : all) fp.append(main.contains(p) ? "main " : "test ").append(stamp(p)).append('\n');
    for (Path root : List.of(manifest, res, assets)) {
      if (!Files.exists(root)) continue;
      try (Stream<Path> s = Files.walk(root)) {
        // Sorted so the fingerprint does not depend on walk order; roots that do not exist add
        // nothing. Stamps use size and modification time, not file contents.
        for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
          fp.append(stamp(p)).append('\n');
        }
      }
    }
    Path fpFile = work.resolve("fingerprint.txt");
    Path extractedList = work.resolve("extracted-classes.txt");
    // All six conditions must hold. Besides an equal fingerprint, the apk, the test config and
    // every file unpacked last time must still exist, because these outputs can be deleted without
    // any input changing.
    if (Files.exists(fpFile)
        && Files.readString(fpFile).equals(fp.toString())
        && Files.exists(apk)
        && Files.exists(testConfig)
        && Files.exists(extractedList)
        && Files.readAllLines(extractedList).stream().allMatch(f -> Files.exists(Path.of(f)))) {
      System.out.println("[aar-prep] up to date (" + all.size() + " AARs)");
      return;
    }
    // Removed before any work starts, so a failure anywhere below leaves no fingerprint and forces
    // a full rerun.
    Files.deleteIfExists(fpFile);
    // remove what an earlier run unpacked into (test-)classes: an AAR may have changed version
    if (Files.exists(extractedList)) {
      for (String f : Files.readAllLines(extractedList)) {
        // Blank lines are skipped, and files that are already gone are ignored by deleteIfExists.
        if (!f.isBlank()) Files.deleteIfExists(Path.of(f));
      }
      Files.delete(extractedList);
    }
    List<Path> extracted = new ArrayList<>();

    // 1. extract AARs
    Path aarsDir = work.resolve("aars");
    // Wiped so that files of an AAR that was removed or renamed cannot stay behind and end up in
    // resDirs.
    deleteTree(aarsDir);
    List<String> resDirs = new ArrayList<>();
    List<String> assetDirs = new ArrayList<>();
    List<String> mainPackages = new ArrayList<>();
    List<String> testPackages = new ArrayList<>();
    StringBuilder marker = new StringBuilder();
    for (Path aar : all) {
      // The directory is named after the file without its .aar suffix: foo-1.0.aar extracts to
      // aars/foo-1.0.
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = aarsDir.resolve(name);
      unzip(aar, dir, e -> e.equals("AndroidManifest.xml") || e.equals("classes.jar")
          || e.startsWith("res/") || e.startsWith("assets/")
          || (e.startsWith("libs/") && e.endsWith(".jar")));
      // Runs before resDirs is collected, so aapt only ever reads the rewritten XML.
      if (Files.isDirectory(dir.resolve("res"))) makeAapt1Compatible(dir.resolve("res"));
      boolean isMain = main.contains(aar);
      Path classTarget = isMain ? classes : testClasses;
      List<Path> jars = new ArrayList<>();
      if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          // Sorted for a stable order. classes.jar is unpacked first and the libs jars after it,
          // so with REPLACE_EXISTING a class found in several jars ends up as the copy from the
          // last jar.
          s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) {
        List<Path> classFiles = unzip(jar, classTarget, AarPrep::isClassPathEntry);
        // swipelayout and SmartRefreshLayout are built on the support library (Gradle's Jetifier
        // moves them): move their references to androidx
        if (name.startsWith("library-1.2.0") || name.startsWith("refresh-")) {
          for (Path c : classFiles) {
            if (c.toString().endsWith(".class")) Files.write(c, relocate(Files.readAllBytes(c)));
          }
        }
        // Every written path is recorded, not just class files, so the next run's cleanup removes
        // resources from the jars as well.
        extracted.addAll(classFiles);
      }
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      // An AAR without a manifest or without a package attribute gets no R class.
      if (pkg != null) (isMain ? mainPackages : testPackages).add(pkg);
      // A res or assets tree that holds no regular file is left out, so aapt is not given empty -S
      // or -A dirs.
      if (hasFiles(dir.resolve("res"))) resDirs.add(dir.resolve("res").toString());
      if (hasFiles(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets").toString());
      marker.append(isMain ? "main " : "test ").append(name).append(' ').append(pkg).append('\n');
    }

    // 2. aapt: R.java for the app and all AAR packages, plus the resource apk
    String appPackage = manifestPackage(manifest);
    // Both generated trees are rebuilt from scratch, so R files of packages that no longer exist
    // disappear.
    deleteTree(gen);
    deleteTree(genTest);
    Files.createDirectories(gen);
    Files.createDirectories(apk.getParent());
    // -f overwrites existing output, -m creates package dirs under -J, and --auto-add-overlay lets
    // the later -S dirs add resources rather than only override existing ones.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", framework, "-J", gen.toString(), "-F", apk.toString()));
    // The app's res comes first, ahead of every AAR dir, so aapt gives the app's resources
    // priority; assets are ordered the same way.
    if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
    for (String d : resDirs) cmd.addAll(List.of("-S", d));
    if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
    for (String d : assetDirs) cmd.addAll(List.of("-A", d));
    // The LinkedHashSet drops duplicates and keeps main packages ahead of test ones. The app
    // package is removed because -M already generates its R. Example: main a, b and test a, app
    // give "a:b".
    Set<String> extra = new LinkedHashSet<>(mainPackages);
    extra.addAll(testPackages);
    extra.remove(appPackage);
    if (!extra.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", extra)));
    // Saved so the exact aapt call can be rerun by hand.
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    System.out.println("[aapt] " + cmd.size() + " args, " + resDirs.size() + " AAR res dirs, "
        + extra.size() + " extra packages (full command in " + work.resolve("aapt-command.txt") + ")");
    Process proc;
    try {
      // With stderr merged into stdout, one read drains all output. Reading it fully before
      // waitFor keeps aapt from blocking on a full pipe.
      proc = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    } catch (IOException e) {
      throw new IllegalStateException("cannot run " + aapt + " (apt-get install aapt): " + e.getMessage(), e);
    }
    String out = new String(proc.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = proc.waitFor();
    // Kept on success as well as failure; on failure the output is also echoed before the build
    // stops.
    Files.writeString(work.resolve("aapt-output.txt"), out);
    if (rc != 0) {
      System.err.println(out);
      throw new IllegalStateException("aapt failed with exit code " + rc);
    }
    // R classes of test-only AAR packages belong to the test sources
    for (String p : testPackages) {
      // A package that main code also uses, or the app package itself, keeps its R in gen.
      if (mainPackages.contains(p) || p.equals(appPackage)) continue;
      Path rel = Path.of(p.replace('.', '/'), "R.java");
      if (Files.exists(gen.resolve(rel))) {
        Files.createDirectories(genTest.resolve(rel).getParent());
        Files.move(gen.resolve(rel), genTest.resolve(rel), StandardCopyOption.REPLACE_EXISTING);
        // After the move, empty parent dirs are removed from the bottom up, stopping at gen:
        // moving com/x/y/R.java deletes gen/com/x/y, then gen/com/x and gen/com, each only if it
        // is empty.
        for (Path d = gen.resolve(rel).getParent(); !d.equals(gen) && isEmptyDir(d); d = d.getParent()) {
          Files.delete(d);
        }
      }
    }

    // 3. Robolectric's build-system properties (binary resources mode)
    Properties props = new Properties();
    // Absolute paths, so the file works whatever directory the tests run from.
    props.setProperty("android_merged_manifest", manifest.toAbsolutePath().toString());
    props.setProperty("android_resource_apk", apk.toAbsolutePath().toString());
    props.setProperty("android_custom_package", appPackage);
    Files.createDirectories(testConfig.getParent());
    try (OutputStream os = Files.newOutputStream(testConfig)) {
      props.store(os, "written by tools/AarPrep.java");
    }
    // These record files are written after every step has succeeded. The fingerprint goes last, so
    // it only exists when all other outputs are complete.
    Files.writeString(work.resolve("aars.txt"), marker.toString());
    Files.write(extractedList, extracted.stream().map(Path::toString).collect(Collectors.toList()));
    Files.writeString(fpFile, fp.toString());
    System.out.println("[aar-prep] " + all.size() + " AARs (" + main.size() + " main), R for "
        + appPackage + " + " + extra.size() + " packages, apk " + apk);
  }

  /**
   * AARs are built for aapt2; Debian's aapt is aapt1. In values files: rewrite the aapt2-only
   * shorthand {@code <id name="x"/>} to {@code <item type="id" name="x"/>} and drop the format of
   * re-declared {@code android:} attributes (constraintlayout); in layouts: turn forward
   * references {@code @id/} into {@code @+id/} (material).
   */
  static void makeAapt1Compatible(Path resDir) throws IOException {
    // Only first-level folders whose names start with values or layout are visited, qualifiers
    // included (values-v21, layout-land); drawables and other folders are left alone.
    try (Stream<Path> s = Files.list(resDir)) {
      for (Path d : s.collect(Collectors.toList())) {
        String dir = d.getFileName().toString();
        if (!dir.startsWith("values") && !dir.startsWith("layout")) continue;
        try (Stream<Path> f = Files.list(d)) {
          for (Path x : f.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
            String t = Files.readString(x);
            // $1 keeps the original whitespace between id and name. The attr pattern only matches
            // when format is written before name. In layouts, every quoted value starting @id/ is
            // turned into @+id/, which declares the id where it is first used.
            String u = dir.startsWith("values")
                ? t.replaceAll("<id(\\s+)name=", "<item type=\"id\"$1name=").replace("</id>", "</item>")
                    .replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                : t.replace("\"@id/", "\"@+id/");
            // A file is written only if something changed, so untouched files keep their
            // modification time.
            if (!u.equals(t)) Files.writeString(x, u);
          }
        }
      }
    }
  }

  /**
   * The pairs are applied in order with plain substring replacement. The specific ViewPager entry
   * must stay above the general v4/view/ prefix, or ViewPager would be mapped to
   * androidx/core/view. Because the match is by prefix, descriptors and inner classes follow too:
   * Landroid/support/v7/widget/RecyclerView$Adapter; becomes
   * Landroidx/recyclerview/widget/RecyclerView$Adapter;.
   */
  static final String[][] RELOCATIONS = {
    {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    {"android/support/v4/widget/ViewDragHelper", "androidx/customview/widget/ViewDragHelper"},
    {"android/support/v4/widget/SimpleCursorAdapter", "androidx/cursoradapter/widget/SimpleCursorAdapter"},
    {"android/support/v4/widget/CursorAdapter", "androidx/cursoradapter/widget/CursorAdapter"},
    {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
    {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
    {"android/support/v4/view/", "androidx/core/view/"},
    {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
    {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
    {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    {"android/support/annotation/", "androidx/annotation/"},
  };

  /** Rewrites the class names in a class file's constant pool (its UTF-8 entries) by RELOCATIONS. */
  static byte[] relocate(byte[] b) throws IOException {
    var in = new java.io.DataInputStream(new java.io.ByteArrayInputStream(b));
    var bytes = new java.io.ByteArrayOutputStream();
    var out = new java.io.DataOutputStream(bytes);
    // Copies the 4-byte magic number and the minor and major versions unchanged.
    out.write(in.readNBytes(8));
    int count = in.readUnsignedShort();
    out.writeShort(count);
    // Pool indices run from 1 to count-1. Long and double entries (tags 5 and 6) take two slots,
    // which is why i is also advanced in that case.
    for (int i = 1; i < count; i++) {
      int tag = in.readUnsignedByte();
      out.writeByte(tag);
      switch (tag) {
        case 1:
          // Class files use modified UTF-8, which readUTF and writeUTF handle. The new string is
          // written with its own length, so a name may grow or shrink.
          String v = in.readUTF();
          for (String[] r : RELOCATIONS) v = v.replace(r[0], r[1]);
          out.writeUTF(v);
          break;
        case 5: case 6: out.write(in.readNBytes(8)); i++; break;
        // Tags 7, 8, 16, 19 and 20 carry a single 2-byte index, and a method handle (15) carries 1
        // byte plus 2. The remaining tags (3, 4, 9 to 12, 17 and 18) all carry 4 bytes.
        case 7: case 8: case 16: case 19: case 20: out.write(in.readNBytes(2)); break;
        case 15: out.write(in.readNBytes(3)); break;
        default: out.write(in.readNBytes(4));
      }
    }
    // Everything after the pool refers to it by index. The count and order of entries are
    // unchanged, so the rest of the file is copied as it is.
    out.write(in.readAllBytes());
    return bytes.toByteArray();
  }

  static boolean isClassPathEntry(String e) {
    // Suffixes are compared case-insensitively. META-INF/CERT.RSA and META-INF/MANIFEST.MF are
    // skipped, while META-INF/services files are kept. module-info.class is skipped at any depth,
    // including versioned copies.
    String u = e.toUpperCase();
    if (u.startsWith("META-INF/") && (u.endsWith(".MF") || u.endsWith(".SF") || u.endsWith(".RSA")
        || u.endsWith(".DSA") || u.endsWith(".EC"))) return false;
    return !e.endsWith("module-info.class");
  }

  static Path path(String key) {
    String v = opts.get(key);
    if (v == null) throw new IllegalArgumentException("missing " + key + "=...");
    // Made absolute and normalized in the same way as readClasspath's entries, so main.contains
    // can match them.
    return Path.of(v).toAbsolutePath().normalize();
  }

  static String opt(String key, String def) {
    String v = opts.get(key);
    return v == null || v.isBlank() ? def : v;
  }

  static List<Path> readClasspath(Path file) throws IOException {
    List<Path> l = new ArrayList<>();
    if (!Files.exists(file)) return l;
    // Entries are split on the platform path separator (':' on Linux). The outer trim removes the
    // trailing newline, and blank pieces are dropped.
    for (String s : Files.readString(file).trim().split(File.pathSeparator)) {
      if (!s.isBlank()) l.add(Path.of(s.trim()).toAbsolutePath().normalize());
    }
    return l;
  }

  static String stamp(Path p) throws IOException {
    // Gives, for example, "/x/a.aar 1024 1700000000000": path, size in bytes and modification time
    // in milliseconds.
    return p + " " + Files.size(p) + " " + Files.getLastModifiedTime(p).toMillis();
  }

  static boolean isEmptyDir(Path dir) throws IOException {
    try (Stream<Path> s = Files.list(dir)) {
      return s.findAny().isEmpty();
    }
  }

  static boolean hasFiles(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return false;
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static String manifestPackage(Path manifest) throws Exception {
    if (!Files.exists(manifest)) return null;
    var dbf = DocumentBuilderFactory.newInstance();
    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    // With DOCTYPE declarations disallowed, a manifest that contains one makes parse throw. An
    // absent package attribute reads as an empty string, which becomes null below.
    String pkg = dbf.newDocumentBuilder().parse(manifest.toFile()).getDocumentElement().getAttribute("package");
    return pkg == null || pkg.isEmpty() ? null : pkg;
  }

  interface NameFilter {
    boolean accept(String entryName);
  }

  static List<Path> unzip(Path zip, Path dest, NameFilter filter) throws IOException {
    List<Path> written = new ArrayList<>();
    try (ZipFile zf = new ZipFile(zip.toFile())) {
      var en = zf.entries();
      while (en.hasMoreElements()) {
        ZipEntry e = en.nextElement();
        // Directory entries are skipped, since their folders are created on demand for the files
        // inside them.
        if (e.isDirectory() || !filter.accept(e.getName())) continue;
        Path out = dest.resolve(e.getName()).normalize();
        // Normalizing before the check rejects names such as ../x that would land outside dest.
        // Path.startsWith compares whole name elements, so a dest of /a/b does not accept /a/bc.
        if (!out.startsWith(dest)) throw new IOException("bad zip entry " + e.getName() + " in " + zip);
        Files.createDirectories(out.getParent());
        try (InputStream in = zf.getInputStream(e)) {
          Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
        }
        written.add(out);
      }
    }
    // Only the files actually written, in the zip's own entry order.
    return written;
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Sorting in reverse puts a/b before a, so each directory's contents are deleted before the
      // directory itself and Files.delete never meets a non-empty folder.
      for (Path p : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
