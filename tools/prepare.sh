#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs into target/classes, compiles the
# Android resources with Debian's aapt, writes the R classes, and lays out the sources that are built
# (src/main/java less the checked-in R.java files and out-of-build.txt, plus stubs/ and the R classes).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-unpacked
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar-unpacked/$name
  [ -e "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF' 'META-INF/versions/*' \
      'module-info.class' -d $T/classes
  done
  touch "$d/.done"
done
python3 tools/android_build.py
