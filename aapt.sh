#!/bin/bash
# Run by the pom: unpacks the AARs in target/aar, puts their classes on the class path and runs
# Debian's aapt over all resources: R.java for the app and each library, target/resources.ap_.
set -euo pipefail
base=$1 out=$2
res=() pkgs=()
rm -rf "$out/aar-unpacked" "$out/generated-sources/r" && mkdir -p "$out/aar-unpacked" "$out/generated-sources/r"
for aar in "$out"/aar/*.aar; do
  name=$(basename "$aar" .aar) && d=$out/aar-unpacked/$name
  unzip -qo "$aar" -d "$d"
  case $name in androidx.test.*) cls=$out/test-classes ;; *) cls=$out/classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$cls"
  [ "$cls" = "$out/classes" ] || continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then # aapt v1 lacks aapt2's <id name="x"/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
done
rm -f "$out"/aar/*.aar
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
