#!/usr/bin/env bash
# Compiles AndroidManifest.xml and src/main/res (with the libraries' resources) into R classes
# and the resource package that Robolectric loads. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
for a in abs photoview monitor; do
  rm -rf "$T/aar/$a"; mkdir -p "$T/aar/$a"
  (cd "$T/aar/$a" && jar xf "../$a.aar")
done
mkdir -p "$T/classes" "$T/generated-sources/r"
for a in abs photoview; do (cd "$T/classes" && jar xf "../aar/$a/classes.jar"); done
rm -rf "$T/classes/META-INF"
aapt package -f -m --auto-add-overlay -M AndroidManifest.xml -S src/main/res -S "$T/aar/abs/res" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" --custom-package cn.sylato --extra-packages cn.sylato.adddevice:com.actionbarsherlock
mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/AndroidManifest.xml
android_custom_package=cn.sylato
PROPS
