#!/bin/bash
# Android part of the Maven build (run by maven-antrun at generate-sources):
# puts the classes of the AARs on the class path (target/classes, target/test-aar-classes) and builds R and
# the binary resource table with Debian's aapt, for the app and every library it links.
# Usage: bash build/android.sh /usr/share/android-framework-res/framework-res.apk
set -euo pipefail
FRAMEWORK=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
APP=kvp.jjy.ObviVik
# R packages the app's own code imports besides its application id
APP_R_PACKAGES="kvp.jjy.MispAndroid320 app.ObviVik com.tms.sdk kr.co.renvavia.sdk com.quataza.paybooctrendv com.igaworks.ssp io.tmx.payment co.adison.offerwall"

unpack() { # $1 aar file, $2 aar folder, $3 class folder
  [ -f "$2/.unpacked" ] && return 0
  unzip -qo "$1" -d "$2"
  # aapt v1 knows <item type="id"> only
  find "$2" -path '*/res/values*/*.xml' -exec sed -i -E 's|<id name="([^"]*)" */>|<item type="id" name="\1"/>|g' {} +
  mkdir -p "$3"
  for jar in "$2"/classes.jar "$2"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$3"; fi
  done
  touch "$2/.unpacked"
}

mkdir -p $T/aars $T/classes $T/test-aar-classes
RES=() PACKAGES=$APP_R_PACKAGES
for file in $T/aar-files/main/*.aar; do
  aar=$T/aars/$(basename "$file" .aar)
  unpack "$file" "$aar" $T/classes
  if [ -n "$(ls -A "$aar/res" 2>/dev/null)" ]; then RES+=(-S "$aar/res"); fi
  PACKAGES="$PACKAGES $(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
for file in $T/aar-files/test/*.aar; do unpack "$file" $T/aars/$(basename "$file" .aar) $T/test-aar-classes; done

GEN=$T/generated-sources/r
rm -rf $GEN && mkdir -p $GEN
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I "$FRAMEWORK" -J $GEN -F $T/resources.ap_

# Every other R package shares the app's ids: its R's inner classes extend the app's.
APP_R=$GEN/${APP//.//}/R.java
sed -i 's/public static final class \([a-z]*\) {/public static class \1 {/' "$APP_R"
TYPES=$(grep -o 'public static class [a-z]*' "$APP_R" | cut -d' ' -f4)
for pkg in $(echo $PACKAGES | tr ' ' '\n' | sort -u); do
  [ "$pkg" = "$APP" ] && continue
  mkdir -p "$GEN/${pkg//.//}"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for t in $TYPES; do echo "    public static final class $t extends $APP.R.$t {}"; done
    echo "}"
  } > "$GEN/${pkg//.//}/R.java"
done

# Robolectric reads the resources aapt built through this file on the test class path
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
EOF
