#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied every AAR
# (direct and transitive, all scopes) into <target>/aar. It
#   1. unzips each AAR's classes.jar (and libs/*.jar) into <classes>, the module's output directory,
#      which Maven puts on the compile and the test class path;
#   2. runs aapt once over the app's res and every AAR's res, writing R.java for the app package and
#      for every library package (--extra-packages) into <target>/generated-sources/aapt, and the
#      binary resources <target>/aapt/resources.ap_ that Robolectric loads (test_config.properties);
#   3. writes BuildConfig.java next to R.java.
# Usage: android-prep.sh <project.basedir> <project.build.directory> <project.build.outputDirectory> <app package>
set -euo pipefail
base=$1 target=$2 classes=$3 app_pkg=$4
AAPT=/usr/bin/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
manifest=$base/src/main/AndroidManifest.xml

if [ ! -x "$AAPT" ] || [ ! -f "$FRAMEWORK" ] || ! command -v unzip >/dev/null; then
  echo "android-prep: needs Debian's aapt, android-framework-res and unzip (run scripts/setup.sh)" >&2
  exit 1
fi

work=$target/aar-unpacked
gen=$target/generated-sources/aapt
apk=$target/aapt/resources.ap_
rm -rf "$work" "$gen" "$apk"
mkdir -p "$work" "$gen" "$(dirname "$apk")" "$classes"

res_args=(-S "$base/src/main/res")      # the first -S wins: the app's own res, then the libraries'
pkgs=()
shopt -s nullglob
for aar in "$target"/aar/*.aar; do
  dir=$work/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    unzip -q -o "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

asset_args=()
if [ -d "$base/src/main/assets" ]; then
  asset_args=(-A "$base/src/main/assets")
fi
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v -x -F "$app_pkg" | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay \
  -M "$manifest" \
  "${res_args[@]}" \
  ${asset_args[@]+"${asset_args[@]}"} \
  -I "$FRAMEWORK" \
  -J "$gen" \
  --extra-packages "$extra" \
  -F "$apk"

# BuildConfig as the Android Gradle plugin writes it for a debug build; add the app's buildConfigFields here.
version_code=$(sed -n 's/.*android:versionCode="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
version_name=$(sed -n 's/.*android:versionName="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)
mkdir -p "$gen/${app_pkg//.//}"
cat > "$gen/${app_pkg//.//}/BuildConfig.java" <<JAVA
package $app_pkg;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "$app_pkg";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = ${version_code:-1};
  public static final String VERSION_NAME = "$version_name";
}
JAVA

echo "android-prep: ${#pkgs[@]} AARs unpacked, $(( ${#res_args[@]} / 2 )) res folders, R for $app_pkg and $(tr ':' '\n' <<<"$extra" | wc -l) library packages"
