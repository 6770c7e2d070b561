#!/usr/bin/env bash
# Runs at generate-sources: unpacks the AARs onto the class path, makes R and the resources apk with
# Debian's aapt, and stages the sources (src/main/java less left-out.txt, plus stubs/java).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
mkdir -p $T/aar $T/classes $T/generated-sources/r

# 1. AARs: classes into target/classes, res kept per AAR for aapt.
resdirs=(); pkgs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d $T/classes -x "META-INF/*" >/dev/null 2>&1 || true
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d $T/classes -x "META-INF/*" >/dev/null 2>&1 || true; done
    if [ -d "$dir/res" ]; then
      # aapt v1 does not read some newer AAR XML: <id name=.../>, format= on android: attrs, "@id/ forward refs.
      find "$dir/res" -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[^>]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[A-Za-z]+") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
        -e 's#"@id/#"@+id/#g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resdirs+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  # Kotlin finds a library's top-level functions (e.g. rxbinding3's View.clicks) through META-INF/*.kotlin_module.
  [ -f "$dir/classes.jar" ] && unzip -qq -n "$dir/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes >/dev/null 2>&1 || true
done

# 2. R.java and resources.ap_
mkdir -p src/main/assets src/main/res
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ -S src/main/res "${resdirs[@]}" -A src/main/assets \
  ${extra:+--extra-packages "$extra"}

# 3. Staged sources: src/main/java less the files still left out, plus the library stand-ins.
rm -rf $T/staged-src $T/classes/com/valdetix && mkdir -p $T/staged-src
cp -r src/main/java/. $T/staged-src/
LEFT_OUT=${LEFT_OUT:-left-out.txt}
[ -f "$LEFT_OUT" ] && grep -v "^\s*\(#\|$\)" "$LEFT_OUT" | sed "s#^#$T/staged-src/#" | xargs -r rm -f || true
[ -d stubs/java ] && cp -r stubs/java/. $T/staged-src/
exit 0
