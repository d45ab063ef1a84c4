#!/bin/bash
# Run by the pom in generate-sources: unpacks the AARs on the classpaths and compiles the resources with aapt,
# then writes R and the test config that Robolectric reads. Arguments: the project's base dir.
set -e
base=$1; t=$base/target; ex=$t/aars
mkdir -p $t/classes $t/test-classes $ex $t/generated-sources/r $t/test-classes/com/android/tools
unpack() { # aar, into
  local d=$ex/$(basename "$1" .aar)
  [ -d $d ] || { mkdir -p $d; unzip -qo "$1" -d $d; }
  for j in $d/classes.jar $d/libs/*.jar; do [ -f "$j" ] && { unzip -qo "$j" -d $2 || [ $? = 11 ]; }; done
  echo $d
}
tr ':' '\n' < $t/cp-compile.txt | grep '\.aar$' | while read a; do unpack "$a" $t/classes; done > $t/aar-dirs.txt
tr ':' '\n' < $t/cp-test.txt | grep '\.aar$' | grep -vxFf <(tr ':' '\n' < $t/cp-compile.txt) | while read a; do unpack "$a" $t/test-classes; done >/dev/null
# copies of the AARs' res, in a form Android 10's aapt reads
res=(); pk=()
while read d; do
  [ -d $d/res ] || continue
  r=$d/res-aapt
  if [ ! -d $r ]; then
    cp -r $d/res $r
    find $r -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
    find $r -name '*.xml' -exec sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/android:lStar/d' -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' {} +
    find $r -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  res+=(-S $r)
  pk+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2))
done < $t/aar-dirs.txt
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m -M $base/src/main/AndroidManifest.xml -S $base/src/main/res "${res[@]}" --auto-add-overlay \
  --extra-packages $extra -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/app.ap_
# core reads ColorStateListItem_android_lStar, whose attr aapt could not take: it gets ColorStateListItem_lStar's value
for f in $(grep -rl 'int ColorStateListItem_lStar' $t/generated-sources/r); do
  grep -q 'int ColorStateListItem_android_lStar' $f ||
    sed -i -E 's/^(\s*public static final int )ColorStateListItem_lStar( = [^;]*;)/&\n\1ColorStateListItem_android_lStar\2/' $f
done
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=app.jalvovan.android\n' \
  $t/app.ap_ $base/src/main/AndroidManifest.xml > $t/test-classes/com/android/tools/test_config.properties
