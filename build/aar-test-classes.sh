#!/usr/bin/env bash
# Run at generate-test-sources: classes of test-only AARs (copied to target/aar/test-files/ by
# maven-dependency-plugin) go into target/test-classes.
set -euo pipefail
OUT=$1; mkdir -p "$OUT/test-classes"
STAMP="$OUT/aar-test.stamp"
if [ -f "$STAMP" ] && [ -z "$(find "$OUT"/aar/test-files -newer "$STAMP" | head -1)" ]; then echo "[aar-test] up to date"; exit 0; fi
for f in "$OUT"/aar/test-files/*.aar; do
  [ -f "$f" ] || continue
  d="$OUT/aar/test/$(basename "$f" .aar)"; rm -rf "$d"; mkdir -p "$d"
  unzip -qo "$f" 'classes.jar' 'libs/*' -d "$d" 2>/dev/null || [ $? -eq 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$OUT/test-classes"; fi
  done
done
touch "$STAMP"
