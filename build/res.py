#!/usr/bin/env python3
"""Packages src/main/res with Debian's aapt into target/resources.ap_, every id equal to R.java's.

aapt v1 keeps an id only through a <public> entry, so a first pass lists what res/ defines (R.txt), public entries
(and id items for the @+id names) are generated from R.java into a copy of res/ under target/, and a second pass
packages that copy. The build fails when res/ defines a name that R.java lacks, or a packaged id differs from R.java's.
"""
import os, re, shutil, subprocess, sys

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
R_JAVA = "src/main/java/com/valterel/gztv/R.java"
T = "target"


def r_java():
    ids, cls = {}, None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.match(r"\s*public static final class (\w+)", line)
        if m:
            cls = m.group(1)
            continue
        m = re.match(r"\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
        if m and cls != "styleable":
            ids[(cls, m.group(1))] = int(m.group(2), 0)
        m = re.match(r"\s*public static final int\[\] (\w+)\s*=\s*\{([^}]*)\}", line)
        if m:
            ids[("styleable", m.group(1))] = [int(v, 0) for v in m.group(2).replace(" ", "").split(",") if v]
    return ids


def aapt(res, out, apk=None):
    os.makedirs(out, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", res, "-I", FRAMEWORK,
           "-J", out, "--output-text-symbols", out]
    if apk:
        cmd += ["-F", apk]
    if subprocess.call(cmd) != 0:
        sys.exit("aapt failed")
    found = {}
    for line in open(os.path.join(out, "R.txt")):
        kind, typ, name, value = line.split(None, 3)
        if kind == "int[]":
            found[(typ, name)] = [int(v, 0) for v in value.strip(" {}\n").replace(" ", "").split(",") if v]
        elif typ != "styleable":
            found[(typ, name)] = int(value, 0)
    return found


def main():
    ids = r_java()
    first = aapt("src/main/res", T + "/aapt1")
    lacking = sorted("%s.%s" % k for k in first if k not in ids)
    if lacking:
        sys.exit("res/ defines names that R.java lacks: " + ", ".join(lacking))
    shutil.rmtree(T + "/res", ignore_errors=True)
    shutil.copytree("src/main/res", T + "/res")
    declared = set()
    for d in os.listdir("src/main/res"):
        if d.startswith("values"):
            for f in os.listdir("src/main/res/" + d):
                declared |= set(re.findall(r'type="id"\s+name="(\w+)"', open("src/main/res/%s/%s" % (d, f), encoding="utf-8").read()))
    items = ['<item type="id" name="%s"/>' % n for (t, n) in first if t == "id" and n not in declared]
    public = ['<public type="%s" name="%s" id="0x%08x"/>' % (t, n, ids[(t, n)]) for (t, n) in first if t != "styleable"]
    with open(T + "/res/values/zz_public.xml", "w", encoding="utf-8") as f:
        f.write("<resources>\n%s\n</resources>\n" % "\n".join(items + public))
    packaged = aapt(T + "/res", T + "/aapt2", T + "/resources.ap_")
    wrong = sorted("%s.%s" % k for k, v in packaged.items() if ids.get(k) != v)
    if wrong:
        sys.exit("packaged ids differ from R.java's: " + ", ".join(wrong))


if __name__ == "__main__":
    main()
