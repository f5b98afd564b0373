#!/usr/bin/env bash
# Android build step for plain Maven, run by exec-maven-plugin in generate-sources.
#  1. unpacks every AAR that maven-dependency-plugin:copy-dependencies put in
#     target/aar/{main,test}/ and extracts its classes.jar (+ libs/*.jar) into
#     target/classes (main) or target/test-classes (test), which javac, kotlinc
#     and surefire all have on their class path;
#  2. rewrites the AAPT2-only resource syntax in the unpacked AARs that aapt v1
#     rejects, then runs Debian's aapt (v1) over src/main/res + every AAR's res/
#     (+ src/main/assets): R.java for the app package -> target/generated-sources/r,
#     R.txt and the compiled resource apk (resources.arsc + binary XML + assets)
#     -> target/android/resources.ap_, which Robolectric's binary resource mode
#     loads (src/test/filtered/com/android/tools/test_config.properties);
#  3. writes an R.java for every AAR package from the AAR's R.txt.
# Needs: bash, unzip, sed, awk, aapt + android-framework-res (Debian).
# Usage: android-prep.sh <project basedir> <target dir>
set -euo pipefail
BASE="$1"; TARGET="$2"
FRAMEWORK_RES="${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
AAPT="${AAPT:-aapt}"
GEN="$TARGET/generated-sources/r"
OUT="$TARGET/android"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }

# ---- 1. AARs --------------------------------------------------------------
unpack_aars() { # <dir with *.aar> <class output dir>
  local dir="$1" classes="$2" aar d
  mkdir -p "$classes"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$classes"
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
  return 0
}
# When the set of AARs changed since the last build (other versions), drop the old
# library classes first: unzip only adds and overwrites.
stamp="$TARGET/aar-classes.stamp"
now=$(cd "$TARGET/aar" 2>/dev/null && ls main/*.aar test/*.aar 2>/dev/null | sort | md5sum | cut -d' ' -f1)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" != "$now" ]; then
  echo "android-prep: AAR set changed, removing $TARGET/classes and $TARGET/test-classes"
  rm -rf "$TARGET/classes" "$TARGET/test-classes"
fi
unpack_aars "$TARGET/aar/main" "$TARGET/classes"
unpack_aars "$TARGET/aar/test" "$TARGET/test-classes"
echo "$now" > "$stamp"

# ---- 2. aapt ----------------------------------------------------------------
# AARs are built with AAPT2, whose resource syntax aapt v1 rejects in places;
# rewrite the unpacked copies (same meaning):
#  <id name="x"/>                          -> <item type="id" name="x"/>
#  <attr format="..." name="android:x"/>   -> <attr name="android:x"/>  (inside declare-styleable)
#  <dimen name="x">30%</dimen>             -> <item name="x" type="dimen" format="fraction">30%</item>
#  "@id/x" in layouts etc.                 -> "@+id/x"
sanitize_res() {
  local f
  # resources for API 30+ may reference framework resources that API 29's
  # framework-res lacks (@android:color/system_neutral1_*, ...): drop them.
  rm -rf "$1"/res/*-v3[0-9] "$1"/res/*-v3[0-9]-* "$1"/res/*-v[4-9][0-9] "$1"/res/*-v[4-9][0-9]-*
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      "$f"
  done
  # aapt v1 rejects a forward "@id/x" (x declared later by "@+id/x"): make every
  # reference outside values/ declare the id.
  for f in "$1"/res/*/*.xml; do
    case "$f" in */res/values*|*/res/raw*) continue;; esac
    [ -f "$f" ] && sed -i -e 's#"@id/#"@+id/#g' "$f"
  done
  return 0
}
rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT"
res_args=(-S "$BASE/src/main/res")       # app first: the first -S wins
for d in "$TARGET"/aar/main/*/; do
  [ -d "$d" ] || continue
  d="${d%/}"
  sanitize_res "$d"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
done
# AAPT2 macros (<macro name="m">?attr/x</macro>, used as "@macro/m"; material 1.9+):
# aapt v1 has none, so inline them and drop the definitions.
macros="$TARGET/android/macros.sed"
grep -ho '<macro name="[^"]*">[^<]*</macro>' "$TARGET"/aar/main/*/res/values*/*.xml 2>/dev/null \
  | sed -E -e 's/[&\\|]/\\&/g' -e 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1([^A-Za-z0-9_])|\2\\1|g#' > "$macros" || true
if [ -s "$macros" ]; then
  echo 's#<macro name="[^"]*">[^<]*</macro>##g' >> "$macros"
  grep -rl '@macro/\|<macro ' "$TARGET"/aar/main/*/res | xargs -r sed -i -E -f "$macros"
fi
# Framework attributes newer than framework-res (API 29) that libraries declare in a
# <declare-styleable> (core 1.7+: <attr name="android:lStar"/>): declare a local attr
# "android_X" instead, so that R.styleable.Foo_android_X still exists for the
# library's code (same field name); on API 29 framework-res it can never be set anyway.
fw_attrs="$OUT/framework-attrs.txt"
"$AAPT" dump resources "$FRAMEWORK_RES" 2>/dev/null \
  | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$fw_attrs"
compat_res="$OUT/compat-res"
missing=$(grep -ho '<attr name="android:[A-Za-z0-9_]*"' "$TARGET"/aar/main/*/res/values*/*.xml 2>/dev/null \
  | sed 's/.*android:\([A-Za-z0-9_]*\)"/\1/' | sort -u | comm -23 - "$fw_attrs")
if [ -n "$missing" ]; then
  mkdir -p "$compat_res/values"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    for m in $missing; do
      echo "  <attr name=\"android_$m\"/>"
      grep -rl "<attr name=\"android:$m\"" "$TARGET"/aar/main/*/res/values* | xargs -r sed -i "s#<attr name=\"android:$m\"#<attr name=\"android_$m\"#g"
    done
    echo '</resources>'; } > "$compat_res/values/compat-attrs.xml"
  res_args+=(-S "$compat_res")
  echo "android-prep: framework attrs missing from $(basename "$FRAMEWORK_RES"), declared locally: $missing"
fi

asset_args=()
if [ -d "$BASE/src/main/assets" ]; then asset_args=(-A "$BASE/src/main/assets"); fi

cmd=("$AAPT" package -f -m --auto-add-overlay
  -M "$BASE/src/main/AndroidManifest.xml"
  -I "$FRAMEWORK_RES"
  "${res_args[@]}" "${asset_args[@]}"
  -J "$GEN" --output-text-symbols "$OUT" -F "$OUT/resources.ap_")
echo "${cmd[*]}" > "$OUT/aapt-command.txt"
"${cmd[@]}"

# ---- 3. R classes for the AAR packages ----------------------------------------
# (aapt --extra-packages would write the app's full R.java again into every package:
# 43 x 2.5 MB here, which costs javac ~10 s). Like AGP, give each library an R with
# only the symbols of its own R.txt, valued from the app's final R.txt.
nlib=0
for d in "$TARGET"/aar/main/*/; do
  d="${d%/}"
  [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] || continue
  dir="$GEN/$(echo "$p" | tr . /)"
  [ -f "$dir/R.java" ] && continue            # two AARs with one package: first wins
  mkdir -p "$dir"
  awk -v pkg="$p" -v lib="$(basename "$d")" '
    FNR == NR { t = $2; n = $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[t " " n] = v; next }
    { k = $2 " " $3
      if (!(k in val)) { missing++; next }
      if (!($2 in seen)) { seen[$2] = 1; types[++nt] = $2 }
      body[$2] = body[$2] "        public static final " ($1 == "int[]" ? "int[] " : "int ") $3 " = " val[k] ";\n" }
    END {
      printf "/* generated by android-prep.sh from %s/R.txt */\npackage %s;\n\npublic final class R {\n", lib, pkg
      for (i = 1; i <= nt; i++) printf "    public static final class %s {\n%s    }\n", types[i], body[types[i]]
      printf "}\n"
      if (missing) printf "%s: %d symbols of R.txt not in the app table\n", lib, missing > "/dev/stderr"
    }' "$OUT/R.txt" "$d/R.txt" > "$dir/R.java"
  nlib=$((nlib + 1))
done
echo "aapt: R.java for the app + $nlib AAR packages, $(du -k "$OUT/resources.ap_" | cut -f1) KiB resources.ap_"
