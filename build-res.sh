#!/usr/bin/env bash
# build-res.sh TARGET_DIR FRAMEWORK_APK [FIXUPS=true]   (run by exec-maven-plugin in generate-sources)
# 1. unpack each TARGET_DIR/aar-files/*.aar (put there by dependency:copy-dependencies) to TARGET_DIR/aars/<name>/
# 2. patch AAR res that aapt v1 cannot read (aapt2-era syntax)
# 3. unzip each classes.jar (+ libs/*.jar) into TARGET_DIR/classes -> seen by kotlinc, javac and surefire
# 4. aapt v1: app res first (wins), then every AAR res as overlay -> R.java for app + every AAR package, resources.ap_
set -euo pipefail
T=$1; FW=$2; FIX=${3:-true}; BASE=$(cd "$(dirname "$0")" && pwd)
GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN" "$T/classes" "$T/aars"
res=(); pkgs=()
for f in "$T"/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$f" -d "$d"
    if [ "$FIX" = true ] && [ -d "$d/res" ]; then
      # (1) <id name="x"/> -> <item type="id" name="x"/>        (lifecycle 2.3, savedstate 1.1)
      # (2) <attr format=".." name="android:x"/> -> no format   (constraintlayout 2.x)
      # (3) <dimen name="x">30%</dimen> -> fraction item         (material 1.6)
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      # (4) forward reference ="@id/x" in layouts etc. -> ="@+id/x"   (material >= 1.3)
      find "$d/res" -path '*/values*' -prune -o -name '*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
      # (5) *-v31 dirs using API-31 framework colors @android:color/system_* -> drop   (material >= 1.5)
      if grep -qs '@android:color/system_' "$d"/res/values-v31/*.xml; then rm -rf "$d"/res/*-v31; fi
    fi
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
  done
  pkgs+=("$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
done
extra=$( (printf "%s\n" "${pkgs[@]}"; echo com.jalrolin.tool.toolsbox.largeread) | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${res[@]}" \
  -A "$BASE/src/main/assets" \
  -I "$FW" -J "$GEN" --extra-packages "$extra" \
  -F "$T/resources.ap_"

# aapt puts ~2 MB of javadoc in every R.java (one per package): strip it, javac/kotlinc get faster
find "$GEN" -name R.java -exec perl -0pi -e 's#/\*.*?\*/##gs; s#\n\s*\n#\n#g' {} +
