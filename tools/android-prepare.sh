#!/usr/bin/env bash
# Called by Maven at generate-sources (exec-maven-plugin); args: ${project.basedir} ${build.dir}
# Input : <build.dir>/aar-files/{main,test}/*.aar (copied there by maven-dependency-plugin)
# Output: AAR classes.jar contents unpacked into <build.dir>/classes (main) / test-classes (test-only AARs),
#         <build.dir>/generated-sources/r/**/R.java (app + library packages), <build.dir>/aapt/resources.ap_,
#         <build.dir>/test-classes/com/android/tools/test_config.properties (tells Robolectric where they are).
set -euo pipefail
BASE=$1; T=$2
APP_PACKAGE=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "aapt, unzip or $FRAMEWORK missing: run ./setup.sh" >&2; exit 1
fi
X=$T/aar
rm -rf "$X" "$T/generated-sources/r" "$T/aapt"
mkdir -p "$X" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aapt/assets"

extract() { # $1 = .aar file, $2 = where its classes go; prints the folder it was unpacked to
  local d=$X/$(basename "$1" .aar)
  unzip -q -o "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  echo "$d"
}

# app packages whose R the code imports for the app's own resources (com.umeng.umzid, com.qiyukf.unicorn)
RES=(); PKGS=(com.umeng.umzid com.qiyukf.unicorn)
for aar in "$T"/aar-files/main/*.aar; do
  d=$(extract "$aar" "$T/classes")
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
for aar in "$T"/aar-files/test/*.aar; do
  if [ ! -e "$T/aar-files/main/$(basename "$aar")" ]; then extract "$aar" "$T/test-classes" >/dev/null; fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/test-classes/META-INF/MANIFEST.MF"

# aapt v1 cannot read a few aapt2-only forms found in AndroidX AAR res; rewrite them to the v1 form.
find "$X" -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
find "$X" -path '*/res/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

APP_RES=(-S "$BASE/src/main/res")
if [ -d "$BASE/stubs/res" ]; then APP_RES+=(-S "$BASE/stubs/res"); fi
ASSETS=()
if [ -d "$BASE/src/main/assets" ]; then ASSETS=(-A "$BASE/src/main/assets"); fi
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${APP_RES[@]}" "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" \
  -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" \
  -F "$T/aapt/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/aapt/resources.ap_
android_merged_assets=${ASSETS[1]:-$T/aapt/assets}
android_custom_package=$APP_PACKAGE
PROPS
echo "android-prepare: $(ls "$T"/aar-files/main | wc -l) AARs, R for $APP_PACKAGE + ${#PKGS[@]} other packages"
