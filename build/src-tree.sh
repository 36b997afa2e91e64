#!/usr/bin/env bash
# Lays the compiled source tree: src/main/java less the files named in build/excluded.txt
# (files that don't compile yet), plus the sources of the stand-ins in stubs/*/src.
# usage: src-tree.sh BASEDIR OUTDIR
set -euo pipefail
BASE=$1; OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
cp -al "$BASE/src/main/java/." "$OUT/"
for s in "$BASE"/stubs/*/src; do if [ -d "$s" ]; then cp -al "$s/." "$OUT/"; fi; done
if [ -f "$BASE/build/excluded.txt" ]; then
  while read -r f; do
    case "$f" in ''|'#'*) ;; *) rm -f "$OUT/$f" ;; esac
  done < "$BASE/build/excluded.txt"
fi
echo "[src-tree] $(find "$OUT" -name '*.kt' -o -name '*.java' | wc -l) source files"
