#!/usr/bin/env python3
"""Recomputes the pom's exclude list: the src/main/java files that do not
compile yet. Compiles everything with javac, drops the files with errors,
and repeats until the rest compiles; then writes the list into pom.xml.
Run after `mvn generate-sources` (it reads target/cp.txt, made if missing).
  build/excludes.py          rewrite the pom's list
  build/excludes.py --show   print the errors of the first pass, change nothing
"""
import os, re, subprocess, sys, tempfile

B = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(B)
cp_file = "target/cp.txt"
if not os.path.exists(cp_file):
    subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.outputFile=" + cp_file], check=True)
cp = open(cp_file).read().strip() + ":target/classes"

def files(root):
    out = []
    for d, _, fs in os.walk(root):
        out += [os.path.join(d, f) for f in fs if f.endswith(".java")]
    return sorted(out)

# Left out on purpose (the README says why): copies of classes that are built.
KEEP_OUT = {"com/privavel/bean/AutoScrollText.java", "com/privavel/activity/LivePlayerActivity_ViewBinding.java"} | {
    "com/privavel/activity/LivePlayerActivityClosure%s.java" % n
    for n in (5, 26, 27, 28, 29, 30, 31, 32, 33, 34, 36, 37, 40, 42)}
main = [f for f in files("src/main/java") if os.path.relpath(f, "src/main/java") not in KEEP_OUT]
others = files("stubs/java") + files("target/generated-sources/r")
keep = set(main)
err = re.compile(r"^(\S+\.java):\d+: error:")
first = True
while True:
    out = tempfile.mkdtemp()
    r = subprocess.run(["javac", "--release", "8", "-proc:none", "-nowarn", "-Xmaxerrs", "100000",
                        "-encoding", "UTF-8", "-d", out, "-cp", cp] + sorted(keep) + others,
                       capture_output=True, text=True)
    bad = {m.group(1) for m in map(err.match, r.stderr.splitlines()) if m}
    if first and "--show" in sys.argv:
        print(r.stderr); sys.exit(0)
    first = False
    if r.returncode == 0:
        break
    stub_bad = [f for f in bad if not f.startswith("src/main/java/")]
    if stub_bad:
        print(r.stderr[-5000:]); sys.exit("stubs or R do not compile: " + " ".join(stub_bad))
    if not bad & keep:
        print(r.stderr[-5000:]); sys.exit("javac failed without a file to drop")
    keep -= bad
    print("dropped", len(bad), "left", len(keep), file=sys.stderr)

excl = sorted(set(os.path.relpath(f, "src/main/java") for f in set(main) - keep) | KEEP_OUT)
pom = open("pom.xml").read()
start, end = "<excludes>", "</excludes>"
i, j = pom.index(start) + len(start), pom.index(end)
indent = "\n            "
body = "".join(indent + "<exclude>%s</exclude>" % e for e in excl) + "\n          "
open("pom.xml", "w").write(pom[:i] + body + pom[j:])
print("in build: %d, out: %d" % (len(keep), len(excl)))
