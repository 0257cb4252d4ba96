#!/usr/bin/env bash
# Developer check, not part of the build: compiles every source (src/main/java, stubs, R) with
# Kotlin then javac into a private folder, ignoring build/excluded.txt, and prints the errors
# grouped by file. Usage: build/check.sh WORKDIR [path-prefix-filter]
# Needs one `mvn generate-sources` run first (target/classes, target/aar-files).
set -uo pipefail
root="$(cd "$(dirname "$0")/.." && pwd)"
work="$1"; filter="${2:-}"
mkdir -p "$work"; rm -rf "$work/kt" "$work/java" "$work/gen"; mkdir -p "$work/kt" "$work/java"
(cd "$root" && mvn -q -B -o dependency:build-classpath -Dmdep.outputFile="$work/cp.txt" >/dev/null 2>&1) || cp /tmp/cp.txt "$work/cp.txt"
mkdir -p "$work/target"; ln -sfn "$root/target/aar-files" "$work/target/aar-files"
bash "$root/build/resources.sh" "$work/target" >/dev/null 2>"$work/aapt.log" || { echo "AAPT FAILED:"; cat "$work/aapt.log"; }
CP="$work/target/classes:$(cat "$work/cp.txt")"
M2=~/.m2/repository/org/jetbrains
KCP=$(ls $M2/kotlin/kotlin-compiler-embeddable/2.2.21/*.jar $M2/kotlin/kotlin-stdlib/2.2.21/*.jar $M2/kotlin/kotlin-script-runtime/*/*.jar $M2/kotlin/kotlin-reflect/*/*.jar $M2/kotlin/kotlin-daemon-embeddable/2.2.21/*.jar $M2/intellij/deps/trove4j/*/*.jar $M2/annotations/*/*.jar ~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/*.jar 2>/dev/null | tr '\n' ':')
srcs="$root/src/main/java $root/stubs $work/target/generated-sources/r"
ktfiles=$(find $srcs -name '*.kt')
java -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
  -cp "$CP" -d "$work/kt" $ktfiles $(find $srcs -name '*.java') > "$work/kotlin.log" 2>&1
find $srcs -name '*.java' > "$work/args.txt"
javac -nowarn -Xmaxerrs 100000 -proc:none -d "$work/java" -cp "$work/kt:$CP" @"$work/args.txt" > "$work/javac.log" 2>&1
echo "kotlin errors: $(grep -c 'error:' "$work/kotlin.log")  javac errors: $(grep -c ': error:' "$work/javac.log")  (logs in $work)"
echo "files with errors (count):"
cat "$work/kotlin.log" "$work/javac.log" | grep -E "(^|: )error:|\.(kt|java):[0-9]+: error" \
  | grep -oE "^(error: )?($root/)?(src|stubs)/[^:]+\.(kt|java)" | sed -E "s#^error: ##; s#^$root/##" \
  | grep -E "^${filter}" | sort | uniq -c | sort -rn
