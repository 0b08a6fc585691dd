#!/bin/bash
# Build step run by Maven (generate-sources): explodes the AARs that
# maven-dependency-plugin copied, runs Debian's aapt over the app's and the
# libraries' resources (R classes + the .ap_ Robolectric reads), and builds
# the native stand-ins of stubs/native with gcc.
set -e
T="$1"; JH="$2"; B="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$T/classes" "$T/x" "$T/generated-sources/r" "$T/native" "$T/test-classes-aar"

# AndroidX AARs converted back to the support library; their res/ go to aapt last
mkdir -p "$T/aars-late"
for a in "$T"/androidx/*.aar; do
  o="$T/aars-late/$(basename "$a")"
  [ -f "$o" ] || java -cp "$T/jetifier/*" "$B/build/Dejetify.java" "$a" "$o" 2>&1 | grep -vE "No mapping for: androidx/savedstate|^Note:" || true
done

res=(); pkgs=(com.noname com.auditv.aitv.lib)
for a in "$T"/aars/*.aar "$T"/aars-late/*.aar; do
  n=$(basename "$a" .aar); d="$T/x/$n"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qqo "$j" -x 'META-INF/*' -d "$T/classes"
    done
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs+=("$p")
  fi
done
for a in "$T"/test-aars/*.aar; do
  n=$(basename "$a" .aar); d="$T/x/test-$n"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    unzip -qqo "$d/classes.jar" -x 'META-INF/*' -d "$T/test-classes-aar"
  fi
done

assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$B/src/main/res" "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/app.ap_"

# Debian's OpenSSL libcrypto, found where this machine keeps it
ln -sf "/usr/lib/$(gcc -print-multiarch)/libcrypto.so" "$T/native/libcrypto.so"
for c in "$B"/stubs/native/*.c; do
  [ -f "$c" ] || continue
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" \
    -o "$T/native/lib$(basename "$c" .c).so" "$c" -lcrypto
done
