#!/usr/bin/env bash
# Builds the Android resources with Debian's aapt (run by Maven in generate-sources):
# puts each unpacked AAR's classes.jar on the class path (target/classes), makes R for the app
# and for every AAR package with resources, and the .ap_ that Robolectric reads.
set -euo pipefail
here=$(cd "$(dirname "$0")/.." && pwd)
cd "$here"
out=$(mkdir -p "${1:-target}" && cd "${1:-target}" && pwd)
aar=$out/aar
# each AAR into its own folder (two are named runtime-1.1.1.aar)
find "$out/aar-files" -name '*.aar' | while read -r f; do
  d=$aar/${f#$out/aar-files/}; d=${d%.aar}
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$f" -d "$d"; }
done
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"

res_args=()
packages=()
while IFS= read -r dir; do
  [ -f "$dir/classes.jar" ] && (cd "$out/classes" && unzip -qo "$dir/classes.jar")
  if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < <(find "$aar" -name AndroidManifest.xml -printf '%h\n' | sort)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$extra"

cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=kr.co.elvotra.dfon
PROPS
