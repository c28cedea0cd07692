#!/bin/bash
# Gather the sources that are in the build into one folder for kotlinc and javac:
# SRC minus the files and folders that EXCLUDES lists (rsync patterns, relative to SRC; '#' comments),
# then every stand-in folder under each STUBS_PARENT (its package folders at its top).
# usage: sync-sources.sh SRC EXCLUDES OUT [STUBS_PARENT...]
set -euo pipefail
src=$(realpath "$1"); excludes=$(realpath "$2"); out=$(realpath -m "$3"); shift 3
command -v rsync >/dev/null || { echo "sync-sources: rsync not found (apt-get install rsync)" >&2; exit 1; }
mkdir -p "$out"
rsync -a --delete --delete-excluded --exclude-from="$excludes" "$src/" "$out/"
for parent in "$@"; do
  for d in "$parent"/*/; do [ -d "$d" ] && rsync -a "$d" "$out/"; done
done
echo "sync-sources: $(find "$out" -name '*.kt' | wc -l) .kt and $(find "$out" -name '*.java' | wc -l) .java files in the build"
