#!/usr/bin/env bash
# Builds the Android resources with Debian's aapt: unpacks each AAR's classes into target/classes,
# links src/main/res with the AARs' res into target/app.ap_ (the apk Robolectric loads) and writes
# the R classes of the libraries to target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/classes" "$out/generated-sources/r"
res_args=(-S src/main/res)
packages=()
for file in "$out"/aar/*.aar; do
  aar="${file%.aar}"
  # Each AAR is unpacked and patched once; later builds reuse it.
  if [ ! -f "$aar/.unpacked" ]; then
    rm -rf "$aar" && unzip -qo "$file" 'classes.jar' 'res/*' AndroidManifest.xml -d "$aar" 2>/dev/null || true
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$out/classes"
    if [ -d "$aar/res" ]; then
      # This aapt is older than the AARs: ids declared as <id/> and the framework's newer attributes.
      find "$aar/res" -name '*.xml' -path '*values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g' {} +
      find "$aar/res" -name '*.xml' -exec sed -i -E 's# android:lStar="[^"]*"##g' {} +
    fi
    touch "$aar/.unpacked"
  fi
  if [ -d "$aar/res" ]; then
    res_args+=(-S "$aar/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  case "$pkg" in coil.base|com.google.accompanist.drawablepainter|"") ;; *) packages+=("$pkg") ;; esac
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m -M src/main/AndroidManifest.xml "${res_args[@]}" --auto-add-overlay \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/app.ap_" -J "$out/generated-sources/r"
