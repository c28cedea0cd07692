#!/bin/bash
# Developer probe: run kotlinc (with the Compose and Parcelize plugins) over sources outside Maven, to
# list compile errors fast. Needs one `mvn install -DskipTests` first (class path, R, plugin jars).
# usage: probe.sh OUT_DIR [SOURCE...]   (default SOURCE: app/target/src and the generated R)
#   PROBE_CP_EXTRA=dir1:dir2  adds class folders (e.g. app/target/classes) to the class path
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$(realpath -m "$1"); shift
app=$root/app/target
[ -f "$app/classpath.txt" ] || (cd "$root/app" && mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >/dev/null)
cp=$(tr ':' '\n' < "$app/classpath.txt" | grep '\.jar$' | paste -sd: -)
[ -n "${PROBE_CP_EXTRA:-}" ] && cp="$PROBE_CP_EXTRA:$cp"
m2=$HOME/.m2/repository
kc=$m2/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.2.21/kotlin-compiler-embeddable-2.2.21.jar
for j in org/jetbrains/kotlin/kotlin-stdlib/2.2.21/kotlin-stdlib-2.2.21.jar org/jetbrains/kotlin/kotlin-script-runtime/2.2.21/kotlin-script-runtime-2.2.21.jar \
  org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar org/jetbrains/kotlin/kotlin-daemon-embeddable/2.2.21/kotlin-daemon-embeddable-2.2.21.jar \
  org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar \
  org/jetbrains/annotations/13.0/annotations-13.0.jar; do kc="$kc:$m2/$j"; done
[ $# -gt 0 ] || set -- "$app/src" "$app/generated-sources/r"
mkdir -p "$out"
exec java -Xmx${PROBE_XMX:-10g} -Xss4m -cp "$kc" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -Xplugin="$app/kotlin-plugins/kotlin-compose-compiler-plugin-embeddable.jar" \
  -Xplugin="$app/kotlin-plugins/kotlin-parcelize-compiler.jar" \
  -Xnullability-annotations=@android.annotation:warn -jvm-target 17 -no-stdlib -no-reflect -nowarn -Xreport-all-warnings=false -cp "$cp" -d "$out" "$@"
