#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aar and runs aapt over the app's and
# their resources: the classes of compile AARs go to target/classes, those of test-only AARs to
# target/test-classes; R classes go to target/generated-sources/r, resources to target/resources.ap_.
set -euo pipefail
framework=$1
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar/x
res=() pkgs=()
for aar in $t/aar/all/*.aar; do
  name=$(basename "$aar" .aar) dir=$t/aar/x/$name
  rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$(cd - >/dev/null; realpath "$aar")")
  out=$t/test-classes
  if [ -f "$t/aar/main/$name.aar" ]; then
    out=$t/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  [ -f "$dir/classes.jar" ] && (cd $out && jar xf "$(realpath "../aar/x/$name/classes.jar")")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" --extra-packages "$extra" -J $t/generated-sources/r -F $t/resources.ap_
