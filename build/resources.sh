#!/usr/bin/env bash
# Runs Debian's aapt (v1) over the app's res and the unpacked AARs' res. Writes R.java for the
# manifest's package, the app's other module packages and each library package into
# target/generated-sources/r, and the resource APK that Robolectric reads (target/app.ap_).
# The first commit already holds R for some library packages (KEEP_R); no second R is written
# for those, and res/values/public.xml gives their resources the same ids.
set -euo pipefail
target="$1"
root="$(cd "$(dirname "$0")/.." && pwd)"
gen="$target/generated-sources/r"
framework=/usr/share/android-framework-res/framework-res.apk
KEEP_R=" androidx.cardview androidx.lifecycle.ktx androidx.lifecycle.runtime androidx.savedstate.ktx com.dorbetec.yunpei "
APP_PACKAGES="com.dorbetec.main com.dorbetec.step com.dorbetec.reward com.dorbetec.baselib com.obtador.tax com.app.meta.sdk"

rm -rf "$gen" && mkdir -p "$gen" "$target/classes"
# Each AAR: unpacked to target/aar/<name>; its classes.jar into target/classes (the class path).
for f in "$target"/aar-files/*.aar; do
  d="$target/aar/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$target/classes"
  fi
done
res_args=(-S "$root/src/main/res")
packages=""
for aar in "$target"/aar/*/; do
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # The old support library is there only for arouter-api's classes; its res would clash with androidx.
  case "$pkg" in android.support.*|android.arch.*) continue ;; esac
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt v1 knows no <id> tag in values; it is the same as <item type="id">.
    fixed="$target/aar-res/$(basename "$aar")"
    rm -rf "$fixed" && mkdir -p "$fixed" && cp -r "$aar/res/." "$fixed/"
    find "$fixed" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^/>]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$fixed")
  fi
  case "$KEEP_R" in *" $pkg "*) continue ;; esac
  packages="$packages:$pkg"
done
for p in $APP_PACKAGES; do packages="$packages:$p"; done
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" -F "$target/app.ap_" \
  --extra-packages "${packages#:}"
# The first commit's R for cardview has attrs at type 0x04 (see res/values/public.xml).
python3 "$root/build/attr-type.py" 04 "$target/app.ap_" "$gen"
# ButterKnife's library plugin gives the main module an R2 with the same ids as R.
sed -e 's/public final class R {/public final class R2 {/' -e 's/^public final class R$/public final class R2/' \
  "$gen/com/dorbetec/main/R.java" > "$gen/com/dorbetec/main/R2.java"
