#!/usr/bin/env python3
"""Compiles every file of src/main/java at once, whatever build/left-out.txt keeps out, and
writes each file's compile errors to build/app/target/compile-report.tsv (file, line, message),
with the missing names ranked by how many files they keep out in compile-report-ranking.txt.

  python3 build/compile_report.py             the report
  python3 build/compile_report.py --fixpoint  also rewrites build/left-out.txt: starting from its
                                              hand-written lines (those above the marker), it
                                              adds every file with errors until the rest compiles
  ... --fixpoint --retry PREFIX ...           the same, starting from the list as it is less the
                                              files under the given src/main/java prefixes

Kotlin errors come from kotlinc over all files; Java errors from javac over all Java files
against the classes of the last normal build (kotlinc stops before javac when Kotlin fails).
"""
import shutil
import collections
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src", "main", "java")
APP = os.path.join(ROOT, "build", "app")
TARGET = os.path.join(APP, "target")
LEFT_OUT = os.path.join(ROOT, "build", "left-out.txt")
MARKER = "# -- files below are written by build/compile_report.py --fixpoint --"
ERROR = re.compile(r"(?:file://)?(/\S+?\.(?:kt|java))(?::|:\[)(\d+)[:,](\d+)\]?:?\s*(.*)")


def mvn(left_out, goal="compile"):
    cmd = ["mvn", "-B", "-q", goal, "-Dleft.out=" + left_out]
    proc = subprocess.run(cmd, cwd=ROOT, capture_output=True, text=True)
    return proc.returncode, proc.stdout + proc.stderr


def source_of(path):
    """Maps a path in the synced copy back to src/main/java."""
    inc = os.path.join(TARGET, "src-included") + os.sep
    if path.startswith(inc):
        return os.path.relpath(os.path.join(SRC, path[len(inc):]), ROOT)
    return os.path.relpath(path, ROOT)


def parse(log):
    errors = []
    for line in log.splitlines():
        if "[ERROR]" not in line and not line.startswith("e: "):
            continue
        m = ERROR.search(line)
        if m:
            errors.append((source_of(m.group(1)), int(m.group(2)), m.group(4).strip()))
    return errors


def classpath():
    out = os.path.join(TARGET, "classpath.txt")
    subprocess.run(["mvn", "-B", "-q", "-pl", "build/app", "dependency:build-classpath",
                    "-Dmdep.outputFile=" + out, "-Dmdep.includeScope=compile"],
                   cwd=ROOT, check=True)
    with open(out) as f:
        return f.read().strip()


def javac_errors(all_java):
    cp = classpath() + os.pathsep + os.path.join(TARGET, "classes")
    listing = os.path.join(TARGET, "report-java-files.txt")
    with open(listing, "w") as f:
        f.write("\n".join(all_java))
    r_dir = os.path.join(TARGET, "generated-sources", "r")
    r_files = [os.path.join(d, n) for d, _, ns in os.walk(r_dir) for n in ns if n.endswith(".java")]
    out_dir = os.path.join(TARGET, "report-javac")
    os.makedirs(out_dir, exist_ok=True)
    proc = subprocess.run(["javac", "-nowarn", "-Xmaxerrs", "1000000", "-XDshould-stop.ifError=FLOW",
                           "-proc:none", "-encoding", "UTF-8", "-d", out_dir, "-cp", cp,
                           "@" + listing] + r_files, capture_output=True, text=True)
    errors = []
    for line in proc.stderr.splitlines():
        m = re.match(r"(/\S+?\.java):(\d+): error: (.*)", line)
        if m and m.group(1).startswith(SRC):
            errors.append((os.path.relpath(m.group(1), ROOT), int(m.group(2)), m.group(3)))
        s = re.match(r"\s+symbol:\s+(?:class|variable|method|package)?\s*(\S+)", line)
        if s and errors and errors[-1][2] == "cannot find symbol":
            errors[-1] = errors[-1][:2] + ("cannot find symbol " + s.group(1),)
    return errors


def report(errors):
    os.makedirs(TARGET, exist_ok=True)
    with open(os.path.join(TARGET, "compile-report.tsv"), "w") as f:
        f.write("file\tline\tmessage\n")
        for e in sorted(set(errors)):
            f.write("%s\t%d\t%s\n" % e)
    missing = collections.defaultdict(set)
    for path, _, msg in errors:
        m = re.search(r"Unresolved reference '([^']+)'|cannot find symbol (\S+)|package (\S+) does not exist", msg)
        if m:
            missing[m.group(1) or m.group(2) or m.group(3)].add(path)
    with open(os.path.join(TARGET, "compile-report-ranking.txt"), "w") as f:
        for name, files in sorted(missing.items(), key=lambda kv: -len(kv[1])):
            f.write("%5d  %s\n" % (len(files), name))
    print("%d errors in %d files; report in %s" % (
        len(errors), len({e[0] for e in errors}), os.path.relpath(TARGET, ROOT) + "/compile-report.tsv"))


def hand_lines():
    if not os.path.exists(LEFT_OUT):
        return []
    lines = open(LEFT_OUT).read().splitlines()
    return lines[:lines.index(MARKER)] if MARKER in lines else lines


def compress(files):
    """Names a folder (dir/**) where every file below it is out."""
    out = set(files)
    folders = {}
    for d, _, ns in os.walk(SRC):
        rel = os.path.relpath(d, SRC)
        if rel != ".":
            folders[rel] = {os.path.relpath(os.path.join(d, n), SRC) for n in ns}
    whole = set()
    for rel in sorted(folders, key=len, reverse=True):
        below = [f for k, fs in folders.items() if k == rel or k.startswith(rel + "/") for f in fs]
        if below and all(f in out for f in below):
            whole.add(rel)
    top = {w for w in whole if not any(w.startswith(o + "/") for o in whole)}
    rest = {f for f in out if not any(f.startswith(w + "/") for w in top)}
    return sorted(w + "/**" for w in top) + sorted(rest)


def write_left_out(hand, files, folders=False):
    with open(LEFT_OUT, "w") as f:
        f.write("\n".join(hand + [MARKER] + (compress(files) if folders else sorted(files))) + "\n")


def users(fqn):
    """The files of src/main/java that name class fqn (by import, full name or same package)."""
    pkg, simple = fqn.rsplit(".", 1)
    found = set()
    for d, _, ns in os.walk(SRC):
        for n in ns:
            path = os.path.join(d, n)
            text = open(path, encoding="utf-8", errors="replace").read()
            if fqn in text or (simple in text and re.search(r"^package\s+%s\b" % re.escape(pkg), text, re.M)):
                found.add(os.path.relpath(path, SRC))
    return found


def listed_files():
    """The files of src/main/java that the generated part of build/left-out.txt names."""
    lines = open(LEFT_OUT).read().splitlines()
    pats = lines[lines.index(MARKER) + 1:] if MARKER in lines else []
    files = set()
    for d, _, ns in os.walk(SRC):
        for n in ns:
            f = os.path.relpath(os.path.join(d, n), SRC)
            if any(f == p or (p.endswith("/**") and f.startswith(p[:-2])) for p in pats):
                files.add(f)
    return files


def clean_classes():
    # classes of a file that is out since (or of the report's all-files run) must not let its users pass
    shutil.rmtree(os.path.join(TARGET, "classes"), ignore_errors=True)


def fixpoint(retry=None):
    hand = hand_lines()
    out = set()
    if retry is not None:
        out = {f for f in listed_files() if not any(f.startswith(r) for r in retry)}
    while True:
        write_left_out(hand, out)
        clean_classes()
        code, log = mvn(LEFT_OUT)
        if code != 0 and not parse(log):
            code, log = mvn(LEFT_OUT)  # a compiler crash that names no file: once more
        errs = {e[0][len("src/main/java/"):] for e in parse(log) if e[0].startswith("src/main/java/")}
        # javac stops at the first class it cannot read: every file that names that class goes
        for name in set(re.findall(r"class file for (\S+) not found", log)):
            errs |= users(name) - out
        print("round: %d files out, %d more with errors, exit %d" % (len(out), len(errs), code))
        if not errs:
            write_left_out(hand, out, folders=True)
            if code != 0:
                sys.stderr.write(log[-5000:])
            return code
        out |= errs


def main():
    if "--fixpoint" in sys.argv:
        retry = sys.argv[sys.argv.index("--retry") + 1:] if "--retry" in sys.argv else None
        if fixpoint(retry) != 0:
            return 1
    empty = os.path.join(TARGET, "left-out-none.txt")
    os.makedirs(TARGET, exist_ok=True)
    open(empty, "w").close()
    _, log = mvn(empty)
    errors = [e for e in parse(log) if e[0].endswith(".kt")]
    all_java = [os.path.join(d, n) for d, _, ns in os.walk(SRC) for n in ns if n.endswith(".java")]
    errors += javac_errors(all_java)
    report(errors)
    # leave the normal build's classes in place again
    clean_classes()
    mvn(LEFT_OUT)
    return 0


if __name__ == "__main__":
    sys.exit(main())
