#!/bin/bash
# Puts the classes of each AAR on the class path (main AARs in classes/, test AARs in test-classes/) and
# runs aapt once: R for the app and the packages in $3, and the resource apk that Robolectric reads.
# Arguments: build directory, framework-res.apk, R packages (a:b:c), main AARs (a:b), test AARs (a:b).
set -e
out=$1
res=(-S src/main/res)
[ -d src/test/res ] && res+=(-S src/test/res)
unpack() {
    local dir="$out/aar/$(basename "$1" .aar)"
    mkdir -p "$dir" "$2"
    unzip -qo "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
}
IFS=:
for aar in $4; do unpack "$aar" "$out/classes"; done
for aar in $5; do unpack "$aar" "$out/test-classes"; done
unset IFS
mkdir -p "$out/generated-sources/aapt" "$out/android"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$2" "${res[@]}" \
    --extra-packages "$3" -J "$out/generated-sources/aapt" -F "$out/android/resources.ap_"
