#!/usr/bin/env bash
# Unpacks the aar dependencies (their classes go into target/classes, or target/test-classes for
# the test-only ones) and runs aapt, which writes the app's and each library's R class and the
# resource table target/resources.ap_ that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/../target"
rm -rf aar-x generated-sources/r && mkdir -p aar-x classes test-classes generated-sources/r
res=() pkgs=()
for kind in aar aar-test; do
    out=classes; [ "$kind" = aar-test ] && out=test-classes
    for a in "$kind"/*.aar; do
        [ -e "$a" ] || continue
        d=aar-x/$(basename "$a" .aar)
        unzip -qo "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -e "$j" ] && unzip -qo "$j" -d "$out"
        done
        if [ "$kind" = aar ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
            res+=(-S "$d/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
