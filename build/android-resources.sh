#!/usr/bin/env bash
# Puts the classes of the AARs on the class path and compiles the resources with aapt into R,
# R2 and target/resources.ap_, which the Robolectric tests read through test_config.properties.
set -euo pipefail
framework=$1
t=target
mkdir -p $t/classes $t/test-aar-classes $t/aar/unpacked $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res)
packages=com.obvinix.library:com.dalvatra.lib.vr
for aar in $t/aar/main/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/unpacked/$name
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $t/classes -x 'META-INF/*'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $t/classes -x 'META-INF/*'; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  fi
done
for aar in $t/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  unzip -q -o -p "$aar" classes.jar > $t/aar/test.jar && unzip -q -o $t/aar/test.jar -d $t/test-aar-classes -x 'META-INF/*'
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$framework" -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$packages"
sed 's/\bclass R\b/class R2/; s/private R()/private R2()/' $t/generated-sources/r/com/obvinix/library/R.java \
  > $t/generated-sources/r/com/obvinix/library/R2.java
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.dalvatra.electricity
PROPS
