#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path) and builds R and the resource
# apk with Debian's aapt, then writes the file Robolectric reads to find them.
# Usage: android-resources.sh <target dir>
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
manifest=$base/src/main/AndroidManifest.xml
framework=/usr/share/android-framework-res/framework-res.apk
pkg=mobi.evvibex.seikoeyes

unpack() { # <aar> <dir to unpack into> <classes dir>
  local aar=$1 dir=$2 classes=$3
  rm -rf "$dir" && mkdir -p "$dir" "$classes"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # exit code 11: the jar holds nothing but META-INF (support-v4 is such an umbrella)
    [ -f "$jar" ] && { unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
  done
  return 0
}

res_args=(); extra=()
for aar in "$target"/aars/main/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  unpack "$aar" "$dir" "$target/classes"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$target"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f "$target/aars/main/$name.aar" ] && continue
  unpack "$aar" "$target/aar-test/$name" "$target/test-classes"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$manifest" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=$pkg
PROPS
# The first commit keeps its own Manifest class (the push permission); aapt's copy would clash with it.
rm -f "$target/generated-sources/r/$(echo $pkg | tr . /)/Manifest.java"
