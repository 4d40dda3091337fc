#!/bin/sh
# Runs in generate-sources, after maven-dependency-plugin copied the AARs to target/aar
# (main) and target/aar-test (test only). Unix only (needs sh, unzip, sqlite3, Debian's aapt).
#  1. unpacks each AAR and its classes.jar into target/classes (test AARs: target/test-classes),
#     which are on Maven's compile and test class paths;
#  2. builds the asset database databases/dictionarydb.db from src/main/sql/dictionarydb.sql
#     next to a copy of src/main/assets;
#  3. compiles src/main/res + the AARs' res/ + those assets with aapt v1 into target/res/app.apk
#     and generates R.java for the app package and for every library package with a non-empty R.txt.
# usage: aapt.sh <basedir> <build dir>
set -eu
base=$1; out=$2
mkdir -p "$out/generated-sources/r" "$out/res" "$out/classes" "$out/test-classes"
unpack() { # aar, classes dir
  d=${1%.aar}; rm -rf "$d"; unzip -qo "$1" -d "$d"
  unzip -qo "$d/classes.jar" -d "$2"
}
res="-S $base/src/main/res"; pkgs=""
for f in "$out"/aar/*.aar; do
  unpack "$f" "$out/classes"; d=${f%.aar}
  [ -d "$d/res" ] && res="$res -S $d/res"
  [ -s "$d/R.txt" ] && pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
for f in "$out"/aar-test/*.aar; do unpack "$f" "$out/test-classes"; done
rm -rf "$out/assets"; mkdir -p "$out/assets/databases"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$out/assets/"
sqlite3 "$out/assets/databases/dictionarydb.db" < "$base/src/main/sql/dictionarydb.sql"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  $res -A "$out/assets" --extra-packages "${pkgs#:}" \
  -J "$out/generated-sources/r" -F "$out/res/app.apk"
