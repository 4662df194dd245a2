#!/usr/bin/env bash
# Run by Maven in generate-sources, after dependency:copy-dependencies has put the AARs in target/aar and
# target/test-aar. Maven puts no AAR on a class path, so this unpacks their classes into the class outputs,
# then links the app's res (first, so it wins) with the AARs' res through Debian's aapt, giving the R classes
# and target/resources.ap_, the resource apk (with the assets) that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
res=(-S src/main/res)
packages=()
mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/aar-unpacked
for aar in $t/aar/*.aar; do
  dir=$t/aar-unpacked/$(basename "$aar" .aar)
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $t/classes
  [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res+=(-S "$dir/res")
  # A library whose R.txt lists resources reads them through an R class of its own package.
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
for aar in $t/test-aar/*.aar; do
  unzip -p "$aar" classes.jar > $t/test-classes.jar
  unzip -qo $t/test-classes.jar -d $t/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" -F $t/resources.ap_
