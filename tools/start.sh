#!/bin/bash
# The start command (STAND-IN for a TV and its remote; stubs/host/stubs/tv/TvStart.kt):
#   tools/start.sh STEPS_FILE   start the app under Robolectric as a TV does, with the back-end stand-in up, and follow the
#                               remote presses in STEPS_FILE; prints the activity on top and the texts on screen after each
#                               step; shots go to app/target/tv/NAME.png, the stand-in's log to app/target/tv/backend.log
#   tools/start.sh --backend    run the back-end stand-in alone (an HTTP(S) proxy on 127.0.0.1) until Ctrl-C
# MVN (default: mvn) and MVN_FLAGS (e.g. -o) choose how Maven runs.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
mvn=${MVN:-mvn}
flags=${MVN_FLAGS:-}
backend="$root/stubs/host/stubs/backend"
setting=(-Dbackend.standin.dir="$backend" -Djdk.net.hosts.file="$backend/hosts"
         -Djavax.net.ssl.trustStore="$backend/standin-trust.p12" -Djavax.net.ssl.trustStorePassword=standin)
mkdir -p "$root/app/target/tv"
if [ "${1:-}" = "--backend" ]; then
  cd "$root"
  $mvn $flags -q -B -pl app test-compile
  $mvn $flags -q -B -pl app dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile="$root/app/target/tv/classpath.txt" >/dev/null
  exec java -cp "$root/app/target/test-classes:$root/app/target/classes:$(cat "$root/app/target/tv/classpath.txt")" "${setting[@]}" \
    stubs.backend.BackendStandIn
fi
[ $# -eq 1 ] && [ -f "$1" ] || { sed -n '2,8p' "$0"; exit 2; }
steps=$(cd "$(dirname "$1")" && pwd)/$(basename "$1")
cd "$root"
$mvn $flags -q -B -Dstyle.color=never -pl app test -Dtest=TvStart -Dsurefire.failIfNoSpecifiedTests=false -Dtv.steps="$steps" \
  -Dtv.shots="$root/app/target/tv" -Dbackend.standin.log="$root/app/target/tv/backend.log" 2>&1 \
  | grep -v '^\[\(INFO\|WARNING\)\]\|^WARNING: \|^$' || true
echo "back-end stand-in log: app/target/tv/backend.log"
