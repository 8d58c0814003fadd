#!/usr/bin/env bash
# Unpacks every AAR dependency, puts its classes into target/classes (test AARs into target/test-classes),
# and compiles the app's and the AARs' resources with Debian's aapt into target/resources.ap_, generating
# R for the app, for each AAR package with resources, and for the thermometer library, whose five strings
# live in the app's resources.
set -euo pipefail
t=target
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=(-S src/main/res)
pkgs=(uk.co.galnorio.thermalib)
for a in $t/aar/*.aar; do
  d=$t/aar/$(basename "$a" .aar); rm -rf "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] || continue
  # play-services-maps brings AndroidX, whose resources repeat the support library's under the
  # same names: its code gets an R of its package from the support library's resources.
  case "$p" in androidx.*) ;; *) res+=(-S "$d/res") ;; esac
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
# aapt writes Manifest.java for the declared permission; the committed one stands instead.
rm -f $t/generated-sources/r/com/galtalin/pod/android/Manifest.java
for a in $t/test-aar/*.aar; do
  [ -e "$a" ] || continue
  unzip -p "$a" classes.jar > $t/test-aar/classes.tmp && unzip -qo $t/test-aar/classes.tmp -d $t/test-classes
done
