#!/bin/bash
# Android resources and AAR libraries for a plain Maven build; Maven runs this in generate-sources
# (exec-maven-plugin), in the project directory, after maven-dependency-plugin has copied every
# AAR dependency to target/aar/<scope>/*.aar.
#  1. AAR classes onto the class path: classes.jar (+ libs/*.jar) of compile/runtime AARs are
#     unzipped into target/classes, of test AARs into target/test-classes.
#  2. aapt2 compiles src/main/res and each AAR's res/, then links them (app last, so it wins)
#     against the framework's resource table: R.java for the app package and, with the same ids,
#     for each AAR's package -> target/generated-sources/r; resources + assets -> target/resources.ap_
#  3. Robolectric's binary-resources config -> target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
shopt -s nullglob
T=target
command -v aapt2 >/dev/null || { echo "aapt2 missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}   # API 29, Debian
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar/x
flat=(); pkgs=()
for a in $T/aar/compile/*.aar $T/aar/runtime/*.aar $T/aar/test/*.aar; do
  d=$T/aar/x/$(basename "$a" .aar)
  unzip -qo "$a" -d "$d"
  out=$T/classes; case $a in $T/aar/test/*) out=$T/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d "$out"; done
  [ $out = $T/classes ] || continue
  if [ -d "$d/res" ]; then aapt2 compile --dir "$d/res" -o "$d/res.zip"; flat+=(-R "$d/res.zip"); fi
  # an R class for each AAR with resources or a non-empty R.txt (an AAR's R also holds its dependencies' ids)
  p=$(pkg_of "$d/AndroidManifest.xml")
  if [ -n "$p" ] && { [ -d "$d/res" ] || [ -s "$d/R.txt" ]; }; then pkgs+=("$p"); fi
done
aapt2 compile --dir src/main/res -o $T/aar/x/app-res.zip
extra=(); [ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${flat[@]}" -R $T/aar/x/app-res.zip "${assets[@]}" "${extra[@]}" \
  --java $T/generated-sources/r -o $T/resources.ap_

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(pkg_of src/main/AndroidManifest.xml)
PROPS
