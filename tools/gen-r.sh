#!/bin/bash
# Generate R.java (the app package, plus one R for every AAR library package) with Debian's aapt,
# merge the AAR resources into the app's, and package the resources APK (.ap_) that Robolectric loads.
# usage: gen-r.sh MANIFEST RES_DIR ASSETS_DIR AAR_FILES_DIR WORK_DIR R_JAVA_OUT AP_OUT TEST_CONFIG_DIR
set -euo pipefail
manifest=$(realpath "$1"); res=$(realpath -m "$2"); assets=$(realpath -m "$3"); aar_files=$(realpath -m "$4")
work=$(realpath -m "$5"); r_out=$(realpath -m "$6"); ap_out=$(realpath -m "$7"); cfg_dir=$(realpath -m "$8")
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
aapt_bin=${AAPT:-aapt}
command -v "$aapt_bin" >/dev/null || { echo "gen-r: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$framework" ] || { echo "gen-r: $framework missing (apt-get install android-framework-res)" >&2; exit 1; }
here=$(dirname "$(realpath "$0")")

bash "$here/unpack-aars.sh" "$aar_files" "$work/aars"

# AARs are built for aapt2; aapt (v1) wants <item type="id" name="x"/> instead of the short <id name="x"/>.
while IFS= read -r -d '' f; do
  sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' "$f"
done < <(grep -rlZ '<id name=' "$work/aars" --include='*.xml' || true)

# aapt2-only <macro name="m">value</macro> (Material >= 1.6): expand every @macro/m reference, drop the macros.
macro_files=$(grep -rl '<macro ' "$work/aars" --include='*.xml' || true)
if [ -n "$macro_files" ]; then
  perl -0777 -ne 'while (/<macro name="([^"]+)">(.*?)<\/macro>/sg) { print "$1\t$2\n" }' $macro_files > "$work/macros.tsv"
  export MACROS="$work/macros.tsv"
  while IFS= read -r -d '' f; do
    perl -i -pe 'BEGIN { open(M, "<", $ENV{MACROS}); while (<M>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } }
                 s/\@macro\/([A-Za-z0-9_.]+)/exists $m{$1} ? $m{$1} : "\@macro\/$1"/ge; s/^\s*<macro name=.*<\/macro>\s*$//' "$f"
  done < <(grep -rlZ -e '@macro/' -e '<macro ' "$work/aars" --include='*.xml')
fi
# aapt (v1) refuses a format on a framework attribute re-used in a declare-styleable
# (constraintlayout 2.2: <attr format="dimension" name="android:translationX"/>): drop the format.
while IFS= read -r -d '' f; do
  sed -i -E -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' "$f"
done < <(grep -rlZ -E '<attr (format="[^"]*" )?name="android:[^"]*"( format="[^"]*")?' "$work/aars" --include='*.xml' || true)

# aapt (v1) does not accept a forward reference @id/x to an id that the same layout declares later
# with @+id/x (material 1.12 timepicker layouts): make every id reference in layouts/xml/menus declaring.
while IFS= read -r -d '' f; do
  sed -i -E 's#"@id/#"@+id/#g' "$f"
done < <(find "$work/aars" -path '*/res/*' \( -path '*/res/layout*' -o -path '*/res/xml*' -o -path '*/res/menu*' \) -name '*.xml' -print0 | xargs -0 -r grep -lZ '"@id/' || true)

# aapt (v1) takes a fraction for a dimen only as <item type="dimen"> (material 1.12: <dimen name="m3_fab_corner_size">30%</dimen>).
while IFS= read -r -d '' f; do
  sed -i -E 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g' "$f"
done < <(grep -rlZ -E '<dimen name="[^"]*">[^<]*%</dimen>' "$work/aars" --include='*.xml' || true)

# Resources for API >= 30 only (-v30 ... -v36 folders, e.g. material's color-v31 with
# @android:color/system_neutral1_600) cannot link against API-29 framework-res: leave them out.
dropped=$(find "$work/aars" -mindepth 3 -maxdepth 3 -type d -path '*/res/*' -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' | tee "$work/dropped-res-dirs.txt" | wc -l)
xargs -r rm -rf < "$work/dropped-res-dirs.txt"

# aapt links against framework-res of API 29: drop what only newer platforms define.
# androidx.core >= 1.7 declares <attr name="android:lStar"/> (API 31) in values and uses android:lStar in color lists.
filtered=0
while IFS= read -r -d '' f; do
  sed -i -e '/<attr name="android:lStar"[^>]*\/>/d' -e 's/ android:lStar="[^"]*"//g' "$f"; filtered=$((filtered+1))
done < <(grep -rlZ 'android:lStar' "$work/aars" --include='*.xml' || true)

res_args=(-S "$res")
pkgs=()
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
for d in "$work"/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # every library package gets an R (as with the Android Gradle plugin), also one without resources
  # of its own: code may still name it (e.g. androidx.media.R)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
done
# packages of the app's own code that import an R of their own name (EXTRA_R_PACKAGES, space-separated)
for p in ${EXTRA_R_PACKAGES:-}; do pkgs+=("$p"); done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$r_out"; mkdir -p "$r_out" "$(dirname "$ap_out")"
asset_args=(); [ -d "$assets" ] && asset_args=(-A "$assets")
# R_MODE=inherit (default): aapt writes only the app's R; each library package gets a small R whose
#   nested classes extend the app's (static fields are inherited, the JVM resolves them through the
#   superclass). R_MODE=full: aapt writes a full copy of R for every library (--extra-packages): slow javac.
r_mode=${R_MODE:-inherit}
extra_args=(); [ "$r_mode" = full ] && extra_args=(--extra-packages "$extra")
"$aapt_bin" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" -J "$r_out" "${extra_args[@]}" -F "$ap_out"
app_r="$r_out/${app_pkg//.//}/R.java"
# androidx.core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar, whose attr was filtered above
# (no color list sets it any more): the field names the styleable's own lStar entry, which is read in its place either way.
grep -q 'ColorStateListItem_android_lStar' "$app_r" || \
  sed -i -E 's/^(\s*)public static final int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' "$app_r"
if [ "$r_mode" = inherit ]; then
  sed -i 's/public static final class /public static class /' "$app_r"
  kinds=$(grep -oE '^    public static class [A-Za-z_]+' "$app_r" | awk '{print $4}')
  for p in "${pkgs[@]}"; do
    d="$r_out/${p//.//}"; mkdir -p "$d"
    {
      echo "package $p;"
      echo "/** Generated by gen-r.sh: the ids of the merged resources, inherited from $app_pkg.R. */"
      echo "public final class R {"
      echo "  private R() {}"
      for k in $kinds; do echo "  public static final class $k extends $app_pkg.R.$k { private $k() {} }"; done
      echo "}"
    } > "$d/R.java"
  done
fi

mkdir -p "$cfg_dir/com/android/tools"
cat > "$cfg_dir/com/android/tools/test_config.properties" <<P
android_resource_apk=$ap_out
android_merged_manifest=$manifest
android_custom_package=$app_pkg
P
echo "gen-r: dropped $dropped res folders for API >= 30 (list: $work/dropped-res-dirs.txt)"
echo "gen-r: $(( ${#res_args[@]} / 2 )) res dirs, $(echo "$extra" | tr ':' '\n' | wc -l) library R packages (mode $r_mode), lStar filtered in $filtered files, R.java files: $(find "$r_out" -name R.java | wc -l)"
