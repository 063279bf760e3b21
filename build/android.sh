#!/bin/bash
# Build step run by Maven (antrun, generate-sources): unpacks the AARs that the dependency
# plugin copied, puts their classes on the class path (target/classes, test AARs in
# target/test-classes), and runs aapt over the app's and the AARs' resources to make R and
# target/resources.ap_, which Robolectric loads.
set -e
cd "$(dirname "$0")/.."
PKG=com.fibonacci.retracement.calculator
RES="-S src/main/res"
PKGS=""
unpack() {
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=target/aar/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" -x 'META-INF/*'
        [ "$3" = main ] || continue
        [ -d "$dir/res" ] && RES="$RES -S $dir/res"
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        PKGS="$PKGS${PKGS:+:}$pkg"
    done
}
unpack target/aars target/classes main
unpack target/test-aars target/test-classes test
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --custom-package $PKG --extra-packages "$PKGS" \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    $RES -J target/generated-sources/r -F target/resources.ap_
