#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

1. Unpacks every AAR that maven-dependency-plugin copied to target/aars: its classes.jar and
   libs/*.jar go into target/classes (so javac, kotlinc and the tests see them), its res/ into
   target/aar-res/<name>, with the four text fixes that Debian's aapt (aapt1) needs.
2. Builds the two asset databases from the SQL text in src/main/sql (content DB under the asset
   name roboto.ttf, user DB as database.db) into target/assets, beside src/main/assets.
3. Runs aapt: R.java for the app and every library package, and target/resources.ap_.
4. Writes com/android/tools/test_config.properties so that Robolectric loads that resource apk.
"""
import glob, os, re, shutil, sqlite3, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
target = os.path.join(base, "target")
classes = os.path.join(target, "classes")
aar_res = os.path.join(target, "aar-res")
assets = os.path.join(target, "assets")
framework = "/usr/share/android-framework-res/framework-res.apk"


def unpack_jar(data):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith(".class") and not name.startswith("META-INF/"):
                jar.extract(name, classes)


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)
    text = re.sub(r'<dimen\s+name="([^"]+)">([-0-9.]+%p?)</dimen>',
                  r'<item name="\1" type="fraction">\2</item>', text)
    return text


def unpack_aars():
    packages, ids = [], set()
    shutil.rmtree(aar_res, ignore_errors=True)
    for aar in sorted(glob.glob(os.path.join(target, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as zf:
            names = zf.namelist()
            for jar in [n for n in names if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]:
                with zf.open(jar) as f:
                    unpack_jar(__import__("io").BytesIO(f.read()))
            manifest = zf.read("AndroidManifest.xml").decode("utf-8")
            packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
            if "R.txt" in names:
                for line in zf.read("R.txt").decode("utf-8").splitlines():
                    parts = line.split()
                    if len(parts) >= 3 and parts[1] == "id":
                        ids.add(parts[2])
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
            if not res:
                continue
            out = os.path.join(aar_res, name)
            for n in res:
                zf.extract(n, out)
                path = os.path.join(out, n)
                if n.startswith("res/values") and n.endswith(".xml"):
                    with open(path, encoding="utf-8") as f:
                        text = f.read()
                    with open(path, "w", encoding="utf-8") as f:
                        f.write(fix_values(text))
    # forward @id/ references across libraries: declare every library id once
    ids_dir = os.path.join(aar_res, "zz-ids", "res", "values")
    os.makedirs(ids_dir)
    with open(os.path.join(ids_dir, "ids.xml"), "w") as f:
        f.write("<resources>\n" + "".join('<item type="id" name="%s"/>\n' % i for i in sorted(ids)) + "</resources>\n")
    return sorted(set(packages) - {"com.calrefen.bebektakibi"})


def build_assets():
    shutil.rmtree(assets, ignore_errors=True)
    src = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(src):
        shutil.copytree(src, assets)
    os.makedirs(assets, exist_ok=True)
    for sql, db in (("content.sql", "roboto.ttf"), ("database.sql", "database.db")):
        con = sqlite3.connect(os.path.join(assets, db))
        with open(os.path.join(base, "src", "main", "sql", sql), encoding="utf-8") as f:
            con.executescript(f.read())
        con.commit()
        con.close()


def run_aapt(packages):
    gen = os.path.join(target, "generated-sources", "aapt")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"), "-I", framework,
           "-S", os.path.join(base, "src", "main", "res")]
    for res in sorted(glob.glob(os.path.join(aar_res, "*", "res"))):
        cmd += ["-S", res]
    cmd += ["--extra-packages", ":".join(packages), "-J", gen, "-A", assets,
            "-F", os.path.join(target, "resources.ap_")]
    subprocess.run(cmd, check=True)


def write_test_config():
    out = os.path.join(classes, "com", "android", "tools")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=com.calrefen.bebektakibi\n")


os.makedirs(classes, exist_ok=True)
packages = unpack_aars()
build_assets()
run_aapt(packages)
write_test_config()
