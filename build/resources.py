#!/usr/bin/env python3
"""Resource step of the Maven build (see README).

Unpacks the AARs (classes.jar into classes/), compiles the app's res/ together with every unpacked AAR's res/ with Debian's aapt against
framework-res.apk, writes the app's R and an R for each AAR's package (the symbols of its
R.txt with the values aapt gave), and Robolectric's test_config.properties.
Usage: resources.py <project dir> <target dir>
"""
import os, re, shutil, subprocess, sys, zipfile

project, target = sys.argv[1], sys.argv[2]
aars = os.path.join(target, "aars")
libres = os.path.join(target, "lib-res")
gen = os.path.join(target, "gen")
rsrc = os.path.join(target, "generated-sources", "r")
framework = "/usr/share/android-framework-res/framework-res.apk"
manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")


def fix_values(text, macros):
    # aapt 1 rejects the newer forms (BUILD-NOTES.md)
    text = re.sub(r'\s*<attr name="android:lStar"\s*/>', "", text)
    text = re.sub(r'<item name="android:lStar">[^<]*</item>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"\s*/>', r'<attr name="\1"/>', text)
    text = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"\s*/>', r'<attr name="\1"/>', text)
    return text


def copy_res(src, dst):
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml"):
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(root, f), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2)
    for folder in sorted(os.listdir(src)):
        v = re.search(r"-v(\d+)", folder)
        if v and int(v.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dst, folder, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            text = open(s, encoding="utf-8").read()
            text = fix_values(text, macros)
            for name, value in macros.items():
                text = text.replace("@macro/" + name, value)
            text = re.sub(r'\s*android:lStar="[^"]*"', "", text)
            if not folder.startswith("values"):
                text = text.replace('"@id/', '"@+id/')
            open(d, "w", encoding="utf-8").write(text)


def aar_package(path):
    m = re.search(r'package="([^"]+)"', open(os.path.join(path, "AndroidManifest.xml"), encoding="utf-8").read())
    return m.group(1)


# each AAR unpacked into aars/<name>, its classes.jar into classes/
shutil.rmtree(aars, ignore_errors=True)
for f in sorted(os.listdir(os.path.join(target, "aar-files"))):
    dest = os.path.join(aars, f[:-4])
    with zipfile.ZipFile(os.path.join(target, "aar-files", f)) as aar:
        aar.extractall(dest)
    if os.path.isfile(os.path.join(dest, "classes.jar")):
        with zipfile.ZipFile(os.path.join(dest, "classes.jar")) as jar:
            jar.extractall(os.path.join(target, "classes"))
shutil.rmtree(libres, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
shutil.rmtree(rsrc, ignore_errors=True)
os.makedirs(gen)
os.makedirs(rsrc)
libs = []
for name in sorted(os.listdir(aars)):
    path = os.path.join(aars, name)
    if os.path.isdir(os.path.join(path, "res")) and os.listdir(os.path.join(path, "res")):
        copy_res(os.path.join(path, "res"), os.path.join(libres, name))
        libs.append(name)

cmd = ["aapt", "package", "-f", "-m", "-M", manifest, "-S", os.path.join(project, "src", "main", "res")]
for name in libs:
    cmd += ["-S", os.path.join(libres, name)]
assets = os.path.join(project, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
cmd += ["--auto-add-overlay", "-I", framework, "-J", rsrc, "-F", os.path.join(target, "resources.apk"),
        "--output-text-symbols", gen]
subprocess.run(cmd, check=True)

# the values aapt gave, by (type, name)
values = {}
for line in open(os.path.join(gen, "R.txt"), encoding="utf-8"):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    values[(typ, name)] = (kind, value)

done = {"com.pro.sktechnew"}
for name in sorted(os.listdir(aars)):
    path = os.path.join(aars, name)
    rtxt = os.path.join(path, "R.txt")
    if not os.path.isfile(rtxt) or not os.path.isfile(os.path.join(path, "AndroidManifest.xml")):
        continue
    package = aar_package(path)
    if package in done:
        continue
    done.add(package)
    types = {}
    lib = [line.rstrip("\n").split(" ", 3) for line in open(rtxt, encoding="utf-8")]
    lib = [p for p in lib if len(p) == 4]
    arrays = {p[2]: [int(v, 16) for v in re.findall(r"0x[0-9a-fA-F]+", p[3])] for p in lib if p[0] == "int[]"}
    # Styleables: framework attrs keep their real ids (some, such as android:lStar, are newer than
    # framework-res.apk and were left out of the compiled resources), app attrs take aapt's ids.
    attrs = {sname: [] for sname in arrays}
    for kind, typ, field, value in lib:
        if typ != "styleable":
            if (typ, field) in values:
                types.setdefault(typ, []).append(values[(typ, field)][0:1] + (field,) + values[(typ, field)][1:])
            continue
        if kind != "int":
            continue
        cut = [i for i, c in enumerate(field) if c == "_" and field[:i] in arrays]
        if not cut:
            continue
        sname, attr = field[:cut[-1]], field[cut[-1] + 1:]
        if attr.startswith("android_"):
            attrs[sname].append((arrays[sname][int(value)], field))
        elif ("attr", attr) in values:
            attrs[sname].append((int(values[("attr", attr)][1], 16), field))
    for sname in arrays:
        fields = sorted(attrs[sname])
        types.setdefault("styleable", []).append(("int[]", sname, "{ %s }" % ", ".join("0x%08x" % a for a, _ in fields)))
        for index, (_, field) in enumerate(fields):
            types["styleable"].append(("int", field, str(index)))
    out = ["package %s;\n\npublic final class R {" % package]
    for typ in sorted(types):
        out.append("  public static final class %s {" % typ)
        for kind, field, value in types[typ]:
            out.append("    public static final %s %s = %s;" % (kind, field, value.replace("{", "{ ").replace("}", " }")))
        out.append("  }")
    out.append("}\n")
    folder = os.path.join(rsrc, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    open(os.path.join(folder, "R.java"), "w", encoding="utf-8").write("\n".join(out))

tools = os.path.join(target, "test-classes", "com", "android", "tools")
os.makedirs(tools, exist_ok=True)
open(os.path.join(tools, "test_config.properties"), "w", encoding="utf-8").write(
    "android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.pro.sktechnew\n"
    % (os.path.join(target, "resources.apk"), manifest))
