#!/usr/bin/env bash
# Run by the build in target/: unpacks each AAR that Maven copied to aars/, puts its classes beside
# the app's, and has aapt build R and the resource package (resources.ap_) that Robolectric loads.
set -e
root=..
rm -rf aar r; mkdir -p aar r classes; res=''; packages=''
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d classes -x 'META-INF/*'; fi
  if [ -d "$d/res" ]; then
    res="$res -S $d/res"
    packages="$packages:$(grep -o 'package="[^"]*' "$d/AndroidManifest.xml" | cut -d'"' -f2)"
  fi
done
aapt package -f -m --auto-add-overlay -M $root/src/main/AndroidManifest.xml -S $root/src/main/res $res \
  -A $root/src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J r \
  --extra-packages "${packages#:}" -F resources.ap_
