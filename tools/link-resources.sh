#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (target/aars.txt): their classes go into target/classes,
# their res folders and src/main/res are compiled and linked by Debian's aapt2 into
# target/res-out/resources.apk and R.java (target/generated-sources/r), and Robolectric is told
# where they are (com/android/tools/test_config.properties on the test class path).
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
exec 9>"$T/.link.lock"; flock 9
rm -rf "$T/aars" "$T/flat" "$T/r-new"
mkdir -p "$T/aars" "$T/flat/lib" "$T/classes" "$T/r-new" "$T/res-out" "$T/assets" \
  "$T/test-classes/com/android/tools"
pkgs=com.axl.zolux:com.payu.android.sdk.widget
overlays=()
for aar in $(tr ':' '\n' < "$T/aars.txt"); do
  n=$(basename "$aar" .aar); d=$T/aars/$n
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null || true
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$T/flat/lib/$n.zip"
    overlays+=(-R "$T/flat/lib/$n.zip")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # androidx.cardview's R is committed in src/main/java; --stable-ids keeps its numbers.
    [ "$p" != androidx.cardview ] && pkgs=$pkgs:$p
  fi
done
aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
aapt2 link -o "$T/res-out/resources.apk" -I "$FW" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --stable-ids tools/stable-ids.txt --java "$T/r-new" \
  --extra-packages "$pkgs" "${overlays[@]}" -R "$T/flat/app.zip"
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources"; mv "$T/r-new" "$T/generated-sources/r"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOP
android_resource_apk=$T/res-out/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_custom_package=com.example.pepe.masstradeclient
EOP
