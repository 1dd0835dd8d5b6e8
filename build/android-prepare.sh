#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# compile (target/classes) and test (target/test-classes) classpaths, and runs Debian's aapt to make
# R.java for the app and the libraries, and the resource package Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar
res_args=()
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for a in $T/aars/$kind/*.aar; do
    d=$T/aar/$(basename "$a" .aar)
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    # an empty classes.jar (support-v4 is only a bundle) makes unzip exit 11
    [ -f "$d/classes.jar" ] && { unzip -qq -o "$d/classes.jar" -x 'META-INF/*' -d $out || [ $? = 11 ]; }
    if [ $kind = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  done
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.v7.cardview:android.support.coordinatorlayout:android.support.transition:android.support.mediacompat:android.support.compat:com.github.sundeepk.compactcalendarview:com.squareup.timessquare:com.android.databinding.library:com.android.databinding.library.baseAdapters \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
