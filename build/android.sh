#!/bin/bash
# Build step run by Maven in generate-sources (pom.xml, exec-maven-plugin):
# unzips the AARs that copy-dependencies left in target/aars, puts their classes on the class path,
# runs aapt once over the app's res and every AAR's res (R for every package, one id space, and the
# resource apk Robolectric loads) and writes Robolectric's test_config.properties.
set -euo pipefail
base="$(cd "$(dirname "$0")/.." && pwd)"
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "android.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2; exit 1; }

rm -rf "$t/aar" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/test-classes" "$t/generated-sources/r"
res_args=(-S "$base/src/main/res")
packages=(app.melvavan.effezzientordermodulelibrary app.melvavan.effezzientuploaddocument)

for aar in "$t"/aars/all/*.aar; do
  name="$(basename "$aar" .aar)"
  d="$t/aar/$name"
  unzip -qo "$aar" -d "$d"
  # AARs that only the tests use go to the test class path
  if [ -f "$t/aars/main/$name.aar" ]; then out="$t/classes"; else out="$t/test-classes"; fi
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qqo "$jar" -x 'META-INF/*' -d "$out" 2>/dev/null || [ $? -eq 11 ]; fi
  done
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  [ -n "$pkg" ] && packages+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 can't link res made for API 30 and up against the API 29 framework
    find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9])$' -exec rm -rf {} +
    # aapt v1 reads ids only as <item type="id" .../>
    find "$d/res/values" -name '*.xml' -exec perl -pi -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g' {} + 2>/dev/null || true
    res_args+=(-S "$d/res")
  fi
done

extra="$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'app.welralor' | paste -sd: -)"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$fw" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/classes/com/android/tools"
cat > "$t/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=app.welralor
EOF

# The first-commit sources hold R classes of three libraries with other ids; the compiler leaves
# those sources out (pom.xml), and the ones aapt made for this id space are compiled here.
own_r=(androidx/cardview/R.java androidx/lifecycle/runtime/R.java androidx/lifecycle/viewmodel/savedstate/R.java)
javac -nowarn -d "$t/classes" "${own_r[@]/#/$t/generated-sources/r/}"
