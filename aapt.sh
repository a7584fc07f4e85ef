#!/bin/sh
# The Android build steps Maven has no plugin for. maven-antrun-plugin runs this in
# generate-sources, from the project base directory, after maven-dependency-plugin has
# copied the AARs named in pom.xml to target/aar/.
#  - Each AAR's classes.jar is unpacked into target/classes, which puts it on the compile
#    and the test class path.
#  - Debian's aapt (v1) compiles src/main/res plus every AAR's res/ into target/app.ap_
#    (Robolectric reads it: src/test/resources/com/android/tools/test_config.properties),
#    and writes R.java for the app and for each library package that has resources.
set -eu
T=target
rm -rf $T/aar-x
mkdir -p $T/aar-x $T/classes $T/generated-sources/r
S=""
P=""
for aar in $T/aar/*.aar; do
    d=$T/aar-x/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then
        unzip -q -o "$d/classes.jar" -d $T/classes
    fi
    if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
        # aapt v1 rejects three kinds of aapt2-era syntax found in AARs; rewrite them:
        # <id name="x"/>; a format on an android: attr inside a declare-styleable
        # ("already defined"); @id/x referring to an id defined further down the file.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
        find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        S="$S -S $d/res"
        P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
# The app's res/ comes first and so wins over the libraries'.
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res $S \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r --custom-package app.resources --extra-packages "${P#:}" \
    -F $T/app.ap_
