#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks the AARs' classes onto the class path, compiles the
# AARs' and the app's resources with Debian's aapt2 and links them into target/resources.ap_,
# the resource apk that Robolectric reads. Only the AARs' generated R classes are compiled: the
# app's R is the committed R.java (values/public.xml pins every resource to its id there).
set -euo pipefail
cd "$(dirname "$0")"
T=target
W=$T/res-work
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$W" "$T/generated-sources/r"
mkdir -p "$W/java" "$T/classes" "$T/generated-sources/r"
zips=()
packages=()
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$W/aar/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/*'
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$W/$name.zip"
        zips+=("$W/$name.zip")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$T"/test-aars/*.aar; do
    unzip -q -o -p "$aar" classes.jar > "$T/test-aars/$(basename "$aar" .aar | sed 's/-[0-9.]*$//').jar"
done
aapt2 compile --dir src/main/res -o "$W/app.zip"
aapt2 link -o "$T/resources.ap_" -I "$FW" --manifest src/main/AndroidManifest.xml \
    --java "$W/java" --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" "${zips[@]}" -R "$W/app.zip"
cp -r "$W/java/androidx" "$T/generated-sources/r/"
