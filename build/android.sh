#!/usr/bin/env bash
# The part of an Android build that Maven has no plugin for, run by pom.xml before compiling:
# unpacks the AARs that the dependency plugin copied into target/aar (and target/aar-test),
# puts their classes beside the app's (as an APK's dex holds them) and the test AARs' beside the
# tests', then has aapt make R for the app and each library, and the resource apk that Robolectric
# reads through com/android/tools/test_config.properties.
# Usage: android.sh <framework-res.apk>
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen"

unpack() { # $1 aar, $2 where its classes go
  local dir=${1%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
  return 0
}

res=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aar/*.aar; do
  unpack "$aar" "$target/classes"
  dir=${aar%.aar}
  if [ -d "$dir/res" ]; then
    # aapt 10 does not read <id name="x"/>; the same item in its older form passes
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for aar in "$target"/aar-test/*.aar; do
  unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$framework" -J "$gen" -F "$target/resources.apk" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.velbevia.ninecut
PROPS
