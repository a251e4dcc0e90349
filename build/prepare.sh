#!/usr/bin/env bash
# Runs in generate-sources: links the sources listed in build/sources.txt into the build folder,
# unpacks the Android libraries (AARs) onto the classpath and makes R and the resource APK with aapt.
set -euo pipefail
shopt -s globstar nullglob
T=$1
EXTRA=${2:-}
B=$(cd "$(dirname "$0")/.." && pwd)
APP=com.bratanix.android.bobapp

# 1. the slice of sources
rm -rf "$T/slice-src"; mkdir -p "$T/slice-src"
cd "$B/src/main/java"
declare -A keep=()
while read -r line; do
  line=${line%%#*}; [ "${line:0:6}" = "!test:" ] && continue; line=${line%"${line##*[![:space:]]}"}
  [ -z "$line" ] && continue
  if [ "${line:0:1}" = "!" ]; then for f in ${line:1}; do unset "keep[$f]"; done
  else for f in $line; do keep[$f]=1; done; fi
done < <(cat "$B/build/sources.txt"; [ -n "$EXTRA" ] && cat "$B/$EXTRA"; true)
for f in "${!keep[@]}"; do mkdir -p "$T/slice-src/$(dirname "$f")"; ln -s "$PWD/$f" "$T/slice-src/$f"; done
cd "$B"
rm -rf "$T/slice-test"; mkdir -p "$T/slice-test"

# 2. the libraries: classes onto the classpath, res/ aside for aapt
if [ "$(cat "$T/aar/.done" 2>/dev/null)" != "$(ls "$T"/aars)" ]; then
  rm -rf "$T/aar"; mkdir -p "$T/aar" "$T/classes"
  for a in "$T"/aars/*.aar; do
    n=$(basename "$a" .aar); d="$T/aar/$n"; mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'; unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$T/classes" 2>/dev/null || true; done
  done
  python3 "$B/build/fix-res.py" "$T/aar"
  ls "$T"/aars > "$T/aar/.done"
fi

# 3. R and the resource APK
gen="$T/generated-sources/r"; rm -rf "$gen"; mkdir -p "$gen" "$T/assets"
libres=(); pkgs=()
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && libres+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${libres[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$gen" -F "$T/resources.ap_" -A "$T/assets"
r="$gen/${APP//.//}/R.java"
sed -i 's/public static final class/public static class/' "$r"
# every other package that reads its own R gets a thin R whose classes extend the app's
classes=$(sed -n 's/^ *public static class \([a-z_]*\) {/\1/p' "$r")
for p in com.bratanix.android.common "${pkgs[@]}"; do
  f="$gen/${p//.//}/R.java"; [ -f "$f" ] && continue; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for c in $classes; do echo "  public static final class $c extends $APP.R.$c {}"; done; echo "}"; } > "$f"
done

python3 "$B/build/slice-tests.py" "$B" "$T"

# 4. where Robolectric finds the resource APK
cfg="$T/test-classes/com/android/tools"; mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<CFG
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=$APP
CFG
