#!/bin/bash
# Maven generate-sources step: unpacks the AARs that copy-dependencies put in target/aar onto the
# class path (target/classes), then runs Debian's aapt over src/main/res, stubs/res and every AAR's
# res to make R (target/generated-sources/r) and the compiled resources Robolectric loads.
set -e
cd "$(dirname "$0")/.."
T=${1:-$(pwd)/target}
mkdir -p $T/classes/com/android/tools $T/aar-unpacked $T/generated-sources/r
res_args=()
pkgs=()
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-unpacked/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes; done
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# stand-ins that ship resources name their packages in stubs/res-packages
if [ -f stubs/res-packages ]; then pkgs+=($(cat stubs/res-packages)); fi
stub_res=()
[ -d stubs/res ] && stub_res=(-S stubs/res)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${stub_res[@]}" "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets") \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.privalio.taidou
PROPS
