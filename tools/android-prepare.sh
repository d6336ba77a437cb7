#!/usr/bin/env bash
# Run by Maven (generate-sources, see pom.xml) from the project root. Needs bash, unzip, find, sed, java, aapt.
# - rewrites the support-based AARs listed in JETIFY to androidx (tools/Jetify.java, into target/aar-jetified),
# - unpacks every AAR that copy-dependencies put in target/aar (classes.jar and libs/*.jar into target/classes),
# - drops AAR res dirs qualified for an API level above the framework's (-v30 and up: framework-res.apk is API 29),
# - makes the AARs' res acceptable to aapt v1 (tools/AarResFix.java),
# - compiles src/main/res + every AAR's res into the app's R (target/generated-sources/r), target/android/R.txt
#   and the resource APK Robolectric reads (target/android/resources.ap_),
# - writes one R class per library package (tools/LibRGen.java).
set -euo pipefail

TARGET=${TARGET:-target}
ANDROID_PACKAGE=${ANDROID_PACKAGE:-cc.ralnenex.mobile}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
FRAMEWORK_API=${FRAMEWORK_API:-29}
SKIP_R_PACKAGES=${SKIP_R_PACKAGES:-}
# AARs (file-name prefixes in target/aar) built on the support library: their references to support resources
# follow the support library's renaming (AarResFix rule 5). The support AARs themselves are com.android.support.*.
SUPPORT_BASED=${SUPPORT_BASED:-}
# AARs (file-name prefixes) built on the support library that are rewritten to androidx first (tools/Jetify.java, run on
# JETIFIER_CLASSPATH: jetifier-processor and its deps); from then on they count as androidx AARs.
JETIFY=${JETIFY:-}
JETIFIER_CLASSPATH=${JETIFIER_CLASSPATH:-}
APP_RES=src/main/res
MANIFEST=src/main/AndroidManifest.xml

AARS=$TARGET/aars
JETIFIED=$TARGET/aar-jetified
rm -rf "$AARS" "$TARGET/android" "$TARGET/generated-sources/r" "$TARGET/aar-ids" "$JETIFIED"
mkdir -p "$AARS" "$TARGET/android" "$TARGET/generated-sources/r" "$TARGET/aar-ids" "$TARGET/classes" "$JETIFIED"

TO_JETIFY=()
for aar in "$TARGET"/aar/*.aar; do
    for prefix in $JETIFY; do
        case "$(basename "$aar")" in
            "$prefix"*) TO_JETIFY+=("$aar") ;;
        esac
    done
done
if [ ${#TO_JETIFY[@]} -gt 0 ]; then
    java -cp "$JETIFIER_CLASSPATH" tools/Jetify.java "$JETIFIED" "${TO_JETIFY[@]}"
fi

count=0
for aar in "$TARGET"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    if [ -f "$JETIFIED/$name.aar" ]; then
        aar=$JETIFIED/$name.aar
    fi
    unzip -q -o "$aar" -d "$AARS/$name"
    count=$((count + 1))
done
# the AARs' classes, for javac and surefire alike
for jar in "$AARS"/*/classes.jar "$AARS"/*/libs/*.jar; do
    if [ -f "$jar" ]; then
        unzip -q -o "$jar" -d "$TARGET/classes"
    fi
done

# res dirs qualified for an API level the framework lacks
for dir in "$AARS"/*/res/*-v[0-9]*; do
    if [ -d "$dir" ]; then
        api=$(basename "$dir" | sed -E 's/.*-v([0-9]+)$/\1/')
        if [ "$api" -gt "$FRAMEWORK_API" ]; then
            rm -rf "$dir"
        fi
    fi
done

# the -S order: app, androidx (and everything else), support, support-based
ANDROIDX=() SUPPORT=() SUPPORT_USERS=()
ANDROIDX_AARS=() SUPPORT_AARS=() SUPPORT_USER_AARS=()
for dir in "$AARS"/*; do
    name=$(basename "$dir")
    kind=androidx
    case "$name" in
        com.android.support.*) kind=support ;;
    esac
    for prefix in $SUPPORT_BASED; do
        case "$name" in
            "$prefix"*) kind=user ;;
        esac
    done
    res=
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res=$dir/res
    fi
    case $kind in
        androidx) ANDROIDX_AARS+=("$dir"); if [ -n "$res" ]; then ANDROIDX+=("$res"); fi ;;
        support) SUPPORT_AARS+=("$dir"); if [ -n "$res" ]; then SUPPORT+=("$res"); fi ;;
        user) SUPPORT_USER_AARS+=("$dir"); if [ -n "$res" ]; then SUPPORT_USERS+=("$res"); fi ;;
    esac
done

java tools/AarResFix.java "$TARGET/aar-ids" "$APP_RES" -- "${ANDROIDX[@]}" -- "${SUPPORT[@]}" -- "${SUPPORT_USERS[@]}"

SFLAGS=(-S "$APP_RES")
for res in "${ANDROIDX[@]}" "${SUPPORT[@]}" "${SUPPORT_USERS[@]}"; do
    SFLAGS+=(-S "$res")
done
SFLAGS+=(-S "$TARGET/aar-ids")
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
"$AAPT" package -f -m --auto-add-overlay -M "$MANIFEST" "${SFLAGS[@]}" "${ASSETS[@]}" -I "$FRAMEWORK_RES" \
    -J "$TARGET/generated-sources/r" --output-text-symbols "$TARGET/android" -F "$TARGET/android/resources.ap_"

java tools/LibRGen.java "$TARGET/android/R.txt" "$TARGET/generated-sources/r" "$SKIP_R_PACKAGES" "$ANDROID_PACKAGE" \
    -- "${ANDROIDX_AARS[@]}" -- "${SUPPORT_AARS[@]}" -- "${SUPPORT_USER_AARS[@]}"

echo "android-prepare: $count AARs unpacked, $(( ${#SFLAGS[@]} / 2 )) res dirs compiled"
