#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR dependencies onto the class paths,
# runs Debian's aapt over the app's and the AARs' resources (R classes and the resource APK that
# Robolectric reads) and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
aars=$target/aars
gen=$target/generated-sources/r
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools" "$target/tmp"

runtime=$(tr ':' '\n' < "$target/aar-runtime.txt" | sed '/^$/d')
testonly=$(tr ':' '\n' < "$target/aar-test.txt" | sed '/^$/d' | grep -vxF -f <(echo "$runtime") || true)

res_args=()
packages=()
unpack() { # aar, classes dir
  local name dir
  name=$(basename "$1" .aar)
  dir=$aars/$name
  rm -rf "$dir"
  unzip -q -o "$1" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$2"
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$2"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Debian's aapt does not take aapt2's <id name="x"/> in values files.
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
}
while read -r aar; do [ -n "$aar" ] && unpack "$aar" "$target/classes"; done <<< "$runtime"
while read -r aar; do [ -n "$aar" ] && unpack "$aar" "$target/test-classes"; done <<< "$testonly"

app_res=(-S "$base/src/main/res")
[ -d "$base/stubs/res" ] && app_res+=(-S "$base/stubs/res")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${app_res[@]}" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" "${assets[@]}" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard
PROPS
