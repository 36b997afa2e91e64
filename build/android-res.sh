#!/usr/bin/env bash
# Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin copied every
# compile/runtime AAR to target/aar/main-files/.
#   1. installs Debian's aapt + framework-res.apk (and unzip, python3) if missing
#   2. explodes each AAR; its classes.jar (+ libs/*.jar) go into target/classes
#   3. sanitizes AAR res for aapt v1 / API 29 framework-res (build/sanitize-res.py)
#   4. aapt v1: one resource package (target/resources.ap_) from app res + every AAR's res,
#      R.java for the app package and every library package (--extra-packages)
#   5. puts back android: attrs newer than API 29 into styleables (build/fix-styleables.py)
#   6. javac R.java -> target/classes
#   7. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
# usage: android-res.sh BASEDIR TARGETDIR APP_PACKAGE ANDROID_ALL_JAR
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3; ANDROID_ALL=$4
FW=/usr/share/android-framework-res/framework-res.apk
STAMP="$OUT/android-res.stamp"
if [ -f "$STAMP" ] && [ -f "$OUT/resources.ap_" ] && [ -d "$OUT/classes/${PKG//.//}" ] \
   && [ -z "$(find "$BASE/pom.xml" "$BASE/src/main/AndroidManifest.xml" "$BASE/build" "$BASE/src/main/res" "$BASE/stubs" "$BASE/src/main/java/${PKG//.//}/R.java" \
             $( [ -d "$BASE/src/main/assets" ] && echo "$BASE/src/main/assets") -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  mkdir -p "$OUT/test-classes/com/android/tools"; cp "$OUT/test_config.properties" "$OUT/test-classes/com/android/tools/"
  echo "[android-res] up to date"; exit 0
fi

# 1. tools
need=()
command -v aapt >/dev/null 2>&1 || need+=(aapt)
[ -f "$FW" ] || need+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || need+=(unzip)
command -v python3 >/dev/null 2>&1 || need+=(python3)
if [ ${#need[@]} -gt 0 ]; then
  echo "[android-res] apt-get install ${need[*]}"
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi

# 2. explode AARs (maven-dependency-plugin's unpack goals have no 'aar' archiver)
AARS="$OUT/aar/main"; CLASSES="$OUT/classes"; GEN="$OUT/generated-sources/aapt"
rm -rf "$AARS" "$GEN"; mkdir -p "$AARS" "$CLASSES" "$GEN"
for f in "$OUT"/aar/main-files/*.aar; do
  d="$AARS/$(basename "$f" .aar)"; mkdir -p "$d"
  unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' 'assets/*' -d "$d" 2>/dev/null || [ $? -eq 11 ]
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$CLASSES"; fi
  done
done

# 3. framework names (API 29) -> sanitize AAR res
aapt dump resources "$FW" | grep -oE 'spec resource 0x[0-9a-f]+ android:[a-z]+/[A-Za-z_0-9.]+' | awk '{print $4}' | sort -u > "$OUT/fw-names.txt"
python3 "$BASE/build/sanitize-res.py" "$OUT/fw-names.txt" "$OUT/dropped-android-attrs.txt" "$AARS"/*/res

# 4. aapt v1
RES=(-S "$BASE/src/main/res"); PKGS=(); ASSETS=()
for d in "$BASE"/stubs/*/res; do [ -d "$d" ] && RES+=(-S "$d"); done
[ -d "$BASE/src/main/assets" ] && ASSETS+=(-A "$BASE/src/main/assets")
for d in "$AARS"/*/; do
  [ -d "${d}res" ] && RES+=(-S "${d}res")
  [ -d "${d}assets" ] && ASSETS+=(-A "${d}assets")
  if [ -s "${d}R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ] && [ "$p" != "$PKG" ]; then PKGS+=("$p"); fi
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" "${ASSETS[@]}" \
  -I "$FW" -J "$GEN" -F "$OUT/resources.ap_" \
  --extra-packages "$EXTRA" --output-text-symbols "$OUT"

# 5. + 6. R classes
python3 "$BASE/build/fix-styleables.py" "$OUT/dropped-android-attrs.txt" "$ANDROID_ALL" "$GEN"
# a hand-written (committed) app R.java wins: check it against aapt's, then drop aapt's copy
APP_R="$BASE/src/main/java/${PKG//.//}/R.java"
if [ -f "$APP_R" ]; then
  python3 "$BASE/build/check-r.py" "$APP_R" "$GEN/${PKG//.//}/R.java"
  # the Fluent icons stand-in's R (committed) lies in the same resource package
  python3 "$BASE/build/check-r.py" "$BASE/src/main/java/com/microsoft/fluent/mobile/icons/R.java" "$GEN/${PKG//.//}/R.java"
  mv "$GEN/${PKG//.//}/R.java" "$OUT/aapt-app-R.java"
fi
javac -nowarn -encoding UTF-8 -d "$CLASSES" $(find "$GEN" -name R.java)

# 7. Robolectric build-system API (read from the test class path)
cat > "$OUT/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$PKG
PROPS
mkdir -p "$OUT/test-classes/com/android/tools"; cp "$OUT/test_config.properties" "$OUT/test-classes/com/android/tools/"
touch "$STAMP"
echo "[android-res] $(find "$GEN" -name R.java | wc -l) R classes; library packages: $EXTRA"
