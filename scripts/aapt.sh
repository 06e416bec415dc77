#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the aars' classes, makes R with Debian's aapt and writes
# Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD; t=$root/target; pkg=com.jalritix.tattoo.photo.editor.body
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/android"
res=(); extra=()
for aar in "$t"/aar/test/*.aar; do
  name=$(basename "$aar" .aar); dir=$t/aar/x/$name; out=$t/test-classes
  [ -f "$t/aar/main/$name.aar" ] && out=$t/classes
  rm -rf "$dir"; mkdir -p "$dir"; (cd "$dir" && jar xf "$aar")
  [ -f "$dir/classes.jar" ] && (cd "$out" && jar xf "$dir/classes.jar")
  if [ "$out" = "$t/classes" ]; then
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" -J "$t/generated-sources/r" -F "$t/android/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<CONF
android_resource_apk=$t/android/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=$pkg
CONF
