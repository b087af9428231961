#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the libraries' AARs, makes R and the
# resource package with aapt, writes Robolectric's test_config.properties, and lays out the
# sources to compile (src/main/java less the files named in excluded-sources.txt).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
command -v aapt >/dev/null || { echo "prepare: aapt is missing (apt-get install aapt android-framework-res unzip)"; exit 1; }
FW=/usr/share/android-framework-res/framework-res.apk
[ -f "$FW" ] || { echo "prepare: $FW is missing (apt-get install android-framework-res)"; exit 1; }
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

# 1. The AARs that Maven copied to target/aars this run: when their set changed, unpack them
#    anew, with their classes.jar and libs/*.jar in a fresh target/classes (the compilers refill it).
res_args=() pkgs=()
sums=$(cd $T/aars 2>/dev/null && md5sum *.aar | LC_ALL=C sort)
if [ -n "$sums" ] && [ "$sums" != "$(cat $T/aar/.sums 2>/dev/null)" ]; then
  rm -rf $T/aar $T/classes $T/resources.ap_; mkdir -p $T/aar $T/classes
  for aar in $T/aars/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -s "$j" ] && { unzip -qq -o "$j" -d $T/classes || [ $? = 1 ]; }
    done
  done
  echo "$sums" > $T/aar/.sums
fi
rm -rf $T/aars   # copied anew by each build, so that a dropped or replaced AAR leaves no trace
for d in $T/aar/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != com.funme.lite ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# 2. R classes (the app's and each library's) and the resource package, when an input changed.
ap=$T/resources.ap_
if [ ! -f "$ap" ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer "$ap" 2>/dev/null | head -1)" ]; then
  rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) -I "$FW" --extra-packages "$extra" -F "$ap"
fi

# 3. Where Robolectric finds the resources and the manifest.
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$ap
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.funme.lite
PROPS

# 4. The sources to compile: hard-linked copies of src/main/java and stubs/ less the excluded files.
#    Files of stubs/ are listed as stubs/<path>; other lines are paths under src/main/java.
include() {  # include SOURCE-DIR TARGET-DIR LIST-PREFIX
  rm -rf "$2"; cp -al "$1" "$2"
  [ -f excluded-sources.txt ] || return 0
  { grep -v '^\s*\(#\|$\)' excluded-sources.txt || true; } | sed -n "s|^$3|$2/|p" | tr '\n' '\0' | xargs -0 -r rm -f
}
include src/main/java $T/included-src ''
include stubs $T/included-stubs stubs/

# 5. The stand-in of the native library keyFactory (stubs/keyFactory), on java.library.path for
#    tests (surefire's argLine) and the start.
J=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p $T/native
if [ ! -f $T/native/libkeyFactory.so ] || [ stubs/keyFactory/keyFactory.c -nt $T/native/libkeyFactory.so ]; then
  gcc -shared -fPIC -I"$J/include" -I"$J/include/linux" stubs/keyFactory/keyFactory.c -o $T/native/libkeyFactory.so
fi

# 6. The certificate of the app's servers' stand-in (stubs/localserver): a self-signed one for
#    127.0.0.1 and localhost, and a trust store holding it, which the stand-in's start sets.
L=$T/local-backend
if [ ! -f $L/server.p12 ] || [ ! -f $L/trust.p12 ]; then
  rm -rf $L; mkdir -p $L
  KT="$J/bin/keytool"; [ -x "$KT" ] || KT=keytool
  "$KT" -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext SAN=ip:127.0.0.1,dns:localhost -storetype PKCS12 -keystore $L/server.p12 \
    -storepass localbackend -keypass localbackend -noprompt >/dev/null
  "$KT" -exportcert -alias server -keystore $L/server.p12 -storepass localbackend -file $L/server.cer >/dev/null
  "$KT" -importcert -alias server -file $L/server.cer -storetype PKCS12 -keystore $L/trust.p12 \
    -storepass localbackend -noprompt >/dev/null
fi
