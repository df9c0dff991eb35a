#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the libraries' AARs that
# maven-dependency-plugin copied to target/aar, puts their classes on the class path
# (target/classes) and makes R and target/resources.ap_ with Debian's aapt from
# src/main/res, the manifest and the libraries' res.
set -euo pipefail
framework=$1
out=target
rm -rf "$out/aar-x" "$out/generated-sources/r"
mkdir -p "$out/aar-x" "$out/generated-sources/r" "$out/classes"
res=(-S src/main/res)
pkgs=()
for aar in "$out"/aar/*/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar-x/$name"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$out/classes" 2> >(grep -v 'excluded filename not matched' >&2)
  done
  # payu-checkout-pro-ui's res does not link with aapt 10; its classes are enough.
  [ "$name" = payu-checkout-pro-ui ] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$extra" "${res[@]}"
