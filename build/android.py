#!/usr/bin/env python3
"""Build step the Android Gradle plugin would do, for Maven (run from pom.xml, generate-sources).

- puts the classes of each AAR on the class path (target/classes, test-only ones in target/test-classes);
- merges the app's res/ with the AARs' res/ through Debian's aapt, which writes R for the app and the
  library packages, and the resource table Robolectric loads (target/resources.ap_);
- compiles src/main/proto with protoc (java lite);
- writes com/android/tools/test_config.properties for Robolectric.
"""
import glob
import os
import re
import shutil
import subprocess
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
GEN = os.path.join(T, "generated-sources", "android")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
# The first commit holds this library's R as source.
OWN_R = {"androidx.lifecycle.runtime"}


def unpack_jar(data, dest):
    with zipfile.ZipFile(data) as jar:
        for name in jar.namelist():
            if name.endswith("/") or name.startswith("META-INF/") and name.endswith((".SF", ".RSA", ".DSA")):
                continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as out:
                out.write(jar.read(name))


def unpack_aar(aar, classes, res_root, packages):
    with zipfile.ZipFile(aar) as z:
        names = z.namelist()
        for name in names:
            if name == "classes.jar" or name.startswith("libs/") and name.endswith(".jar"):
                with z.open(name) as f:
                    unpack_jar(f, classes)
        if res_root is None:
            return
        package = re.search(rb'package="([^"]+)"', z.read("AndroidManifest.xml")).group(1).decode()
        if "R.txt" in names and z.read("R.txt").strip() and package not in OWN_R:
            packages.append(package)
        res = [n for n in names if n.startswith("res/") and not n.endswith("/")]
        if not res:
            return
        dest = os.path.join(res_root, os.path.basename(aar)[:-4])
        for name in res:
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            data = z.read(name)
            if name.endswith(".xml") and "/values" in name:
                data = fix_values(data.decode("utf-8")).encode("utf-8")
            elif name.endswith(".xml"):
                data = re.sub(rb'\s+android:lStar="[^"]*"', b"", data)
            with open(path, "wb") as out:
                out.write(data)
        return os.path.join(dest, "res")


def fix_values(text):
    """aapt v1 takes aapt2's values files with these changes."""
    text = re.sub(r'\s+android:lStar="[^"]*"', "", text)
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', "", text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r"<id name=", '<item type="id" name=', text)

    def styleable(m):
        seen = set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name in seen:
                return ""
            seen.add(name)
            whole = a.group(0)
            if name.startswith("android:"):
                whole = re.sub(r'\s+format="[^"]*"', "", whole)
            return whole

        return re.sub(r"<attr\s[^>]*?/>", attr, m.group(0))

    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def main():
    classes = os.path.join(T, "classes")
    test_classes = os.path.join(T, "test-classes")
    res_root = os.path.join(T, "aar-res")
    for d in (GEN, res_root):
        shutil.rmtree(d, ignore_errors=True)
        os.makedirs(d)
    packages, lib_res = [], []
    main_aars = sorted(glob.glob(os.path.join(T, "aar", "main", "*.aar")))
    for aar in main_aars:
        res = unpack_aar(aar, classes, res_root, packages)
        if res:
            lib_res.append(res)
    main_names = {os.path.basename(a) for a in main_aars}
    for aar in sorted(glob.glob(os.path.join(T, "aar", "all", "*.aar"))):
        if os.path.basename(aar) not in main_names:
            unpack_aar(aar, test_classes, None, packages)

    apk = os.path.join(T, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", MANIFEST, "-I", FRAMEWORK, "-S", os.path.join(ROOT, "src", "main", "res")]
    for res in lib_res:
        cmd += ["-S", res]
    cmd += ["--extra-packages", ":".join(sorted(set(packages))), "-J", GEN, "-F", apk]
    subprocess.run(cmd, check=True)

    protoc = os.path.join(T, "protoc", "protoc")
    os.chmod(protoc, 0o755)
    proto_dir = os.path.join(ROOT, "src", "main", "proto")
    subprocess.run([protoc, "--java_out=lite:" + GEN, "-I", proto_dir]
                   + glob.glob(os.path.join(proto_dir, "*.proto")), check=True)

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    assets = os.path.join(T, "assets")
    os.makedirs(assets, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=com.talrenix.the3i\n" % (MANIFEST, apk, assets))


if __name__ == "__main__":
    main()
